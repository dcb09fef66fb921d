package com.torbedor.shortplay.search.api.bean

/**
 * A tag of a short play in the search ranking.
 */
class RankingShortPlayTag
