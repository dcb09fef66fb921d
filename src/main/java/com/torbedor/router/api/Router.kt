package com.torbedor.router.api

import com.torbedor.router.annotation.Route
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

private val providers = ConcurrentHashMap<String, IProvider>()

/**
 * Registers [provider] under [path]; a later registration under the same path replaces it.
 */
fun register(path: String, provider: IProvider) {
    providers[path] = provider
}

/**
 * Registers [provider] under the path of its class's @Route.
 */
fun register(provider: IProvider) {
    register(provider.javaClass.getAnnotation(Route::class.java).path, provider)
}

/**
 * The provider registered under [path], or null when there is none or it is not a [clazz].
 */
fun <T : Any> insOrNull(clazz: KClass<T>, path: String): T? =
    providers[path]?.takeIf { clazz.java.isInstance(it) }?.let { clazz.java.cast(it) }

@JvmName("insOrNullOf")
fun <T : Any> KClass<T>.insOrNull(path: String): T? = insOrNull(this, path)
