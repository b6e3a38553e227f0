/*
 * Runs the app once and reports what the main screen shows; it makes no assertion, so it passes
 * unless something throws. It opens the splash and then MainActivity, and waits up to 5 s for a
 * region and the reqAdSetting request, plus a further second. It then prints every visible,
 * non-blank text and renders the decor view into a PNG under native graphics.
 */
package com.example.jsrouter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.jsrouter.activity.MainActivity
import com.example.jsrouter.activity.StartPageActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: starts stubs/server, points the app at it, launches StartPageActivity as
 * the launcher would, runs through the splash countdown into the main screen, prints the texts on
 * screen and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val host = AppHost()
        println("[start] server at ${host.server.url}")
        val splash = host.open(StartPageActivity::class.java, null)
        host.waitUntil { splash.get().isFinishing }
        val main = host.open(MainActivity::class.java).get()
        // The result of this wait is not checked; the run goes on after 5 s either way.
        host.waitUntil(5000) { main.binding.region != null && host.server.received.any { it["msg"]?.asString == "reqAdSetting" } }
        host.waitUntil(1000) { false }
        println("[start] splash finished: ${splash.get().isFinishing}")
        val root = main.window.decorView
        texts(root).forEach { println("[screen] $it") }
        // The decor view must already be laid out, since the bitmap takes its width and height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/main-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[start] screenshot: ${png.absolutePath}")
        host.shutdown()
    }

    /**
     * Returns nothing for any view that is not VISIBLE, so hidden subtrees print nothing; the
     * texts come out depth first, in child order.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
