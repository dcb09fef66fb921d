package com.torbedor.shortplay.mine.api.provider

/**
 * Told the result of a login that a plug-in started.
 */
interface ProviderLoginCallback
