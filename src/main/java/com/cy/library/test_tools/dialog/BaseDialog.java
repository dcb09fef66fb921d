/*
 * Base for the test-tool dialogs. The constructor applies the tool style and makes the dialog
 * cancelable. onCreate binds the title and both buttons, so a subclass must set a layout
 * containing tv_title, btn_set and btn_reset before onCreate runs. Pressing set calls set() and
 * then dismisses every showing dialog registered in dialogMap.
 */
package com.cy.library.test_tools.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cy.library.test_tools.R;

import java.util.WeakHashMap;

public abstract class BaseDialog extends Dialog {

    public TextView titleTV;

    public Button setBtn;
    public Button resetBtn;

    /**
     * Registry shared by all subclasses. Its weak keys let dismissed dialogs be collected without
     * explicit removal, and only the keys are ever read.
     */
    public static WeakHashMap<Dialog, Integer> dialogMap = new WeakHashMap<>();

    public BaseDialog(Context context) {
        super(context, R.style.TestToolsDialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTV = findViewById(R.id.tv_title);
        setBtn = findViewById(R.id.btn_set);
        resetBtn = findViewById(R.id.btn_reset);
        setBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set();

                // 关闭所有子dialog
                for (Dialog dialog : dialogMap.keySet()) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reset();
            }
        });
    }

    public void set() {

    }

    public abstract void reset();

}
