/*
 * Shows a list of estimated remaining usage times, one row per TimeEnum value, for a battery level
 * passed in the "intLevel" extra. onCreate builds the titled container and then fills the list.
 * Each estimate is split into digits and formatted as hours and minutes. A row whose computation
 * throws is logged and left out, while the other rows are still shown.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.apps.magiclauncher.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryUtil.TimeEnum;
import com.nd.hilauncherdev.myphone.battery.tools.TimeFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class MyBatteryAvailableTimeActivity extends HiActivity {

    private MyphoneContainer container;

    ListView timeListView;

    private AvailableTimeAdapter timeAdapter;

    /**
     * Stays 0 when the intent has no "intLevel" extra.
     */
    int batteryLevel;

    private String tag = "MyBatteryAvailableTimeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        container = new MyphoneContainer(this);
        setContentView(container);

        String title = getString(R.string.mybattery_bs_cd_usefultime);
        LayoutInflater inflater = LayoutInflater.from(this);
        container.initView(title, inflater.inflate(R.layout.mybattery_bs_available_time_list, null), 0);

        container.setGoBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyBatteryAvailableTimeActivity.this.finish();
            }
        });

        setContentView(container);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("intLevel")) {
             batteryLevel = bundle.getInt("intLevel");
        }
        loadTimeItems();
    }

    private void loadTimeItems() {
        timeListView = (ListView) findViewById(R.id.available_time_list);
        timeAdapter = new AvailableTimeAdapter(this);
        List<AvailableTimeItem> items = new ArrayList<>();
        TimeEnum[] list = TimeEnum.values();
        for (int i = 0; i < list.length; i++) {
            try {
                TimeEnum e = list[i];
                // Example: if splitTime returns {0,3,4,5}, the row reads "03" plus the hour text,
                // then "45" plus the minute text, since each pair of ints is concatenated as
                // characters.
                int[] time = TimeFormatUtil.splitTime(e.getTime(this, batteryLevel));
                String hours = "" + time[0] + time[1] + getString(R.string.notification_time_hour);
                String minutes = "" + time[2] + time[3] + getString(R.string.notification_time_min);
                items.add(new AvailableTimeItem(timeAdapter, "" + e.getName(this),
                        hours + minutes, true));
            } catch (Exception ex) {
                Log.e(tag, ex.toString());
                ex.printStackTrace();
            }
        }
        // Assigned only after the loop, so the adapter receives the full list at once.
        timeAdapter.setItems(items);
        timeListView.setAdapter(timeAdapter);
    }


}
