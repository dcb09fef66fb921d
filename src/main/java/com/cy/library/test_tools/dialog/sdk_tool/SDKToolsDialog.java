/*
 * Shows the static tools list in a dialog whose rows reuse the switch row layout with the switch
 * hidden. Clicking a row runs that tool's Runnable on the click thread. create registers the
 * dialog in the base class's dialogMap before returning it. The adapter keeps the list that tools
 * held when onCreate ran.
 */
package com.cy.library.test_tools.dialog.sdk_tool;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cy.library.test_tools.R;
import com.cy.library.test_tools.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the SDK tools that the library's caller handed in; clicking a row runs its tool.
 */
public class SDKToolsDialog extends BaseDialog {

    public static List<SDKTool> tools = new ArrayList<>();

    public ListView listView;

    public SDKToolsDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_spfun);
    }

    public static SDKToolsDialog create(Context context) {
        SDKToolsDialog dialog = new SDKToolsDialog(context);
        dialogMap.put(dialog, 1);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTV.setText("SDK工具");
        // The tools keep no state, so there is nothing to reset.
        resetBtn.setVisibility(View.GONE);
        listView = findViewById(R.id.lv_spfun);
        // Held in a final local so the anonymous adapter and the click listener share one list. If
        // tools is later pointed at a new list, an open dialog keeps showing the old one.
        final List<SDKTool> items = tools;
        listView.setAdapter(new BaseAdapter() {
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
                    view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_with_switch, viewGroup, false);
                    // The switch is hidden only when a row is first inflated. Recycled rows come
                    // back with it already hidden, so only the text needs resetting.
                    view.findViewById(R.id.switch_ok).setVisibility(View.GONE);
                }
                ((TextView) view.findViewById(R.id.tv_text)).setText(items.get(i).name);
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter counts, so clicking row 2 runs the
                // third tool's action.
                items.get(position).action.run();
            }
        });
    }

    @Override
    public void reset() {
    }
}
