/*
 * Static helpers that read and change device settings (brightness, screen timeout, ring volume and
 * vibration, mobile data, Wi-Fi, Bluetooth, airplane mode, sync, haptics), derive battery level
 * and charging state, turn durations into display digits or text, and maintain one ongoing
 * status-bar notification. Mobile data is read and switched by reflection on hidden framework
 * methods, with the method chosen by API level. Battery level comes from a battery broadcast
 * intent when that gives 1 to 100, else from current_capacity in BatteryPrefs, else from a sysfs
 * file. The notification path shares four private static fields: updateBatteryNotification stores
 * level, charging flag and a remaining-time text, then calls showNotification, which builds the
 * RemoteViews layout and hands the result to ThreadUtils.post. cancelNotification removes it and
 * clears the stored texts.
 */
package com.nd.hilauncherdev.myphone.battery.util;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RemoteViews;

import com.apps.magiclauncher.R;
import com.nd.hilauncherdev.app.AppManager;
import com.nd.hilauncherdev.datamodel.DataModel;
import com.nd.hilauncherdev.kitset.util.DeviceTypeUtils;
import com.nd.hilauncherdev.kitset.util.ServiceUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.info.AppInfo;
import com.nd.hilauncherdev.myphone.battery.BrightnessActivity;
import com.nd.hilauncherdev.myphone.battery.calc.BatteryInfoProvider;
import com.nd.hilauncherdev.myphone.battery.calc.DischargeTimeCalculator;
import com.nd.hilauncherdev.myphone.battery.mybattery.BatterySettings;
import com.nd.hilauncherdev.myphone.battery.mybattery.service.BatteryService;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryPrefs;
import com.nd.hilauncherdev.notification.NotificationBuilder;
import com.nd.hilauncherdev.notification.NotifyRedirectActivity;
import com.nd.hilauncherdev.upgrade.UpdateVersionActivity;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Properties;

/**
 * All members are static and the class is never instantiated here; the only mutable state is the
 * notification fields further down, which every caller in the process shares.
 */
public class SystemControls {

    /*
     * WIFI
     */

    public static final int WIFI_OFF_ICON = R.drawable.ic_switch_wifi_off;

    /*
     * NETWORK
     */

    public static final int NETWORK_ON_ICON = R.drawable.ic_switch_network_on;

    /**
     * getMobileDataIcon picks between this and NETWORK_ON_ICON by the stored mobile_data secure
     * setting.
     */
    public static final int NETWORK_OFF_ICON = R.drawable.ic_switch_network_off;

    /*
     * BRIGHTNESS
     */

    public static final int BRIGHTNESS_MIN_ICON = R.drawable.ic_switch_brightness_min;

    public static final int BRIGHTNESS_MIDDLE_ICON = R.drawable.ic_switch_brightness_middle;

    public static final int BRIGHTNESS_MAX_ICON = R.drawable.ic_switch_brightness_max;

    /**
     * getBrightnessIcon returns this both in automatic mode and when manual brightness reads
     * exactly 0, because getScreenBrightness reports 0 for automatic mode.
     */
    public static final int BRIGHTNESS_AUTO_ICON = R.drawable.ic_switch_brightness_automatic;

    /*
     * RINGER
     */

    public static final int RINGER_ON_ICON = R.drawable.ic_switch_ringer_on;

    public static final int RINGER_OFF_ICON = R.drawable.ic_switch_ringer_off;

    /*
     * BRIGHTNESS
     */
    /**
     * 最低亮度
     */
    public static final int BRIGHTNESS_MIN_VALUE = 0;
    /**
     * 低亮度阀值
     */
    public static final int BRIGHTNESS_LOW_LIMIT = 102;
    /**
     * 中等亮度阀值
     */
    public static final int BRIGHTNESS_HIGH_LIMIT = 204;
    /**
     * 高亮度阀值
     */
    public static final int BRIGHTNESS_MAX_VALUE = 255;

    /*
     * MY BATTERY
     */
    public static final int BATTERY_FLOW_LAYOUT = R.layout.battery_flow_notification;
    /**
     * 电池标称电压
     */
    public static final float BATTERY_VOLTAGE = 3.4f;
    // 电池电量
    public final static String BATTERY_CAPACITY_PATH = "/sys/class/power_supply/battery/capacity";
    // 电池是否存在
    public final static String BATTERY_PRESENT_PATH = "/sys/class/power_supply/battery/present";
    /**
     * 消息提示定制
     */
    public final static String TARGET_APP = "app";
    /**
     * Values put under the TARGET_APP extra key on intents to NotifyRedirectActivity;
     * showNotification uses the toolbox, settings and battery values.
     */
    public static final String TARGET_SEARCH = "search";
    public static final String TARGET_SETTINGS = "settings";
    public static final String TARGET_TOOLBOX = "toolbox";
    public static final String TARGET_NETTRAFFIC = "nettraffic";
    public static final String TARGET_BATTERY = "battery";

    /**
     * Durations in milliseconds; each product is computed in int before widening to long, and the
     * largest, a week, is 604,800,000, which still fits.
     */
    public static final long TIME_WEEK_MS = 7 * 24 * 60 * 60 * 1000;                // 1周的时间
    public static final long TIME_DAY_MS = 24 * 60 * 60 * 1000;                     // 一天的时间
    public static final long TIME_10_HOURS_MS = 10 * 60 * 60 * 1000;                // 10小时的时间
    public final static long TIME_HOUR_MS = 60 * 60 * 1000;                         // 一小时的时间
    public static final long TIME_10_MINUTES_MS = 10 * 60 * 1000;                   // 10分钟的时间
    public static final long TIME_MINUTE_MS = 1 * 60 * 1000;                        // 分钟的时间

    // 重要性阀值
    public static final int IMPORTANCE_THRESHOLD = 300;

    // 屏幕尺寸区间
    public final static int SCREEN_AREA_LOW = 153600;      // 480*320
    /**
     * Pixel-area bounds used by getScreenLevel; each bound is inclusive for the bucket below it,
     * so exactly 307,200 pixels gives 1.05, not 1.0.
     */
    public final static int SCREEN_AREA_MID = 307200;      // 640*480
    public final static int SCREEN_AREA_HIGH = 518400;
    public final static int SCREEN_AREA_XHIGH = 1024000;   // 800*1280

    /**********************************************************
     * setting preference
     **********************************************************/
    public static final String SETTING_SCREEN_BRIGHT = "screen_bright";
    /**
     * Keys recognised by getSettingCost; any other key makes it return 0.
     */
    public static final String SETTING_AUTO_LOCK_TIME = "auto_lock_time";
    public static final String SETTING_RING_SIZE = "ring_size";

    /**
     * Keys recognised by getSwitchCost; KEY_ANALYTICS is not among them and instead names the
     * extra put on the update-notification intent.
     */
    public static final String KEY_WAP = "wap";
    public static final String KEY_WIFI = "wifi";
    public static final String KEY_BLUETOOTH = "bluetooth";
    public static final String KEY_VIBRATE = "vibrate";
    public static final String KEY_TOUCH_VIBRATE = "touch_vibrate";
    public static final String KEY_FLIGHT_MODE = "flyght_mode";
    public static final String KEY_SYNC = "sync";
    public static final String KEY_ANALYTICS = "analytics";

    /**
     * SETTINGS PACKAGE
     */
    public final static String SETTINGS_PACKAGE = "com.android.settings";

    /*
     * PHONE
     */

    public static final int PHONE_ON_ICON = R.drawable.ic_switch_phone_on;

    public static final int PHONE_OFF_ICON = R.drawable.ic_switch_phone_off;

    /*
     * WIFI
     */

    public static final int WIFI_ON_ICON = R.drawable.ic_switch_wifi_on;

    /**************************************************
     *
     *
     * 系统亮度相关
     *
     **************************************************/

    /**
     * 使用AndroidIntent启动BrightnessActivity
     *
     * @param context
     * @param value
     */
    public static void startBrightnessActivity(Context context, int value) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a service or application context, not only
        // from an activity; the requested level travels as the int extra named brightness.
        Intent intent = new Intent(context, BrightnessActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("brightness", value);
        context.startActivity(intent);
    }

    /**
     * Returns 0 in automatic mode, and also when the mode setting is absent, because its default
     * here is automatic. In manual mode it returns the stored level, or 0 if SCREEN_BRIGHTNESS is
     * missing. getBrightnessIcon relies on 0 meaning automatic.
     */
    public static int getScreenBrightness(Context context) {
        int result = BRIGHTNESS_MIN_VALUE;
        ContentResolver resolver = context.getContentResolver();
        int mode = Settings.System.getInt(resolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        if (Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC != mode) {
            try {
                result = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 设置系统屏幕超时
     *
     * @param context
     * @param s
     */
    public static void setScreenOffTimeout(Context context, int s) {
        // Takes seconds and stores milliseconds: s = 30 writes 30,000.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, s * 1000);
    }

    /**
     * 获得系统屏幕超时
     *
     * @param context
     * @return
     */
    public static int getScreenOffTimeout(Context context) {
        // The 60 is returned as is when the setting is missing, so that path already yields
        // seconds; the normal path divides the stored milliseconds by 1000, so 15,000 becomes 15.
        int result = 60;
        try {
            result = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return result;
        }
        return result / 1000;
    }

    /**************************************************
     *
     *
     * 系统音量 + 铃声相关
     *
     **************************************************/
    public static void setRingVolume(Context context, int volumeLevel) {
        // Clamps the request into 0..max for the ring stream. Only the zero case passes
        // FLAG_PLAY_SOUND, so muting plays a feedback sound while other levels change silently.
        // With a maximum of 7, a request of 9 sets 7 and -2 sets 0.
        AudioManager am = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_RING);
        if (volumeLevel <= 0) {
            am.setStreamVolume(AudioManager.STREAM_RING, 0, AudioManager.FLAG_PLAY_SOUND);
        } else if (volumeLevel > maxVolume) {
            am.setStreamVolume(AudioManager.STREAM_RING, maxVolume, 0);
        } else {
            am.setStreamVolume(AudioManager.STREAM_RING, volumeLevel, 0);
        }
    }

    /**
     * Clamps the current ring volume into 0..max; BRIGHTNESS_MIN_VALUE is reused here only as the
     * number 0.
     */
    public static int getRingVolume(Context context) {
        int result = BRIGHTNESS_MIN_VALUE;
        AudioManager am = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        int volumeLevel = am.getStreamVolume(AudioManager.STREAM_RING);
        int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_RING);
        if (volumeLevel <= 0) {
            result = BRIGHTNESS_MIN_VALUE;
        } else if (volumeLevel >= maxVolume) {
            result = maxVolume;
        } else {
            result = volumeLevel;
        }
        return result;
    }

    /**************************************************
     *
     *
     * 系统移动数据相关
     *
     **************************************************/
    public static void setMobileDataByConnectivity(Context context, boolean on) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        // Reaches the service object held in the manager's private mService field by reflection
        // and invokes its setMobileDataEnabled(boolean). Nothing is caught here: a missing field
        // or method, access failures and errors thrown inside the call all propagate, so both
        // callers wrap this in try/catch.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        Field connectivityManagerField;
        // Class.forName on the runtime class name resolves the concrete manager class;
        // getDeclaredField searches only that exact class, not its superclasses.
        connectivityManagerField = Class.forName(connectivityManager.getClass().getName()).getDeclaredField("mService");

        connectivityManagerField.setAccessible(true);
        Object connectivityManagerObject = connectivityManagerField.get(connectivityManager);
        Method setMobileDataEnabledMethod = Class.forName(connectivityManagerObject.getClass().getName()).getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
        setMobileDataEnabledMethod.setAccessible(true);
        // Call the method setMobileDataEnabled with on
        // information.
        setMobileDataEnabledMethod.invoke(connectivityManagerObject, on);
    }

    /**
     * Uses reflection twice: first the hidden getITelephony on the manager, then
     * enableDataConnectivity or disableDataConnectivity on the returned object. Every failure is
     * printed and swallowed, so the caller cannot tell whether the switch happened.
     */
    public static void setMobileDataByTelephony(Context context, boolean on) {
        TelephonyManager telephonyService = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        try {
            Method getITelephonyMethod = telephonyService.getClass()
                    .getDeclaredMethod("getITelephony");
            getITelephonyMethod.setAccessible(true);
            Object ITelephonyStub = getITelephonyMethod
                    .invoke(telephonyService);

            if (on) {
                getITelephonyMethod = ITelephonyStub.getClass()
                        .getMethod("enableDataConnectivity");

            } else {
                getITelephonyMethod = ITelephonyStub.getClass()
                        .getMethod("disableDataConnectivity");
            }
            getITelephonyMethod.invoke(ITelephonyStub);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the mobile_data secure setting directly, defaulting to 0 when absent, so only a stored
     * 1 counts as on. getMobileDataIcon uses this, while setMobileDataEnabled decides through
     * isMobileDataEnabled, which asks the connectivity manager by reflection.
     */
    public static boolean isMobileDataSettingOn(Context context) {
        int i = Settings.Secure.getInt(context.getContentResolver(),
                "mobile_data", 0);
        return 1 == i;
    }

    /**
     * Acts only when the state reported by isMobileDataEnabled differs from the request; because
     * that check yields false on any reflection failure, a request to turn off is then skipped and
     * a request to turn on is always attempted. API level 9 and later go through the connectivity
     * service, older levels through telephony; any exception is printed and dropped.
     */
    public static void setMobileDataEnabled(Context context, boolean on) {

        if (on) {
            if (!isMobileDataEnabled(context)) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        setMobileDataByConnectivity(context, on);
                    } else {
                        setMobileDataByTelephony(context, on);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (isMobileDataEnabled(context)) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        setMobileDataByConnectivity(context, on);
                    } else {
                        setMobileDataByTelephony(context, on);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same dispatch as setMobileDataEnabled but without checking the current state first, so the
     * call is made even when data is already in the requested state; both branches pass on through
     * unchanged.
     */
    public static void forceMobileDataEnabled(Context context, boolean on) {
        if (on) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    setMobileDataByConnectivity(context, on);
                } else {
                    setMobileDataByTelephony(context, on);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    setMobileDataByConnectivity(context, on);
                } else {
                    setMobileDataByTelephony(context, on);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Calls the manager's getMobileDataEnabled by reflection; any failure, including a missing
     * method, leaves the result false. The null Class[] cast selects the lookup of the
     * no-parameter method.
     */
    public static boolean isMobileDataEnabled(Context context) {
        ConnectivityManager mContext = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean enabled = false;
        try {
            final Method mMobileDataEnabledMethod = mContext.getClass()
                    .getMethod("getMobileDataEnabled", (Class[]) null);
            enabled = (Boolean) mMobileDataEnabledMethod
                    .invoke(mContext, new Object[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enabled;
    }

    /**************************************************
     *
     *
     * WIFI相关
     *
     **************************************************/
    public static boolean isWifiEnabled(Context context) {
        WifiManager wifiManger = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        return wifiManger.isWifiEnabled();
    }

    /**
     * Turning Wi-Fi on first clears airplane mode through setAirplaneMode, which also sends its
     * broadcast; turning off leaves airplane mode alone. The Wi-Fi call is made only when the
     * current state differs from the request.
     */
    public static void setWifiEnabled(Context context, boolean on) {
        WifiManager wifiManger = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        boolean enabled = wifiManger.isWifiEnabled();
        if (on) {
            if (isAirplaneModeOn(context)) {
                // 关闭飞行模式
                setAirplaneMode(context, false);
            }
            if (!enabled) {
                wifiManger.setWifiEnabled(true);
            }
        } else {
            if (enabled) {
                wifiManger.setWifiEnabled(false);
            }
        }
    }

    /**
     * Returns 1 or 0 rather than a WifiManager state constant, the same 1/0 form getBluetoothState
     * uses.
     */
    public static int getWifiState(Context context) {
        WifiManager wifiManger = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        boolean enabled = wifiManger.isWifiEnabled();
        if (enabled) {
            return 1;
        } else {
            return 0;
        }
    }

    /**************************************************
     *
     *
     * 蓝牙相关
     *
     **************************************************/

    /**
     * 设置蓝牙
     *
     * @param on
     */
    public static boolean setBluetoothEnabled(Context context, boolean on) {
        // Returns true whenever a default adapter exists and enable or disable did not throw,
        // whatever those calls themselves returned; a device without an adapter, or a thrown
        // exception, gives false.
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                if (on)
                    adapter.enable();
                else
                    adapter.disable();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获得蓝牙得状态
     *
     * @return
     */
    public static int getBluetoothState(Context context) {

        // 1 only when an adapter exists and is enabled; a device without Bluetooth reads as 0.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        return adapter != null && adapter.isEnabled() ? 1 : 0;
    }

    public static void setVibrateEnabled(Context context, boolean on) {
        // Keeps the current ringer mode and changes only vibration. From vibrate mode, on keeps
        // vibrate mode and off ends silent.
        setRingerAndVibrate(context, getRingerMode(context), on);
    }

    /**************************************************
     *
     *
     * RINGER初始化相关
     *
     **************************************************/
    public static void setRingerAndVibrate(Context context, int ringerMode, boolean on) {
        // Every branch sets the ringer and notification vibrate types to the same value, so the
        // two settings always end equal after this call.
        AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        // A vibrate request while silent or in vibrate mode ends in vibrate mode. Normal mode
        // stays normal, with ringer and notification vibration switched on or off to match. Every
        // other pair falls to the last branch and ends silent with vibration off.
        if (on && (ringerMode == AudioManager.RINGER_MODE_SILENT || ringerMode == AudioManager.RINGER_MODE_VIBRATE)) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
                    AudioManager.VIBRATE_SETTING_ON);
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,
                    AudioManager.VIBRATE_SETTING_ON);
        } else if (on && ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
                    AudioManager.VIBRATE_SETTING_ON);
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,
                    AudioManager.VIBRATE_SETTING_ON);
        } else if ((!on) && ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
                    AudioManager.VIBRATE_SETTING_OFF);
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,
                    AudioManager.VIBRATE_SETTING_OFF);
        } else {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
                    AudioManager.VIBRATE_SETTING_OFF);
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,
                    AudioManager.VIBRATE_SETTING_OFF);
        }
    }

    public static int getRingerMode(Context context) {
        AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getRingerMode();
    }

    /**************************************************
     *
     *
     * VIBRATOR初始化相关
     *
     **************************************************/
    public static int getRingerVibrateSetting(Context context) {
        // Returns the raw AudioManager vibrate setting for the ringer, such as VIBRATE_SETTING_ON
        // or VIBRATE_SETTING_OFF, not a 1/0 flag.
        AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        int flag = audioManager
                .getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);

        return flag;
    }

    /**************************************************
     *
     *
     * 触摸震动相关
     *
     **************************************************/
    public static void setHapticFeedback(Context context, boolean on) {
        // Writes haptic_feedback_enabled as 1 or 0, the same system setting key that
        // toggleHapticFeedback and getHapticFeedback use.
        Settings.System.putInt(context.getContentResolver(), "haptic_feedback_enabled",
                (on ? 1 : 0));
    }

    public static void toggleHapticFeedback(Context context) {
        // A missing setting reads as 0 through getHapticFeedback, so the first toggle on such a
        // device writes 1; any nonzero value is turned into 0.
        int value = getHapticFeedback(context);
        Settings.System.putInt(context.getContentResolver(), "haptic_feedback_enabled",
                (0 == value ? 1 : 0));
    }

    public static int getHapticFeedback(Context context) {
        int result = 0;
        ContentResolver resolver = context.getContentResolver();
        try {
            result = Settings.System.getInt(resolver, "haptic_feedback_enabled");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**************************************************
     *
     *
     * 同步相关
     *
     **************************************************/
    public static void setMasterSync(Context context, boolean on) {
        ContentResolver.setMasterSyncAutomatically(on);
    }

    public static boolean isMasterSyncOn() {
        return ContentResolver.getMasterSyncAutomatically();
    }

    /**************************************************
     *
     *
     * SIM卡状态相关
     *
     **************************************************/
    public static boolean isSimReady(Context context) {
        // Only SIM_STATE_READY counts; absent, locked or unknown SIM states all give false.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return TelephonyManager.SIM_STATE_READY == telephonyManager.getSimState();
    }

    /**************************************************
     *
     *
     * 飞行模式相关
     *
     **************************************************/
    public static void setAirplaneMode(Context context, boolean on) {
        // The setting is written only when it differs from the request, but the
        // ACTION_AIRPLANE_MODE_CHANGED broadcast with the boolean state extra is sent on every
        // call, including when nothing changed.
        ContentResolver cr = context.getContentResolver();
        boolean enabled = isAirplaneModeOn(context);

        if (on) {
            if (!enabled) {
                Settings.System.putInt(cr, "airplane_mode_on", 1);
            }
        } else {
            if (enabled) {
                Settings.System.putInt(cr, "airplane_mode_on", 0);
            }
        }
        Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        intent.putExtra("state", on);
        context.sendBroadcast(intent);
    }

    public static boolean isAirplaneModeOn(Context context) {
        // Any nonzero value counts as on; a missing setting defaults to 0, which reads as off.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;
    }

    /******************************************************************
     * 电池计算
     ******************************************************************/

    public static float getBatteryParam(Context context) {
        // -1 comes back when battery_param was never stored in BatteryPrefs.
        return BatteryPrefs.getInstance(context).getFloat("battery_param", -1f);
    }

    /**
     * 计算屏幕系数
     *
     * @param context
     */
    public static void saveScreenLevel(Context context) {
        // Uses the application context's display metrics; width and height swap with orientation,
        // but getScreenLevel only uses their product, so the stored screen_level is the same
        // either way.
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getApplicationContext().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float level = getScreenLevel(width, height);
        BatteryPrefs.getInstance(context).putFloat("screen_level", level);
    }

    /**
     * Maps pixel area to a factor that shrinks as screens grow: 480×800 = 384,000 lands in the
     * third bucket and gives 1.0, 720×1280 = 921,600 gives 0.95, and 1080×1920 = 2,073,600 gives
     * 0.90. The five ranges cover every int area, so one branch always sets the result.
     */
    public static float getScreenLevel(int width, int height) {
        float level = 1f;
        int temp = width * height;
        if (temp <= SCREEN_AREA_LOW) {
            level = 1.1f;
        } else if (temp > SCREEN_AREA_LOW && temp <= SCREEN_AREA_MID) {
            level = 1.05f;
        } else if (temp > SCREEN_AREA_MID && temp <= SCREEN_AREA_HIGH) {
            level = 1f;
        } else if (temp > SCREEN_AREA_HIGH && temp <= SCREEN_AREA_XHIGH) {
            level = 0.95f;
        } else if (temp > SCREEN_AREA_XHIGH) {
            level = 0.90f;
        }
        return level;
    }

    /**
     * 计算PREFERENCE去耗电时间
     *
     * @param key
     * @param value
     * @return
     */
    public static long getSettingCost(String key, int value) {
        // Each key has its own if, so at most one matches and an unknown key returns 0.
        // Brightness: 0 is treated as 75, then the cost is (255 − value) × 150 / 255, so 75 gives
        // 180 × 150 / 255 = 105 after integer division and 255 gives 0. Ring size: (7 − value) ×
        // 50 / 7, so 3 gives 28, 7 gives 0 and values above 7 go negative.
        long temp = 0;
        // 屏幕亮度
        if (SETTING_SCREEN_BRIGHT.equals(key)) {
            if (0 == value) {
                value = 75;
            }
            temp = 255 - value;
            temp = temp * 150 / 255;
        }
        // 屏幕锁定时间
        if (SETTING_AUTO_LOCK_TIME.equals(key)) {
            temp = getLockTimeCost(value);
        }
        // 铃声大小
        if (SETTING_RING_SIZE.equals(key)) {
            temp = (7 - value) * 50 / 7;
        }
        return temp;
    }

    /**
     * 获取开关的耗电时间
     *
     * @param model
     * @return
     */
    public static long getSwitchCost(String model) {
        // Fixed costs per switch key: 150 for wap, wifi, bluetooth and sync, 50 for both vibration
        // keys, 300 for flight mode, and 0 for anything else, including null, since each
        // comparison calls equals on the constant.
        long time = 0;
        if (KEY_WAP.equals(model)) {
            time = 5 * 30;
        } else if (KEY_WIFI.equals(model)) {
            time = 5 * 30;
        } else if (KEY_BLUETOOTH.equals(model)) {
            time = 5 * 30;
        } else if (KEY_VIBRATE.equals(model)) {
            time = 5 * 10;
        } else if (KEY_TOUCH_VIBRATE.equals(model)) {
            time = 5 * 10;
        } else if (KEY_SYNC.equals(model)) {
            time = 5 * 30;
        } else if (KEY_FLIGHT_MODE.equals(model)) {
            time = 5 * 60;
        }
        return time;
    }

    public static long getLockTimeCost(int value) {
        // Only 15 and 30 carry a cost, 150 and 120; every other value, including longer timeouts,
        // gives 0.
        long result = 0;
        switch (value) {
            case 15:
                result = 30 * 5;
                break;
            case 30:
                result = 24 * 5;
                break;
        }
        return result;
    }

    /********************************************
     * 电池续航
     ********************************************/

    /**
     * 得到显示的小时
     *
     * @param value
     * @return
     */
    public static int[] splitHours(long value) {
        // Splits a millisecond duration into four display digits {hour tens, hour ones, minute
        // tens, minute ones}. Example: 45,240,000 ms (12 h 34 min) gives tens 45,240,000 /
        // 36,000,000 = 1 and ones 9,240,000 / 3,600,000 = 2; the leftover 2,040,000 ms goes to
        // splitMinutes for 3 and 4, so {1, 2, 3, 4}. At 100 hours or more the first digit exceeds
        // 9; clampDigits bounds such values.
        int temp[] = new int[4];
        int minute = 0;
        int[] min = null;

        // 小时单位大于等于10
        if (value >= TIME_10_HOURS_MS) {
            // 十位数
            temp[0] = (int) (value / TIME_10_HOURS_MS);
            // 余数
            minute = (int) ((value % TIME_10_HOURS_MS) / TIME_HOUR_MS);
        }
        // 小时单位小于10
        else {
            temp[0] = 0;
            // The local named minute holds the ones digit of the hours, here and in the branch
            // above.
            minute = (int) (value / TIME_HOUR_MS);
        }
        // Strips whole hours so only the sub-hour remainder, always below TIME_HOUR_MS, reaches
        // splitMinutes.
        value = value - ((value / TIME_HOUR_MS) * TIME_HOUR_MS);
        min = splitMinutes(value);

        // 得到最终要显示的小时
        temp[1] = minute;
        temp[2] = min[0];
        temp[3] = min[1];

        return temp;
    }

    /**
     * 修改显示的小时
     *
     * @param value
     * @return
     */
    public static void clampDigits(int[] value) {
        // Clamps every element into 0..9 in place; a null array is ignored. Example: {12, 3, -1,
        // 5} becomes {9, 3, 0, 5}.
        if (null != value) {
            for (int i = 0; i < value.length; i++) {
                if (value[i] < 0) {
                    value[i] = 0;
                } else if (value[i] > 9) {
                    value[i] = 9;
                }
            }
        }
    }

    /**
     * 显示分钟
     * 数组,0代表高位,1代表低位
     *
     * @param value
     * @return
     */
    public static int[] splitMinutes(long value) {
        // Returns {tens, ones} of whole minutes. Under a minute gives {0, 0}; 2,040,000 ms gives
        // 2,040,000 / 600,000 = 3 and 240,000 / 60,000 = 4. A value of an hour or more matches no
        // branch and also returns {0, 0}, so callers pass only the sub-hour remainder, as
        // splitHours does.
        int[] min = {0, 0};
        if (value < TIME_MINUTE_MS) {
            min[1] = 0;
        } else if (value >= TIME_MINUTE_MS && value < TIME_10_MINUTES_MS) {
            min[1] = (int) (value / TIME_MINUTE_MS);
        } else if (value >= TIME_10_MINUTES_MS && value < TIME_HOUR_MS) {
            min[0] = (int) (value / TIME_10_MINUTES_MS);
            min[1] = (int) ((value % TIME_10_MINUTES_MS) / TIME_MINUTE_MS);
        }
        return min;
    }


    /**
     * 判断是否有网络连接
     *
     * @param context
     * @return boolean
     */
    public static boolean isNetworkConnected(Context context) {
        // True if any network from getAllNetworkInfo is in the CONNECTED state, not only the
        // active one; a null manager or array gives false.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isMobileNetworkActive(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Checks only the type of the active network, not whether it is connected;
        // isMobileNetworkConnected adds that check.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isMobileNetworkConnected(Context context) {
        // Requires the active network to be mobile, to report isConnected and to be in state
        // CONNECTED; a missing manager, no active network or any exception gives false.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo info = connectivityManager
                        .getActiveNetworkInfo();
                if (info != null
                        && info.getType() == ConnectivityManager.TYPE_MOBILE
                        && info.isConnected()
                        && info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isWifiNetworkActive(Context context) {
        // Same type-only test as isMobileNetworkActive, for Wi-Fi.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 关闭系统多余进程并返回关闭的进程数
     *
     * @param context
     * @return
     */
    public static int killBackgroundApps(Context context) {
        // For every running process whose importance number exceeds IMPORTANCE_THRESHOLD (larger
        // numbers mean less important), each package in its pkgList is killed: restartPackage
        // below API 8, killBackgroundProcesses otherwise. The count is of kill calls, one per
        // package, so a process hosting three packages adds 3 and a package listed by two
        // processes is counted twice.
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList = mActivityManager.getRunningAppProcesses();
        String[] pkgList = null;
        ActivityManager.RunningAppProcessInfo tempInfo = null;
        int totalCount = 0;
        if (null != procList) {
            for (int i = 0; i < procList.size(); i++) {
                tempInfo = (ActivityManager.RunningAppProcessInfo) procList.get(i);
                pkgList = tempInfo.pkgList;
                // 重要度需要控制
                if (tempInfo.importance > IMPORTANCE_THRESHOLD) {
                    for (int j = 0; j < pkgList.length; j++) {
                        if (Build.VERSION.SDK_INT < 8) {
                            mActivityManager.restartPackage(pkgList[j]);
                        } else {
                            mActivityManager.killBackgroundProcesses(pkgList[j]);
                        }
                        totalCount++;
                    }
                }
            }
        }
        return totalCount;
    }

    /**
     * 清理内存
     */
    public static int[] cleanMemory(Context context) {
        // Returns {kill calls made, change in available memory in MB}. The difference is measured
        // right after the kills, so it can be 0 or negative; 512 MB before and 540 after gives {n,
        // 28}.
        int[] result = new int[2];
        // 清理前
        int before = getAvailableMemoryMb(context);
        // 清理
        result[0] = killBackgroundApps(context);
        // 清理后
        int after = getAvailableMemoryMb(context);
        result[1] = after - before;
        return result;
    }

    private static int getAvailableMemoryMb(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        ActivityManager.MemoryInfo mInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mInfo);
        // Bytes to whole megabytes by truncation: 1,610,612,735 bytes gives 1535.
        return (int) (mInfo.availMem / (1024 * 1024));
    }

    public static long getChargeTimeMs(int time) {
        // Linear in the level passed as time: 3400 × 3600 = 12,240,000 at level 0, minus 122,400
        // per point, so 50 gives 6,120,000 ms and 100 gives 0. Levels over 100 give negative
        // results. The arithmetic is int and is widened only on return.
        return 3400 * 60 * 60 - (3400 * 60 * 60 / 100) * time;
    }

    /****************************************************************
     * USB调试是否开启
     ****************************************************************/
    public static int getAdbEnabled(Context context) {
        // Returns the adb_enabled secure setting, or 0 when it is missing.
        int result = 0;
        ContentResolver resolver = context.getContentResolver();
        try {
            result = Settings.Secure.getInt(resolver, "adb_enabled");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 空实现
     *
     * @param context
     */
    public static void initLocation(Context context) {
    }


    public static String formatTime(Context context, long time) {
        // Builds hours then minutes with the localized unit strings, truncating seconds. Under a
        // minute gives 0 and 0; 5,430,000 ms gives 5,430,000 / 3,600,000 = 1 hour and 1,830,000 /
        // 60,000 = 30 minutes. Hours are not capped, so 30 hours prints 30.
        // updateBatteryNotification compares the result against the literal 0h0m.
        String hour = context.getString(R.string.notification_time_hour_char);
        String min = context.getString(R.string.notification_time_min_char);
        String[] mTimes = new String[2];
        // 小于一分钟时显示0小时0分
        if (time < SystemControls.TIME_MINUTE_MS) {
            mTimes[0] = "0";
            mTimes[1] = "0";
        } else if (time >= SystemControls.TIME_MINUTE_MS && time < SystemControls.TIME_HOUR_MS) {
            mTimes[0] = "0";
            mTimes[1] = String.valueOf((int) (time / SystemControls.TIME_MINUTE_MS));
        } else {
            int hours = (int) (time / SystemControls.TIME_HOUR_MS);
            int mins = (int) ((time - (hours * SystemControls.TIME_HOUR_MS)) / (SystemControls.TIME_MINUTE_MS));

            mTimes[0] = String.valueOf(hours);
            mTimes[1] = String.valueOf(mins);
        }
        return mTimes[0] + hour + mTimes[1] + min;
    }

    /**
     * 左侧补0至7位
     */
    public static String padCapacity(String sysCapcity) {
        // Left-pads with zeros to seven characters: 1500 becomes 0001500; null or empty gives
        // seven zeros, and a string of seven or more characters comes back unchanged because count
        // is then zero or negative.
        int count = 0;
        String result = "";
        if (sysCapcity == null || "".equals(sysCapcity)) {
            result = "0000000";
        } else {
            count = 7 - sysCapcity.length();
            for (int i = 0; i < count; i++) {
                result += "0";
            }
            result += sysCapcity;
        }
        return result;
    }

    /**********************************************************************
     * 电池的剩余电量
     **********************************************************************/
    public static int getBatteryLevel(Context context, Intent intent) {
        // Tries sources in order until one lies in 1..100: the intent's level × 100 / scale, then
        // current_capacity from BatteryPrefs, then sysfs through readCapacity. With no intent the
        // first step is skipped. Level 45 and scale 50 give 90, used directly; a computed 0 falls
        // through, so an empty battery is reported from the fallbacks. readCapacity's result is
        // not range-checked here.
        int level = 0;
        if (null == intent) {
            level = BatteryPrefs.getInstance(context).getInt("current_capacity", 0);
            if (level <= 0 || level > 100) {
                level = SystemControls.readCapacity();
            }
        } else {
            // scale defaults to 100, so an intent without a scale extra treats level as a
            // percentage already.
            level = (intent.getIntExtra("level", 0) * 100) / intent.getIntExtra("scale", 100);
            if (level <= 0 || level > 100) {
                level = BatteryPrefs.getInstance(context).getInt("current_capacity", 0);
                if (level <= 0 || level > 100) {
                    level = SystemControls.readCapacity();
                }
            }
        }
        return level;
    }

    /**
     * 只取剩余电量十位数和个位数
     *
     * @param intent
     * @return
     */
    public static int getLevelFromIntent(Intent intent) {
        // Unlike getBatteryLevel there is no fallback: a null intent gives 0, and an out-of-range
        // percentage is squeezed by normalizeLevel rather than replaced.
        int level = 0;
        if (null != intent) {
            //电池百分比
            level = (intent.getIntExtra("level", 0) * 100) / intent.getIntExtra("scale", 100);
            level = normalizeLevel(level);
        }
        return level;
    }

    /**
     * Takes the absolute value, then divides by 10 until the value is at most 100: -45 gives 45,
     * 1000 gives 100, 255 gives 25, 1001 gives 100. Zero stays 0.
     */
    private static int normalizeLevel(int value) {
        value = Math.abs(value);
        while (100 < value) {
            value = value / 10;
        }
        return value;
    }

    /**
     * Same range check and fallback chain as the intent branch of getBatteryLevel, but from raw
     * level and scale values; 180 of 200 gives 90.
     */
    public static int computeBatteryLevel(Context context, int mLevel, int mScale) {
        int level = (mLevel * 100) / mScale;
        if (level <= 0 || level > 100) {
            level = BatteryPrefs.getInstance(context).getInt("current_capacity", 0);
            if (level <= 0 || level > 100) {
                level = SystemControls.readCapacity();
            }
        }
        return level;
    }

    /**********************************************************************
     * 电池是否被充电中
     **********************************************************************/
    public static boolean isCharging(Intent intent) {
        // Only BATTERY_STATUS_CHARGING gives true; FULL counts as not charging, and a missing
        // status extra reads as UNKNOWN. The intent must not be null.
        boolean isCharging = false;
        switch (intent.getIntExtra(BatteryManager.EXTRA_STATUS,
                BatteryManager.BATTERY_STATUS_UNKNOWN)) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                isCharging = true;
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                break;
            case BatteryManager.BATTERY_STATUS_UNKNOWN://状态未知
                break;
            default:
                break;
        }
        return isCharging;
    }

    public static int getPlugged(Intent intent) {
        // A missing plugged extra reads as BATTERY_PLUGGED_USB, not as unplugged, so
        // isPowerConnected then reports a connection.
        int status = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED,
                BatteryManager.BATTERY_PLUGGED_USB);
        return status;
    }

    /**
     * 读出Sysfs 文件系统中电量值
     *
     * @return 电量值
     */
    public static int readCapacity() {
        // Falls back to 80 when the sysfs read gives null, empty or non-numeric text, then passes
        // through normalizeLevel, so a raw 1000 becomes 100 and -5 becomes 5.
        final SysfsReader reader = new SysfsReader();
        final String level = reader.read(BATTERY_CAPACITY_PATH);
        int result = 80;
        if (level != null && !"".equals(level)) {
            final String tmp = level.trim();
            try {
                result = Integer.parseInt(tmp);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return normalizeLevel(result);
    }

    /**
     * 判断电池是什么状态
     *
     * @param intent
     * @return
     */
    public static boolean isPowerConnected(Intent intent) {
        // True when charging, or when plugged reports AC or USB even while not charging, such as
        // when full. Other plug types count only through the charging status. A null intent gives
        // false.
        boolean isConnected = false;
        if (null != intent) {
            int batteryPlug = SystemControls.getPlugged(intent);
            if (SystemControls.isCharging(intent)) {
                // 当前正在充电中...
                isConnected = true;
            } else {
                if (batteryPlug == BatteryManager.BATTERY_PLUGGED_AC ||
                        batteryPlug == BatteryManager.BATTERY_PLUGGED_USB) {
                    // 电池已经接上电源了
                    isConnected = true;
                }
            }
        }
        return isConnected;
    }

    /**
     * 电池是否存在
     *
     * @return
     */
    public static int readPresent() {
        // Returns the parsed value of the sysfs present file, or 80 when it cannot be read or
        // parsed; there is no normalization, so 80 appears whenever the file is unreadable,
        // distinct from 0 and 1.
        final SysfsReader reader = new SysfsReader();
        final String present = reader.read(BATTERY_PRESENT_PATH);
        int result = 80;
        if (present != null && !"".equals(present)) {
            final String tmp = present.trim();
            try {
                result = Integer.parseInt(tmp);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**************************************************
     *
     *
     * 点亮屏幕后系统设置得相关状态
     *
     **************************************************/

    /**
     * 获得飞行模式的图标
     *
     * @param context
     * @return
     */
    public static int getAirplaneIcon(Context context) {
        // Airplane mode on shows the phone-off icon.
        return isAirplaneModeOn(context) ? PHONE_OFF_ICON : PHONE_ON_ICON;
    }

    /**
     * 获得WIFI的图标
     *
     * @param context
     * @return
     */
    public static int getWifiIcon(Context context) {
        return isWifiEnabled(context) ? WIFI_ON_ICON : WIFI_OFF_ICON;
    }

    /**
     * 获得移动数据的图标
     *
     * @param context
     * @return
     */
    public static int getMobileDataIcon(Context context) {
        // Based on the stored mobile_data setting, not on the reflective isMobileDataEnabled.
        return isMobileDataSettingOn(context) ? NETWORK_ON_ICON : NETWORK_OFF_ICON;
    }

    /**
     * 获得亮度图标
     *
     * @param context
     * @return
     */
    public static int getBrightnessIcon(Context context) {
        // Bands over getScreenBrightness: 0 keeps the automatic icon, 1..101 the minimum, 102..203
        // the middle, 204..255 the maximum; anything above 255 also keeps the automatic icon.
        int result = BRIGHTNESS_AUTO_ICON;
        int brightness = getScreenBrightness(context);
        if (BRIGHTNESS_MIN_VALUE == brightness) {
        } else if (BRIGHTNESS_MIN_VALUE < brightness && brightness < BRIGHTNESS_LOW_LIMIT) {
            result = BRIGHTNESS_MIN_ICON;
        } else if (brightness >= BRIGHTNESS_LOW_LIMIT && brightness < BRIGHTNESS_HIGH_LIMIT) {
            result = BRIGHTNESS_MIDDLE_ICON;
        } else if (brightness >= BRIGHTNESS_HIGH_LIMIT && brightness <= BRIGHTNESS_MAX_VALUE) {
            result = BRIGHTNESS_MAX_ICON;
        }
        return result;
    }

    /**********************************************
     * 流量监控通知
     **********************************************/
    private static String trafficText = null;

    /**
     * These fields, with trafficText above, are shared by every caller in the process:
     * updateBatteryNotification writes them, showNotification and createNotification read them,
     * and cancelNotification resets the two texts to null so the next display starts from the
     * fetching placeholder.
     */
    private static String batteryText = null;

    private static int batteryLevel = 0;

    private static boolean charging = false;

    public static void setTrafficText(String trafficText) {
        // Null is ignored, so the stored text can only be cleared by cancelNotification.
        if (trafficText != null && !trafficText.equals(SystemControls.trafficText)) {
            SystemControls.trafficText = trafficText;
        }
    }

    /**
     * Synchronized on the class so concurrent calls do not interleave their writes to the shared
     * text fields while building. The argument replaces the stored traffic text only when non-null
     * and different; null stored texts fall back to the fetching placeholder. The finished
     * notification is handed to ThreadUtils.post inside a NetflowNotifyTask rather than posted
     * here.
     */
    public static synchronized void showNotification(Context context, String trafficText) {
        NotificationManager notifyManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = createNotification(context);
        RemoteViews remoteView = new RemoteViews(context.getPackageName(),
                BATTERY_FLOW_LAYOUT);
        // contentLayout is forced visible on API level 14 and above; on lower levels its
        // visibility is left as the layout declares.
        if (Build.VERSION.SDK_INT >= 14) {
            remoteView.setViewVisibility(R.id.contentLayout, View.VISIBLE);
        }
        if (trafficText != null && !trafficText.equals(SystemControls.trafficText)) {
            SystemControls.trafficText = trafficText;
        }
        if (SystemControls.trafficText == null) {
            SystemControls.trafficText = context
                    .getString(R.string.netflow_info_fetching);
        }
        if (SystemControls.batteryText == null) {
            SystemControls.batteryText = context
                    .getString(R.string.netflow_info_fetching);
        }
        remoteView.setTextViewText(R.id.batteryValue, SystemControls.batteryText);

        // 工具
        Intent toolsIntent = new Intent(context, NotifyRedirectActivity.class);
        toolsIntent.putExtra(TARGET_APP, TARGET_TOOLBOX);
        toolsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // Each button gets its own request code (0, 2, 3, 5; the body uses 1) because
        // PendingIntent matching ignores extras: the tools, settings and battery intents differ
        // only in their extra, so with a shared code FLAG_CANCEL_CURRENT would replace one
        // button's intent with another's.
        remoteView.setOnClickPendingIntent(R.id.toolsBtn, PendingIntent.getActivity(
                context, 0, toolsIntent, PendingIntent.FLAG_CANCEL_CURRENT));
        // 系统设置
        Intent settingsIntent = new Intent(context, NotifyRedirectActivity.class);
        settingsIntent.putExtra(TARGET_APP, TARGET_SETTINGS);
        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        remoteView.setOnClickPendingIntent(R.id.settingsBtn, PendingIntent.getActivity(
                context, 2, settingsIntent, PendingIntent.FLAG_CANCEL_CURRENT));
        // 最近使用应用
        AppInfo recentAppInfo = getRecentApp(context);
        Intent recentIntent = recentAppInfo.intent;
        recentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        remoteView.setImageViewBitmap(R.id.recentAppImage, recentAppInfo.iconBitmap);
        remoteView.setTextViewText(R.id.recentAppText, recentAppInfo.title);
        remoteView.setOnClickPendingIntent(R.id.recentAppBtn, PendingIntent.getActivity(
                context, 3, recentIntent, PendingIntent.FLAG_CANCEL_CURRENT));

        // 电池
        Intent batteryIntent = new Intent(context, NotifyRedirectActivity.class);
        batteryIntent.putExtra(TARGET_APP, TARGET_BATTERY);
        batteryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        remoteView.setOnClickPendingIntent(R.id.batteryValue, PendingIntent.getActivity(
                context, 5, batteryIntent, PendingIntent.FLAG_CANCEL_CURRENT));

        // Assigning contentView makes the custom layout the collapsed view in place of whatever
        // createNotification built.
        notification.contentView = remoteView;

        // Request code 1 with flags 0 reuses an existing matching PendingIntent rather than
        // replacing it.
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                1, new Intent(context, NotifyRedirectActivity.class), 0);
        notification.contentIntent = contentIntent;

        ThreadUtils.post(new NetflowNotifyTask(notifyManager, notification));
    }

    /**********************************************
     * 版本更新通知
     **********************************************/

    public static void showUpdateNotification(Context context, CharSequence content) {
        // 第一步:获取通知系统服务
        NotificationManager notifyManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // 第二步:创建一个PendingIntent对象
        Intent intent = new Intent(context, UpdateVersionActivity.class);
        intent.putExtra(KEY_ANALYTICS, "4");
        PendingIntent contentIntent = PendingIntent.getActivity(context, 1,
                intent, 0);
        // 第三步:创建通知对象
        Notification.Builder builder = new Notification.Builder(context);
        // 设置消息标题
        builder.setContentTitle(context.getResources().getString(R.string.application_name));
        // 设置消息内容
        builder.setContentText(content);
        // 设置图标
        builder.setSmallIcon(R.drawable.logo_mini);
        // 设置窗口打开的信息
        builder.setContentIntent(contentIntent);
        // 设置滚动提示
        builder.setTicker(context.getString(R.string.application_name));
        // Assigning flags replaces any flags the builder set with FLAG_AUTO_CANCEL alone, so
        // tapping the notification removes it; it is then handed to ThreadUtils.post inside an
        // UpdateNotifyTask.
        Notification notification = builder.getNotification();
        // 自动消除通知
        notification.flags = Notification.FLAG_AUTO_CANCEL; // 系统会自动删除
        // 第四步:发出通知
        ThreadUtils.post(new UpdateNotifyTask(notifyManager, notification));
    }

    /********************************************
     * 电池通知
     ********************************************/

    private static Notification createNotification(Context context) {
        // With settings_mybattery_statebar_icon on, the small icon is the level-specific battery
        // icon for the stored batteryLevel; otherwise API below 16 gets a plain Notification with
        // logo_search and 16 and above uses createJellyBeanNotification. The battery icon
        // therefore reflects the level stored by the last updateBatteryNotification call.
        Notification notification = null;
        if (BatterySettings.getInstance(context).getBoolean(
                "settings_mybattery_statebar_icon", false)) {
            notification = new Notification(getBatteryIcon(SystemControls.batteryLevel),
                    context.getString(R.string.application_name),
                    System.currentTimeMillis());
        } else {
            //在16之前使用普通通知
            if (Build.VERSION.SDK_INT < 16) {
                notification = new Notification(R.drawable.logo_search,
                        context.getString(R.string.application_name),
                        System.currentTimeMillis());
            } else {
                notification = createJellyBeanNotification(context);
            }
        }
        // Overwrites all flags with FLAG_ONGOING_EVENT so the user cannot swipe the notification
        // away; cancelNotification removes it.
        notification.flags = Notification.FLAG_ONGOING_EVENT; // 系统不会自动删除
        return notification;
    }

    /**
     * @param batteryLevel
     * @param charging
     * @param forceUpdate
     */
    public static void updateBatteryNotification(final Context context, final int batteryLevel,
                                                 final boolean charging, final boolean forceUpdate) {
        // Level and charging are stored first because showNotification, through
        // createNotification, reads the stored level for the icon. The text is rebuilt each call,
        // and the notification is reposted only when the text changed or forceUpdate is set, so
        // repeated battery broadcasts with the same estimate do nothing.
        SystemControls.batteryLevel = batteryLevel;
        SystemControls.charging = charging;
        String newText;
        if (SystemControls.charging) {
            String strNotifiBarChargingBattery = context
                    .getString(R.string.mybatter_notify_bar_charging_time);
            // The charge estimate is the linear getChargeTimeMs value plus an offset from
            // BatteryService; at level 100 with zero offset it formats as 0h0m when the unit
            // strings are h and m, and the full-battery text then replaces the countdown.
            long chargeTime = SystemControls
                    .getChargeTimeMs(SystemControls.batteryLevel);
            chargeTime += BatteryService.getChargeTimeOffset(context);
            String charge = SystemControls.formatTime(context, chargeTime);
            if ("0h0m".equals(charge)) {
                newText = context
                        .getString(R.string.mybattery_battery_isfull_notifi);
            } else {
                newText = strNotifiBarChargingBattery + charge;
            }
        } else {
            String strNotifiBarPowerExhaustion = context
                    .getString(R.string.mybatter_notify_bar_discharging_time);
            // The discharge estimate comes from a DischargeTimeCalculator fed by a fresh
            // BatteryInfoProvider on each call.
            DischargeTimeCalculator mCalculator = new DischargeTimeCalculator(
                    new BatteryInfoProvider(context));
            long mFormatRemainingTimeTotalMs = mCalculator
                    .getRemainingTimeMs(SystemControls.batteryLevel);
            newText = strNotifiBarPowerExhaustion
                    + SystemControls
                    .formatTime(context, mFormatRemainingTimeTotalMs);
        }
        if (!newText.equals(SystemControls.batteryText) || forceUpdate) {
            SystemControls.batteryText = newText;
            showNotification(context, null);
        }
    }

    /**
     * 取消通知
     *
     * @param context
     */
    public static void cancelNotification(Context context) {
        // Cancels the notification whose id equals the battery_flow_notification layout id, then
        // clears both texts; batteryLevel and charging keep their last values.
        NotificationManager notifyManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notifyManager
                .cancel(R.layout.battery_flow_notification);
        SystemControls.trafficText = null;
        SystemControls.batteryText = null;
    }

    /**********************************************
     * 4.1以上状态栏通知
     **********************************************/
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static Notification createJellyBeanNotification(Context context) {
        // Priority -2 is Notification.PRIORITY_MIN, keeping the ongoing notification low in the
        // shade; the small icon is set on the built object, overriding any icon the builder chose.
        NotificationBuilder builder = new NotificationBuilder(context);
        builder.setContentTitle(context.getString(R.string.application_name)).setContentText("").setWhen(System.currentTimeMillis()).setPriority(-2);
        Notification notification = builder.build();
        //图标设置
        notification.icon = R.drawable.logo_mini;
        return notification;
    }

    /****************************************
     * 根据电池电量来显示不同的电池图标
     ****************************************/
    public static int getBatteryIcon(int level) {
        // Exact lookup for levels 0 to 99; 100, negative and any other value fall to the default
        // state_battery_101 drawable.
        int icon = R.drawable.state_battery_101;
        switch (level) {
            case 0:
                icon = R.drawable.state_battery_0;
                break;
            case 1:
                icon = R.drawable.state_battery_1;
                break;
            case 2:
                icon = R.drawable.state_battery_2;
                break;
            case 3:
                icon = R.drawable.state_battery_3;
                break;
            case 4:
                icon = R.drawable.state_battery_4;
                break;
            case 5:
                icon = R.drawable.state_battery_5;
                break;
            case 6:
                icon = R.drawable.state_battery_6;
                break;
            case 7:
                icon = R.drawable.state_battery_7;
                break;
            case 8:
                icon = R.drawable.state_battery_8;
                break;
            case 9:
                icon = R.drawable.state_battery_9;
                break;
            case 10:
                icon = R.drawable.state_battery_10;
                break;
            case 11:
                icon = R.drawable.state_battery_11;
                break;
            case 12:
                icon = R.drawable.state_battery_12;
                break;
            case 13:
                icon = R.drawable.state_battery_13;
                break;
            case 14:
                icon = R.drawable.state_battery_14;
                break;
            case 15:
                icon = R.drawable.state_battery_15;
                break;
            case 16:
                icon = R.drawable.state_battery_16;
                break;
            case 17:
                icon = R.drawable.state_battery_17;
                break;
            case 18:
                icon = R.drawable.state_battery_18;
                break;
            case 19:
                icon = R.drawable.state_battery_19;
                break;
            case 20:
                icon = R.drawable.state_battery_20;
                break;
            case 21:
                icon = R.drawable.state_battery_21;
                break;
            case 22:
                icon = R.drawable.state_battery_22;
                break;
            case 23:
                icon = R.drawable.state_battery_23;
                break;
            case 24:
                icon = R.drawable.state_battery_24;
                break;
            case 25:
                icon = R.drawable.state_battery_25;
                break;
            case 26:
                icon = R.drawable.state_battery_26;
                break;
            case 27:
                icon = R.drawable.state_battery_27;
                break;
            case 28:
                icon = R.drawable.state_battery_28;
                break;
            case 29:
                icon = R.drawable.state_battery_29;
                break;
            case 30:
                icon = R.drawable.state_battery_30;
                break;
            case 31:
                icon = R.drawable.state_battery_31;
                break;
            case 32:
                icon = R.drawable.state_battery_32;
                break;
            case 33:
                icon = R.drawable.state_battery_33;
                break;
            case 34:
                icon = R.drawable.state_battery_34;
                break;
            case 35:
                icon = R.drawable.state_battery_35;
                break;
            case 36:
                icon = R.drawable.state_battery_36;
                break;
            case 37:
                icon = R.drawable.state_battery_37;
                break;
            case 38:
                icon = R.drawable.state_battery_38;
                break;
            case 39:
                icon = R.drawable.state_battery_39;
                break;
            case 40:
                icon = R.drawable.state_battery_40;
                break;
            case 41:
                icon = R.drawable.state_battery_41;
                break;
            case 42:
                icon = R.drawable.state_battery_42;
                break;
            case 43:
                icon = R.drawable.state_battery_43;
                break;
            case 44:
                icon = R.drawable.state_battery_44;
                break;
            case 45:
                icon = R.drawable.state_battery_45;
                break;
            case 46:
                icon = R.drawable.state_battery_46;
                break;
            case 47:
                icon = R.drawable.state_battery_47;
                break;
            case 48:
                icon = R.drawable.state_battery_48;
                break;
            case 49:
                icon = R.drawable.state_battery_49;
                break;
            case 50:
                icon = R.drawable.state_battery_50;
                break;
            case 51:
                icon = R.drawable.state_battery_51;
                break;
            case 52:
                icon = R.drawable.state_battery_52;
                break;
            case 53:
                icon = R.drawable.state_battery_53;
                break;
            case 54:
                icon = R.drawable.state_battery_54;
                break;
            case 55:
                icon = R.drawable.state_battery_55;
                break;
            case 56:
                icon = R.drawable.state_battery_56;
                break;
            case 57:
                icon = R.drawable.state_battery_57;
                break;
            case 58:
                icon = R.drawable.state_battery_58;
                break;
            case 59:
                icon = R.drawable.state_battery_59;
                break;
            case 60:
                icon = R.drawable.state_battery_60;
                break;
            case 61:
                icon = R.drawable.state_battery_61;
                break;
            case 62:
                icon = R.drawable.state_battery_62;
                break;
            case 63:
                icon = R.drawable.state_battery_63;
                break;
            case 64:
                icon = R.drawable.state_battery_64;
                break;
            case 65:
                icon = R.drawable.state_battery_65;
                break;
            case 66:
                icon = R.drawable.state_battery_66;
                break;
            case 67:
                icon = R.drawable.state_battery_67;
                break;
            case 68:
                icon = R.drawable.state_battery_68;
                break;
            case 69:
                icon = R.drawable.state_battery_69;
                break;
            case 70:
                icon = R.drawable.state_battery_70;
                break;
            case 71:
                icon = R.drawable.state_battery_71;
                break;
            case 72:
                icon = R.drawable.state_battery_72;
                break;
            case 73:
                icon = R.drawable.state_battery_73;
                break;
            case 74:
                icon = R.drawable.state_battery_74;
                break;
            case 75:
                icon = R.drawable.state_battery_75;
                break;
            case 76:
                icon = R.drawable.state_battery_76;
                break;
            case 77:
                icon = R.drawable.state_battery_77;
                break;
            case 78:
                icon = R.drawable.state_battery_78;
                break;
            case 79:
                icon = R.drawable.state_battery_79;
                break;
            case 80:
                icon = R.drawable.state_battery_80;
                break;
            case 81:
                icon = R.drawable.state_battery_81;
                break;
            case 82:
                icon = R.drawable.state_battery_82;
                break;
            case 83:
                icon = R.drawable.state_battery_83;
                break;
            case 84:
                icon = R.drawable.state_battery_84;
                break;
            case 85:
                icon = R.drawable.state_battery_85;
                break;
            case 86:
                icon = R.drawable.state_battery_86;
                break;
            case 87:
                icon = R.drawable.state_battery_87;
                break;
            case 88:
                icon = R.drawable.state_battery_88;
                break;
            case 89:
                icon = R.drawable.state_battery_89;
                break;
            case 90:
                icon = R.drawable.state_battery_90;
                break;
            case 91:
                icon = R.drawable.state_battery_91;
                break;
            case 92:
                icon = R.drawable.state_battery_92;
                break;
            case 93:
                icon = R.drawable.state_battery_93;
                break;
            case 94:
                icon = R.drawable.state_battery_94;
                break;
            case 95:
                icon = R.drawable.state_battery_95;
                break;
            case 96:
                icon = R.drawable.state_battery_96;
                break;
            case 97:
                icon = R.drawable.state_battery_97;
                break;
            case 98:
                icon = R.drawable.state_battery_98;
                break;
            case 99:
                icon = R.drawable.state_battery_99;
                break;
            default:
                break;
        }
        return icon;
    }

    /**
     * 根据手机的分辨率从 px 的单位 转成为 dp
     */
    public static int pxToDip(Context context, int pxValue) {
        // Adds 0.5 before the int cast to round to nearest for positive input: 10 px at density
        // 1.5 gives 6.67 + 0.5, so 7.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dipToPx(Context context, int dipValue) {
        // Same rounding as pxToDip: 10 dp at density 1.5 gives 15 + 0.5, so 15.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static float getBatteryCapacity(Context context) {
        // 1500 is used when the device model has no usable entry.
        return readBatteryCapacity(context, 1500f);
    }

    /**
     * Looks up Build.MODEL, trimmed and upper-cased, in the battery_info.properties asset. A
     * missing, empty or zero entry, an unreadable asset or a non-numeric value all give
     * defaultValue, so the result is 0 only when defaultValue is 0.
     */
    public static float readBatteryCapacity(Context context, float defaultValue) {
        float result = 0f;
        try {
            InputStream is = context.getAssets().open(
                    "battery_info.properties");
            Properties prop = new Properties();
            prop.load(is);
            is.close();
            String batteryValue = prop.getProperty(Build.MODEL
                    .trim().toUpperCase());
            if (batteryValue == null || "".equals(batteryValue)) {
                result = 0f;
            } else {
                result = Float.valueOf(batteryValue);
            }
            if (result == 0f) {
                result = defaultValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = defaultValue;
        }
        return result;
    }

    /**
     * 创建通知bitmnap图标
     *
     * @param context
     * @return
     */
    public static Bitmap createBatteryBitmap(Context context, int level, boolean isCharge) {
        // Draws a 60 × 34 dp horizontal battery: background, a fill whose drawable depends on the
        // level, a highlight over the same rectangle, an optional charge mark, then the centred
        // percentage text. Levels above 100 widen the fill past the body, since percent is not
        // capped.
        double percent = level / 100.0;
        String str_battery = String.valueOf(level) + "%";
        // 背景图片
        int bg_w = DeviceTypeUtils.dipToPixels(context, 60);
        int bg_h = DeviceTypeUtils.dipToPixels(context, 34);
        Bitmap bgBitmap = Bitmap.createBitmap(bg_w, bg_h,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bgBitmap);
        Drawable bgdrawable = context.getResources().getDrawable(
                R.drawable.battery_bg_horizontal);
        bgdrawable.setBounds(0, 0, bg_w, bg_h);
        bgdrawable.draw(canvas);
        // 填充图片
        Drawable drawable = null;
        // Level 20 still counts as low, because 0.2 as a double is not greater than 0.2f widened
        // to double; 21 to 69 get the normal fill and 70 and above the high fill.
        if (percent <= 0.2f) {
            drawable = context.getResources().getDrawable(
                    R.drawable.battery_low_power_horizontal);
        } else if (percent > 0.2 && percent < 0.7f) {
            drawable = context.getResources().getDrawable(
                    R.drawable.battery_normal_power_horizontal);
        } else {
            drawable = context.getResources().getDrawable(
                    R.drawable.battery_high_power_horizontal);
        }
        // 绘制填充图片
        // 图片上Padding间距
        int top_padding = DeviceTypeUtils.dipToPixels(context, 2);
        // 图片下Padding间距
        int bottom_padding = DeviceTypeUtils.dipToPixels(context, 3);
        // 图片左Padding间距
        int left_padding = DeviceTypeUtils.dipToPixels(context, 7);
        int value_pad = DeviceTypeUtils.dipToPixels(context, 15);
        // Fill right edge at density 1: level 50 gives (60 − 15 + 0.5) × 0.5 + 7 = 29.75, so 29;
        // level 100 gives 52, leaving 8 px before the right edge.
        int value = (int) ((bg_w - value_pad + 0.5f) * percent + left_padding);
        drawable.setBounds(left_padding, top_padding, value, bg_h
                - bottom_padding);
        drawable.draw(canvas);
        // 绘制高光
        Drawable drawable2 = context.getResources().getDrawable(
                R.drawable.battery_highlight_horizontal);
        drawable2.setBounds(left_padding, top_padding, value, bg_h
                - bottom_padding);
        drawable2.draw(canvas);
        if (isCharge) {
            Drawable charge = context.getResources().getDrawable(
                    R.drawable.battery_notify_charge);
            charge.setBounds(0, 0, charge.getIntrinsicWidth(),
                    charge.getIntrinsicHeight());
            canvas.save();
            // The charge mark is drawn at its intrinsic size in the bottom-left corner; save and
            // restore keep this translation from shifting the text drawn next.
            canvas.translate(0, bg_h - charge.getIntrinsicHeight());
            charge.draw(canvas);
            canvas.restore();
        }
        // 绘制文字
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(DeviceTypeUtils.dipToPixels(context, 14));
        int text_width = (int) paint.measureText(str_battery);
        int text_pad = DeviceTypeUtils.dipToPixels(context, 6);
        // Horizontal centre comes from the measured width; the baseline sits at half of (height −
        // 6 dp) plus half the text height, with ascent negated because Paint reports it as
        // negative.
        int text_x = bg_w / 2 - text_width / 2;
        int text_y = (bg_h - text_pad) / 2
                + (int) (-paint.ascent() + paint.descent()) / 2;
        canvas.drawText(str_battery, text_x, text_y, paint);

        return bgBitmap;
    }

    private static AppInfo getRecentApp(Context context) {
        // Takes the first of the recent entries (8 is requested) whose component package is
        // neither this app nor one of five fixed package names; entries without a component or
        // package are skipped. If none qualifies, an entry opening this app's launcher activity is
        // built. A found entry missing an icon gets one from the icon cache by its intent, and an
        // empty title is filled from the application label, staying empty if that lookup fails.
        List<AppInfo> list = AppManager.getInstance().getRecentApps(context, 8);
        AppInfo ainfo = null;
        // 取第一个
        if (null != list) {
            for (final AppInfo foo : list) {
                // 排除一些默认桌面上的程序
                if (null != foo.component && null != foo.component.getPackageName()) {
                    // 本身不作为最近应用
                    if (context.getPackageName().equals(foo.component.getPackageName())) {
                        continue;
                    }
                    // 智能助手
                    if ("com.nd.android.smarthome".equals(foo.component.getPackageName())) {
                        continue;
                    } else if ("com.nd.android.ilauncher".equals(foo.component.getPackageName())) {
                        continue;
                    } else if ("com.nd.android.widget.pandahome.flashlight".equals(foo.component.getPackageName())) {
                        continue;
                    } else if ("com.nd.shortcut.shortcutslot".equals(foo.component.getPackageName())) {
                        continue;
                    } else if ("com.nd.android.anyshare".equals(foo.component.getPackageName())) {
                        continue;
                    } else {
                        ainfo = foo;
                        break;
                    }
                }
            }
        }
        // 没有可用的最近应用时使用桌面本身
        if (null == ainfo) {
            ainfo = new AppInfo();
            ainfo.title = context.getString(R.string.application_name);
            ainfo.itemType = 0;
            Intent intent = new Intent();
            // The fallback opens the launcher activity by explicit class name in the
            // LauncherConstants.PKG_NAME package and returns at once, since its title and icon are
            // already set.
            intent.setClassName(LauncherConstants.PKG_NAME, "com.nd.hilauncherdev.launcher.Launcher");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ainfo.intent = intent;
            ainfo.iconBitmap = DataModel.getIconCache().getIcon(intent);
            return ainfo;
        }
        // 如果最近应用图标为NULL的时候
        if (null == ainfo.iconBitmap) {
            ainfo.iconBitmap = DataModel.getIconCache().getIcon(ainfo.intent);
        }
        // 如果最近应用名字为空的时候
        if (null == ainfo.title || "".equals(ainfo.title)) {
            try {
                final PackageManager mPm = context.getPackageManager();
                ainfo.title = mPm.getApplicationLabel(mPm.getActivityInfo(ainfo.intent.getComponent(), PackageManager.GET_META_DATA).applicationInfo);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        return ainfo;
    }

    /**
     * Starts the traffic-float service by class name only when ServiceUtils reports it is not
     * already running in this package; a failure to start is printed and ignored.
     */
    public static void startNetTrafficService(Context context) {
        // 开启流量显示
        boolean isRunning = ServiceUtils.isServiceRunning(
                context,
                context.getPackageName(),
                "com.nd.hilauncherdev.myphone.nettraffic.service.NetTrafficBytesFloatService");
        if (!isRunning) {

            Intent netTrafficServiceIntent = new Intent();
            netTrafficServiceIntent
                    .setClassName(context, "com.nd.hilauncherdev.myphone.nettraffic.service.NetTrafficBytesFloatService");
            try {
                context.startService(netTrafficServiceIntent);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }
}
