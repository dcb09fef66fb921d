package com.torbedor.app.shortvideo.shortcut

import com.torbedor.app.shortvideo.event.InitAppData
import com.torbedor.app.shortvideo.event.initAppData

object AppInitUtils {
    object InitType {
        /**
         * The start data after a shortcut action: the menu type is the shortcut's label.
         */
        val shortcutActionDone: InitAppData
            get() = initAppData.copy(pressureMenuType = ShortCutManager.shortCutLabel)
    }
}
