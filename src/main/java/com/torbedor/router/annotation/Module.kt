package com.torbedor.router.annotation

/**
 * The module that a routed provider belongs to.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Module(val value: String)
