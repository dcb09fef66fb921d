/*
 * Contract for a yes-or-no check, where true means intercept.
 */
package com.torbedor.app.shortvideo.init.umeng

interface Interceptor {
    fun intercept(): Boolean
}
