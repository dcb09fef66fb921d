/*
 * Shows one placement's code ids as a list, each row with a switch that bans or unbans that code
 * id for the placement given at construction. The dialog builds a ScheduleCodeIdAdapter in
 * onCreate over the list ScheduleManager returns for that placement. Each row's switch reads and
 * writes the ban state through the ScheduleManager singleton rather than through the row object.
 * The reset button clears the placement's code-id state and redraws the list.
 */
package com.cy.library.test_tools.dialog.schedule;

import android.content.Context;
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
import com.cy.library.test_tools.dialog.BaseDialog;
import com.cy.library.test_tools.dialog.util.TestToolsUtil;

import java.util.List;

public class CodeIdScheduleDialog extends BaseDialog {
    public static final String TAG = "ADTool-ScheduleSourceDialog";
    public final String pos;
    public ListView listView;

    /**
     * pos is the placement key used for every ScheduleManager lookup in this dialog, and it labels
     * the title.
     */
    public CodeIdScheduleDialog(Context context, String pos) {
        super(context);
        this.pos = pos;
        setContentView(R.layout.dialog_schedule);
    }

    /**
     * Registers the new dialog in the inherited dialogMap before returning it, which a direct
     * constructor call does not do.
     */
    public static CodeIdScheduleDialog create(Context context, String pos) {
        CodeIdScheduleDialog dialog = new CodeIdScheduleDialog(context, pos);
        dialogMap.put(dialog, 1);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is the placement wrapped in brackets followed by a fixed label, so pos "p1"
        // yields a title starting with "[p1]-".
        titleTV.setText("[" + pos + "]-代码位开关");
        setBtn.setVisibility(View.VISIBLE);
        resetBtn.setVisibility(View.VISIBLE);

        listView = findViewById(R.id.lv_schedule);

        // The adapter keeps the list object passed here, so rows reflect whatever that list holds
        // at redraw time.
        adapter = new ScheduleCodeIdAdapter(getContext(), ScheduleManager.getInstance().getPosCodeId(pos));
        listView.setAdapter(adapter);
    }

    /**
     * Assigned only in onCreate, so reset depends on the dialog having been created first.
     */
    public ScheduleCodeIdAdapter adapter;

    @Override
    public void reset() {
        // Clears the ban state for this placement's code ids, then redraws so each switch re-reads
        // isCodeIdBaned.
        ScheduleManager.getInstance().resetCodeId(pos);
        adapter.notifyDataSetChanged();
    }

    public class ScheduleCodeIdAdapter extends BaseAdapter {

        public final List<CodeId> list;
        public final LayoutInflater inflater;

        public ScheduleCodeIdAdapter(Context context, List<CodeId> list) {
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they are not stable if the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row view is inflated only when no recycled view is offered; otherwise its cached
            // holder is reused.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_with_switch, parent, false);
                holder = new ViewHolder();
                holder.textView = convertView.findViewById(R.id.tv_text);
                holder.switchView = convertView.findViewById(R.id.switch_ok);
                holder.switchView.setText("是否禁用");
                TestToolsUtil.redSwitch(holder.switchView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final CodeId codeId = list.get(position);
            // The row text comes from the extra field, while the switch keys on codeId.
            TestToolsUtil.highlightText(holder.textView, codeId.extra);
            // A recycled row still carries the previous row's listener; without clearing it,
            // setChecked would write this row's state under the earlier row's code id.
            holder.switchView.setOnCheckedChangeListener(null);
            holder.switchView.setChecked(ScheduleManager.getInstance().isCodeIdBaned(pos, codeId.codeId));
            holder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isBan) {
                    ScheduleManager.getInstance().setCodeIdBaned(pos, codeId.codeId, isBan);
                }
            });
            return convertView;
        }

        public class ViewHolder {
            public TextView textView;
            public Switch switchView;
        }
    }

}
