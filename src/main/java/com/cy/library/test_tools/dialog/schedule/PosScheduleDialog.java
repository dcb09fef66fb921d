/*
 * Lists every ad placement known to ScheduleManager, one row each with a ban switch and two
 * buttons that open the source and code-id dialogs for that placement. create asks ScheduleManager
 * to prepare the schedule before the dialog is built. onCreate then wraps the list from
 * getPosSchedules in a SchedulePosAdapter. Switch changes write straight to ScheduleManager, while
 * the buttons open child dialogs keyed by the row's placement. Reset clears everything through
 * resetAll and redraws the rows.
 */
package com.cy.library.test_tools.dialog.schedule;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.cy.library.test_tools.R;
import com.cy.library.test_tools.dialog.BaseDialog;
import com.cy.library.test_tools.dialog.util.TestToolsUtil;

import java.util.List;

public class PosScheduleDialog extends BaseDialog {

    public static final String TAG = "ADTool-ScheduleDialog";
    public ListView listView;

    public PosScheduleDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_schedule);
    }

    public static PosScheduleDialog create(Context context) {
        // prepareSchedule runs before construction, so the getPosSchedules call in onCreate comes
        // after it; building the dialog with the constructor skips this step.
        ScheduleManager.getInstance().prepareSchedule();
        PosScheduleDialog dialog = new PosScheduleDialog(context);
        // Registers the dialog in the inherited dialogMap, as the child dialogs' create methods
        // also do.
        dialogMap.put(dialog, 1);
        return dialog;
    }

    /**
     * Set only in onCreate, so reset must not run before the dialog is created.
     */
    public SchedulePosAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTV.setText("投放排期开关-广告位");
        setBtn.setVisibility(View.VISIBLE);
        resetBtn.setVisibility(View.VISIBLE);

        listView = findViewById(R.id.lv_schedule);

        // The adapter holds this exact list, and notifyDataSetChanged redraws from it.
        adapter = new SchedulePosAdapter(getContext(), ScheduleManager.getInstance().getPosSchedules());
        listView.setAdapter(adapter);
    }

    @Override
    public void reset() {
        // Uses resetAll rather than a per-placement reset. The redraw makes every visible switch
        // re-read isPosBaned, but open child dialogs do not redraw on their own.
        ScheduleManager.getInstance().resetAll();
        adapter.notifyDataSetChanged();
    }

    public class SchedulePosAdapter extends BaseAdapter {

        public final List<PosSchedule> scheduleList;
        public final LayoutInflater inflater;

        public SchedulePosAdapter(Context context, List<PosSchedule> scheduleList) {
            this.scheduleList = scheduleList;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return scheduleList.size();
        }

        @Override
        public Object getItem(int position) {
            return scheduleList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids follow list order, not the placement.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and caches views only for a new row; recycled rows reuse the ViewHolder
            // stored in the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_schedule_pos, parent, false);
                holder = new ViewHolder();
                holder.tv_schedule_pos = convertView.findViewById(R.id.tv_schedule_pos);
                holder.switch_schedule_pos = convertView.findViewById(R.id.switch_schedule_pos);
                holder.btn_schedule_source = convertView.findViewById(R.id.btn_schedule_source);
                holder.btn_schedule_codeId = convertView.findViewById(R.id.btn_schedule_codeId);
                holder.switch_schedule_pos.setText("是否禁用");
                TestToolsUtil.redSwitch(holder.switch_schedule_pos);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final PosSchedule posSchedule = scheduleList.get(position);
            holder.tv_schedule_pos.setText(posSchedule.pos);
            // Detaching the old listener first stops setChecked on a recycled row from banning or
            // unbanning the placement that row showed before.
            holder.switch_schedule_pos.setOnCheckedChangeListener(null);
            holder.switch_schedule_pos.setChecked(ScheduleManager.getInstance().isPosBaned(posSchedule.pos));
            // A checked switch means banned, so toggling on calls setPosBaned with true for this
            // row's placement.
            holder.switch_schedule_pos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isBan) {
                    ScheduleManager.getInstance().setPosBaned(posSchedule.pos, isBan);
                }
            });
            // Both click listeners are replaced on every bind, so a recycled row opens the dialog
            // for the placement it shows now. Each click creates and shows a new child dialog.
            holder.btn_schedule_source.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getContext here resolves to the outer dialog's context, since the adapter is
                    // an inner class.
                    SourceScheduleDialog dialog = SourceScheduleDialog.create(getContext(), posSchedule.pos);
                    dialog.show();
                }
            });
            holder.btn_schedule_codeId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CodeIdScheduleDialog dialog = CodeIdScheduleDialog.create(getContext(), posSchedule.pos);
                    dialog.show();
                }
            });
            return convertView;
        }

        public class ViewHolder {
            public TextView tv_schedule_pos;
            public Button btn_schedule_source;
            public Button btn_schedule_codeId;
            public Switch switch_schedule_pos;
        }
    }

}
