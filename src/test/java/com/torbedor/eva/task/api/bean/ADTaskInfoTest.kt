/*
 * Tests that ADTaskInfo survives a Parcel round trip and how it limits the countdown. The task
 * helper fixes every field except whether the countdown is open and its length in seconds.
 */
package com.torbedor.eva.task.api.bean

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ADTaskInfoTest {

    private fun task(open: Boolean, seconds: Int) =
        ADTaskInfo(id = "t1", reward_limit_count = 3, ad_cnt = 2, ad_ratio = 50, paid_user_filter = arrayListOf("vip"),
            isOpenCountdown = open, countdownSeconds = seconds)

    @Test
    fun survivesAParcelRoundTrip() {
        // gift_info holds one default GiftInfo to check that the list is written and read back.
        val task = task(true, 15).copy(gift_info = arrayListOf(GiftInfo()))
        val parcel = Parcel.obtain()
        parcel.writeParcelable(task, 0)
        // The read must start from where writing began.
        parcel.setDataPosition(0)
        val read = parcel.readParcelable<ADTaskInfo>(ADTaskInfo::class.java.classLoader)!!
        // gift_info is set to null on both sides before the equality check and is checked only by
        // its size.
        assertEquals(task.copy(gift_info = null), read.copy(gift_info = null))
        assertEquals(1, read.gift_info!!.size)
    }

    @Test
    fun countdownIsValidFrom1To30OnlyWhenOpen() {
        // Only 1 to 30 seconds are kept: 0 and 31 both give 0. A closed countdown gives 0 even for
        // a valid 15.
        assertEquals(listOf(0, 1, 30, 0), listOf(0, 1, 30, 31).map { task(true, it).getValidCountdownSeconds() })
        assertEquals(0, task(false, 15).getValidCountdownSeconds())
    }
}
