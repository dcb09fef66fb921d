package com.torbedor.base.bean

/**
 * The VIP state of a short play.
 */
class Vip
