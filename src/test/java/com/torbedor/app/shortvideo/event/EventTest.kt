/*
 * Tests the launch analytics: the init_app event and the start of the attribution SDK. newProcess
 * resets the sent events, the report flag, the init data, the attribution counters and the account
 * before each test. The first test checks that init_app is sent once and only with a signed-in
 * account. The second swaps privacy providers in the router and checks that launches are counted
 * only after agreement while the SDK starts just once.
 */
package com.torbedor.app.shortvideo.event

import com.bytedance.ads.convert.BDConvert
import com.torbedor.app.account.api.account
import com.torbedor.app.analytics.SensorEventTracker
import com.torbedor.app.shortvideo.answering
import com.torbedor.app.shortvideo.newProcess
import com.torbedor.app.shortvideo.waitFor
import com.torbedor.eva.main.api.provider.IPrivacyProvider
import com.torbedor.router.api.register
import com.torbedor.router.api.IProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventTest {

    @Before
    fun setUp() = newProcess()

    @Test
    fun initAppIsSentOnceAndOnlyWithAnAccount() {
        // The blank link lets the test check that blank values are left out of the JSON.
        updateInitAppData { it.copy(pushId = "p1", link = " ") }
        // join waits for the launch job; with no account yet, nothing may be sent.
        runBlocking { sendLaunchEvent().join() }
        assertTrue(SensorEventTracker.sent.isEmpty())

        account().signIn("user")
        runBlocking { sendLaunchEvent().join() }
        // A second call after sign-in must not send again, because single() fails on two events.
        runBlocking { sendLaunchEvent().join() }

        val (name, json) = SensorEventTracker.sent.single()
        assertEquals("init_app", name)
        assertEquals(initAppData.toInitAppJson().toString(), json.toString())
        assertEquals("p1", json.getString("push_id"))
        assertTrue("a blank value is left out", !json.has("link"))
        // Once the event is sent, an update no longer changes the data, so pushId stays "p1".
        updateInitAppData { it.copy(pushId = "p2") }
        assertEquals("p1", initAppData.pushId)
    }

    @Test
    fun attributionStartsOnceAndSendsALaunchOnEachCallOnlyWhenPrivacyIsAgreed() {
        // The registered provider implements no privacy method, and the call must count no launch
        // with it.
        register(IPrivacyProvider.PATH, object : IProvider {})
        initBDConvertAndSendLaunchEvent()
        answering(IPrivacyProvider::class, IPrivacyProvider.PATH, "isPrivacyAgreed" to false)
        initBDConvertAndSendLaunchEvent()
        assertEquals(0, BDConvert.launchEventCount.get())

        answering(IPrivacyProvider::class, IPrivacyProvider.PATH, "isPrivacyAgreed" to true)
        initBDConvertAndSendLaunchEvent()
        initBDConvertAndSendLaunchEvent()
        // waitFor runs the main looper until both agreed calls have each counted a launch; the SDK
        // is still initialised only once.
        waitFor { BDConvert.launchEventCount.get() == 2 }
        assertEquals(1, BDConvert.initCount.get())
    }
}
