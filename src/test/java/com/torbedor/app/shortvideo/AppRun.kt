package com.torbedor.app.shortvideo

import android.content.pm.ShortcutManager
import com.torbedor.app.account.api.account
import com.torbedor.app.analytics.SensorEventTracker
import com.torbedor.app.shortvideo.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app under Robolectric as the launcher would, with an account signed in, and prints
 * what it published. Not a test: run it with `mvn -B test -Dtest=AppRun`.
 */
@RunWith(RobolectricTestRunner::class)
class AppRun {

    @Test
    fun run() {
        println("application: " + RuntimeEnvironment.getApplication().javaClass.name)
        account().signIn("demo-user")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("launcher shortcuts:")
        activity.getSystemService(ShortcutManager::class.java).dynamicShortcuts.sortedBy { it.rank }.forEach {
            println("  ${it.rank} ${it.id}: ${it.shortLabel}")
        }
        val deadline = System.currentTimeMillis() + 5000
        while (SensorEventTracker.sent.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        println("analytics received:")
        SensorEventTracker.sent.forEach { (name, json) -> println("  $name $json") }
    }
}
