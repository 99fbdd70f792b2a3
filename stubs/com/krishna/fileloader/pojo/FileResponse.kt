// Stand-in for FileLoader (com.krishna.fileloader, not served here): a loaded file. status is the
// HTTP code (200 as well when the file was already on disk).
package com.krishna.fileloader.pojo

class FileResponse<T>(val status: Int, val body: T?, val bodySize: Long)
