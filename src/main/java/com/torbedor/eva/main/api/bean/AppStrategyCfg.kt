/*
 * Strategy settings nested in AppInitConfig, mapped by fastjson from snake_case keys; the two Int
 * switches default to 0 rather than being nullable like the String fields.
 */
package com.torbedor.eva.main.api.bean

import com.alibaba.fastjson.annotation.JSONField

data class AppStrategyCfg(
  @JSONField(name = "channel_version_control")
  val channelVersionControl: String? = null,
  @JSONField(name = "theme")
  val theme: String? = null,
  @JSONField(name = "zip_url")
  val zipUrl: String? = null,
  // 是否开启短剧自动播放
  @JSONField(name = "preview_page_automatical_play_switch")
  val previewPageAutomaticalPlaySwitch: Int = 0,
  // 短剧试看剧集数
  @JSONField(name = "trial_preview_episodes_num")
  val trialPreviewEpisodesNum: Int = 0
)
