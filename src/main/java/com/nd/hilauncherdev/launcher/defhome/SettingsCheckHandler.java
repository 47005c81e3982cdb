/*
 * Polls the task at the top of the activity stack to show an overlay tip over a system settings
 * page and later remove it. Messages 0 and 2 wait for the app-details page or the
 * preferred-settings page, rechecking every second, and show the matching tip through
 * DefaultHomeHelper2. The show methods then post 1 or 3 to this same handler. Those recheck every
 * 100 ms while the page stays on top, and remove the stored tip once it leaves.
 */
package com.nd.hilauncherdev.launcher.defhome;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nd.hilauncherdev.launcher.base.LauncherConstants;

import java.util.List;

/**
 * Class SettingsCheckHandler[(应用详细设置界面检查处理)]
 */
class SettingsCheckHandler extends Handler {

    /**
     * Set by case 0 or 2 and removed by case 1 or 3; it stays null if the page never appeared.
     */
    private View tipView;
    /**
     * 检查次数
     */
    private int mCheckCount = 0;

    @Override
    public void handleMessage(Message msg) {
        ActivityManager am;
        switch (msg.what) {
            // 第一个层判断启动状态
            case 0:
                // 我们设置25次超时时间
                if (mCheckCount > 25) {
                    // Counts 0 through 25 each run a check, so there are at most 26 checks: the
                    // first after 100 ms, the rest a second apart. Cases 0 and 2 share this
                    // counter on one instance.
                    return;
                }
                mCheckCount++;
                try {
                    // 获取当前栈顶activity
                    am = (ActivityManager) LauncherConstants.getBaseLauncher().getSystemService(Context.ACTIVITY_SERVICE);
                    // Only the front task is inspected. A null or empty list ends the loop without
                    // reposting, and so does any exception.
                    List<RunningTaskInfo> task = am.getRunningTasks(1);
                    if (task != null && !task.isEmpty()) {

                        String topActivity = task.get(0).topActivity.getClassName();
                        // 已经处在应用详细页面
                        if ("com.android.settings.applications.InstalledAppDetails".equals(topActivity)) {
                            // The show call posts message 1 to this handler, so the leave check
                            // uses the tipView stored here.
                            tipView = DefaultHomeHelper2.showClearDefaultTip(this);
                        }
                        // 仍未启动中
                        else {
                            this.sendEmptyMessageDelayed(0, 1000);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // 第二层，判断离开状态
            case 1:
                try {
                    am = (ActivityManager) LauncherConstants.getBaseLauncher().getSystemService(Context.ACTIVITY_SERVICE);
                    List<RunningTaskInfo> task = am.getRunningTasks(1);
                    if (task != null && !task.isEmpty()) {
                        String topActivity = task.get(0).topActivity.getClassName();
                        if (!"com.android.settings.applications.InstalledAppDetails".equals(topActivity)) {
                            // 当离开了应用详细页面后，消除引导提示
                            DefaultHomeHelper2.removeTipView(this.tipView);
                        }
                        // 仍处在应用详细页面，延时检查
                        else {
                            // Case 1 has no limit: the check repeats every 100 ms for as long as
                            // the page stays on top.
                            this.sendEmptyMessageDelayed(1, 100);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // 我们设置25次超时时间
                if (mCheckCount > 25) {
                    return;
                }
                mCheckCount++;
                try {

                    // 获取当前栈顶的activity
                    am = (ActivityManager) LauncherConstants.getBaseLauncher().getSystemService(Context.ACTIVITY_SERVICE);
                    List<RunningTaskInfo> task = am.getRunningTasks(1);
                    if (task != null && !task.isEmpty()) {
                        String topActivity = task.get(0).topActivity.getClassName();
                        // 已经处于设置默认首选程序列表页面
                        if ("com.android.settings.Settings$PreferredSettingsActivity".equals(topActivity)) {
                            // Finding the preferred-settings page shows the resolver tip, which
                            // posts message 3.
                            tipView = DefaultHomeHelper2.showResolverTip(this);
                        }
                        // 仍未启动
                        else {
                            this.sendEmptyMessageDelayed(2, 1000);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    am = (ActivityManager) LauncherConstants.getBaseLauncher().getSystemService(Context.ACTIVITY_SERVICE);
                    List<RunningTaskInfo> task = am.getRunningTasks(1);
                    if (task != null && !task.isEmpty()) {
                        String topActivity = task.get(0).topActivity.getClassName();
                        // 应用选择器处于前台时
                        if ("com.android.settings.Settings$PreferredSettingsActivity".equals(topActivity)) {
                            // Case 3 also has no limit, and it removes the tip on the first check
                            // that finds another activity on top.
                            this.sendEmptyMessageDelayed(3, 100);
                        }
                        // 离开时
                        else {
                            DefaultHomeHelper2.removeTipView(this.tipView);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
