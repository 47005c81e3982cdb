/*
 * Network worker for the wallpaper shop: it builds the request URL from the business code and
 * turns each kind of server reply into a ServerResult of wallpapers or categories. Headers from
 * ProtocolLauncher91 are read once in the constructor and appended to each parsed wallpaper's
 * preview and download URL. Each worker_NNNN method copies the result code and message, and parses
 * the JSON only when the request succeeded and the body is non-empty. JSON errors are printed and
 * swallowed, and any items already added are kept. Codes 4002, 4008 and 4009 reuse the list
 * parsing of 4003.
 */
package com.dalneno.android.launcher91.themeshop.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dalneno.android.launcher91.themeshop.wp.model.Wallpaper;
import com.dalneno.android.launcher91.themeshop.wp.model.WpCategory;
import com.dalneno.http.exception.ProtocolException;
import com.dalneno.http.model.ServerResult;
import com.dalneno.http.model.ServerResultHeader;
import com.dalneno.http.protocol.IProtocol;
import com.dalneno.http.protocol.ProtocolLauncher91;
import com.dalneno.http.worker.Abstract91LauncherWorker;
import com.nd.hilauncherdev.rxjava.RxWallpaperBus;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 壁纸商店Worker.
 */
public class WallpaperWorker extends Abstract91LauncherWorker {

	/**
	 * Headers captured at construction; null if initHeader threw, in which case URLs are returned
	 * unchanged.
	 */
	private HashMap mParameter;

	@Override
	public String getUrl() {
		// The business code is the last path segment, so code 4003 requests
		// .../wallpaperaction/4003.
		return "http://api.example/action.ashx/wallpaperaction/" + mBusinessCode;
	}

	public WallpaperWorker(Context cxt) {
		super(cxt);
		try {
			IProtocol protocol = new ProtocolLauncher91();
			protocol.initHeader(cxt, "");
			mParameter = protocol.getHeaders();
		} catch (ProtocolException e) {
			// A failed header setup is only printed, and the worker is still built without common
			// parameters.
			e.printStackTrace();
		}
	}

	public WallpaperWorker(Context cxt, int businessId) {
		this(cxt);
		// The business code is set after the headers are loaded, so getUrl uses it for this
		// worker.
		setBusinessCode(businessId);
	}

	/***
	 * 获取所有的壁纸分类.
	 */
	private ServerResult worker_4007(ServerResultHeader protocolResult, HashMap parameter) {
		// Result code and message are copied even when the request failed; in that case no items
		// are added.
		ServerResult ret = new ServerResult();
		ret.setResultCode(protocolResult.getResultCode());
		ret.setResultMsg(protocolResult.getResultMessage());

		if (protocolResult.isRequestOK()) {
			if (!TextUtils.isEmpty(protocolResult.getResponseJson())) {
				try {
					JSONObject jsonObj = new JSONObject(protocolResult.getResponseJson());
					// getJSONArray throws on a missing catelist, and getJSONObject throws on a
					// non-object element. Either one ends parsing in the catch, and the categories
					// added so far are kept.
					JSONArray jsonArray = jsonObj.getJSONArray("catelist");
					if (jsonArray != null) {
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							int categoryCount = jsonObject.optInt("Count", 0);
							// Categories with a zero or missing Count are dropped, while for
							// example Count 5 yields a category with totalCount 5.
							if (categoryCount == 0) {
								continue;
							}
							WpCategory category = new WpCategory();
							category.totalCount = categoryCount;
							category.id = jsonObject.optInt("CateId", 0);
							category.name = jsonObject.optString("CategoryName", "");
							category.previewIconUrl = jsonObject.optString("IconAndroid", "");
							// IconAndroid wins, and Icon is used when it is missing or empty.
							if (TextUtils.isEmpty(category.previewIconUrl)) {
								category.previewIconUrl = jsonObject.optString("Icon", "");
							}

							ret.itemList.add(category);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		return ret;
	}

	/**
	 * 添加通用请求参数到请求的url中；
	 */
	private static String appendParameter(HashMap headers, String url) {
		if (headers == null) {
			return url;
		}
		Uri.Builder builder = Uri.parse(url).buildUpon();
		Set<String> keys = headers.keySet();
		for (String key : keys) {
			builder.appendQueryParameter(key, (String) headers.get(key));
		}
		return builder.build().toString();
	}

	private ServerResult worker_4002(ServerResultHeader protocolResult, HashMap parameter) {
		// Same reply layout as 4003, so the parsing is shared.
		return worker_4003(protocolResult, parameter);
	}

	private ServerResult worker_4003(ServerResultHeader protocolResult, HashMap parameter) {
		ServerResult ret = new ServerResult();
		ret.setResultCode(protocolResult.getResultCode());
		ret.setResultMsg(protocolResult.getResultMessage());

		if (protocolResult.isRequestOK()) {
			if (!TextUtils.isEmpty(protocolResult.getResponseJson())) {
				try {
					JSONObject jsonObject = new JSONObject(protocolResult.getResponseJson());
					// Only the value 1 marks the last page; 0, any other number or a missing key
					// means more pages follow.
					ret.atLastPage = jsonObject.optInt("AtLastPage", 0) == 1;
					JSONArray jsonArray = jsonObject.optJSONArray("PicList");
					if (jsonArray != null && jsonArray.length() > 0) {
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jo_each = jsonArray.optJSONObject(i);
							if (jo_each != null) {
								// The instance headers, not the parameter argument, are added to
								// the URLs.
								Wallpaper wp = parseWallpaper(mParameter, jo_each);
								ret.itemList.add(wp);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return ret;
	}

	private ServerResult worker_4008(ServerResultHeader protocolResult, HashMap parameter) {
		return worker_4003(protocolResult, parameter);
	}

	private ServerResult worker_4009(ServerResultHeader protocolResult, HashMap parameter) {
		return worker_4003(protocolResult, parameter);
	}

	/** 获取单个壁纸 */
	private ServerResult worker_4004(ServerResultHeader protocolResult, HashMap parameter) {
		ServerResult ret = new ServerResult();
		ret.setResultCode(protocolResult.getResultCode());
		ret.setResultMsg(protocolResult.getResultMessage());

		if (protocolResult.isRequestOK()) {
			if (!TextUtils.isEmpty(protocolResult.getResponseJson())) {
				try {
					JSONObject jo_each = new JSONObject(protocolResult.getResponseJson());
					// Here the whole body is a single wallpaper object rather than a list.
					Wallpaper wp = parseWallpaper(mParameter, jo_each);
					ret.itemList.add(wp);

					// The wallpaper is posted to the bus only after it parsed and was added; a
					// JSON error skips both steps.
					RxWallpaperBus.getInstance().post(wp);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return ret;
	}

	private ServerResult worker_2002(ServerResultHeader protocolResult, HashMap parameter) {
		ServerResult ret = new ServerResult();
		ret.setResultCode(protocolResult.getResultCode());
		ret.setResultMsg(protocolResult.getResultMessage());

		if (protocolResult.isRequestOK()) {
			if (!TextUtils.isEmpty(protocolResult.getResponseJson())) {
				try {
					JSONObject jsonObject = new JSONObject(protocolResult.getResponseJson());
					// This reply uses lowercase keys (picrecordcount, piclist) unlike the PicList
					// of 4003; a missing count reads as 0.
					ret.mTotalCount = jsonObject.optInt("picrecordcount", 0);
					JSONArray jsonArray = jsonObject.optJSONArray("piclist");
					if (jsonArray != null && jsonArray.length() > 0) {
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jo_each = jsonArray.optJSONObject(i);
							if (jo_each != null) {
								Wallpaper wp = parseWallpaper(mParameter, jo_each);
								ret.itemList.add(wp);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return ret;
	}

	public static Wallpaper parseWallpaper(HashMap parameter, JSONObject jo_each) {
		// Shared by the list and single-item parsers: a null object gives null, and each missing
		// field falls back to a default rather than failing.
		if (jo_each == null) {
			return null;
		}
		Wallpaper wp = new Wallpaper();
		wp.idOfWallpaper = jo_each.optInt("ResId", -1);
		wp.nameOfWallpaper = jo_each.optString("Name", "");
		wp.urlOfIcon = jo_each.optString("Icon", "");
		wp.urlOfIconLarge = jo_each.optString("IconLargeUrl", "");
		wp.urlOfDownload = jo_each.optString("DownloadUrl", "");
		wp.sizeAsString = jo_each.optString("Size", "");
		wp.resolution = jo_each.optString("Resolution", "");
		wp.nameOfAuthor = jo_each.optString("Author", "");
		// A missing or empty author falls back to a fixed name.
		if (TextUtils.isEmpty(wp.nameOfAuthor)) {
			wp.nameOfAuthor = "Demo Studio";
		}
		wp.urlOfPreview = jo_each.optString("PreviewUrl", "");
		wp.sourceId = jo_each.optInt("SourceID", 0);
		wp.sourceUrl = jo_each.optString("SourceUrl", "");

		wp.downloadNum = jo_each.optInt("DownNumber", 0);
		// Counts of 10 or less become 1025, so 0 or a missing DownNumber gives 1025, while 11
		// stays 11.
		if (wp.downloadNum <= 10) {
			wp.downloadNum = 1025;
		}

		wp.fbStateName = jo_each.optString("FBStatName");

		/*
		 * 下载地址需要动态添加参数；
		 */
		wp.urlOfPreview = appendParameter(parameter, wp.urlOfPreview);
		// Only the preview and download URLs receive the headers; with a null map both stay as
		// sent.
		wp.urlOfDownload = appendParameter(parameter, wp.urlOfDownload);

		/*
		 * 分类信息
		 */
		WpCategory wpCategory = new WpCategory();
		wpCategory.id = jo_each.optInt("CateId", -1);
		wpCategory.name = jo_each.optString("Category", "");
		wpCategory.totalCount = jo_each.optInt("CategoryCount", 0);
		wpCategory.previewIconUrl = jo_each.optString("AndroidPic", "");
		// AndroidPic wins, and CategoryPic is used when it is missing or empty.
		if (TextUtils.isEmpty(wpCategory.previewIconUrl)) {
			wpCategory.previewIconUrl = jo_each.optString("CategoryPic", "");
		}

		wp.category = wpCategory;
		return wp;
	}

}
