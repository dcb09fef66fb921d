package com.torbedor.router.annotation

/**
 * The router path that a provider is registered under.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Route(val path: String)
