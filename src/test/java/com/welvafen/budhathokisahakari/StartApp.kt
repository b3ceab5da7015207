/*
 * Drives the launch path with no seeded data. The one method chains two activity launches, each
 * built from the intent the previous step produced. It then walks the final view tree for text and
 * draws it to a bitmap. The qualifiers fix the screen size the screenshot is drawn at, and native
 * graphics mode makes drawing produce real pixels.
 */
package com.welvafen.budhathokisahakari

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start, not a test (the test run leaves it out): launches the manifest's launcher through
 * MyApplication as Android would, lets the splash run its 2 s, follows where it leads, prints that
 * screen and its texts and saves a screenshot of it under target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // The launcher is read from the manifest, so a missing launcher activity fails here.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val splash = Robolectric.buildActivity(activityClass(launch.component!!.className), launch).setup().get()
        // Advances the main looper's clock so the splash's delayed hand-over runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        val next = shadowOf(splash).nextStartedActivity
        // Robolectric only records the splash's startActivity, so the next screen is built here
        // from that recorded intent and taken through setup.
        val screen = Robolectric.buildActivity(activityClass(next.component!!.className), next).setup().get()
        // Runs any work the new screen posted while starting, before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        println("Screen: ${screen.javaClass.name}")
        texts(screen.window.decorView).forEach { println("  $it") }
        val root = screen.window.decorView
        // Sized from the laid-out decor view; a zero width or height would make createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and opening the stream throws if target/
        // does not exist.
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.path}")
    }

    @Suppress("UNCHECKED_CAST")
    private fun activityClass(name: String) = Class.forName(name) as Class<Activity>

    /**
     * Walks depth-first in child order. An invisible or gone view hides its whole subtree. Only
     * TextViews add text, and only when it is not blank; buttons and edit fields count, being
     * TextView subclasses.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
