/*
 * Builds a non-cancelable dialog that explains the runtime permissions the launcher needs, listing
 * up to three missing ones with an icon and label each, and hands off to a PermissionRequester
 * when the user taps Next. The constructor inflates the layout at 90% of the screen width and
 * fills in the title texts once. show() rebuilds the permission tiles from the requester's current
 * missing list every time it runs, so the list reflects grants made since construction. Showing
 * also stores a preference flag that isExplanationShown reads back, letting callers show the
 * explanation only once.
 */
package com.nd.hilauncherdev.permission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.apps.magiclauncher.R;
import com.nd.hilauncherdev.kitset.config.ConfigPreferences;
import com.nd.hilauncherdev.kitset.util.DeviceTypeUtils;

/**
 * 需要的系统权限说明对话框
 */
public class PermissionExplanationDialog {
	
	private Context context;
	Dialog dialog;
	
	/**
	 * Requester that supplies the missing permissions and runs the request flow after Next;
	 * ExplanationClickListener reaches both it and the dialog through these package-visible
	 * fields.
	 */
	PermissionRequestBase helper;

    public PermissionExplanationDialog(final Activity activity) {
    	this.context = activity;
        // For example, a screen 1080 pixels wide gives a dialog 972 pixels wide; the cast drops
        // any fraction.
        int dialogWidth = (int) (0.9f * DeviceTypeUtils.getScreenWidth(activity));
        View view = View.inflate(activity, R.layout.view_permission_explanation, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dialogWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        helper = new PermissionRequester(activity);
        
        dialog = new Dialog(activity, R.style.CommonDialog);
        dialog.setContentView(view, layoutParams);
        dialog.getWindow().setWindowAnimations(R.style.mobo_dialog_animation_style);
        // Back presses and outside touches do not close the dialog, so the Next button is its own
        // way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.tvNext).setOnClickListener(new ExplanationClickListener(this));
        bindTitles();
    }
    
    public void show () {
    	// The tiles are bound before showing so that permissions granted since the last show are
    	// no longer listed.
    	bindPermissionItems();
    	dialog.show();
    	//记录权限说明已显示
    	ConfigPreferences.getInstance().getSharedPreferences().edit().putBoolean("permission_explanation_show", true).apply();
    }
    
    public boolean isShowing () {
    	return dialog.isShowing();
    }
    
    private void bindTitles () {
    	String appName = context.getResources().getString(R.string.application_name);
    	TextView title = (TextView) dialog.findViewById(R.id.tvPermissionTitle);
    	title.setText(context.getString(R.string.permission_launch_title, appName));
    	
    	TextView explanation = (TextView) dialog.findViewById(R.id.tvPermissionExplanation);
    	explanation.setText(context.getString(R.string.permission_launcher_explanation, appName));
    }
	
	/**
     * 绑定权限
     */
    private void bindPermissionItems(){
    	
        // With PermissionRequester this is null when nothing is missing, and in that case the
        // tiles are left as they were.
        String[] permissions = helper.getMissingPermissions();
        if(permissions == null || permissions.length == 0){
        	return;
        }
        
        int permLength = permissions.length;
        TextView tvLeft = (TextView) dialog.findViewById(R.id.tvPermissionLeft);
        TextView tvMiddle = (TextView) dialog.findViewById(R.id.tvPermissionMiddle);
        TextView tvRight = (TextView) dialog.findViewById(R.id.tvPermissionRight);
        
        // A count from 1 to 3 shows that many tiles from left to right and hides the rest; for
        // example, two missing permissions fill the left and middle tiles and hide the right one.
        // Any other count leaves the tiles untouched.
        switch (permLength) {
		case 3:
            tvLeft.setVisibility(View.VISIBLE);
            tvMiddle.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            setPermissionItem(tvLeft, permissions[0]);
            setPermissionItem(tvMiddle, permissions[1]);
            setPermissionItem(tvRight, permissions[2]);
			
			break;
		case 2:
            tvLeft.setVisibility(View.VISIBLE);
            tvMiddle.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.GONE);
            setPermissionItem(tvLeft, permissions[0]);
            setPermissionItem(tvMiddle, permissions[1]);
            
			break;
		case 1:
            tvLeft.setVisibility(View.VISIBLE);
            tvMiddle.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
            setPermissionItem(tvLeft, permissions[0]);
			
			break;

		default:
			break;
		}
    	
    }
    
    /**
     * 按权限设置图标和名称
     * @param textView
     * @param permission
     */
    private void setPermissionItem(TextView textView, String permission){
        // Indexes 0, 1 and 2 of REQUIRED_PERMISSIONS are location, phone state and storage. A
        // permission outside that list leaves the tile's icon and text unchanged.
        if(PermissionUtils.REQUIRED_PERMISSIONS[0].equals(permission)){
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_permission_location, 0, 0);
            textView.setText(R.string.permission_location);
        }else if(PermissionUtils.REQUIRED_PERMISSIONS[1].equals(permission)){
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_permission_device, 0, 0);
            textView.setText(R.string.permission_device);
        }else if(PermissionUtils.REQUIRED_PERMISSIONS[2].equals(permission)){
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_permission_storage, 0, 0);
            textView.setText(R.string.permission_storage);
        }
    }
    
    /**
     * This stays false until show() has run at least once, because the stored flag defaults to
     * false.
     */
    public boolean isExplanationShown () {
    	return ConfigPreferences.getInstance().getSharedPreferences().getBoolean("permission_explanation_show", false);
    }
}
