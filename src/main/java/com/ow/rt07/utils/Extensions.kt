/*
 * Holds small helpers for formatting durations, dates and numbers, handling paths and file names,
 * navigation, click debouncing and window setup. Several String extensions ignore their receiver
 * and read the clock, preferences or an argument instead. The functions at the end expose some of
 * these extensions as plain functions whose JVM names end in Of, so callers can pass the receiver
 * as an argument.
 */
package com.ow.rt07.utils

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.SystemClock
import android.text.Editable
import android.util.DisplayMetrics
import android.util.Log
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.ow.rt07.R
import com.ow.rt07.manager.AppPreferences
import java.io.File
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

private const val LOG_TAG = "Extension"

/**
 * Uses English month and day names, e.g. pattern "dd MMM" gives "05 Mar".
 */
fun LocalDate.fm(fm: String) =
    this.format(DateTimeFormatter.ofPattern(fm, Locale.ENGLISH))


fun NavController.safeNavigate(direction: NavDirections) {
    // Navigates only if the current destination defines the action's id. A repeated call after the
    // first navigation, or a null destination, does nothing.
    currentDestination?.getAction(direction.actionId)?.run { navigate(direction) }
}

/**
 * Formats a count of seconds as m:ss below one hour and as h:mm:ss from one hour up; e.g. 125
 * gives 2:05, and 3725 gives 62 minutes, so hour 1, minute 2, "1:02:05".
 */
fun Int.minute(): String {
    val sec = this % 60
    val min = this / 60

    if (min < 60) {
        return "$min:${if (sec < 10) "0$sec" else sec}"
    }

    val hour = min / 60
    val minute = min % 60

    return "$hour:${if (minute < 10) "0$minute" else minute}:${if (sec < 10) "0$sec" else sec}"
}

/**
 * Twenty drawable ids in a fixed order; getColorList hands out this same mutable list.
 */
@JvmField val colorList: ArrayList<Int> = arrayListOf<Int>(
    R.drawable.color_1,
    R.drawable.color_2,
    R.drawable.color_3,
    R.drawable.color_4,
    R.drawable.color_5,
    R.drawable.color_6,
    R.drawable.color_7,
    R.drawable.color_8,
    R.drawable.color_9,
    R.drawable.color_10,
    R.drawable.color_11,
    R.drawable.color_12,
    R.drawable.color_13,
    R.drawable.color_14,
    R.drawable.color_15,
    R.drawable.color_16,
    R.drawable.color_17,
    R.drawable.color_18,
    R.drawable.color_19,
    R.drawable.color_20
)

/**
 * Treats the receiver as a file path; the result of delete is not checked.
 */
fun String.deletePath() {
    val fileDelete = File(this)
    if (fileDelete.exists()) {
        fileDelete.delete()
    }
}

fun String.removeWhitespaces(): String {
    // Removes only space characters; tabs and newlines stay.
    return this.replace(" ", "")
}

fun getExtension(name: String): String {
    // Keeps the dot, e.g. "song.mp3" gives ".mp3". With no dot, lastIndexOf returns -1 and
    // substring throws.
    return name.substring(name.lastIndexOf("."))
}

fun String.numberNewAudioInMyTone(): String {
    Log.d(LOG_TAG, "Number New Tone Save : ${AppPreferences.numberNewToneSave}")
    // Ignores the receiver: 0 gives an empty badge, values above 99 give "99+", and any other
    // value, negative ones included, is printed as is.
    return if (AppPreferences.numberNewToneSave == 0) {
        ""
    } else if (AppPreferences.numberNewToneSave > 99) {
        "99+"
    } else {
        AppPreferences.numberNewToneSave.toString()
    }
}

fun String.lastComponent(): String {
    // E.g. "a/b/song.mp3?x=1" gives "song.mp3". Text after the last question mark is dropped even
    // when it holds no query.
    val pathAfterLastSlash = this.substringAfterLast("/").substringBeforeLast("?")
    // Splitting at the last dot and joining again gives back the same name, so the result matches
    // this line's value either way.
    if (!pathAfterLastSlash.contains(".")) return pathAfterLastSlash
    return pathAfterLastSlash.substringBeforeLast(".") + "." + pathAfterLastSlash.substringAfterLast(
        "."
    )
}

fun Date.formatTo(dateFormat: String, timeZone: TimeZone = TimeZone.getDefault()): String {
    // Builds a new formatter on each call, with English names and the given zone, which defaults
    // to the device's zone.
    val formatter = SimpleDateFormat(dateFormat, Locale.ENGLISH)
    formatter.timeZone = timeZone
    return formatter.format(this)
}

fun Activity.screenSize(): DisplayMetrics {
    return run {
        val metrics = DisplayMetrics()
        // Fills a fresh metrics object from the window's default display.
        windowManager.defaultDisplay.getMetrics(metrics)
        metrics
    }
}

fun Activity.isFullHD(): Boolean {
    val resolution = this.screenSize()
    Log.e(
        "isFullHD",
        "widht = ${resolution.widthPixels} -- height = ${resolution.heightPixels} -- des = ${resolution.density}"
    )
    // Returns false whatever the logged width, height and density are.
    return false
}

fun String.isAnEmailAddress() = Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)

fun getColorList() = colorList

fun View.singleClick(debounceTime: Long = 600L, action: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            // Each listener keeps its own last-accepted time; with the default 600, a click 400 ms
            // after the last accepted one is dropped.
            if ((SystemClock.elapsedRealtime() - lastClickTime) < debounceTime) return
            else {
                action()
                // Taken after action returns, so the quiet window starts when the action ends.
                lastClickTime = SystemClock.elapsedRealtime()
            }
        }
    })
}

/**
 * Extension function để làm tròn một số Double thành một số nguyên gần nhất.
 * Giá trị 0.5 được làm tròn ra xa số không.
 * Ví dụ: 1.5 sẽ là 2, -1.5 sẽ là -2.
 */
fun Double.round(): Int {
    val absDouble = abs(this)
    val absDoubleRoundFloor = absDouble.toInt()
    // E.g. -2.5: the whole part is 2, the fraction 0.5 is not below half, so the result is -3.
    val belowHalf = absDouble - absDoubleRoundFloor < .5
    return if (this < 0) {
        if (belowHalf) -absDoubleRoundFloor else -(absDoubleRoundFloor + 1)
    } else {
        if (belowHalf) absDoubleRoundFloor else absDoubleRoundFloor + 1
    }
}

/**
 * Ignores the receiver; 3725 gives "01:02:05", and hours are not wrapped at 24.
 */
fun String.formatSeconds(result: Int): String {
    val hours = String.format("%02d", result / 3600)
    val minutes = String.format("%02d", (result / 60) % 60)
    val seconds = String.format("%02d", result % 60)
    return "$hours:$minutes:$seconds"
}

/**
 * Extension function chuyển đổi giá trị theo dp sang pixel.
 * @return giá trị tương ứng tính bằng pixel
 */
fun Number.getToPx() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this.toFloat(),
    Resources.getSystem().displayMetrics
)

/**
 * Ignores the receiver and returns the current Unix time in whole seconds, as text.
 */
fun String.currentTimestamp(): String {
    // Get the current time in milliseconds since epoch (January 1, 1970)
    val currentTimeMillis = System.currentTimeMillis()

    // Convert milliseconds to seconds
    val currentTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis).toInt()

    return currentTimeSeconds.toString()
}

/**
 * Cho phép nội dung vẽ phía sau thanh trạng thái và thanh điều hướng.
 *
 * [A] API 23+: bật SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, thanh trạng thái trong suốt.
 * API 26+: bật SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, thanh điều hướng trong suốt.
 * Trên các API thấp hơn (21+), systemUiScrim được dùng làm màu thanh tương ứng.
 *
 * [B] API 19-20: thêm cờ translucent cho thanh trạng thái và thanh điều hướng.
 */
fun Activity.transparentStatusAndNavigation(systemUiScrim: Int = Color.parseColor("#00000000")) {
    // Flags stay 0 and both colors stay systemUiScrim unless the API checks below change them.
    var lightStatusBarFlag = 0
    var lightNavBarFlag = 0
    var statusBarColor = systemUiScrim
    var navStatusBarColor = systemUiScrim
    val params = this.window.attributes

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        lightStatusBarFlag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        statusBarColor = Color.TRANSPARENT
    }//[A]

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        lightNavBarFlag = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        navStatusBarColor = Color.TRANSPARENT
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        this.window.decorView.apply {
            // Lets content draw behind both bars while keeping insets stable; the light flags make
            // bar icons dark.
            systemUiVisibility = lightStatusBarFlag or
                    lightNavBarFlag or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }
    // Only API 19 and 20 get the translucent flags.
    if (Build.VERSION.SDK_INT in Build.VERSION_CODES.KITKAT..Build.VERSION_CODES.KITKAT_WATCH) {
        params.flags = (params.flags
                or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

    }//[B]

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // From API 21 on, the translucent flags are cleared so the bar colors set below take
        // effect.
        params.flags = params.flags and
                (WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION or
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        ).inv()

        this@transparentStatusAndNavigation.window.statusBarColor = statusBarColor
        this@transparentStatusAndNavigation.window.navigationBarColor = navStatusBarColor
    }

    // Writing params back applies the flag changes made to it above.
    this@transparentStatusAndNavigation.window.attributes = params
}

/**
 * Rounds half away from zero through Double, e.g. 2.5f gives 3 and -2.5f gives -3; 0f takes the
 * minus branch and still gives 0.
 */
fun Float.roundUpToInt(): Int = (if (this > 0.0f)  this + 0.5 else  this - 0.5).toInt()

// Callers also pass the receiver of the extensions above as a plain argument.
@JvmName("minuteOf") fun minute(seconds: Int) = seconds.minute()
@JvmName("removeWhitespacesOf") fun removeWhitespaces(text: String) = text.removeWhitespaces()
@JvmName("numberNewAudioInMyToneOf") fun numberNewAudioInMyTone(text: String) = text.numberNewAudioInMyTone()
@JvmName("formatSecondsOf") fun formatSeconds(text: String, result: Int) = text.formatSeconds(result)
@JvmName("currentTimestampOf") fun currentTimestamp(text: String) = text.currentTimestamp()
/**
 * Calls this file's Double.round, not kotlin.math.round.
 */
@JvmName("roundOf") fun round(value: Double) = value.round()
/**
 * Unlike the others, this is a String extension that passes its receiver to the top-level
 * getExtension.
 */
@JvmName("getExtensionOf") fun String.getExtension() = getExtension(this)
