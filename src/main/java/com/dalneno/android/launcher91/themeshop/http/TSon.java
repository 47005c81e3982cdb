/*
 * Turns JSON replies into model lists on a BaseResponse, chosen by business code: 2025 gives
 * fonts, 4011 wallpapers and 4012 wallpaper topics. Before parsing, the common protocol headers
 * are loaded into mParameter on first use and reused on later calls. They are appended as query
 * parameters to each wallpaper preview and download URL and to each font download URL. JSON errors
 * are printed and swallowed, so callers see a failure only through the data left on the response.
 */
package com.dalneno.android.launcher91.themeshop.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dalneno.android.launcher91.themeshop.font.model.Font;
import com.dalneno.android.launcher91.themeshop.wp.model.Wallpaper;
import com.dalneno.android.launcher91.themeshop.wp.model.WallpaperTopic;
import com.dalneno.android.launcher91.themeshop.wp.model.WpCategory;
import com.dalneno.http.core.BaseResponse;
import com.dalneno.http.core.IDataConverter;
import com.dalneno.http.exception.ProtocolException;
import com.dalneno.http.protocol.IProtocol;
import com.dalneno.http.protocol.ProtocolLauncher91;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TSon implements IDataConverter {

	/**
	 * Context handed to the protocol when its headers are built.
	 */
	private Context mCtx;

	/**
	 * Common request headers, used as extra query parameters; stays null if header setup failed,
	 * and URLs then pass through unchanged.
	 */
	private HashMap mParameter;

	private IProtocol protocol = new ProtocolLauncher91();

	public TSon(Context cxt) {
		mCtx = cxt;
	}

	/**
	 * As a data converter: takes the replies of its business codes, whose data it sets.
	 */
	@Override
	public boolean convert(BaseResponse response, String json, int businessCode, String url) {
		// Success means data was set. Code 4011 sets a list, even an empty one, once the text
		// parses as a JSON object. Codes 2025 and 4012 set one only when their array is present
		// and non-empty. An unknown code leaves the data as it was.
		parse(response, json, businessCode);
		return response.getData() != null;
	}

	public void parse(BaseResponse baseResponse, String jsonString, int businessCode) {
		// Headers are fetched lazily, and fetched again on each call while the map is still null
		// or empty, for example after a failed initHeader.
		if (mParameter == null || mParameter.size() <= 0) {
			initProtocol();
		}
		switch (businessCode) {
		case 2025:
			parseFontGuessLike(baseResponse, jsonString);
			break;
		case 4011:
			parseGuessLike(baseResponse, jsonString);
			break;
		case 4012:
			parseCommonCate(baseResponse, jsonString);
			break;
		}
	}

	private void initProtocol() {
		try {
			protocol.initHeader(mCtx, "");
			mParameter = protocol.getHeaders();
		} catch (ProtocolException e) {
			// On failure mParameter keeps its old value, so URLs go out without the extra
			// parameters.
			e.printStackTrace();
		}
	}

	private void parseGuessLike(BaseResponse baseResponse, String jsonString) {
		try {
			JSONObject jo = new JSONObject(jsonString);
			JSONArray ja = jo.optJSONArray("PicList");
			// The list is set before the loop, so a reply without PicList still yields an empty,
			// non-null list.
			baseResponse.setData(new ArrayList<Wallpaper>());
			if (ja != null && ja.length() > 0) {
				for (int i = 0; i < ja.length(); i++) {
					JSONObject _jo = ja.optJSONObject(i);
					if (_jo != null) {
						Wallpaper wp = parseWallpaper(_jo);
						((List<Wallpaper>) baseResponse.getData()).add(wp);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void parseCommonCate(BaseResponse baseResponse, String jsonString) {
		try {
			JSONObject jo = new JSONObject(jsonString);
			// getJSONArray throws when CatList is missing; the catch then leaves the data unset by
			// this method.
			JSONArray jsonArray = jo.getJSONArray("CatList");
			if (jsonArray != null && jsonArray.length() > 0) {
				baseResponse.setData(new ArrayList<WallpaperTopic>());
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jo_each = jsonArray.optJSONObject(i);
					if (jo_each != null) {
						WallpaperTopic wpTopic = new WallpaperTopic();
						wpTopic.id = jo_each.optInt("CataId", 0);
						wpTopic.name = jo_each.optString("CataName", "unknown");
						wpTopic.previewIconUrl = jo_each.optString("IconUrl", "");
						// Place ids follow the array index: the item at index 3 gets 900003, and
						// skipped null entries still use up an index.
						wpTopic.mPlaceId = 900000 + i;
						((List<WallpaperTopic>) baseResponse.getData()).add(wpTopic);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private Wallpaper parseWallpaper(JSONObject jo) {
		if (jo == null) {
			return null;
		}
		Wallpaper wp = new Wallpaper();

		wp.idOfWallpaper = jo.optInt("ResId", -1);
		wp.nameOfWallpaper = jo.optString("Name", "");
		wp.urlOfIcon = jo.optString("Icon", "");
		wp.urlOfIconLarge = jo.optString("IconLargeUrl", "");
		wp.urlOfDownload = jo.optString("DownloadUrl", "");
		wp.sizeAsString = jo.optString("Size", "");
		wp.resolution = jo.optString("Resolution", "");
		wp.nameOfAuthor = jo.optString("Author", "");
		// A missing or empty author falls back to a fixed name.
		if (TextUtils.isEmpty(wp.nameOfAuthor)) {
			wp.nameOfAuthor = "Demo Studio";
		}
		wp.urlOfPreview = jo.optString("PreviewUrl", "");
		wp.sourceId = jo.optInt("SourceID", 0);
		wp.sourceUrl = jo.optString("SourceUrl", "");

		wp.downloadNum = jo.optInt("DownNumber", 0);
		// Counts of 10 or less become 1025, so a missing DownNumber or 0 gives 1025, while 11
		// stays 11.
		if (wp.downloadNum <= 10) {
			wp.downloadNum = 1025;
		}

		/*
		 * 下载地址需要动态添加参数；
		 */
		wp.urlOfPreview = appendParameter(mParameter, wp.urlOfPreview);
		// Only the preview and download URLs get the headers; icon URLs are kept as sent.
		wp.urlOfDownload = appendParameter(mParameter, wp.urlOfDownload);

		WpCategory wpCategory = new WpCategory();
		wpCategory.id = jo.optInt("CateId", -1);
		wpCategory.name = jo.optString("Category", "");
		wpCategory.totalCount = jo.optInt("CategoryCount", 0);
		wpCategory.previewIconUrl = jo.optString("AndroidPic", "");
		// AndroidPic wins, and CategoryPic is used when it is missing or empty.
		if (TextUtils.isEmpty(wpCategory.previewIconUrl)) {
			wpCategory.previewIconUrl = jo.optString("CategoryPic", "");
		}
		wp.category = wpCategory;

		return wp;
	}

	/** add common parameter to url. **/
	private String appendParameter(HashMap headers, String url) {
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

	private void parseFontGuessLike(BaseResponse baseResponse, String jsonString) {
		try {
			JSONObject jo = new JSONObject(jsonString);
			// As with CatList, a missing Themes array throws into the catch and no list is set.
			JSONArray ja = jo.getJSONArray("Themes");
			if (ja != null && ja.length() > 0) {
				baseResponse.setData(new ArrayList<Font>());
				for (int i = 0; i < ja.length(); i++) {
					JSONObject _jo = ja.optJSONObject(i);
					if (_jo != null) {
						Font _font = new Font();
						_font.idOfFont = _jo.optInt("ThemeId", -1);
						_font.nameOfFont = _jo.optString("Name", "");
						_font.styleOfFont = _jo.optString("FamilyResName", "");
						_font.urlOfIcon = _jo.optString("Icon", "");
						_font.urlOfDownload = _jo.optString("DownloadUrl", "");
						// The font download URL gets the same header parameters as wallpaper URLs.
						_font.urlOfDownload = appendParameter(mParameter, _font.urlOfDownload);
						((List<Font>) baseResponse.getData()).add(_font);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
