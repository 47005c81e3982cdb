/*
 * Turns an action string into an explicit service Intent. It asks the PackageManager which
 * services handle that action and pins a new Intent to the first match's package and class. It
 * returns null when no service matches.
 */
package com.nd.hilauncherdev.intent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * 隐式Intent调用-目标Intent服务解析辅助类
 */
public class ServiceIntentHelper
{

    /**
     * 根据action查找第一个可响应的服务，返回指定了组件的Intent；找不到时返回null
     */
    public static Intent resolveServiceIntent(Context context, String action) {
        Intent serviceIntent = null;
        Intent it = new Intent(action);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentServices(it, 0);
        if (list != null && list.size() != 0) {
            // Only the first match is used; when several services handle the action, the choice
            // follows the order queryIntentServices returns them in.
            ResolveInfo ri = list.get(0);
            String pkg = ri.serviceInfo.packageName;
            String cls = ri.serviceInfo.name;
            ComponentName cn = new ComponentName(pkg, cls);
            serviceIntent = new Intent(action);
            serviceIntent.setComponent(cn);
        }
        return serviceIntent;
    }
}
