package com.jalnedex.callhelper

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The program's start under Robolectric, its host here (README: "Start"): registers the device's
 * stand-ins, launches MainActivity, lets it run its start-up and saves what it shows to
 * target/screenshots/start.png. Not a test: surefire runs it only when asked by name.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @Test
    fun start() {
        Host.install()
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
                ShadowLooper.idleMainLooper()
                val view = controller.get().window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                view.draw(canvas)
                // A dialog (the consent at first start) has a window of its own: draw it on top, centred.
                ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { dialog ->
                    canvas.translate((view.width - dialog.width) / 2f, (view.height - dialog.height) / 2f)
                    dialog.draw(canvas)
                }
                val file = File("target/screenshots/start.png")
                // mkdirs does nothing on an existing directory, so repeated runs overwrite
                // start.png.
                file.parentFile.mkdirs()
                // compress returns false when encoding fails, and that fails the run.
                file.outputStream().use { assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)) }
                println("StartApp: screenshot in ${file.absolutePath}")
            }
        } finally {
            Host.uninstall()
        }
    }
}
