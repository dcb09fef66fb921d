/*
 * Holds a snapshot of the ad schedule pulled from a source the caller supplies, and stores ban
 * flags in a private SharedPreferences file. prepareSchedule copies the source's list into
 * posSchedules. getPosSource and getPosCodeId then find one pos in that snapshot by a linear
 * search. Bans are kept as string sets: one set holds banned pos names, and each pos has its own
 * sets for sources and code ids, keyed by a prefix plus the pos. Every ban read or write goes
 * through TestToolsManager.context, so that context must be set before any ban method is called.
 */
package com.cy.library.test_tools.dialog.schedule;

import android.content.Context;
import android.content.SharedPreferences;

import com.cy.library.test_tools.TestToolsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The ad schedule that the library's caller hands in, and the bans set on its pos, sources and
 * code ids. The bans are kept in SharedPreferences, so they outlive the dialogs.
 */
public class ScheduleManager {

    /**
     * Gives the current schedule; set by the library's caller.
     */
    public interface ScheduleSource {
        List<PosSchedule> getSchedules();
    }

    public static final String SP_NAME = "test_tools_schedule";
    private static final String KEY_POS = "ban_pos";
    private static final String KEY_SOURCE = "ban_source:";
    private static final String KEY_CODE_ID = "ban_code_id:";

    private static final ScheduleManager INSTANCE = new ScheduleManager();

    private ScheduleSource scheduleSource;
    /**
     * Empty until prepareSchedule runs, so lookups made before then find nothing instead of
     * failing.
     */
    private List<PosSchedule> posSchedules = Collections.emptyList();

    public static ScheduleManager getInstance() {
        return INSTANCE;
    }

    public void setScheduleSource(ScheduleSource source) {
        scheduleSource = source;
    }

    /**
     * Reads the current schedule from the caller's source.
     */
    public void prepareSchedule() {
        List<PosSchedule> schedules = scheduleSource == null ? null : scheduleSource.getSchedules();
        // The copy keeps later changes to the source's list out of view until the next
        // prepareSchedule. A null source or a null result gives an empty list.
        posSchedules = schedules == null ? Collections.<PosSchedule>emptyList() : new ArrayList<>(schedules);
    }

    public List<PosSchedule> getPosSchedules() {
        return posSchedules;
    }

    public List<String> getPosSource(String pos) {
        PosSchedule schedule = find(pos);
        return schedule == null || schedule.sources == null ? Collections.<String>emptyList() : schedule.sources;
    }

    public List<CodeId> getPosCodeId(String pos) {
        PosSchedule schedule = find(pos);
        return schedule == null || schedule.codeIds == null ? Collections.<CodeId>emptyList() : schedule.codeIds;
    }

    /**
     * Returns the first entry whose pos equals the argument, or null. If two entries share a pos
     * name, the later one is never found.
     */
    private PosSchedule find(String pos) {
        for (PosSchedule schedule : posSchedules) {
            if (schedule.pos.equals(pos)) {
                return schedule;
            }
        }
        return null;
    }

    public boolean isPosBaned(String pos) {
        return isBaned(KEY_POS, pos);
    }

    public void setPosBaned(String pos, boolean isBan) {
        setBaned(KEY_POS, pos, isBan);
    }

    public boolean isSourceBaned(String pos, String source) {
        // For pos "p1" the set lives under the key "ban_source:p1", so each pos keeps its own
        // source bans.
        return isBaned(KEY_SOURCE + pos, source);
    }

    public void setSourceBaned(String pos, String source, boolean isBan) {
        setBaned(KEY_SOURCE + pos, source, isBan);
    }

    public boolean isCodeIdBaned(String pos, String codeId) {
        return isBaned(KEY_CODE_ID + pos, codeId);
    }

    public void setCodeIdBaned(String pos, String codeId, boolean isBan) {
        setBaned(KEY_CODE_ID + pos, codeId, isBan);
    }

    /**
     * Lifts the bans of every pos; source and code id bans stay.
     */
    public void resetAll() {
        sp().edit().remove(KEY_POS).apply();
    }

    public void resetSource(String pos) {
        sp().edit().remove(KEY_SOURCE + pos).apply();
    }

    public void resetCodeId(String pos) {
        sp().edit().remove(KEY_CODE_ID + pos).apply();
    }

    private SharedPreferences sp() {
        return TestToolsManager.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private boolean isBaned(String key, String item) {
        return sp().getStringSet(key, Collections.<String>emptySet()).contains(item);
    }

    private void setBaned(String key, String item, boolean isBan) {
        // The set is copied into a new HashSet before it is changed, because the set that
        // getStringSet returns must not be modified in place. Writing a fresh set also makes
        // putStringSet store the change.
        Set<String> banned = new HashSet<>(sp().getStringSet(key, Collections.<String>emptySet()));
        if (isBan) {
            banned.add(item);
        } else {
            banned.remove(item);
        }
        sp().edit().putStringSet(key, banned).apply();
    }
}
