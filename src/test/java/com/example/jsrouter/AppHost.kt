package com.example.jsrouter

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.jsrouter.model.AdSetting
import com.example.jsrouter.realm.AdRealmEntity
import com.example.jsrouter.realm.CurrentRegion
import com.example.jsrouter.realm.Region
import com.example.jsrouter.util.RealmUtils
import com.example.jsrouter.util.SharedPreferencesUtils
import com.example.jsrouter.webSocket.WebSocketClientService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import server.TestServer

/**
 * Does under Robolectric what Android does for the app: starts the services it asks for, hands their
 * binders to bindService and opens the activities it starts. The app talks to stubs/server through its
 * own custom-server setting.
 */
class AppHost {
    /**
     * The server starts with the host; shutdown must be called to stop it.
     */
    val server = TestServer().apply { start() }
    val app: Application = RuntimeEnvironment.getApplication() as Application
    var service: ServiceController<WebSocketClientService>? = null

    init {
        resetAppState()
        // Points the app at this test server, saved after the statics are reset.
        SharedPreferencesUtils.saveCustomApiServer(server.url)
    }

    /** Starts what the app asked to start so far; returns the service once it runs. */
    fun startRequestedServices(): WebSocketClientService? {
        while (true) {
            // Each call takes one intent off the queue; the loop ends when the queue is empty.
            val intent = shadowOf(app).nextStartedService ?: break
            // Intents for other services are taken off the queue and dropped.
            if (intent.component?.className != WebSocketClientService::class.java.name) continue
            // Only one service is created per host; later start intents reach the same instance
            // through startCommand, as on a device where the service already runs.
            val controller = service ?: Robolectric.buildService(WebSocketClientService::class.java, intent).create().also {
                service = it
                // Registers the service's binder so later bindService calls receive it.
                shadowOf(app).setComponentNameAndServiceForBindService(
                    ComponentName(app, WebSocketClientService::class.java), it.get().onBind(intent))
            }
            controller.startCommand(0, 0)
        }
        return service?.get()
    }

    /** Opens the activity the app started last, as the system would. */
    fun <T : Activity> open(type: Class<T>, intent: Intent? = shadowOf(app).nextStartedActivity): ActivityController<T> =
        Robolectric.buildActivity(type, intent ?: Intent(app, type)).setup().also { startRequestedServices() }

    /**
     * Runs the main looper, its clock keeping pace with real time, until [done] holds, letting socket
     * replies arrive in between.
     */
    fun waitUntil(timeoutMs: Long = 10000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // Each round moves the looper clock 20 ms, then sleeps 20 ms of real time for socket
            // threads; the default 10000 ms allows at most 500 rounds.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (done()) return true
            Thread.sleep(20)
        }
        // A last check after the deadline, so a condition met in the final round still counts.
        return done()
    }

    /** A pull to refresh. Its spinner animation never ends without a drawn frame: the listener it ends in is called directly. */
    fun pull(layout: SwipeRefreshLayout) = (SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        .apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    /** How many messages named [msg] the server has received. */
    fun count(msg: String) = server.received.count { it["msg"]?.asString == msg }

    /** Waits until the server has received a message named [msg], and returns it. */
    fun awaitMessage(msg: String, after: Int = 0) =
        if (waitUntil { server.received.drop(after).any { it["msg"]?.asString == msg } })
            /**
             * Skips the first [after] messages, so an earlier message of the same name is not
             * returned; null on timeout.
             */
            server.received.drop(after).first { it["msg"]?.asString == msg } else null

    /** Installs an app that holds the INTERNET permission, as the per-app proxy list shows them. */
    fun installApp(name: String, label: String) = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = name
        requestedPermissions = arrayOf(Manifest.permission.INTERNET)
        applicationInfo = ApplicationInfo().apply { packageName = name; nonLocalizedLabel = label }
    })

    fun shutdown() {
        // The service is destroyed before the server stops.
        service?.destroy()
        // MockWebServer may give up waiting for a socket's queue; the test is over either way.
        runCatching { server.shutdown() }
    }
}

/** Clears what the app keeps in statics and the Realm stand-in, which outlive a Robolectric test. */
internal fun resetAppState() {
    Application.upUserInfo(null)
    // The token field is private, so it is cleared through reflection.
    Application::class.java.getDeclaredField("token").apply { isAccessible = true }.set(null, null)
    Application.setIps(emptyList())
    Application.upAdSetting(AdSetting())
    Class.forName("com.example.jsrouter.UrlsKt").run {
        // Clears failoverUrl and currentWsUrl, top-level properties of Urls.kt, so one test's URL
        // is not used by the next.
        listOf("failoverUrl", "currentWsUrl").forEach { getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
    }
    // Empties the Realm tables for regions, the current region and ads.
    listOf(Region::class.java, CurrentRegion::class.java, AdRealmEntity::class.java).forEach { RealmUtils.deleteAll(it) }
}
