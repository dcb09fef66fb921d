/*
 * Checks the test-tool dialogs under Robolectric: the ToolsDialog menu, the pos, source and
 * code-id schedule dialogs, the app-id dialog, the switch dialog and the SDK tool dialog. setUp
 * resets process statics, empties BaseDialog.dialogMap, builds an activity and hands in two pos
 * schedules, two app ids and one switch. Helper extensions show a dialog and drain the main
 * looper, then lay out its list at a fixed size so that its row views exist and can be read and
 * clicked. Tests click switches and reset buttons, then check the ban and enable state held by
 * ScheduleManager and AppIdManager.
 */
package com.cy.library.test_tools

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView
import com.cy.library.test_tools.dialog.BaseDialog
import com.cy.library.test_tools.dialog.ToolsDialog
import com.cy.library.test_tools.dialog.appid.AppId
import com.cy.library.test_tools.dialog.appid.AppIdDialog
import com.cy.library.test_tools.dialog.appid.AppIdManager
import com.cy.library.test_tools.dialog.schedule.CodeId
import com.cy.library.test_tools.dialog.schedule.CodeIdScheduleDialog
import com.cy.library.test_tools.dialog.schedule.PosSchedule
import com.cy.library.test_tools.dialog.schedule.PosScheduleDialog
import com.cy.library.test_tools.dialog.schedule.ScheduleManager
import com.cy.library.test_tools.dialog.schedule.SourceScheduleDialog
import com.cy.library.test_tools.dialog.sdk_tool.SDKTool
import com.cy.library.test_tools.dialog.sdk_tool.SDKToolsDialog
import com.cy.library.test_tools.dialog.spfun.SPFun
import com.cy.library.test_tools.dialog.spfun.SPFunDialog
import com.torbedor.app.shortvideo.newProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ToolsDialogTest {

    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // Robolectric keeps statics from the previous test's application, so process-wide flags
        // and counters are put back first.
        newProcess()
        // dialogMap is static on BaseDialog, so dialogs registered by an earlier test would
        // otherwise carry over.
        BaseDialog.dialogMap.clear()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        TestToolsManager.context = activity.applicationContext
        // Two positions in this order: "splash" with sources csj and gdt and one code id, and
        // "reward" with source ks and no code ids. The row assertions below depend on this order.
        ScheduleManager.getInstance().setScheduleSource {
            listOf(
                PosSchedule("splash", listOf("csj", "gdt"), listOf(CodeId("c1", linkedMapOf("codeId" to "c1", "type" to "splash")))),
                PosSchedule("reward", listOf("ks"), listOf())
            )
        }
        // The tests expect the first row to highlight name, id and key, and the second row's text
        // to hold only its SDK and AppId lines.
        AppIdManager.getInstance().setAppIds(listOf(AppId("csj", "id-1", "key-1"), AppId("gdt", "id-2", "")))
        // One preference switch and no SDK tools; the SDK tool test assigns its own list before
        // opening that dialog.
        SPFunDialog.funs = mutableListOf(SPFun("log_ad", "广告日志"))
        SDKToolsDialog.tools = mutableListOf()
    }

    /**
     * Shows the dialog, then runs the queued main-looper work so that its views and adapter are in
     * place before the test reads them.
     */
    private fun <T : Dialog> T.shown(): T = apply { show(); shadowOf(Looper.getMainLooper()).idle() }

    private fun latest() = ShadowDialog.getLatestDialog()

    /** The rows that the dialog's list shows now. */
    private fun Dialog.rows(): List<View> {
        shadowOf(Looper.getMainLooper()).idle()
        // Schedule dialogs hold lv_schedule; any other dialog falls back to lv_spfun.
        val list = findViewById<ListView>(R.id.lv_schedule) ?: findViewById(R.id.lv_spfun)
        // A ListView creates child rows only after measure and layout, so it is laid out at a
        // fixed 1080 by 4000 px to build every row of these small lists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.switch(id: Int = R.id.switch_ok) = findViewById<Switch>(id)
    private fun View.text() = findViewById<TextView>(R.id.tv_text).text

    /**
     * Returns the substrings covered by foreground-colour spans, which are the values a row shows
     * highlighted.
     */
    private fun highlighted(text: CharSequence) = (text as Spanned).let { s ->
        s.getSpans(0, s.length, ForegroundColorSpan::class.java).map { s.subSequence(s.getSpanStart(it), s.getSpanEnd(it)).toString() }
    }

    @Test
    fun toolsDialogButtonsOpenTheFourTools() {
        val tools = ToolsDialog.create(activity, null, null).shown()
        assertEquals("商业化测试工具", tools.findViewById<TextView>(R.id.tv_title).text)
        // Each click opens one dialog and latest() picks it up, so the list holds one dialog class
        // per button, in click order.
        val opened = listOf(R.id.btn_schedule, R.id.btn_spfun, R.id.btn_sdk_tools, R.id.btn_appid).map {
            tools.findViewById<View>(it).performClick()
            latest().javaClass
        }
        assertEquals(listOf(PosScheduleDialog::class.java, SPFunDialog::class.java, SDKToolsDialog::class.java, AppIdDialog::class.java), opened)
    }

    @Test
    fun posSwitchBansThePosAndResetClearsAllPosBans() {
        val schedule = ScheduleManager.getInstance()
        val dialog = PosScheduleDialog.create(activity).shown()
        val rows = dialog.rows()
        assertEquals(listOf("splash", "reward"), rows.map { it.findViewById<TextView>(R.id.tv_schedule_pos).text })

        val posSwitch = rows[0].switch(R.id.switch_schedule_pos)
        val colors = posSwitch.thumbTintList!!
        // The thumb tint must give the checked state a colour of its own.
        assertNotEquals(colors.getColorForState(intArrayOf(android.R.attr.state_checked), 0), colors.getColorForState(intArrayOf(), 0))
        posSwitch.performClick()
        assertTrue(schedule.isPosBaned("splash"))
        assertFalse(schedule.isPosBaned("reward"))
        // A freshly built dialog reads the ban back from ScheduleManager, so its switch starts
        // checked.
        assertTrue(PosScheduleDialog.create(activity).shown().rows()[0].switch(R.id.switch_schedule_pos).isChecked)

        // This source ban is set before the pos reset, and the last assertion shows that the pos
        // reset leaves it in place.
        schedule.setSourceBaned("splash", "csj", true)
        dialog.findViewById<View>(R.id.btn_reset).performClick()
        assertFalse(schedule.isPosBaned("splash"))
        assertFalse(dialog.rows()[0].switch(R.id.switch_schedule_pos).isChecked)
        assertTrue("a source ban is not a pos ban", schedule.isSourceBaned("splash", "csj"))
    }

    @Test
    fun sourceAndCodeIdDialogsBanForTheirPosAndResetOnlyTheirOwn() {
        val schedule = ScheduleManager.getInstance()
        // Row 0 is "splash"; its source and code-id buttons open dialogs scoped to that pos.
        val posRow = PosScheduleDialog.create(activity).shown().rows()[0]

        posRow.findViewById<View>(R.id.btn_schedule_source).performClick()
        val sources = latest() as SourceScheduleDialog
        assertEquals("splash", sources.pos)
        val sourceRows = sources.rows()
        assertEquals(listOf("csj", "gdt"), sourceRows.map { it.text().toString() })
        sourceRows[1].switch().performClick()
        assertTrue(schedule.isSourceBaned("splash", "gdt"))
        // The same source under another pos stays unbanned, because bans are kept per pos.
        assertFalse(schedule.isSourceBaned("reward", "gdt"))

        posRow.findViewById<View>(R.id.btn_schedule_codeId).performClick()
        val codeIds = latest() as CodeIdScheduleDialog
        val codeRow = codeIds.rows().single()
        // The code-id row highlights the values of its extras map, "c1" and "splash".
        assertEquals(listOf("c1", "splash"), highlighted(codeRow.text()))
        codeRow.switch().performClick()
        assertTrue(schedule.isCodeIdBaned("splash", "c1"))
        // Another pos's code-id ban and the ban on this pos itself lie outside the code-id dialog,
        // so its reset must leave them.
        schedule.setCodeIdBaned("reward", "c9", true)
        schedule.setPosBaned("splash", true)

        codeIds.findViewById<View>(R.id.btn_reset).performClick()
        assertFalse(schedule.isCodeIdBaned("splash", "c1"))
        assertFalse(codeIds.rows().single().switch().isChecked)
        assertTrue(schedule.isCodeIdBaned("reward", "c9"))
        assertTrue(schedule.isSourceBaned("splash", "gdt"))

        // The source reset clears only source bans; the pos ban set above survives it.
        sources.findViewById<View>(R.id.btn_reset).performClick()
        assertFalse(schedule.isSourceBaned("splash", "gdt"))
        assertFalse(sources.rows()[1].switch().isChecked)
        assertTrue(schedule.isPosBaned("splash"))
    }

    @Test
    fun appIdSwitchEnablesItAndResetTurnsAllOff() {
        // Taken before the dialog opens; the assertions below show that the switches change
        // isEnable on these same entries.
        val appIds = AppIdManager.getInstance().all()
        val dialog = AppIdDialog.create(activity).shown()
        val rows = dialog.rows()
        assertEquals(listOf("csj", "id-1", "key-1"), highlighted(rows[0].text()))
        assertEquals("SDK: gdt\nAppId: id-2", rows[1].text().toString())

        rows[0].switch().performClick()
        rows[1].switch().performClick()
        assertTrue(appIds.all { it.isEnable })

        dialog.findViewById<View>(R.id.btn_reset).performClick()
        assertTrue(appIds.none { it.isEnable })
        assertTrue(dialog.rows().none { it.switch().isChecked })
    }

    @Test
    fun spFunSwitchKeepsItsStateAndSdkToolRunsOnClick() {
        val dialog = SPFunDialog.create(activity).shown()
        val row = dialog.rows().single()
        assertEquals("广告日志", row.text().toString())
        row.switch().performClick()
        // The switch stores its state in SPFunDialog.sp() under the fun's key, so a new dialog
        // reads it back as checked.
        assertTrue(SPFunDialog.sp().getBoolean("log_ad", false))
        assertTrue(SPFunDialog.create(activity).shown().rows().single().switch().isChecked)
        dialog.findViewById<View>(R.id.btn_reset).performClick()
        // The default is true, so this passes only if reset stored false under the key, not if it
        // removed the key.
        assertFalse(SPFunDialog.sp().getBoolean("log_ad", true))
        assertFalse(dialog.rows().single().switch().isChecked)

        var runs = 0
        // Assigned before create so that the new dialog lists this tool; its runnable counts how
        // often it runs.
        SDKToolsDialog.tools = mutableListOf(SDKTool("打开调试页", Runnable { runs++ }))
        val tools = SDKToolsDialog.create(activity).shown()
        val toolRow = tools.rows().single()
        assertEquals("打开调试页", toolRow.text().toString())
        val list = tools.findViewById<ListView>(R.id.lv_spfun)
        // A tool runs on an item click of the list, and one click gives runs == 1.
        list.performItemClick(toolRow, 0, 0)
        assertEquals(1, runs)
    }

    @Test
    fun setButtonClosesEveryShowingDialog() {
        val tools = ToolsDialog.create(activity, null, null).shown()
        val pos = PosScheduleDialog.create(activity).shown()
        val appId = AppIdDialog.create(activity).shown()

        // btn_set on the last dialog closes all three, including the two opened before it.
        appId.findViewById<View>(R.id.btn_set).performClick()
        assertFalse(tools.isShowing || pos.isShowing || appId.isShowing)
    }

    @Test
    fun dialogsWithNothingHandedInAreEmpty() {
        // With a null schedule source, no app ids and no switches, each of the six dialogs must
        // show zero rows.
        ScheduleManager.getInstance().setScheduleSource(null)
        AppIdManager.getInstance().setAppIds(listOf())
        SPFunDialog.funs = mutableListOf()
        val dialogs: List<BaseDialog> = listOf(
            PosScheduleDialog.create(activity), SourceScheduleDialog.create(activity, "splash"),
            CodeIdScheduleDialog.create(activity, "splash"), AppIdDialog.create(activity),
            SPFunDialog.create(activity), SDKToolsDialog.create(activity)
        )
        dialogs.forEach { assertEquals(0, it.shown().rows().size) }
    }
}
