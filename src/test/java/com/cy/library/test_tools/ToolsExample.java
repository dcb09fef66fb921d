/*
 * Hands the tools their context, schedule source, app ids, switches and SDK tools, then shows
 * ToolsDialog under Robolectric. run prints the menu title and clicks each of the four buttons in
 * turn, passing the dialog each click opened to printList. printList prints a dialog's title and
 * adapter rows. For a row with a source button, it clicks that button and the code-id button and
 * prints both dialogs one level deeper. Nothing is asserted; all output goes to standard out.
 */
package com.cy.library.test_tools;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cy.library.test_tools.dialog.ToolsDialog;
import com.cy.library.test_tools.dialog.appid.AppId;
import com.cy.library.test_tools.dialog.appid.AppIdManager;
import com.cy.library.test_tools.dialog.schedule.CodeId;
import com.cy.library.test_tools.dialog.schedule.PosSchedule;
import com.cy.library.test_tools.dialog.schedule.ScheduleManager;
import com.cy.library.test_tools.dialog.sdk_tool.SDKTool;
import com.cy.library.test_tools.dialog.sdk_tool.SDKToolsDialog;
import com.cy.library.test_tools.dialog.spfun.SPFun;
import com.cy.library.test_tools.dialog.spfun.SPFunDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's example of the test tools: hands in the data, opens ToolsDialog and prints what
 * each dialog lists. Not a test: run it with `mvn -B test -Dtest=ToolsExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // --- the README's example ---
        TestToolsManager.context = activity.getApplicationContext();
        // LinkedHashMap keeps insertion order, so codeId comes before source wherever the extras
        // are listed.
        LinkedHashMap<String, String> codeExtra = new LinkedHashMap<>();
        codeExtra.put("codeId", "887001");
        codeExtra.put("source", "csj");
        // Two positions: "splash" with sources csj and gdt and one code id, and "reward" with
        // sources csj and ks and no code ids.
        ScheduleManager.getInstance().setScheduleSource(() -> Arrays.asList(
                new PosSchedule("splash", Arrays.asList("csj", "gdt"), Collections.singletonList(new CodeId("887001", codeExtra))),
                new PosSchedule("reward", Arrays.asList("csj", "ks"), Collections.<CodeId>emptyList())));
        AppIdManager.getInstance().setAppIds(Arrays.asList(new AppId("csj", "5001121", "key-001"), new AppId("gdt", "1101152570", "")));
        SPFunDialog.funs = Collections.singletonList(new SPFun("ad_log", "广告日志"));
        SDKToolsDialog.tools = Collections.singletonList(new SDKTool("打印SDK版本", () -> Log.i("ADTool", "sdk 1.0")));
        ToolsDialog tools = ToolsDialog.create(activity, null, null);
        tools.show();
        // --- end of the example ---

        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(((TextView) tools.findViewById(R.id.tv_title)).getText());
        // The same button order as the menu test, so the latest dialog after each click belongs to
        // that button.
        for (int button : new int[]{R.id.btn_schedule, R.id.btn_spfun, R.id.btn_sdk_tools, R.id.btn_appid}) {
            tools.findViewById(button).performClick();
            printList(ShadowDialog.getLatestDialog(), "  ");
        }
    }

    /** Prints the dialog's title and rows; a pos row also opens and prints its sources and code ids. */
    private void printList(Dialog dialog, String indent) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(indent + ((TextView) dialog.findViewById(R.id.tv_title)).getText());
        ListView list = dialog.findViewById(R.id.lv_schedule) != null ? dialog.findViewById(R.id.lv_schedule) : dialog.findViewById(R.id.lv_spfun);
        // Rows come straight from the adapter, and getView with a null convertView builds a fresh
        // row, so no measure or layout is needed.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Schedule pos rows carry their text in tv_schedule_pos rather than tv_text.
            TextView text = row.findViewById(R.id.tv_text) != null ? row.findViewById(R.id.tv_text) : row.findViewById(R.id.tv_schedule_pos);
            // Newlines become commas so that a multi-line row prints on one line.
            System.out.println(indent + "  " + text.getText().toString().replace("\n", ", "));
            // Only rows with a source button recurse, so the printing stops at rows without one.
            if (row.findViewById(R.id.btn_schedule_source) != null) {
                row.findViewById(R.id.btn_schedule_source).performClick();
                printList(ShadowDialog.getLatestDialog(), indent + "    ");
                row.findViewById(R.id.btn_schedule_codeId).performClick();
                printList(ShadowDialog.getLatestDialog(), indent + "    ");
            }
        }
    }
}
