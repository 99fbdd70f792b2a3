// Stand-in for TextViewGradient (com.captaindroid.tvg, not served here): paints a TextView's text
// with a horizontal gradient through the given colours.
package com.captaindroid.tvg

import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

object Tvg {

    @JvmStatic
    fun change(textView: TextView?, vararg colors: Int) {
        if (textView == null || colors.isEmpty()) return
        if (colors.size == 1) {
            textView.paint.shader = null
            textView.setTextColor(colors[0])
            return
        }
        val textWidth = textView.paint.measureText(textView.text?.toString() ?: "")
        val width = maxOf(1f, textWidth, textView.width.toFloat() - textView.paddingLeft - textView.paddingRight)
        textView.paint.shader = LinearGradient(
            0f, 0f, width, textView.textSize, colors, null, Shader.TileMode.CLAMP
        )
        textView.invalidate()
    }
}
