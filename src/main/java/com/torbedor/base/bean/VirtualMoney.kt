package com.torbedor.base.bean

/**
 * The user's virtual money.
 */
class VirtualMoney
