// Stand-in for AudioTool (linc.com.library, an ffmpeg wrapper not served here): echo presets, as
// arguments of ffmpeg's aecho filter (in_gain:out_gain:delays:decays).
package linc.com.library.types

enum class Echo(val filter: String) {
    ECHO_TWICE_INSTRUMENTS("aecho=0.8:0.88:60:0.4"),
    ECHO_METALLIC("aecho=0.8:0.88:6:0.4"),
    ECHO_OPEN_AIR("aecho=0.8:0.9:1000:0.3"),
    ECHO_FEW_MOUNTAINS("aecho=0.8:0.9:1000|1800:0.3|0.25")
}
