/*
 * Provides feed configuration: the current page info from SensorTrack, the theater tab keys, the
 * recharge H5 path and the agreement URLs.
 */
package com.torbedor.app.shortvideo.provider

import com.torbedor.app.host.api.host
import com.torbedor.app.shortvideo.init.track.SensorTrack
import com.torbedor.shortplay.feed.api.provider.IFeedCfgProvider

object FeedCfgProviderObj: IFeedCfgProvider {

    /**
     * Read once when the object is first initialised, so later changes to host().DG are not seen;
     * theaterNavKey returns the same key either way.
     */
    private val isSandbox = host().DG == 4

    override val currentOnResumePageInfo: Pair<String, String>
        get() = SensorTrack.currentOnResumePageInfo

    //剧场栏目key
    override val theaterNavKey: String
        get() = if (isSandbox) "newstv" else "newstv"

    //审核中剧场栏目key
    override val theaterNavKeyReviewing: String
        get() = theaterNavKey
    //充值面板H5 的path
    override val h5PathRechargeHalf: String
        get() = "/paid-playlet/quyingba/recharge-popup.html"

    //用户协议H5
    override val urlUserProtocol: String
        get() = "https://agreement.example/agreement-service/formal/xianying/a63885fe-ac0e-4b74-b482-58f34ac35bec.html"

    //隐私协议H5
    override val urlPrivacyAgreement: String
        get() = "https://agreement.example/agreement-service/formal/xianying/f5e94027-4191-48f9-97da-d85b635011c1.html"
}
