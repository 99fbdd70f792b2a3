// Stand-in for Fetch2 (com.tonyodev.fetch2, not served here): why a download failed.
package com.tonyodev.fetch2

enum class Error(val value: Int) {
    NONE(-1),
    UNKNOWN(0),
    REQUEST_ALREADY_EXIST(1),
    HTTP_NOT_FOUND(2),
    REQUEST_NOT_SUCCESSFUL(3),
    UNKNOWN_HOST(4),
    CONNECTION_TIMED_OUT(5),
    WRITE_PERMISSION_DENIED(6)
}
