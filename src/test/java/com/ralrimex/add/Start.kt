/*
 * Launches the app's first screen once and reports what it shows: ensureStarted brings up
 * StubServer before the activity exists, setup runs the activity up to resumed, and idling the
 * main looper lets queued work finish before the view tree is read for text and then drawn into a
 * bitmap.
 */
package com.ralrimex.add

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.ralrimex.add.views.activities.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File

/**
 * The app's start (the README's start command, `mvn -B -q test -Dtest=Start`): the stand-in server, then the
 * launcher SplashActivity under Robolectric. Prints the texts of the visible views and writes a screenshot
 * to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Start {

    @Test fun start() {
        StubServer.ensureStarted()
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs everything queued on the main looper, so views posted or changed after resume are
        // in place before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        println("The screen shows:")
        printTexts(root)
        // The qualifiers give a 720 by 1280 pixel screen at density 2, which sets the size the
        // decor view was laid out to and so the bitmap's size.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start.png")
        // PNG is lossless, so the quality of 100 is ignored; use closes the file stream even when
        // compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        // isShown is false when the view or any ancestor is not visible, so a hidden branch is
        // skipped whole.
        if (!view.isShown) return
        if (view is TextView) {
            val hint = if (view is EditText && view.text.isEmpty()) view.hint else null
            // An empty EditText prints its hint in brackets, so an empty field hinted Search
            // prints [Search]; a view with neither text nor hint prints nothing.
            val text = view.text?.toString().orEmpty().ifEmpty { hint?.let { "[$it]" }.orEmpty() }
            if (text.isNotBlank()) println("  ${view.javaClass.simpleName}: $text")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

}
