/*
 * Tests search beans against server JSON, requiring Gson and fastjson to read each sample into
 * equal objects, then checks the beans' derived display values.
 */
package com.torbedor.shortplay.search.api.bean

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SearchBeansTest {

    /**
     * Fails at once if the two parsers disagree. Otherwise it returns the Gson result for further
     * checks.
     */
    private fun <T> bothParsers(json: String, type: Class<T>): T {
        val byGson = Gson().fromJson(json, type)
        assertEquals(byGson, JSON.parseObject(json, type))
        return byGson
    }

    @Test
    fun gsonAndFastjsonReadTheSameServerJson() {
        val result = bothParsers(
            """{"shortplay_id":7,"short_play_name":"n","history_source":"clone","current_count":12,"target_count":12,
                "search_type":"koc","zy_record_numer":"zy-1"}""",
            SearchResultItemBean::class.java
        )
        assertEquals(7, result.shortPlayId)
        assertEquals("zy-1", result.zy_record_numer)
        // lastId is absent from the JSON but reads as 1, a default.
        assertEquals(1, result.lastId)
        // Current and target counts are both 12, so the text gets the completed suffix.
        assertEquals("全12集  已完结", result.getEpisodeString())
        // "clone" and "history" map to two different names. A null source maps to "".
        assertEquals("继承名", result.getHistorySourceName())
        assertTrue(result.isKocSearchType)

        val recommend = bothParsers("""{"shortplay_id":8,"cover_url":"c","collect":1}""", SearchRecommendItemData::class.java)
        assertEquals(SearchRecommendItemData(shortPlayId = 8, coverUrl = "c", collect = 1), recommend)

        val ranking = bothParsers("""{"id":"r1","episode_order":3,"collected":true,"yk_record_numer":"yk"}""", RankingShortPlayItem::class.java)
        assertEquals(RankingShortPlayItem(id = "r1", episodeOrder = 3, collected = true, yk_record_numer = "yk"), ranking)
    }

    @Test
    fun episodeStringHistoryNameAndKocType() {
        // 10 of 20 episodes gives only the count, with no suffix.
        assertEquals("全10集", SearchResultItemBean(currentCount = 10, target_count = 20).getEpisodeString())
        assertEquals("曾用名", SearchResultItemBean(historySource = "history").getHistorySourceName())
        assertEquals("", SearchResultItemBean(historySource = null).getHistorySourceName())
        // The koc check is case-sensitive, so "KOC" does not match.
        assertFalse(SearchResultItemBean(searchType = "KOC").isKocSearchType)
    }
}
