/*
 * Collects device, screen, locale, network and identifier values into a static map when
 * getInstance first runs, then serves them by key through getParams. The constructor gathers
 * everything in one pass, using helpers that fall back to empty, null or default strings when a
 * service or reflective call fails. Header maps for binary, JSON and form requests are each built
 * lazily once and then reused. Static helpers also classify the active network and pick map keys
 * at random in proportion to integer weights.
 */
package com.norlanex.mdt.sdk.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import com.norlanex.mdt.sdk.bean.MPlacement;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class ParamsUtil {

	private static ParamsUtil instance;
	/**
	 * Filled only by the constructor, so the values describe the device at the time the instance
	 * was built and are not refreshed later.
	 */
	private static Map paramsMap = new HashMap();
	/**
	 * Each header map is built on first request by the matching method below, and it keeps the
	 * user agent read at that moment. Callers receive the same mutable map on every later call.
	 */
	private static Map baseHeaders;
	private static Map jsonHeaders;
	private static Map formHeaders;

	private ParamsUtil() {
	}

	private ParamsUtil(Context context) {

		Resources res = context.getResources();
		DisplayMetrics displayMetrics = res.getDisplayMetrics();
		Configuration config = res.getConfiguration();
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		paramsMap.put("device", Build.DEVICE);
		paramsMap.put("model", Build.MODEL);
		paramsMap.put("product", Build.PRODUCT);
		paramsMap.put("device_manufacturer", Build.MANUFACTURER);

		// device_type and screen_size are both derived from the low four bits of screenLayout,
		// which hold the screen size class.
		paramsMap.put("device_type", getDeviceType(config.screenLayout));

		String width = Integer.toString(displayMetrics.widthPixels);
		String height = Integer.toString(displayMetrics.heightPixels);

		paramsMap.put("display_width", width);
		paramsMap.put("display_height", height);
		paramsMap.put("screen_density", getScreenDensity(displayMetrics));
		paramsMap.put("screen_size", getScreenSize(config.screenLayout));

		paramsMap.put("sdk", Integer.toString(Build.VERSION.SDK_INT));
		// os_version stores the API level again rather than a release name.
		paramsMap.put("os_version", Integer.toString(Build.VERSION.SDK_INT));
		paramsMap.put("os_build", Build.ID);
		paramsMap.put("hardware_name", Build.DISPLAY);
		if (telephonyManager != null) {
			paramsMap.put("carrier", telephonyManager.getNetworkOperatorName());
		}
		paramsMap.put("lang", Locale.getDefault().getDisplayLanguage());
		paramsMap.put("lang_code", Locale.getDefault().getLanguage());

		paramsMap.put("imei", getImei(context));
		// The value may be null, which HashMap accepts, so getParams("aid") can return null.
		String aid = Settings.Secure.getString(context.getContentResolver(), "android_id");
		paramsMap.put("aid", aid);

		// gaid is put only when advertising info comes back; otherwise the key is absent from the
		// map.
		AdvertisingIdClient.AdInfo gooAdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
		if (gooAdInfo != null) {
			paramsMap.put("gaid", gooAdInfo.getId());
		}
		paramsMap.put("ro.build.display.id", getSystemProperty("ro.build.display.id"));
		paramsMap.put("os.arch", getSystemProperty("os.arch"));
		paramsMap.put("ro.product.cpu.abi", getSystemProperty("ro.product.cpu.abi"));
		paramsMap.put("ro.product.cpu.abi2", getSystemProperty("ro.product.cpu.abi2"));
		paramsMap.put("vm_isa", getVmInstructionSet());
		paramsMap.put("country_code", getCountryCode(context));
		paramsMap.put("package_name", getPackageName(context));
		paramsMap.put("carrier_info", getCarrierInfo(context));
		paramsMap.put("sdk_version", "4.1.2");

		paramsMap.put("ua", getUserAgent(context));
		// Facebook attribution id, only if the Facebook app is installed
		try {
			// getApplicationInfo throws when the package is not installed, and that exception
			// lands in the catch below. As a result fb is always set, and it is empty unless the
			// provider returns an id.
			context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
			String fbaid = queryFacebookAid(context.getContentResolver());
			if(!TextUtils.isEmpty(fbaid)){
				paramsMap.put("fb", fbaid);
			}else{
				paramsMap.put("fb", "");
			}
		} catch (Exception e) {
			paramsMap.put("fb", "");
		}
		ADLogger.d(String.format("first load params : %s", paramsMap.toString()));
	}

	/**
	 * The context is used only on the first call; later calls return the cached instance whatever
	 * context they pass.
	 */
	public static ParamsUtil getInstance(Context context) {

		if (instance == null) {
			instance = new ParamsUtil(context);
		}
		return instance;
	}

	public Map baseHeaders(Context context) {
		if (baseHeaders == null) {
			baseHeaders = new HashMap();
			baseHeaders.put("User-Agent", getUserAgent(context));
			baseHeaders.put("Content-Type", "application/octet-stream");
			baseHeaders.put("Connection", "close");
		}
		return baseHeaders;
	}

	public Map jsonHeaders(Context context) {
		if (jsonHeaders == null) {
			jsonHeaders = new HashMap();
			jsonHeaders.put("User-Agent", getUserAgent(context));
			jsonHeaders.put("Content-Type", "application/json");
			jsonHeaders.put("Connection", "close");
		}
		return jsonHeaders;
	}

	public Map formHeaders(Context context) {
		if (formHeaders == null) {
			formHeaders = new HashMap();
			formHeaders.put("User-Agent", getUserAgent(context));
			formHeaders.put("Content-Type", "application/x-www-form-urlencoded");
			formHeaders.put("Connection", "close");
		}
		return formHeaders;
	}

	/**
	 * On API 17 and above the WebView default user agent is used, with a fallback to the
	 * http.agent system property if that call throws. Older versions read the property directly.
	 */
	private String getUserAgent(Context context) {
		String userAgent;
		if (Build.VERSION.SDK_INT >= 17) {
			try {
				userAgent = WebSettings.getDefaultUserAgent(context);
			} catch (Throwable t) {
				userAgent = System.getProperty("http.agent");
			}
		} else {
			userAgent = System.getProperty("http.agent");
		}
		// escape non-printable characters as \\uXXXX
		StringBuilder sb = new StringBuilder();
		int length = userAgent.length();
		for (int i = 0; i < length; i++) {
			char c = userAgent.charAt(i);
			if ((c > 31) && (c < 127)) {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", Integer.valueOf(c)));
			}
		}
		return sb.toString();
	}

	/**
	 * Turns the code from getNetworkType into a query fragment; for example Wi-Fi gives
	 * "&con_type=2" and mobile gives "&con_type=6". Any other code gives "&con_type=0".
	 */
	public static String getContype(Context context) {
		String result;
		switch (getNetworkType(context)) {
		case "2":
			result = "&con_type=" + "2";
			break;
		case "6":
			result = "&con_type=" + "6";
			break;
		case "0":
		default:
			result = "&con_type=" + "0";
			break;
		}
		return result;
	}

	public static String getNetworkType(Context context) {
		boolean isNetWork = true;
		if (context == null) {
			return "0";
		}
		NetworkInfo activeNetInfo = null;
		if ((context.getSystemService(Context.CONNECTIVITY_SERVICE) != null) && (context.getSystemService(Context.CONNECTIVITY_SERVICE) != null)) {
			activeNetInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		}
		if (activeNetInfo != null) {
			// Wi-Fi gives "2" and mobile data "6". Anything else, no active network or a null
			// context gives "0".
			if (activeNetInfo.getType() != ConnectivityManager.TYPE_WIFI) {
				isNetWork = false;
			}
			if (isNetWork) {
				return "2";
			}
			if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				return "6";
			}
		}
		return "0";
	}

	public String getParams(String key) {
		return (String) paramsMap.get(key);
	}

	/**
	 * Returns the SIM country ISO code upper-cased, so "us" becomes "US". A missing telephony
	 * service, an empty value or an exception gives "".
	 */
	private String getCountryCode(Context context) {
		String result = "";
		try {
			String countryCode = "";
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm == null)
				return "";
			countryCode = tm.getSimCountryIso();
			if (!TextUtils.isEmpty(countryCode)) {
				result = countryCode.toUpperCase();
			}
		} catch (Exception e) {

		}
		return result;
	}

	private String getPackageName(Context context) {
		return context.getPackageName();
	}

	/**
	 * Joins the numeric operator code and the operator name with no separator. The result stays
	 * "unknow" only when the service is missing or a call throws.
	 */
	private String getCarrierInfo(Context context) {
		String info = "unknow";
		try {
			TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (mTelephonyManager != null) {
				String operator = mTelephonyManager.getNetworkOperator();
				String name = mTelephonyManager.getNetworkOperatorName();
				info = operator + name;
			}
		} catch (Exception e) {
			ADLogger.d("getCarrier error", e);
		}
		return info;
	}

	/**
	 * Size classes 3 and 4 map to "1"; every other class, including 1, 2 and an undefined 0, maps
	 * to "0".
	 */
	private String getDeviceType(int conf) {
		String result = "";
		int screensuze = conf & 0xF;
		switch (screensuze) {
		case 3:
			result = "1";
			break;
		case 4:
			result = "1";
			break;
		case 1:
			result = "0";
			break;
		case 2:
			result = "0";
			break;
		default:
			result = "0";
			break;
		}
		return result;
	}

	/**
	 * densityDpi below 140 gives "0" and above 200 gives "2". Values from 140 to 200, or an unset
	 * 0, give "1"; for example 160 gives "1" and 320 gives "2".
	 */
	private String getScreenDensity(DisplayMetrics metrics) {
		int density = metrics.densityDpi;
		if (0 == density)
			return "1";
		if (density < 140)
			return "0";
		if (density > 200)
			return "2";
		return "1";
	}

	/**
	 * Returns size classes 1 to 4 as text and "0" for any other value.
	 */
	private String getScreenSize(int conf) {
		int screensuze = conf & 0xF;
		switch (screensuze) {
		case 1:
			return "1";
		case 2:
			return "2";
		case 3:
			return "3";
		case 4:
			return "4";
		}
		return "0";
	}

	private String getImei(Context context) {
		return "";
	}

	@SuppressLint("PrivateApi")
	private static String getSystemProperty(String propName) {
		String line;
		try {
			Class cls = Class.forName("android.os.SystemProperties");
			Class[] paramTypes = { String.class };
			Method method = cls.getMethod("get", paramTypes);
			Object[] params = { propName };
			line = (String) method.invoke(null, params);
		} catch (Throwable t) {
			line = null;
		}
		return line;
	}

	private Object getVmRuntime() {
		try {
			return ReflectionUtil.invokeStaticMethodFromLocal("dalvik.system.VMRuntime", "getRuntime", null);
		} catch (Throwable t) {
		}

		return null;
	}

	/**
	 * Reads the instruction set from the VM runtime object through reflection. If getVmRuntime
	 * failed, null is passed as the target, and any throwable or null result yields null.
	 */
	private String getVmInstructionSet() {
		try {
			String str = (String) ReflectionUtil.invokeInstanceMethod(getVmRuntime(), "vmInstructionSet", null);
			if (str != null) {
				return str;
			}
		} catch (Throwable t) {
		}
		return null;
	}

	/**
	 * Kept in the private preferences file "UUID" and generated only when no non-empty value is
	 * stored, so the same id is returned on later launches. apply writes it in the background.
	 */
	public String getUuid(Context context) {

		SharedPreferences preferences = context.getSharedPreferences("UUID", 0);
		String uuid = preferences.getString("uuid", "");
		if (TextUtils.isEmpty(uuid)) {
			uuid = UUID.randomUUID().toString();
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("uuid", uuid);
			editor.apply();
		}
		return (uuid);
	}

	/**
	 * Picks a key with probability equal to its weight divided by the total, and the values must
	 * be Integer. For example, with {A:1, B:3} the total is 4 and nextInt returns 0 to 3: 0 falls
	 * in [0,1) and picks A, while 1 to 3 fall in [1,4) and pick B. A single-entry map returns its
	 * key without reading the weight, and a null or empty map returns null.
	 */
	public static Object randomByWeight(Map weightMap) {
		if (weightMap == null || weightMap.isEmpty()) {
			return null;
		}
		if (weightMap.size() == 1) {
			return weightMap.keySet().iterator().next();
		}
		// calculate the total weight of all
		Integer totalWeight = 0;
		Set entrys = weightMap.entrySet();
		for (Map.Entry entry : (Set<Map.Entry>) entrys) {
			totalWeight += (Integer) entry.getValue();
		}
		// calculate the random result
		int result = new Random().nextInt(totalWeight);
		int before = 0, after = 0;
		for (Map.Entry entry : (Set<Map.Entry>) entrys) {
			after += (Integer) entry.getValue();
			if ((result >= before) && (result < after)) {
				return entry.getKey();
			}
			before = after;
		}
		return null;
	}

	/**
	 * Builds a weighted random order by repeatedly drawing a key and then removing it, which
	 * empties the map passed in. Heavier entries tend to come first.
	 */
	public static List sortMPByWeight(Map weightMap) {
		int size = weightMap.size();
		List list = new ArrayList(size);
		while (size > 0) {
			MPlacement mp = (MPlacement) randomByWeight(weightMap);
			weightMap.remove(mp);
			list.add(mp);
			size--;
		}
		return list;
	}

    /**
     * Queries the provider for the aid column and returns the value from the first row. A null
     * cursor, no rows or any error gives null, and the cursor is closed in finally whichever way
     * the query ends.
     */
    private static String queryFacebookAid(ContentResolver contentResolver) {
        String aid = null;
        String mPROJECTION[] = new String[]{"aid"};
        Cursor c = contentResolver.query(Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider"),
				mPROJECTION, null, null, null);
        try{
    		if (null != c && c.moveToFirst()) {
    			int colIndex = c.getColumnIndex("aid");
	    		aid = c.getString(colIndex);
    		}
        }catch(Exception e){
        }finally{
            if(c!=null){
                try{
                    c.close();
                }catch(Exception e){
                }
            }
        }
        return aid;
    }
}
