/*
 * Names the five theme tab positions, each paired with a lowercase location string.
 */
package com.torbedor.base.theme

enum class ThemeLocation(val location: String) {

    /**
     * 推荐
     */
    RECOMMEND("recommend"),

    /**
     * 剧场
     */
    PLAYLET("playlet"),

    /**
     * 我的
     */
    MINE("mine"),

    /**
     * 收藏
     */
    COLLECT("collect"),

    /**
     * 书城
     */
    BOOKSTORE("bookstore");

}
