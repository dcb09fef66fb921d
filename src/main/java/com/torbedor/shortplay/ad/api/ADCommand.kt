/*
 * String constants whose names mark them as command, action, ad-type and extras names for ad and
 * welfare events, kept in one object. Being const val, each value is copied into callers at
 * compile time, so changing one means rebuilding every module that uses it.
 */
package com.torbedor.shortplay.ad.api

object ADCommand {
    const val COMMAND_TRANSACT: String = "transact_command"
    const val COMMAND_TRANSACT_PARAMS: String = "transact_command_params"
    /**
     * Ends in an underscore and is the leading text of every COMMAND_WELFARE_ constant below, so a
     * prefix check against it matches all of them.
     */
    const val COMMAND_WELFARE: String = "COMMAND_WELFARE_"
    const val COMMAND_WELFARE_REWARD_AD_SHOW: String = "COMMAND_WELFARE_REWARD_AD_SHOW"
    const val COMMAND_WELFARE_REWARD_AD_CLICK: String = "COMMAND_WELFARE_REWARD_AD_CLICK"
    const val COMMAND_WELFARE_REWARD_AD_PLAY_TASK_ID: String =
        "COMMAND_WELFARE_REWARD_AD_PLAY_TASK_ID"
    const val COMMAND_AD_TYPE: String = "ad_type"
    /**
     * These three values each begin with the COMMAND_AD_TYPE text followed by an underscore.
     */
    const val COMMAND_AD_TYPE_REWARD: String = "ad_type_reward"
    const val COMMAND_AD_TYPE_INTERSTITIAL: String = "ad_type_interstitial"
    const val COMMAND_AD_TYPE_FEED: String = "ad_type_feed"
    const val COMMAND_AD_VIDEO_COMPLETE: String = "ad_video_complete"
    const val COMMAND_ACTION: String = "action"

    const val COMMAND_ACTION_AD_SHOW: String = "ad_show"
    const val COMMAND_ACTION_AD_CLICK: String = "ad_click"
    const val COMMAND_ACTION_AD_OVER: String = "ad_over"
    const val COMMAND_ACTION_AD_FAIL: String = "ad_fail"
    const val COMMAND_ACTION_AD_CLOSE: String = "ad_close"
    const val COMMAND_ACTION_AD_REWARD: String = "ad_reward"

    const val EXTRAS_IS_EPISODES_DETAIL_PAGE: String = "is_episodes_detail_page"

    const val EXTRAS_IS_SHOW_DIALOG: String = "is_show_dialog"


    const val COMMAND_WELFARE_REWARD_AD_RESULT_CODE: String =
        "COMMAND_WELFARE_REWARD_AD_RESULT_CODE"


    const val COMMAND_AD_TASK_INFO: String = "ad_task_info"
    const val COMMAND_ACTION_AD_VIDEO_FINISH: String = "ad_video_finish"


}
