package com.ow.rt07

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.ow.rt07.manager.PlayerService
import com.ow.rt07.ui.SplashActivity
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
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
