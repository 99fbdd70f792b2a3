// Stand-in for RangeSeekBar (com.jaygoo.widget, not served here): a horizontal bar over [min, max]
// with one thumb (SEEKBAR_MODE_SINGLE, the default here) or two (SEEKBAR_MODE_RANGE), dragged by
// touch; optional steps snap the values when a drag ends.
package com.jaygoo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * XML attributes reach only View in this stub. The real RangeSeekBar reads its own rsb_
 * attributes, such as mode, range and steps, from XML. Here mode, range and steps must be set in
 * code.
 */
class RangeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    companion object {
        const val SEEKBAR_MODE_SINGLE = 1
        const val SEEKBAR_MODE_RANGE = 2
    }

    private var listener: OnRangeChangedListener? = null

    var seekBarMode: Int = SEEKBAR_MODE_SINGLE
        set(value) {
            field = value
            setProgress(leftValue, rightValue)
        }

    var minProgress: Float = 0f
        private set
    var maxProgress: Float = 100f
        private set

    /** Number of equal steps between min and max; 0 for a continuous bar. */
    var steps: Int = 0
        set(value) {
            field = maxOf(0, value)
            invalidate()
        }

    var leftValue: Float = 0f
        private set
    var rightValue: Float = 100f
        private set

    private var draggingLeft: Boolean? = null

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#D7D7D7") }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#4BD962") }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val thumbBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#A0A0A0")
    }
    private val thumbRadius = dp(12f)
    private val trackHeight = dp(3f)

    init {
        thumbBorderPaint.strokeWidth = dp(1f)
    }

    fun setOnRangeChangedListener(listener: OnRangeChangedListener?) {
        this.listener = listener
    }

    /** Sets the range; the values are kept inside it. */
    fun setRange(min: Float, max: Float) {
        require(max > min) { "max must be greater than min" }
        minProgress = min
        maxProgress = max
        setProgress(leftValue, rightValue)
    }

    /** Single mode: the thumb's value. Range mode: the left thumb's value. */
    fun setProgress(value: Float) {
        setProgress(value, if (seekBarMode == SEEKBAR_MODE_RANGE) rightValue else maxProgress)
    }

    fun setProgress(left: Float, right: Float) {
        val l = left.coerceIn(minProgress, maxProgress)
        val r = right.coerceIn(minProgress, maxProgress)
        leftValue = minOf(l, r)
        rightValue = if (seekBarMode == SEEKBAR_MODE_RANGE) maxOf(l, r) else maxProgress
        invalidate()
        listener?.onRangeChanged(this, leftValue, rightValue, false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wanted = (thumbRadius * 2 + dp(8f)).roundToInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wanted, heightMeasureSpec)
        )
    }

    private val trackStart get() = paddingLeft + thumbRadius
    private val trackEnd get() = width - paddingRight - thumbRadius

    private fun xOf(value: Float): Float =
        trackStart + (trackEnd - trackStart) * (value - minProgress) / (maxProgress - minProgress)

    private fun valueAt(x: Float): Float {
        val span = trackEnd - trackStart
        if (span <= 0f) return minProgress
        val fraction = ((x - trackStart) / span).coerceIn(0f, 1f)
        return minProgress + fraction * (maxProgress - minProgress)
    }

    private fun snap(value: Float): Float {
        if (steps <= 0) return value
        val stepSize = (maxProgress - minProgress) / steps
        return minProgress + ((value - minProgress) / stepSize).roundToInt() * stepSize
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        canvas.drawRect(trackStart, cy - trackHeight / 2, trackEnd, cy + trackHeight / 2, trackPaint)
        val from = if (seekBarMode == SEEKBAR_MODE_RANGE) xOf(leftValue) else trackStart
        val to = if (seekBarMode == SEEKBAR_MODE_RANGE) xOf(rightValue) else xOf(leftValue)
        canvas.drawRect(from, cy - trackHeight / 2, to, cy + trackHeight / 2, progressPaint)
        drawThumb(canvas, xOf(leftValue), cy)
        if (seekBarMode == SEEKBAR_MODE_RANGE) drawThumb(canvas, xOf(rightValue), cy)
    }

    private fun drawThumb(canvas: Canvas, x: Float, y: Float) {
        canvas.drawCircle(x, y, thumbRadius, thumbPaint)
        canvas.drawCircle(x, y, thumbRadius, thumbBorderPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val left = seekBarMode != SEEKBAR_MODE_RANGE ||
                    abs(event.x - xOf(leftValue)) <= abs(event.x - xOf(rightValue))
                draggingLeft = left
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTrackingTouch(this, left)
                moveTo(event.x, left)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                draggingLeft?.let { moveTo(event.x, it) }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val left = draggingLeft ?: return true
                draggingLeft = null
                parent?.requestDisallowInterceptTouchEvent(false)
                if (steps > 0) {
                    if (left) leftValue = snap(leftValue) else rightValue = snap(rightValue)
                    invalidate()
                    listener?.onRangeChanged(this, leftValue, rightValue, true)
                }
                listener?.onStopTrackingTouch(this, left)
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()

    private fun moveTo(x: Float, left: Boolean) {
        val value = valueAt(x)
        if (left) {
            leftValue = if (seekBarMode == SEEKBAR_MODE_RANGE) minOf(value, rightValue) else value
        } else {
            rightValue = maxOf(value, leftValue)
        }
        invalidate()
        listener?.onRangeChanged(this, leftValue, rightValue, true)
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
