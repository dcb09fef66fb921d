/*
 * Registers the application provider under a router path and forwards every IApplicationProvider
 * call to the ApplicationProviderObj singleton.
 */
package com.torbedor.app.shortvideo.provider

import com.torbedor.base.provider.IApplicationProvider
import com.torbedor.router.annotation.Module
import com.torbedor.router.annotation.Route

@Module("main")
@Route(path = "/main/main/" + "Application")
class ApplicationProvider: IApplicationProvider by ApplicationProviderObj
