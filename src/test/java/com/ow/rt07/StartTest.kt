package com.ow.rt07

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ow.rt07.manager.PlayerService
import com.ow.rt07.ui.SplashActivity
import com.ow.rt07.ui.main.ringtones.RingtonesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.TimeUnit

/** The app started the way the launcher starts it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun launcherIntentReachesMainWithItsTabs() {
        val app = RuntimeEnvironment.getApplication()
        // The device's part: the player service that every screen binds to
        val player = Robolectric.buildService(PlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PlayerService::class.java), player.onBind(Intent()))
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        val next = shadowOf(splash.get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val nav = main.findViewById<BottomNavigationView>(R.id.bottom_nav)
        assertEquals(
            listOf(R.id.navigation_ringtones, R.id.navigation_wallpapers, R.id.navigation_creative,
                R.id.navigation_favorites, R.id.navigation_settings),
            (0 until nav.menu.size()).map { nav.menu.getItem(it).itemId })
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is RingtonesFragment)

        // What the launcher would show, for a person to look at
        val root = main.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/launcher-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
