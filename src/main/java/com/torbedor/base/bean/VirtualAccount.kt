package com.torbedor.base.bean

/**
 * The virtual account shown with a short play.
 */
class VirtualAccount
