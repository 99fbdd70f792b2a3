package com.ow.rt07

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ow.rt07.manager.PlayerService
import com.ow.rt07.ui.SplashActivity
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowView
import java.util.concurrent.TimeUnit

/** What the device does for the app and Robolectric does not: the tests' host. */
object AppHost {
    /** The device's VM (Retrofit delivers callbacks on the main thread there), its bound player service, the manifest's Picasso provider. */
    fun prepare() {
        System.setProperty("java.vm.name", "Dalvik")
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(PicassoProvider::class.java, app.packageName + ".com.squareup.picasso")
        val player = Robolectric.buildService(PlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PlayerService::class.java), player.onBind(Intent()))
    }

    /** Runs the main looper, and with it the backend's answers, for the given time. */
    fun idle(seconds: Long = 2) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /**
     * The device's display for [block], from the app's start: each frame is drawn, and drawing is what steps a
     * view animation to its end (a SwipeRefreshLayout tells its listener when its spinner's animation ends).
     * Needs NATIVE graphics.
     */
    fun <T> withDrawnFrames(block: () -> T): T {
        ShadowView.setUseRealViewAnimations(true)
        ShadowView.setUseRealDrawTraversals(true)
        try {
            return block()
        } finally {
            ShadowView.setUseRealViewAnimations(false)
            ShadowView.setUseRealDrawTraversals(false)
        }
    }

    /**
     * A finger pulling [swipe] down from near its top, well past its trigger distance, and lifting (frames
     * drawn: [withDrawnFrames]). The layout hands the pull to its list, so this works only when the list is
     * inside it.
     */
    fun pull(swipe: SwipeRefreshLayout) {
        assertTrue("a finger pulls what is on screen", swipe.isAttachedToWindow && swipe.isShown)
        val x = swipe.width / 2f
        val y = swipe.height * 0.1f
        val t = SystemClock.uptimeMillis()
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..20) swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + i * 60f, 0))
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y + 1200f, 0))
        idle(1)
    }

    /** How many receivers registered by [cls]'s code the system still holds. */
    fun receiversOf(cls: Class<*>) = shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers
        .count { it.broadcastReceiver.javaClass.name.startsWith(cls.name + "$") }

    /** Closes [screen] with its own back button and destroys it, as the system does with a finished activity. */
    fun close(screen: ActivityController<*>, back: Int) {
        screen.get().findViewById<android.view.View>(back).performClick()
        idle(1)
        assertTrue("back finishes the screen", screen.get().isFinishing)
        screen.pause().stop().destroy()
    }

    /** The launched activities' controllers, for the device's later lifecycle steps. */
    lateinit var splash: ActivityController<SplashActivity>
    lateinit var main: ActivityController<MainActivity>

    /** Starts the app from its launcher intent and follows it to MainActivity. */
    fun launch(): MainActivity {
        prepare()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        idle(3)
        val next = shadowOf(splash.get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        idle()
        return main.get()
    }
}
