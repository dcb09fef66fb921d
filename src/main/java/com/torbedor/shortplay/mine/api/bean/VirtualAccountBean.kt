package com.torbedor.shortplay.mine.api.bean

/**
 * The user's virtual account.
 */
class VirtualAccountBean
