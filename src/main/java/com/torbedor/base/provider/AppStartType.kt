/*
 * The two kinds of app start that the code tells apart: cold and hot.
 */
package com.torbedor.base.provider

enum class AppStartType {
    COLD, HOT
}
