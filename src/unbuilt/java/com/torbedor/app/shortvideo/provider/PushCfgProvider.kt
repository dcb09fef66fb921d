/*
 * Serves push configuration and push handling through IPushCfgProvider by forwarding every call to
 * PushCfgProviderImp, passing arguments and returning results unchanged. It keeps no state of its
 * own, so push data, jump targets and tokens stay wherever PushCfgProviderImp holds them.
 */
package com.torbedor.app.shortvideo.provider

import android.app.Activity
import android.content.Context

import com.torbedor.router.annotation.Module
import com.torbedor.router.annotation.Route
import com.torbedor.shortplay.push.api.PushData
import com.torbedor.shortplay.push.api.PushJump
import com.torbedor.shortplay.push.api.UploadTokenBody
import com.torbedor.shortplay.push.api.provider.IPushCfgProvider

/**
 * Registers this class with the router annotations under module "main" and the given route path.
 */
@Module("main")
@Route(path = "/main/main/PushCfgProvider")
class PushCfgProvider : IPushCfgProvider {
    /**
     * It is named without a constructor call, so every instance of this class forwards to the same
     * PushCfgProviderImp value.
     */
    private val delegate = PushCfgProviderImp
    override fun getPushID(): String? {
        return delegate.getPushID()
    }

    override fun handlePushResult(context: Context, pushData: PushData) {
        delegate.handlePushResult(context,pushData)
    }

    override fun handleLinkUrl(activity: Activity?, jumpLink: String?): Boolean {
        return delegate.handleLinkUrl(activity, jumpLink)
    }

    override fun reportTokenToServer(uploadTokenBody: UploadTokenBody) {
        delegate.reportTokenToServer(uploadTokenBody)
    }

    override fun getPushData(): PushData? {
        return delegate.getPushData()
    }

    override fun getCopyWritingId(): String? {
        return delegate.getCopyWritingId()
    }

    override fun getPushType(): String? {
        return delegate.getPushType()
    }

    override fun getWelfareUrl(): String {
        return delegate.getWelfareUrl()
    }

    override fun getVipUrl(): String {
        return delegate.getVipUrl()
    }

    override fun getPushJumpTarget(): PushJump.TargetPage? {
        return delegate.getPushJumpTarget()
    }

    /**
     * The clear goes to the same delegate that getPushJumpTarget reads, so later reads through
     * this provider see the cleared state.
     */
    override fun clearJumpTarget() {
        delegate.clearJumpTarget()
    }
}
