/*
 * Lets any type exposing the six snake_case compliance properties convert itself into a
 * ShortPlayComplianceInfo.
 */
package com.torbedor.base.bean

interface ShortPlayComplianceSource {
    val ai_short_play_tag: Boolean?
    val child_production_format: Int?
    val child_production_style: Int?
    val zy_record_numer: String?
    val yk_record_numer: String?
    val registration_number: String?

    fun toComplianceInfo(): ShortPlayComplianceInfo {
        // Each value is copied unchanged, so a source whose properties are all null gives an info
        // whose isUnknown() is true.
        return ShortPlayComplianceInfo(
            aiShortPlayTag = ai_short_play_tag,
            childProductionFormat = child_production_format,
            childProductionStyle = child_production_style,
            zyRecordNumer = zy_record_numer,
            ykRecordNumer = yk_record_numer,
            registrationNumber = registration_number,
        )
    }
}
