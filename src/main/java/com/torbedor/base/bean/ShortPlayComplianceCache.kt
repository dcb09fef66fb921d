/*
 * Stores short-play compliance fields as a versioned JSON envelope keyed by play id, and reads
 * them back. decode returns a default ShortPlayComplianceInfo when the input is blank, the version
 * or play id does not match, the data object is missing, or parsing fails. encode returns null for
 * a blank play id or for an info whose isUnknown is true. merge decodes both strings against the
 * same play id, combines them with mergeIncoming and encodes the result again.
 */
package com.torbedor.base.bean

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

object ShortPlayComplianceCache {

    const val VERSION = 1

    /**
     * A key that is present with a null value reads as null. A value of any other type throws, and
     * decode catches that, so one bad field makes the whole result default instead of dropping
     * only that field.
     */
    private inline fun <reified T> JSONObject.readTypedField(key: String): T? {
        if (!containsKey(key)) return null
        val value = get(key) ?: return null
        return value as? T ?: throw IllegalArgumentException("Invalid compliance cache field: $key")
    }

    private fun JSONObject.getBooleanField(key: String): Boolean? = readTypedField(key)

    private fun JSONObject.getIntegerField(key: String): Int? = readTypedField(key)

    private fun JSONObject.getStringField(key: String): String? = readTypedField(key)

    fun decode(raw: String?, expectedPlayId: String?): ShortPlayComplianceInfo {
        if (raw.isNullOrBlank() || expectedPlayId.isNullOrBlank()) return ShortPlayComplianceInfo()
        return try {
            val root = JSON.parseObject(raw)
            // A cache entry written for another play or another schema version is treated as
            // empty, so none of its fields are carried into this play.
            if (root["schemaVersion"] != VERSION || root["playId"] != expectedPlayId) {
                return ShortPlayComplianceInfo()
            }
            val data = root["data"] as? JSONObject ?: return ShortPlayComplianceInfo()
            ShortPlayComplianceInfo(
                aiShortPlayTag = data.getBooleanField("ai_short_play_tag"),
                childProductionFormat = data.getIntegerField("child_production_format"),
                childProductionStyle = data.getIntegerField("child_production_style"),
                zyRecordNumer = data.getStringField("zy_record_numer"),
                ykRecordNumer = data.getStringField("yk_record_numer"),
                registrationNumber = data.getStringField("registration_number")
            )
        } catch (e: Exception) {
            ShortPlayComplianceInfo()
        }
    }

    fun encode(playId: String?, info: ShortPlayComplianceInfo): String? {
        val safePlayId = playId?.takeIf { it.isNotBlank() } ?: return null
        if (info.isUnknown()) return null

        val data = JSONObject().apply {
            put("ai_short_play_tag", info.aiShortPlayTag)
            put("child_production_format", info.childProductionFormat)
            put("child_production_style", info.childProductionStyle)
            put("zy_record_numer", info.zyRecordNumer)
            put("yk_record_numer", info.ykRecordNumer)
            put("registration_number", info.registrationNumber)
        }

        return JSONObject().apply {
            put("schemaVersion", VERSION)
            put("playId", safePlayId)
            put("data", data)
        }.toJSONString()
    }

    fun merge(playId: String?, previous: String?, incoming: String?): String? {
        val previousInfo = decode(previous, playId)
        val incomingInfo = decode(incoming, playId)
        return encode(playId, previousInfo.mergeIncoming(incomingInfo))
    }
}
