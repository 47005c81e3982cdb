/*
 * Adapter over a list of timed switches, each row a two-line system item. The first line is the
 * time; the second is the name of the mode the switch applies, looked up by its id each time the
 * row is drawn.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.hilauncherdev.myphone.battery.BatteryPatternManager;
import com.nd.hilauncherdev.myphone.battery.data.Pattern;
import com.nd.hilauncherdev.myphone.battery.data.TimeSwitch;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The timed switches: the time, and the saving mode then applied.
 */
class TimeSwitchPatternAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Starts empty, so getCount returns 0 before setSwitches is first called.
     */
    private List<TimeSwitch> switches = new ArrayList<TimeSwitch>();

    TimeSwitchPatternAdapter(Context context) {
        this.context = context;
    }

    void setSwitches(List<TimeSwitch> switches) {
        // Keeps the given list itself, not a copy, and expects it to be non-null, since getCount
        // calls size on it.
        this.switches = switches;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return switches.size();
    }

    @Override
    public Object getItem(int position) {
        return switches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : View.inflate(context, android.R.layout.simple_list_item_2, null);
        TimeSwitch timeSwitch = switches.get(position);
        // The mode is looked up again for every row drawn, and when none has that id the second
        // line is left empty. The time is zero-padded, so hour 7, minute 5 shows as 07:05, and
        // Locale.US keeps the digits ASCII.
        Pattern pattern = new BatteryPatternManager(context).getPattern(timeSwitch.patternId);
        ((TextView) view.findViewById(android.R.id.text1)).setText(
                String.format(Locale.US, "%02d:%02d", timeSwitch.hour, timeSwitch.minute));
        ((TextView) view.findViewById(android.R.id.text2)).setText(pattern == null ? "" : pattern.name);
        return view;
    }
}
