/*
 * Tests that H5PageParams round-trips through a Bundle, and which defaults fromBundle uses when
 * keys are missing.
 */
package com.torbedor.shortplay.incentive.api.bean

import android.os.Bundle
import com.torbedor.shortplay.incentive.api.provider.IH5PageDataProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class H5PageParamsTest {

    @Test
    fun bundleRoundTripAndDefaults() {
        val params = H5PageParams("https://h5.test/page", "t", false, "a=1", "token", true, true, ".h5.test")
        val bundle = params.toBundle()
        assertEquals(params, H5PageParams.fromBundle(bundle))
        // The default of true proves that false was actually written under the toolbar key.
        assertEquals(false, bundle.getBoolean(IH5PageDataProvider.PARAM_SHOW_TOOLBAR, true))
        assertEquals("token", bundle.getString(IH5PageDataProvider.PARAM_PAY_LISTENER_TOKEN))

        // An empty Bundle yields params with an empty URL and every other field at its default.
        assertEquals(H5PageParams(""), H5PageParams.fromBundle(Bundle()))
    }
}
