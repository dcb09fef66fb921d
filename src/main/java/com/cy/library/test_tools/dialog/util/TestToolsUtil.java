/*
 * Static helpers that style the test-tool views: one tints a Switch's thumb and track by its
 * checked state, the other builds multi-line text with the values highlighted.
 */
package com.cy.library.test_tools.dialog.util;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Switch;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

public class TestToolsUtil {

    public static final int COLOR_GREEN = Color.parseColor("#43A047");
    public static final int COLOR_RED = Color.parseColor("#E53935");
    public static final int COLOR_OFF = Color.parseColor("#9E9E9E");
    public static final int COLOR_HIGHLIGHT = Color.parseColor("#1E88E5");

    /**
     * Checked shows green, unchecked grey.
     */
    public static void greenSwitch(Switch switchView) {
        tint(switchView, COLOR_GREEN);
    }

    /**
     * Checked shows red, unchecked grey.
     */
    public static void redSwitch(Switch switchView) {
        tint(switchView, COLOR_RED);
    }

    private static void tint(Switch switchView, int checkedColor) {
        // The first matching state set wins, so the checked state is listed before the empty set,
        // which matches every other state. In the reverse order the checked colour would never
        // show.
        ColorStateList colors = new ColorStateList(
                new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{checkedColor, COLOR_OFF});
        switchView.setThumbTintList(colors);
        switchView.setTrackTintList(colors);
    }

    /**
     * Shows one "label: value" line per entry, in the map's order, with each value highlighted.
     */
    public static void highlightText(TextView textView, LinkedHashMap<String, String> labelValues) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (Map.Entry<String, String> entry : labelValues.entrySet()) {
            // A newline goes before every entry except the first, so two entries give "a: 1\nb: 2"
            // with no trailing newline.
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(entry.getKey()).append(": ");
            int start = text.length();
            // String.valueOf turns a null value into the text "null" instead of failing.
            text.append(String.valueOf(entry.getValue()));
            // The span is exclusive at both ends, so text appended after the value is not
            // coloured, and the label before start stays plain.
            text.setSpan(new ForegroundColorSpan(COLOR_HIGHLIGHT), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
    }
}
