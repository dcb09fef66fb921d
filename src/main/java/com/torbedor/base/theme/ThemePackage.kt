/*
 * Maps each ThemeLocation to its tab label and to its tab index as a string. Three of the labels
 * depend on the current app init config from IMainProvider.
 */
package com.torbedor.base.theme

import com.torbedor.eva.main.api.provider.IMainProvider
import com.torbedor.eva.main.api.provider.IMainTabProvider

/**
 * 主题tab对应的文字
 */
val ThemeLocation.themeText: String
    get() {
        // The config value is read again on every access and is not cached, so a label can change
        // once the config updates. If the provider or its value is null, the `== true` check fails
        // and the default label is used.
        return when (this) {
            ThemeLocation.RECOMMEND -> if (IMainProvider.insOrNull()
                    ?.appInitConfigFlow?.value?.isComplianceShortVideoMode() == true
            ) {
                "探索剧"
            } else {
                "推荐"
            }

            ThemeLocation.PLAYLET -> if (IMainProvider.insOrNull()
                    ?.appInitConfigFlow?.value?.isComplianceShortVideoMode() == true
            ) {
                "发现"
            } else {
                "剧场"
            }

            ThemeLocation.COLLECT -> "我的"
            ThemeLocation.BOOKSTORE -> "书城"
            // MINE checks isBookAndComplianceMode, while RECOMMEND and PLAYLET check
            // isComplianceShortVideoMode.
            ThemeLocation.MINE -> if (IMainProvider.insOrNull()
                    ?.appInitConfigFlow?.value?.isBookAndComplianceMode() == true
            ) {
                "书架"
            } else {
                "收藏"
            }
        }
    }

/**
 * 主题位置对应的tab索引（字符串形式）
 */
fun ThemeLocation.toId(): String {
    // The when has no else branch, so adding an enum constant forces a new mapping here.
    return when (this) {
        ThemeLocation.RECOMMEND -> IMainTabProvider.Tab.Main.index.toString()

        ThemeLocation.PLAYLET -> IMainTabProvider.Tab.MainStore.index.toString()

        ThemeLocation.MINE -> IMainTabProvider.Tab.MainMine.index.toString()

        ThemeLocation.COLLECT -> IMainTabProvider.Tab.MainCollect.index.toString()

        ThemeLocation.BOOKSTORE -> IMainTabProvider.Tab.MainBookStore.index.toString()
    }
}
