/*
 * Holds a short play's optional compliance fields as a serializable value object. isUnknown
 * reports whether nothing is known, and mergeIncoming layers a newer partial copy over this one
 * without changing either instance.
 */
package com.torbedor.base.bean

import java.io.Serializable

data class ShortPlayComplianceInfo(
    val aiShortPlayTag: Boolean? = null,
    val childProductionFormat: Int? = null,
    val childProductionStyle: Int? = null,
    val zyRecordNumer: String? = null,
    val ykRecordNumer: String? = null,
    val registrationNumber: String? = null,
) : Serializable {
    /**
     * This is true only when all six fields are null; a field holding false or 0 still counts as
     * known.
     */
    fun isUnknown(): Boolean {
        return aiShortPlayTag == null &&
            childProductionFormat == null &&
            childProductionStyle == null &&
            zyRecordNumer == null &&
            ykRecordNumer == null &&
            registrationNumber == null
    }

    // Non-null values from incoming take precedence; missing ones fall back to this instance.
    fun mergeIncoming(incoming: ShortPlayComplianceInfo): ShortPlayComplianceInfo {
        // Only null falls back, so incoming can never clear a field. For example,
        // this(aiShortPlayTag = true, registrationNumber = "A") merged with
        // incoming(aiShortPlayTag = false) gives false and "A".
        return ShortPlayComplianceInfo(
            aiShortPlayTag = incoming.aiShortPlayTag ?: this.aiShortPlayTag,
            childProductionFormat = incoming.childProductionFormat ?: this.childProductionFormat,
            childProductionStyle = incoming.childProductionStyle ?: this.childProductionStyle,
            zyRecordNumer = incoming.zyRecordNumer ?: this.zyRecordNumer,
            ykRecordNumer = incoming.ykRecordNumer ?: this.ykRecordNumer,
            registrationNumber = incoming.registrationNumber ?: this.registrationNumber,
        )
    }
}
