// Stand-in for FileLoader (com.krishna.fileloader, not served here): result of a load, on the main
// thread.
package com.krishna.fileloader.listener

import com.krishna.fileloader.pojo.FileResponse
import com.krishna.fileloader.request.FileLoadRequest

interface FileRequestListener<T> {
    fun onLoad(request: FileLoadRequest, response: FileResponse<T>)
    fun onError(request: FileLoadRequest, t: Throwable)
}
