/*
 * Lists the saving modes, each in a row with a name and a button. The mode whose id equals
 * currentId is labelled as in use, and its button is disabled. Tapping the button on any other
 * mode applies that mode through BatteryPatternManager. setPatterns replaces the list and the
 * marked id together, and redraws.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apps.magiclauncher.R;
import com.nd.hilauncherdev.myphone.battery.BatteryPatternManager;
import com.nd.hilauncherdev.myphone.battery.data.Pattern;

import java.util.ArrayList;
import java.util.List;

/**
 * The saving modes, the one in use marked; each other one has a button that applies it.
 */
class BsModeListAdapter extends BaseAdapter {

    private final Context context;
    private List<Pattern> patterns = new ArrayList<Pattern>();
    /**
     * -1 matches no mode, so until setPatterns is called no row is marked.
     */
    private int currentId = -1;

    BsModeListAdapter(Context context) {
        this.context = context;
    }

    void setPatterns(List<Pattern> patterns, int currentId) {
        this.patterns = patterns;
        this.currentId = currentId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return patterns.size();
    }

    @Override
    public Object getItem(int position) {
        return patterns.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The mode's id serves as the item id.
        return patterns.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Pattern pattern = patterns.get(position);
        // A new row is built on every call, and convertView is not reused.
        LinearLayout row = new LinearLayout(context);
        TextView name = new TextView(context);
        // Padding is given in pixels, not dp.
        name.setPadding(24, 24, 24, 24);
        Button apply = new Button(context);
        boolean current = pattern.id == currentId;
        // The mode in use gets the formatted "in use" string around its name.
        name.setText(current ? context.getString(R.string.mybattery_pattern_in_use, pattern.name) : pattern.name);
        apply.setText(R.string.mybattery_pattern_apply);
        // The mode in use cannot be applied again from its own row.
        apply.setEnabled(!current);
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is not changed here. The manager broadcasts ACTION_PATTERN_CHANGED
                // after applying the mode.
                new BatteryPatternManager(context).applyPattern(pattern);
            }
        });
        // A width of 0 with weight 1 makes the name take all the width the button leaves.
        row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(apply);
        return row;
    }
}
