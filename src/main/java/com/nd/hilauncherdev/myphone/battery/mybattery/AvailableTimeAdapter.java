/*
 * A list adapter over AvailableTimeItem rows, shown in the platform's two-line item layout.
 * setItems swaps the whole list and redraws, and a row can be tapped only while its item is
 * enabled.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The available-time rows: the use, and the time under it.
 */
class AvailableTimeAdapter extends BaseAdapter {

    private final Context context;
    /**
     * It starts empty, so the list shows no rows before setItems is first called.
     */
    private List<AvailableTimeItem> items = new ArrayList<AvailableTimeItem>();

    AvailableTimeAdapter(Context context) {
        this.context = context;
    }

    void setItems(List<AvailableTimeItem> items) {
        // The caller's list is kept as it is, not copied. Changes to it show after the next
        // notifyDataSetChanged.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list is replaced.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // A row that returns false here cannot be clicked or selected.
        return items.get(position).enabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // All rows share one layout, so a recycled view can be reused as it is.
        View view = convertView != null ? convertView
                : View.inflate(context, android.R.layout.simple_list_item_2, null);
        AvailableTimeItem item = items.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.name);
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.time);
        return view;
    }
}
