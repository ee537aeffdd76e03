/*
 * Sets up SplashActivity under Robolectric and waits until it starts another activity.
 * NavigationActivity is then built from that same intent, and the test waits until its word view
 * shows text. Finally it checks the seeded flag in shared preferences and draws the window into a
 * PNG file.
 */
package com.zaldetia.motdujour

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.zaldetia.motdujour.view.NavigationActivity
import com.zaldetia.motdujour.view.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start as a user opening it: the launcher activity, seeding, then the Today tab.
 * Also the README's start command: it saves a screenshot of the screen reached.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class AppStartTest {

    @Test
    fun startSeedsThenShowsTodaysWord() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue("splash leaves for the navigation screen",
            waitUntil { shadowOf(splash).peekNextStartedActivity() != null })
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(NavigationActivity::class.java.name, next.component?.className)

        // Building from the started intent keeps whatever the splash put on it.
        val navigation = Robolectric.buildActivity(NavigationActivity::class.java, next).setup().get()
        // Rereads the view on every call, and a missing view or text counts as empty rather than
        // failing.
        val word = { navigation.findViewById<TextView>(R.id.textView4)?.text?.toString().orEmpty() }
        assertTrue("Today shows a seeded word", waitUntil { word().isNotEmpty() })

        val context: Context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences(context.getString(R.string.prefs_general), Context.MODE_PRIVATE)
        // Defaults to false, so a missing key fails the assert.
        assertTrue(prefs.getBoolean(context.getString(R.string.prefs_key_seeded), false))

        val root = navigation.window.decorView
        // The qualifier makes the screen 360 by 720 dp at xhdpi, where one dp is two pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start.png").absoluteFile
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality argument has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot of the Today tab (" + word() + "): " + file)
    }
}
