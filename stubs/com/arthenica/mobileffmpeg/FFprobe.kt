// Stand-in for mobile-ffmpeg (native on Android, not served here): runs the machine's ffprobe and
// reads its JSON report with org.json.
package com.arthenica.mobileffmpeg

import org.json.JSONObject

/**
 * getMediaInformation builds an information object with duration 0 and no streams when ffprobe
 * fails or its JSON cannot be parsed, where the mobile-ffmpeg library gives null for a failed
 * probe.
 */
object FFprobe {

    /**
     * Probes [path]. A missing path, or a file ffprobe cannot read, gives an information object
     * with duration 0 and no streams.
     */
    @JvmStatic
    fun getMediaInformation(path: String?): MediaInformation {
        if (path.isNullOrEmpty()) return MediaInformation(path, null, 0L, null, emptyList())
        val output = StringBuilder()
        val rc = FFmpegProcess.run(
            "ffprobe",
            listOf("-v", "quiet", "-print_format", "json", "-show_format", "-show_streams", path)
        ) { line -> output.append(line).append('\n') }
        if (rc != 0) return MediaInformation(path, null, 0L, null, emptyList())
        return try {
            parse(path, JSONObject(output.toString()))
        } catch (e: Exception) {
            MediaInformation(path, null, 0L, null, emptyList())
        }
    }

    private fun parse(path: String, json: JSONObject): MediaInformation {
        val format = json.optJSONObject("format")
        val seconds = format?.optString("duration")?.toDoubleOrNull()
        val streams = ArrayList<StreamInformation>()
        val array = json.optJSONArray("streams")
        if (array != null) {
            for (i in 0 until array.length()) {
                val s = array.optJSONObject(i) ?: continue
                streams.add(
                    StreamInformation(
                        if (s.has("index")) s.optLong("index") else null,
                        s.optString("codec_type").ifEmpty { null },
                        s.optString("codec_name").ifEmpty { null },
                        s.optString("sample_rate").ifEmpty { null },
                        if (s.has("width")) s.optLong("width") else null,
                        if (s.has("height")) s.optLong("height") else null
                    )
                )
            }
        }
        return MediaInformation(
            format?.optString("filename")?.ifEmpty { null } ?: path,
            format?.optString("format_name")?.ifEmpty { null },
            if (seconds != null) Math.round(seconds * 1000) else 0L,
            format?.optString("bit_rate")?.toLongOrNull(),
            streams
        )
    }
}
