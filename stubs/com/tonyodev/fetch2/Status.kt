// Stand-in for Fetch2 (com.tonyodev.fetch2, not served here): the state of a download.
package com.tonyodev.fetch2

enum class Status {
    QUEUED,
    DOWNLOADING,
    COMPLETED,
    FAILED
}
