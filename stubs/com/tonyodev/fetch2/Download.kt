// Stand-in for Fetch2 (com.tonyodev.fetch2, not served here): a snapshot of a download's state, as
// handed to FetchListener. progress is 0-100, or -1 while the total size is unknown.
package com.tonyodev.fetch2

class Download(
    val id: Int,
    val url: String,
    val file: String,
    val status: Status,
    val downloaded: Long,
    /** Total bytes, or -1 when the server did not say. */
    val total: Long,
    val error: Error
) {
    val progress: Int
        get() = when {
            status == Status.COMPLETED -> 100
            total <= 0L -> -1
            else -> ((downloaded * 100) / total).toInt().coerceIn(0, 100)
        }

    override fun toString(): String =
        "Download(id=$id, status=$status, downloaded=$downloaded, total=$total, error=$error)"
}
