/*
 * Tests that AppInitConfig parses the server's snake_case JSON, including the nested strategy
 * config, and how its flags select the mode. Each case is checked as a row of four booleans, one
 * per mode, so any combination that turns on more or fewer modes shows up.
 */
package com.torbedor.eva.main.api.bean

import com.alibaba.fastjson.JSON
import org.junit.Assert.assertEquals
import org.junit.Test

class AppInitConfigTest {

    /** [isBookAndComplianceMode, isComplianceDramaMode, isComplianceShortVideoMode, isNonComplianceMode] */
    private fun modes(json: String) = modes(JSON.parseObject(json, AppInitConfig::class.java))

    /**
     * The row's order is book-and-compliance, compliance drama, compliance short video,
     * non-compliance.
     */
    private fun modes(config: AppInitConfig) = config.run {
        listOf(isBookAndComplianceMode(), isComplianceDramaMode, isComplianceShortVideoMode(), isNonComplianceMode)
    }

    @Test
    fun serverConfigSelectsTheMode() {
        val config = JSON.parseObject(
            """{"is_compliance":true,"content_control":true,"is_show_book_tab":false,
                "app_strategy_cfg":{"theme":"dark","trial_preview_episodes_num":3},"devour_channel_id":"c1"}""",
            AppInitConfig::class.java
        )
        assertEquals("dark", config.appStrategyCfg!!.theme)
        assertEquals(3, config.appStrategyCfg!!.trialPreviewEpisodesNum)
        assertEquals("c1", config.devourChannelId)

        // Compliance with content control gives only short-video mode. Without content control it
        // gives only drama mode.
        assertEquals(listOf(false, false, true, false), modes("""{"is_compliance":true,"content_control":true}"""))
        assertEquals(listOf(false, true, false, false), modes("""{"is_compliance":true,"content_control":false}"""))
        // With the book tab shown, two modes are true at once: book-and-compliance and drama.
        assertEquals(listOf(true, true, false, false), modes("""{"is_compliance":true,"is_show_book_tab":true}"""))
        // Non-compliance wins whatever the content control value is.
        assertEquals(listOf(false, false, false, true), modes("""{"is_compliance":false,"content_control":true}"""))
        // A null compliance flag, or compliance with a null content control and no book tab,
        // selects no mode at all.
        assertEquals(listOf(false, false, false, false), modes(AppInitConfig(isCompliance = null, contentControl = null)))
        assertEquals(listOf(false, false, false, false), modes(AppInitConfig(isCompliance = true, contentControl = null)))
    }
}
