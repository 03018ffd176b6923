package one.block.voiceandroid

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import one.block.voiceandroid.jobs.Jobs
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer
import java.io.File

/**
 * The host's part of starting the app (the README's start command): starts the stand-in server, points the app's
 * endpoint setting at it, starts LaunchActivity the way Android does (Robolectric has already built the manifest's
 * VoiceApplication), follows it to the activity it opens, and prints what the screen shows, with a PNG of it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @After
    fun stop() {
        stopKoin()
        server?.stop()
        server = null
    }

    @Test
    fun start() {
        val activity = launch()
        println(screen(activity))
        val png = File("target/screen.png")
        if (savePng(activity, png)) println("Screen saved as ${png.absolutePath}")
    }

    companion object {
        var server: StandInServer? = null

        /**
         * Starts the stand-in server and the app, and returns the activity LaunchActivity opened.
         */
        fun launch(): Activity {
            Jobs.startServer()
            return Jobs.start()
        }

        /**
         * The visible texts and controls of the activity's screen, one a line.
         */
        fun screen(activity: Activity): String {
            val lines = mutableListOf("[${activity.javaClass.simpleName}]")
            fun walk(view: View) {
                if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
                when (view) {
                    is EditText -> lines += "field: ${view.text.ifEmpty { view.hint ?: "" }}"
                    is CompoundButton -> lines += "switch: ${view.text} (${if (view.isChecked) "on" else "off"})"
                    is Button -> lines += "button: ${view.text}"
                    is TextView -> if (view.text.isNotBlank()) lines += view.text.toString()
                }
                if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
            walk(activity.window.decorView)
            return lines.joinToString("\n")
        }

        private fun savePng(activity: Activity, file: File): Boolean = try {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Throwable) {
            false
        }
    }
}
