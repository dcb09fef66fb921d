/*
 * Checks that Robolectric starts EvaApplication from the manifest, and that launching MainActivity
 * publishes four dynamic launcher shortcuts with fixed ids, ranks 0 to 3 and a coin-name label on
 * the second.
 */
package com.torbedor.app.shortvideo

import android.content.pm.ShortcutManager
import com.torbedor.app.shortvideo.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun setUp() = newProcess()

    @Test
    fun appStartsFromManifestAndMainActivityPublishesFourShortcuts() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is EvaApplication)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // Sorted by rank so that ids and ranks can be compared as whole lists.
        val shortcuts = activity.getSystemService(ShortcutManager::class.java).dynamicShortcuts.sortedBy { it.rank }
        assertEquals(listOf("continue_play", "free_get_coin", "complaint_feedback", "one_key_clean_cache"), shortcuts.map { it.id })
        assertEquals(listOf(0, 1, 2, 3), shortcuts.map { it.rank })
        // The second shortcut's short label ends with the app's coin-name string resource.
        assertTrue(shortcuts[1].shortLabel.endsWith(app.getString(R.string.vest_str_coin_name)))
    }
}
