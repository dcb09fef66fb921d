package com.torbedor.app.host.api

private lateinit var currentHost: IHost

/**
 * Called once by the application at start, before anything reads host().
 */
fun setHost(host: IHost) {
    currentHost = host
}

fun host(): IHost = currentHost
