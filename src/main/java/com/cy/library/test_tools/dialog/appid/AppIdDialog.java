/*
 * Lists test AppIds with one switch per entry, reusing the dialog_spfun layout and its lv_spfun
 * list. Items are fetched from AppIdManager.all() when the dialog is created. Each row shows the
 * SDK name, the AppId and any Appkey, and toggling a switch writes straight through
 * AppIdManager.setEnable. set is not overridden, so pressing it only closes the registered dialogs
 * through BaseDialog.
 */
package com.cy.library.test_tools.dialog.appid;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.cy.library.test_tools.R;
import com.cy.library.test_tools.dialog.BaseDialog;
import com.cy.library.test_tools.dialog.util.TestToolsUtil;

import java.util.LinkedHashMap;

public class AppIdDialog extends BaseDialog {

    public static final String TAG = "ADTool-AppIdDialog";

    public ListView listView;
    public SwitchItemAdapter adapter;

    public AppIdDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_spfun);
    }

    /**
     * Registration in dialogMap lets set, pressed here or in the menu, dismiss this dialog too.
     */
    public static AppIdDialog create(Context context) {
        AppIdDialog dialog = new AppIdDialog(context);
        dialogMap.put(dialog, 1);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTV.setText("测试AppId开关");
        setBtn.setVisibility(View.VISIBLE);
        resetBtn.setVisibility(View.VISIBLE);

        listView = findViewById(R.id.lv_spfun);
        // The array is fetched once, so entries the manager gains later appear only after the
        // dialog is recreated.
        adapter = new SwitchItemAdapter(getContext(), AppIdManager.getInstance().all());
        listView.setAdapter(adapter);
    }

    @Override
    public void reset() {
        AppIdManager.getInstance().reset();
        // Rows are redrawn from the array fetched at creation. The reset state shows only if the
        // manager's reset changes those same AppId objects.
        adapter.notifyDataSetChanged();
    }

    public static class SwitchItemAdapter extends BaseAdapter {

        public final AppId[] items;
        public final LayoutInflater inflater;

        public SwitchItemAdapter(Context context, AppId[] items) {
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int i) {
            return items[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Views recycled by the ListView keep their holder in the tag, so inflation, switch
            // label and styling happen once per row view rather than per bind.
            if (view == null) {
                view = inflater.inflate(R.layout.list_item_with_switch, viewGroup, false);
                holder = new ViewHolder();
                holder.textView = view.findViewById(R.id.tv_text);
                holder.switchView = view.findViewById(R.id.switch_ok);
                holder.switchView.setText("是否启用");
                TestToolsUtil.greenSwitch(holder.switchView);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final AppId appId = items[i];

            // Insertion order fixes the label order as SDK, AppId, Appkey. Appkey is left out when
            // testKey is null or empty.
            LinkedHashMap<String, String> subColors = new LinkedHashMap<>();
            subColors.put("SDK", appId.sourceName);
            subColors.put("AppId", appId.testId);
            if (!TextUtils.isEmpty(appId.testKey)) {
                subColors.put("Appkey", appId.testKey);
            }
            TestToolsUtil.highlightText(holder.textView, subColors);
            // Clearing the listener before setChecked stops a recycled row's previous listener
            // from firing and writing this row's state onto the previous AppId.
            holder.switchView.setOnCheckedChangeListener(null);
            holder.switchView.setChecked(appId.isEnable);
            holder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean enable) {
                    AppIdManager.getInstance().setEnable(appId, enable);
                }
            });
            return view;
        }

        public static class ViewHolder {
            public TextView textView;
            public Switch switchView;
        }

    }

}
