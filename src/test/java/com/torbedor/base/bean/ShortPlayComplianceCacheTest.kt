/*
 * Tests ShortPlayComplianceCache, which stores compliance info as a JSON string tied to a play id,
 * and the toComplianceInfo mapping of beans parsed by both fastjson and Gson. decode returns an
 * empty ShortPlayComplianceInfo instead of failing on any mismatch: another play id, blank input,
 * an unknown schema version, malformed JSON or a wrongly typed field. encode returns null for
 * blank ids or info with nothing known. merge fills null fields of incoming data from the stored
 * data.
 */
package com.torbedor.base.bean

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.torbedor.shortplay.search.api.bean.SearchResultItemBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ShortPlayComplianceCacheTest {

    /**
     * Every field is set, so the tests can tell which fields survive a round trip or a merge.
     */
    private val info = ShortPlayComplianceInfo(true, 2, 3, "zy-1", "yk-1", "reg-1")

    @Test
    fun encodedInfoDecodesForTheSamePlayOnly() {
        // encode returns a nullable string, hence the !! where it is edited below.
        val raw = ShortPlayComplianceCache.encode("42", info)
        assertEquals(info, ShortPlayComplianceCache.decode(raw, "42"))

        val empty = ShortPlayComplianceInfo()
        assertEquals(empty, ShortPlayComplianceCache.decode(raw, "43"))
        assertEquals(empty, ShortPlayComplianceCache.decode(" ", "42"))
        // The encoded JSON carries "schemaVersion":1. Changing it to 2 makes decode reject the
        // data.
        assertEquals(empty, ShortPlayComplianceCache.decode(raw!!.replace("\"schemaVersion\":1", "\"schemaVersion\":2"), "42"))
        assertEquals(empty, ShortPlayComplianceCache.decode("{not json", "42"))
        // A numeric field written as a string is rejected, not coerced.
        assertEquals(empty, ShortPlayComplianceCache.decode(raw.replace("\"child_production_format\":2", "\"child_production_format\":\"2\""), "42"))
    }

    @Test
    fun encodeSkipsBlankIdsAndUnknownInfo() {
        assertNull(ShortPlayComplianceCache.encode(" ", info))
        // Info with every field at its default counts as unknown and is not stored.
        assertNull(ShortPlayComplianceCache.encode("42", ShortPlayComplianceInfo()))
    }

    @Test
    fun mergeKeepsStoredValuesWhereTheIncomingAreNull() {
        val previous = ShortPlayComplianceCache.encode("42", info)
        // false and "" count as values and replace the stored ones. The fields left null keep the
        // stored 2, 3, "yk-1" and "reg-1".
        val incoming = ShortPlayComplianceCache.encode("42", ShortPlayComplianceInfo(aiShortPlayTag = false, zyRecordNumer = ""))
        val merged = ShortPlayComplianceCache.decode(ShortPlayComplianceCache.merge("42", previous, incoming), "42")
        assertEquals(info.copy(aiShortPlayTag = false, zyRecordNumer = ""), merged)
    }

    @Test
    fun parsedBeansGiveTheirComplianceInfo() {
        // The extra id and name keys are ignored by the mapping. Both parsers and both bean types
        // must give the same info.
        val json = """{"id":7,"name":"n","ai_short_play_tag":true,"child_production_format":2,"registration_number":"reg-1"}"""
        val expected = ShortPlayComplianceInfo(aiShortPlayTag = true, childProductionFormat = 2, registrationNumber = "reg-1")
        assertEquals(expected, JSON.parseObject(json, ShortPlays::class.java).toComplianceInfo())
        assertEquals(expected, Gson().fromJson(json, ShortPlays::class.java).toComplianceInfo())
        assertEquals(expected, JSON.parseObject(json, SearchResultItemBean::class.java).toComplianceInfo())
        // A bean with no compliance fields maps to info that reports itself as unknown.
        assertTrue(SearchResultItemBean().toComplianceInfo().isUnknown())
    }
}
