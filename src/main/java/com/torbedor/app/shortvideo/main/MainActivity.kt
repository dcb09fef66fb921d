/*
 * The launcher activity. It sets up shortcuts, dispatches the launching intent through
 * ShortCutManager and sends a launch event when it is created.
 */
package com.torbedor.app.shortvideo.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.torbedor.app.shortvideo.event.sendLaunchEvent
import com.torbedor.app.shortvideo.shortcut.ShortCutManager

/**
 * The launcher screen of the host; the business screens come from the plug-ins.
 */
class MainActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ShortCutManager.initShortCuts(this)
        ShortCutManager.performDispatch(this, intent)
        sendLaunchEvent()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent comes first so that later getIntent calls see the new intent, not the one the
        // activity was created with.
        setIntent(intent)
        ShortCutManager.performDispatch(this, intent)
    }
}
