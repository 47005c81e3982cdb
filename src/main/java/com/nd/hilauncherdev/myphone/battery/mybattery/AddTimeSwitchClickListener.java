/*
 * Adds a timed switch in two dialogs. The first lists every mode by name, and choosing one opens a
 * time picker. Setting a time stores a TimeSwitch through the same manager, and cancelling either
 * dialog stores nothing.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TimePicker;

import com.apps.magiclauncher.R;
import com.nd.hilauncherdev.myphone.battery.BatteryPatternManager;
import com.nd.hilauncherdev.myphone.battery.data.Pattern;
import com.nd.hilauncherdev.myphone.battery.data.TimeSwitch;

import java.util.Calendar;
import java.util.List;

/**
 * Adds a timed switch: a saving mode chosen from the list, then its time of day.
 */
class AddTimeSwitchClickListener implements View.OnClickListener {

    private final MyBatteryActivity activity;

    AddTimeSwitchClickListener(MyBatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final BatteryPatternManager manager = new BatteryPatternManager(activity);
        // The list is read once and kept for the dialog's callback, so the index picked maps to
        // the same mode that was named.
        final List<Pattern> patterns = manager.getPatterns();
        String[] names = new String[patterns.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = patterns.get(i).name;
        }
        new AlertDialog.Builder(activity).setTitle(R.string.mybattery_time_bottom_text)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The id is taken here, since the picker's callback only gets the time.
                        final int patternId = patterns.get(which).id;
                        Calendar now = Calendar.getInstance();
                        // The picker starts at the current time. The final true makes it a 24-hour
                        // picker, so hour is from 0 to 23.
                        new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hour, int minute) {
                                // The manager appends the switch and broadcasts
                                // ACTION_TIME_SWITCH_DATA_CHANGE.
                                manager.addTimeSwitch(new TimeSwitch(hour, minute, patternId));
                            }
                        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
                    }
                }).show();
    }
}
