/*
 * Lets the user drag a view by touch within the bounds of a root view. It reports each new
 * position, the view's size and the horizontal drag direction to a ViewParamsChanged listener.
 * onTouch passes events to a GestureDetector, and it calls TouchDetect.isTouch on ACTION_DOWN and
 * TouchDetect.touchFinish on ACTION_UP. The detector's onDown records the offset between the
 * view's corner and the finger, and onScroll applies that offset to place the view. The root's
 * size is re-read on every global layout and is used as the clamping limit.
 */
package com.ow.rt07.ui.main.maker.super_tunermaker.utils

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

private const val LOG_TAG = "MovVieGesTouchListener"
class MovVieGesTouchListener(mRoot: View, mView: View,lis : ViewParamsChanged,lisTouchDetect : TouchDetect) : View.OnTouchListener {
    var listener : ViewParamsChanged? =null

    private var screenHeight = 0
    private var screenWidth = 0

    lateinit var  mView : View

    private var mGestureDetector: GestureDetector? = null

    private  var listenerTouch : TouchDetect? = null

    var onSwipe = ONSWIPE.NONESWIPE

    private val mGestureListener: GestureDetector.OnGestureListener = object: GestureDetector.SimpleOnGestureListener() {

        private var dX = 0F
        private var dY = 0F

        override fun onDown(e: MotionEvent): Boolean {
            // For example, a view at x=100 touched at rawX=150 gives dX=-50; a later rawX of 200
            // then places the view at 150, so the view moves with the finger without jumping.
            dX = this@MovVieGesTouchListener.mView.x - e.rawX
            dY = this@MovVieGesTouchListener.mView.y - e.rawY
            return true
        }

        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            var newX = e2.rawX + dX
            var newY = e2.rawY + dY

            // The lower bound is applied before the upper bound. With a root width of 1080 and a
            // view width of 200, a newX of 950 is cut to 880. If the view is wider than the root,
            // the upper bound wins and the result is negative.
            if (newX <= 0) {
                newX = 0F
            }
            if (newX >= screenWidth - this@MovVieGesTouchListener.mView.width) {
                newX = (screenWidth - this@MovVieGesTouchListener.mView.width).toFloat()
            }
            if (newY <= 0) {
                newY = 0F
            }
            if (newY >= screenHeight - this@MovVieGesTouchListener.mView.height) {
                newY = (screenHeight - this@MovVieGesTouchListener.mView.height).toFloat()
            }

            this@MovVieGesTouchListener.mView.x = newX
            this@MovVieGesTouchListener.mView.y = newY

            // Direction comes from comparing the current event with the first event of the
            // gesture. A difference of zero or less counts as LEFT.
            try {
                // Movement horyzontal
                onSwipe = if (e2.x - e1.x > 0) ONSWIPE.RIGHT else ONSWIPE.LEFT
            } catch (e: Exception) {
                e.printStackTrace()
            }

            listener?.let {
                it.onViewParamsChanged(newX, newY, this@MovVieGesTouchListener.mView.width, this@MovVieGesTouchListener.mView.height,onSwipe)
            }

            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
           return false
        }
    }

    init {
        listener = lis
        listenerTouch = lisTouchDetect
        mGestureDetector = GestureDetector(mView.context, mGestureListener)
        mView.let {
            this.mView = mView
        }
        // This listener is never removed, so the limits follow every layout of the root.
        mRoot.getViewTreeObserver().addOnGlobalLayoutListener {
            mRoot.let {
                this.screenHeight = it.height
                this.screenWidth = it.width
            }
        }
    }



    /**
     * Returns the detector's result. Because onDown returns true, ACTION_DOWN is reported as
     * consumed, which keeps the later move events coming to this listener.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        mGestureDetector?.let {detector ->
            event?.let {event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    listenerTouch?.let {
                        it.touchFinish()
                    }
                }
                if (event.action == MotionEvent.ACTION_DOWN)
                    listenerTouch?.let {
                        it.isTouch()
                    }
                return detector.onTouchEvent(event)
            } ?: run {
               return false
            }
        } ?: run {
            return false
        }

    }

}
