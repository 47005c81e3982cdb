/*
 * Lists every activity that answers the MAIN/HOME intent, labelled with its app's name. On a tap
 * it records the picked activity as the preferred home out of all of them, then launches it. The
 * homes list is filled once in onCreate and read again in onListItemClick, because list positions
 * map directly to its indexes.
 */
package com.nd.hilauncherdev.launcher.defhome;

import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's own home chooser: lists the home activities and makes the one picked the
 * default home, then opens it.
 */
public class ResolverActivityMi extends ListActivity {

    private List<ResolveInfo> homes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageManager pm = getPackageManager();
        // With flags 0 nothing is filtered; the order returned is the order shown, so a list
        // position is also an index into homes.
        homes = pm.queryIntentActivities(homeIntent(), 0);
        List<CharSequence> labels = new ArrayList<CharSequence>();
        for (ResolveInfo home : homes) {
            labels.add(home.loadLabel(pm));
        }
        setListAdapter(new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_1, labels));
    }

    private static Intent homeIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        return intent;
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // addPreferredActivity expects the whole set of candidates the choice was made from, not
        // only the one picked.
        ComponentName[] set = new ComponentName[homes.size()];
        for (int i = 0; i < set.length; i++) {
            set[i] = new ComponentName(homes.get(i).activityInfo.packageName, homes.get(i).activityInfo.name);
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            // set[position] is the entry the user tapped, because the labels were built in the
            // same order as homes.
            getPackageManager().addPreferredActivity(filter, IntentFilter.MATCH_CATEGORY_EMPTY, set, set[position]);
        } catch (SecurityException e) {
            // Only a system-signed build may set the preferred home; the pick is still opened.
            e.printStackTrace();
        }
        // NEW_TASK starts the home in a task of its own, and finish then removes the chooser so
        // Back does not return to it.
        startActivity(homeIntent().setComponent(set[position]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }
}
