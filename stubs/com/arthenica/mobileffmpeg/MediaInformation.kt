// Stand-in for mobile-ffmpeg (native on Android, not served here): what ffprobe reports of a file.
package com.arthenica.mobileffmpeg

class MediaInformation(
    val filename: String?,
    val format: String?,
    /** Duration in milliseconds; 0 when ffprobe could not tell. */
    val duration: Long,
    /** Bitrate in bits per second, when known. */
    val bitrate: Long?,
    val streams: List<StreamInformation>
)
