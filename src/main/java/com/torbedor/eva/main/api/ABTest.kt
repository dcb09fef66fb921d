package com.torbedor.eva.main.api

/**
 * An A/B test that the app takes part in.
 */
class ABTest
