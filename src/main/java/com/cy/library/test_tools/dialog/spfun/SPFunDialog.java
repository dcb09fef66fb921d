/*
 * Shows each SPFun in the static funs list as a row with a switch, whose state is read from and
 * written to the SharedPreferences file named SP_NAME. The adapter reads each switch value from
 * the preferences when it binds a row, so the file holds the state, not the view. reset writes
 * false for every listed key, then notifies the adapter so the visible switches rebind to off. The
 * file is opened through TestToolsManager.context, which must be set before any row is bound or
 * reset runs.
 */
package com.cy.library.test_tools.dialog.spfun;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.cy.library.test_tools.R;
import com.cy.library.test_tools.TestToolsManager;
import com.cy.library.test_tools.dialog.BaseDialog;
import com.cy.library.test_tools.dialog.util.TestToolsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the test functions that the library's caller handed in, each with an on/off switch kept
 * in SharedPreferences.
 */
public class SPFunDialog extends BaseDialog {

    public static final String SP_NAME = "test_tools_spfun";

    /**
     * Set by the library's caller before the dialog is created. The adapter keeps the list it was
     * given in onCreate.
     */
    public static List<SPFun> funs = new ArrayList<>();

    public ListView listView;
    public SPFunAdapter adapter;

    public SPFunDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_spfun);
    }

    public static SPFunDialog create(Context context) {
        SPFunDialog dialog = new SPFunDialog(context);
        dialogMap.put(dialog, 1);
        return dialog;
    }

    /**
     * Static, so a switch can be read by its key with getBoolean(key, false) without a dialog
     * instance. A key that was never written counts as off.
     */
    public static SharedPreferences sp() {
        return TestToolsManager.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTV.setText("SP功能开关");
        listView = findViewById(R.id.lv_spfun);
        adapter = new SPFunAdapter(getContext(), funs);
        listView.setAdapter(adapter);
    }

    @Override
    public void reset() {
        SharedPreferences.Editor editor = sp().edit();
        for (SPFun fun : funs) {
            // Only the keys of the listed functions are written; any other keys in the file stay
            // as they are.
            editor.putBoolean(fun.key, false);
        }
        editor.apply();
        // Rebinding reads the preferences again. apply updates the in-memory values at once, so
        // the rows show off right away.
        adapter.notifyDataSetChanged();
    }

    public static class SPFunAdapter extends BaseAdapter {

        public final List<SPFun> items;
        public final LayoutInflater inflater;

        public SPFunAdapter(Context context, List<SPFun> items) {
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = inflater.inflate(R.layout.list_item_with_switch, viewGroup, false);
                Switch switchView = view.findViewById(R.id.switch_ok);
                switchView.setText("是否开启");
                TestToolsUtil.greenSwitch(switchView);
            }
            final SPFun fun = items.get(i);
            ((TextView) view.findViewById(R.id.tv_text)).setText(fun.name);
            Switch switchView = view.findViewById(R.id.switch_ok);
            // Cleared first so that setChecked on a recycled row does not write the previous key.
            switchView.setOnCheckedChangeListener(null);
            // A key that was never written reads as false, so a newly added function starts off.
            switchView.setChecked(sp().getBoolean(fun.key, false));
            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isOn) {
                    sp().edit().putBoolean(fun.key, isOn).apply();
                }
            });
            return view;
        }
    }
}
