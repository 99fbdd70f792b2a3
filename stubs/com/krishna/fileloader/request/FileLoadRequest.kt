// Stand-in for FileLoader (com.krishna.fileloader, not served here): what was asked for.
package com.krishna.fileloader.request

class FileLoadRequest(
    val uri: String?,
    val directoryName: String,
    /** One of FileLoader.DIR_INTERNAL, DIR_CACHE, DIR_EXTERNAL_PRIVATE, DIR_EXTERNAL_PUBLIC. */
    val directoryType: Int,
    val forceLoad: Boolean
)
