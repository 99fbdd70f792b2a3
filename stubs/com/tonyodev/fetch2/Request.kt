// Stand-in for Fetch2 (com.tonyodev.fetch2, not served here): what to download (url) and where to
// (file, a path). The id is derived from both, so the same pair always has the same id.
package com.tonyodev.fetch2

class Request(val url: String, val file: String) {
    val id: Int = url.hashCode() * 31 + file.hashCode()

    override fun toString(): String = "Request(id=$id, url=$url, file=$file)"
}
