/*
 * Top-level menu of the test tools. It inflates dialog_tools, titles itself, and wires four
 * buttons, each of which creates and shows a sub-dialog on top of this one using this dialog's
 * context. create registers the menu in the shared dialogMap, so pressing set in the menu or in
 * any registered sub-dialog closes the whole stack.
 */
package com.cy.library.test_tools.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.cy.library.test_tools.R;
import com.cy.library.test_tools.TestToolsManager;
import com.cy.library.test_tools.dialog.appid.AppIdDialog;
import com.cy.library.test_tools.dialog.schedule.PosScheduleDialog;
import com.cy.library.test_tools.dialog.sdk_tool.SDKToolsDialog;
import com.cy.library.test_tools.dialog.spfun.SPFunDialog;

public class ToolsDialog extends BaseDialog {

    public ToolsDialog(Context context) {
        super(context);
        // The layout is inflated with the context held by TestToolsManager, not the constructor
        // argument. The argument only supplies the window and, through super, the dialog style.
        LayoutInflater inflater = LayoutInflater.from(TestToolsManager.context);
        View view = inflater.inflate(R.layout.dialog_tools, null);
        setContentView(view);
    }

    /**
     * Use this rather than the constructor. It attaches the caller's show and dismiss listeners
     * and puts the dialog in dialogMap. A dialog built directly is not registered, so it stays
     * open when set is pressed elsewhere.
     */
    public static ToolsDialog create(Context context, DialogInterface.OnDismissListener onDismissListener, DialogInterface.OnShowListener onShowListener) {
        ToolsDialog dialog = new ToolsDialog(context);
        dialog.setOnDismissListener(onDismissListener);
        dialog.setOnShowListener(onShowListener);
        dialogMap.put(dialog, 1);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleTV.setText("商业化测试工具");

        findViewById(R.id.btn_schedule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PosScheduleDialog.create(ToolsDialog.this.getContext()).show();
            }
        });

        findViewById(R.id.btn_spfun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPFunDialog.create(ToolsDialog.this.getContext()).show();
            }
        });

        // SDK工具
        findViewById(R.id.btn_sdk_tools).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SDKToolsDialog.create(ToolsDialog.this.getContext()).show();
            }
        });

        // AppId切换
        findViewById(R.id.btn_appid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppIdDialog.create(ToolsDialog.this.getContext()).show();
            }
        });

    }

    /**
     * The menu holds no state of its own, so reset has nothing to restore.
     */
    @Override
    public void reset() {

    }

}
