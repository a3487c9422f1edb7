/*
 * Runs as a single smoke test. It starts MainActivity, runs the main looper once, and prints the
 * navigation label, the toolbar title and any latest toast. NATIVE graphics mode lets draw produce
 * real pixels in the bitmap. Drawing sits inside a catch, so a machine that cannot render only
 * loses the picture and the test still passes.
 */
package com.obbelix.linkscreenapp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.obbelix.linkscreenapp.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The start (`mvn test -Pstart`): launches MainActivity in its host the way Android does, lets the main
 * looper run, prints which screen is showing and writes a PNG of the window to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        println("Screen showing: ${host.navController.currentDestination?.label} (toolbar: ${activity.supportActionBar?.title})")
        ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }
        val root = activity.window.decorView
        try {
            // createBitmap throws when the width or height is 0, as it is for a window never laid
            // out, and that lands in the catch.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // PNG is lossless, so the quality of 100 has no effect. The path is relative to the
            // working directory, and the target folder has to exist.
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Window drawn to target/start.png")
        } catch (e: Throwable) {
            println("This machine can't draw the window ($e); the app started all the same.")
        }
    }
}
