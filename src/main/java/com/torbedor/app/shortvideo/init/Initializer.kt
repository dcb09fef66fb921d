package com.torbedor.app.shortvideo.init

import android.app.Application

/**
 * One step of the application's start.
 */
abstract class Initializer {
    abstract fun onInit(app: Application)
}
