// Stand-in for the MAIN plug-in (the app's business screens, not part of this project). It
// registers, under each plug-in interface's PATH, a provider that records every call and answers
// with the return type's default: null, false or 0 (nothing for a Unit function).
package com.torbedor.plugin.main

import com.torbedor.eva.main.api.provider.IMainProvider
import com.torbedor.eva.main.api.provider.IMainTabProvider
import com.torbedor.eva.main.api.provider.IPrivacyProvider
import com.torbedor.router.api.IProvider
import com.torbedor.router.api.register
import com.torbedor.shortplay.feed.api.provider.IPlayerProvider
import com.torbedor.shortplay.mine.api.provider.IMine
import com.torbedor.shortplay.operation.api.IOperationCfgProvider
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.Continuation

object MainPlugin {
    const val NAME = "pluginwebdiff_main_quyingba_eva"
    const val VERSION = 1

    /** One call to a provider: the interface, the method's name and its arguments. */
    data class Call(val api: Class<*>, val method: String, val args: List<Any?>)

    val calls: MutableList<Call> = CopyOnWriteArrayList()

    fun load() {
        add(IMainProvider::class.java, IMainProvider.PATH)
        add(IPrivacyProvider::class.java, IPrivacyProvider.PATH)
        add(IMainTabProvider::class.java, IMainTabProvider.PATH)
        add(IPlayerProvider::class.java, IPlayerProvider.PATH)
        add(IOperationCfgProvider::class.java, IOperationCfgProvider.PATH)
        add(IMine::class.java, IMine.PATH)
    }

    private fun add(api: Class<out IProvider>, path: String) {
        val provider = Proxy.newProxyInstance(api.classLoader, arrayOf(api)) { proxy, method, args ->
            if (method.declaringClass == Any::class.java) {
                return@newProxyInstance when (method.name) {
                    "equals" -> proxy === args?.get(0)
                    "hashCode" -> System.identityHashCode(proxy)
                    else -> "MAIN plug-in ${api.simpleName}"
                }
            }
            calls.add(Call(api, method.name, args.orEmpty().filter { it !is Continuation<*> }))
            defaultOf(method)
        } as IProvider
        register(path, provider)
    }

    private fun defaultOf(method: Method): Any? = when (method.returnType) {
        java.lang.Boolean.TYPE -> false
        Integer.TYPE -> 0
        java.lang.Long.TYPE -> 0L
        java.lang.Float.TYPE -> 0f
        java.lang.Double.TYPE -> 0.0
        java.lang.Short.TYPE -> 0.toShort()
        java.lang.Byte.TYPE -> 0.toByte()
        Character.TYPE -> 0.toChar()
        else -> null
    }
}
