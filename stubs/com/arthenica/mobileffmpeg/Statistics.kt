// Stand-in for mobile-ffmpeg (native on Android, not served here): progress of a run, parsed from
// ffmpeg's "frame= fps= q= size= time= bitrate= speed=" lines. time is in milliseconds.
package com.arthenica.mobileffmpeg

class Statistics(
    val videoFrameNumber: Int,
    val videoFps: Float,
    val videoQuality: Float,
    val size: Long,
    val time: Int,
    val bitrate: Double,
    val speed: Double
) {
    override fun toString(): String =
        "Statistics{frame=$videoFrameNumber, fps=$videoFps, q=$videoQuality, size=$size, " +
            "time=$time, bitrate=$bitrate, speed=$speed}"
}
