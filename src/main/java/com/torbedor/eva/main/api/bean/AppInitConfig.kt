/*
 * Holds app start-up flags that fastjson maps from snake_case JSON keys, and derives the display
 * modes from them. Each mode check compares a flag with true or false directly, so a null flag
 * matches neither side: with isCompliance = null, both isComplianceDramaMode and
 * isNonComplianceMode are false.
 */
package com.torbedor.eva.main.api.bean

import com.alibaba.fastjson.annotation.JSONField

data class AppInitConfig(
  @JSONField(name = "is_compliance")
  val isCompliance: Boolean? = false,
  @JSONField(name = "content_control")
  val contentControl: Boolean? = false,
  @JSONField(name = "app_strategy_cfg")
  val appStrategyCfg: AppStrategyCfg? = null,
  @JSONField(name = "is_show_book_tab")
  val isShowBookTab: Boolean? = false,
  @JSONField(name = "devour_channel_id")
  val devourChannelId: String? = null,
) {
  /**
   * 看书合规模式
   */
  fun isBookAndComplianceMode(): Boolean = isShowBookTab == true && isCompliance == true

  /**
   * 合规短剧模式
   */
  val isComplianceDramaMode: Boolean get() = isCompliance == true && contentControl == false

  /**
   * 合规短视频模式
   */
  fun isComplianceShortVideoMode(): Boolean = isCompliance == true && contentControl == true

  /**
   * 非合规模式
   */
  val isNonComplianceMode: Boolean get() = isCompliance == false
}
