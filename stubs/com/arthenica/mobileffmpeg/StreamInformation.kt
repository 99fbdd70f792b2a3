// Stand-in for mobile-ffmpeg (native on Android, not served here): one stream reported by ffprobe.
package com.arthenica.mobileffmpeg

class StreamInformation(
    val index: Long?,
    /** "audio", "video", ... as ffprobe's codec_type. */
    val type: String?,
    val codec: String?,
    val sampleRate: String?,
    val width: Long?,
    val height: Long?
)
