/*
 * Holds one ad task's settings as a parcelable data class, with Gson names for the countdown
 * fields, and reduces the countdown flag and seconds to one usable value.
 */
package com.torbedor.eva.task.api.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ADTaskInfo(
    var id: String? = null,
    var title: String? = null,
    var type: String? = null,
    var sub_type: String? = null,
    var ssp_act_id: String? = null,
    var reward_limit_count: Int,
    var gift_info: ArrayList<GiftInfo>? = null,
    var paid_user_filter: ArrayList<String>? = null,
    var ad_cnt: Int,
    var ad_ratio: Int,
    var act_id: String? = null,
    var dmp_id: String? = null,

    // 倒计时相关字段
    @SerializedName("is_open_countdown")
    var isOpenCountdown: Boolean = false,

    @SerializedName("countdown_seconds")
    var countdownSeconds: Int = 0
) : Parcelable {

    /**
     * 获取有效的倒计时时间
     * 如果未开启倒计时或倒计时时间无效，返回0
     */
    fun getValidCountdownSeconds(): Int {
        // Both bounds are inclusive. For example, open with 10 returns 10, while open with 45, or
        // with 0, returns 0.
        return if (isOpenCountdown && countdownSeconds in MIN_COUNTDOWN_SECONDS..MAX_COUNTDOWN_SECONDS) {
            countdownSeconds
        } else {
            // Callers can treat 0 as meaning "no countdown".
            0
        }
    }

    /**
     * These bounds cap the countdown between 1 and 30 seconds.
     */
    companion object {
        const val MAX_COUNTDOWN_SECONDS = 30
        const val MIN_COUNTDOWN_SECONDS = 1
    }
}
