// Stand-in for Fetch2 (com.tonyodev.fetch2core, not served here): a byte range of a download. The
// stand-in downloads in one block.
package com.tonyodev.fetch2core

class DownloadBlock(
    val downloadId: Int,
    val blockPosition: Int,
    val startByte: Long,
    val endByte: Long,
    val downloadedBytes: Long
)
