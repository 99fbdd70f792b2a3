/*
 * Launches the app as the launcher would and checks the result. MainActivity must show the five
 * bottom tabs in this order, with the ringtones screen as the first one shown. The test then draws
 * the whole window into a PNG for a person to look at. Native graphics mode makes that drawing
 * real pixels, and the qualifiers fix the screen size it is drawn at.
 */
package com.ow.rt07

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ow.rt07.ui.main.ringtones.RingtonesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The app started the way the launcher starts it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class StartTest {
    @Test
    fun launcherIntentReachesMainWithItsTabs() {
        // launch() has already asserted that the launcher intent names the splash screen and that
        // the splash screen goes on to MainActivity.
        val main = AppHost.launch()
        val nav = main.findViewById<BottomNavigationView>(R.id.bottom_nav)
        assertEquals(
            listOf(R.id.navigation_ringtones, R.id.navigation_wallpapers, R.id.navigation_creative,
                R.id.navigation_favorites, R.id.navigation_settings),
            (0 until nav.menu.size()).map { nav.menu.getItem(it).itemId })
        // The visible screen is the nav host's primary navigation fragment in its child fragment
        // manager.
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is RingtonesFragment)

        // What the launcher would show, for a person to look at
        val root = main.window.decorView
        // setup() has laid out the decor view, so its width and height are the window's pixel
        // size: about 720 by 1480 for the 360 by 740 dp qualifiers at xhdpi.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The relative path resolves against the test's working directory, and mkdirs does nothing
        // when the folder already exists.
        File("target").mkdirs()
        File("target/launcher-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
