/*
 * Builds a vertical guide for a toast. The constructor inflates the container layout, addSteps
 * appends one inflated row per step and fills that row's images and texts, and getView hands the
 * container to the caller.
 */
package com.nd.hilauncherdev.launcher.defhome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.DeviceTypeUtils;

import java.util.ArrayList;

public class GuideView{
    LayoutInflater inflater;
    LinearLayout container;
    Context context;

    GuideView(Context context){
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.container = (LinearLayout)inflater.inflate(R.layout.set_def_home_guide, null);
        this.context = context;
    }

    /**
     * Every element must be a PermissionChecker, or the cast below throws ClassCastException. Rows
     * are appended after any rows already added.
     */
    public void addSteps(ArrayList guideSet){
        for (int i = 0; i < guideSet.size(); i++){
            PermissionChecker guideStep = (PermissionChecker)guideSet.get(i);
            View guideItem = inflater.inflate(R.layout.set_def_home_guide_item,null);
            TextView tvTips = (TextView) guideItem.findViewById(R.id.guide_tips);
            ImageView ivTipsImg = (ImageView) guideItem.findViewById(R.id.guide_tips_img);
            TextView tvDetails = (TextView) guideItem.findViewById(R.id.guide_more);
            ImageView ivDetailsImg = (ImageView) guideItem.findViewById(R.id.guide_more_img);
            // A resource id of 0 or less is skipped, so that view keeps whatever the item layout
            // gives it.
            if(guideStep.tipsImageRes > 0){
                ivTipsImg.setImageResource(guideStep.tipsImageRes);
            }
            if (guideStep.tipsTextRes > 0){
                tvTips.setText(guideStep.tipsTextRes);
            }
            if(guideStep.moreImageRes > 0){
                ivDetailsImg.setImageResource(guideStep.moreImageRes);
            }
            if(guideStep.moreTextRes > 0){
                tvDetails.setText(guideStep.moreTextRes);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 16 dp top margin goes only between rows, never above the first row.
            if(i > 0){
                lp.topMargin = DeviceTypeUtils.dipToPx(this.context, 16.0F);
            }
            // Replaces the WRAP_CONTENT width with the full screen width in pixels.
            lp.width = DeviceTypeUtils.getScreenWidth(context);
            this.container.addView(guideItem, lp);

        }
    }
    public View getView(){
        return this.container;
    }
}
