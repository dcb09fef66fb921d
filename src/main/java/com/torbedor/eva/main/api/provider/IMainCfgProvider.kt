/*
 * Router service contract through which other modules get main-module configuration: A/B test
 * keys, the Intent for the main screen, the host privacy dialog builder and the web addresses for
 * agreements, bookshelf and book store pages. It extends IProvider so an implementation can be
 * looked up through the router, and callers depend only on this interface.
 */
package com.torbedor.eva.main.api.provider

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent

import com.torbedor.eva.main.api.ABTest
import com.torbedor.router.api.IProvider

interface IMainCfgProvider : IProvider {

    /**
     * Gives one key string for each ABTest entry present in the map.
     */
    fun getAbKeys(): Map<ABTest, String>

    /**
     * flags is nullable, so callers can pass null instead of a flags value.
     */
    fun getMainIntent(context: Context, navIndex: Int, flags: Int?): Intent

    fun notifyVisitorRegisterSuccess()

    //隐私协议弹窗
    fun createHostPrivacyDialogBuilder(hostActivity: Activity): AlertDialog.Builder

    fun getUrlUserProtocol(): String
    fun getUrlPrivacyAgreement(): String
    fun getUrlPersonInfoCollectOnline(): String
    fun getUrlSdkInfo(): String
    fun getUrlTeenagersPrivacyAgreement(): String

    fun getUrlBookShelf(): String // 书架地址
    fun getUrlBookStoreTab(): String // 书城地址
    fun getUrlBookStoreMale(): String // 男生推荐地址
    fun getUrlBookStoreFemale(): String // 女生推荐地址
    fun getUrlBookStoreShort(): String // 短趣馆推荐地址
    fun getUrlBookStoreGuessYouLike(): String // 可能喜欢地址
}
