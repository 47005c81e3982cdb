/*
 * Polls every 100 ms while the top task's top activity is the system ResolverActivity chooser.
 * Once another activity is on top, it posts the view's dismissTask and stops polling.
 */
package com.nd.hilauncherdev.launcher.defhome;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.List;

class ResolverWatchHandler extends Handler {
    final SpiritView view;

    ResolverWatchHandler(SpiritView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 1:
                // Leaving this labelled block with break resolverShowing reaches the reschedule
                // below. The plain break exits the switch with no reschedule, and the exception
                // path returns, so polling ends.
                resolverShowing: {
                    List runningTaskInfos = null;
                    Exception ex = null;
                    try {
                        ActivityManager activityManager = (ActivityManager)this.view.context.getSystemService(Context.ACTIVITY_SERVICE);
                        runningTaskInfos = activityManager.getRunningTasks(1);
                        // A null or empty task list posts no dismiss and still ends polling.
                        if(runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
                            // 选择框仍在前台时继续轮询，否则去除提示框
                            if("com.android.internal.app.ResolverActivity".equals(((ActivityManager.RunningTaskInfo)runningTaskInfos.get(0)).topActivity.getClassName())) {
                                break resolverShowing;
                            }
                            this.view.handler.post(this.view.dismissTask);
                        }
                        break;
                    } catch (Exception e) {
                        ex = e;
                        ex.printStackTrace();
                    }
                    return;
                }

                this.sendEmptyMessageDelayed(1, 100L);
                break;
            default:
                return;
        }

    }
}
