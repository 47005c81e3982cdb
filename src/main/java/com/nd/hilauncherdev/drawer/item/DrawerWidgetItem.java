/*
 * Describes widget entries shown in the drawer and builds them. Most static factories create
 * built-in widgets: each reads a title and icon from the application context held by DataModel,
 * then sets a size label, cell span, key, this app's package name and a minimum version.
 * createFromPlugin builds one dynamic-type item per widget a plugin declares, reading the cell
 * span from the plugin's size string. isVersionSupported checks minVersion against the version
 * list from VersionHelper. equals and hashCode compare only package name, type and cell span, so
 * items that differ only in key count as the same.
 */
package com.nd.hilauncherdev.drawer.item;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.apps.magiclauncher.R;
import com.nd.hilauncherdev.datamodel.DataModel;
import com.nd.hilauncherdev.dynamic.plugin.PluginInfo;
import com.nd.hilauncherdev.dynamic.plugin.PluginWidgetInfo;
import com.nd.hilauncherdev.kitset.util.VersionHelper;
import com.nd.hilauncherdev.widget.variety.VarietyTemplatesActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Factories write the inherited drawer fields and the widget fields directly, not through setters;
 * the one exception is setPreset.
 */
public class DrawerWidgetItem extends DrawerItemBase {
	private ComponentName	component;
	/**
	 * String id for a widget. Built-in factories set a fixed value such as "widget_analogclock",
	 * and createFromPlugin copies it from the plugin's widget info.
	 */
	private String			key;
	/**
	 * Stays "" unless setLabel is called. Among the code shown, only createFromPlugin calls it,
	 * and only when the size string has an "x".
	 */
	private String			label	            = "";
	protected String		packageName;
	protected String		className;
	private String			previewPath;
	private boolean			enabled;
	private boolean			selected	        = false;
	/**
	 * Kept apart from the inherited cellSpanX that factories set. In the code shown, only
	 * createFromPlugin writes it, copying the plugin-wide span.
	 */
	private int				spanX;
	private Drawable		icon;
	/**
	 * -1 means no resource was assigned. Factories that set iconDrawable instead leave it at -1,
	 * for example createIconAppWidget.
	 */
	private int				iconResId	        = -1;
	private String			category;
	private String			extra;
	private boolean			preset;							// 是否预制自带的

	/* drawer item 的类型 */
	public static final int	TYPE_SYSTEM_WIDGET	= 0x03E8;	// 系统widget
	/**
	 * The TYPE_ constants are consecutive ints from 1000 (0x03E8) to 1008 (0x03F0). They are
	 * stored in the inherited type field and checked by the is*Type helpers, equals and hashCode.
	 */
	public static final int	TYPE_WIDGET	        = 0x03E9;	// 小组件

	public static final int	TYPE_FEEDBACK	    = 0x03EA;

	public static final int	TYPE_EXTRA_WIDGET	= 0x03EB;

	public static final int	TYPE_DYNAMIC_WIDGET	= 0x03EC;	// 动态widget

	public static final int	TYPE_ADD_WIDGET	    = 0x03ED;

	public static final int	TYPE_SHOW_MORE	    = 0x03EE;	// 更多
	public static final int	TYPE_SHOW_MORE_ALT	= 0x03EF;	// 更多

	public static final int	TYPE_UNKNOWN	    = 0x03F0;

	/**
	 * Sets itemType 1 and subType 10000 as defaults. Factories may overwrite these:
	 * createSystemWidget sets itemType 4, and createContactWidget1x1 sets subType 2023.
	 */
	public DrawerWidgetItem() {
		itemType = 1;
		subType = 10000;
	}

	/**
	 * Sets no key, package name or minVersion, so minVersion stays 0. The version check then
	 * passes whenever the list entry it reads is 0 or more.
	 */
	public static DrawerWidgetItem createSystemWidget() {
		DrawerWidgetItem item = new DrawerWidgetItem();
		item.itemType = 4;
		item.type = TYPE_SYSTEM_WIDGET;
		item.title = DataModel.getApplicationContext().getString(R.string.drawer_widget_system_widget);
		item.iconDrawable = DataModel.getApplicationContext().getResources()
				.getDrawable(R.drawable.edit_mode_widget_system);
		item.sizeText = "";
		return item;
	}

	/**
	 * Its type is TYPE_WIDGET, not TYPE_FEEDBACK, so isFeedbackType returns false for the item it
	 * builds.
	 */
	@Deprecated
	public static DrawerWidgetItem createFeedbackWidget() {
		DrawerWidgetItem item = new DrawerWidgetItem();
		item.itemType = 1;
		item.type = TYPE_WIDGET;
		item.title = DataModel.getApplicationContext().getString(R.string.widget_feedback);

		item.iconDrawable = DataModel.getApplicationContext().getResources()
				.getDrawable(R.drawable.logo);
		item.sizeText = "4x1";
		item.key = "widget_panda_feedback_widget";
		item.packageName = DataModel.getApplicationContext().getPackageName();
		item.cellSpanX = 4;
		item.cellSpanY = 1;

		item.minVersion = 3000;
		return item;
	}

	/**
	 * Sets iconDrawable rather than iconResId and never calls setPreset, so the item has
	 * getIconResId() of -1 and isPreset() of false.
	 */
	public static DrawerWidgetItem createIconAppWidget() {
		DrawerWidgetItem item = new DrawerWidgetItem();
		item.itemType = 1;
		item.type = TYPE_WIDGET;
		item.title = DataModel.getApplicationContext().getString(R.string.widget_iconapp);

		item.iconDrawable = DataModel.getApplicationContext().getResources()
				.getDrawable(R.drawable.logo);
		item.sizeText = "4x2";
		item.key = "widget_icon_app";
		item.packageName = DataModel.getApplicationContext().getPackageName();
		item.cellSpanX = 4;
		item.cellSpanY = 2;

		item.minVersion = 3000;
		return item;
	}

	/**
	 * Uses the pattern most built-in factories follow: the title gets a "(2x1)" suffix, sizeText
	 * matches cellSpanX by cellSpanY, and the item is marked preset.
	 */
	public static DrawerWidgetItem createMemoryCleanWidget2x1() {
		DrawerWidgetItem item = new DrawerWidgetItem();
		item.itemType = 1;
		item.type = TYPE_WIDGET;
		item.title = DataModel.getApplicationContext()
				.getString(R.string.widget_memoryclean) + "(2x1)";

		item.iconResId = R.drawable.widget_panda_memory_clean;
		item.sizeText = "2x1";
		item.key = "widget_memory_clean_2x1";
		item.packageName = DataModel.getApplicationContext().getPackageName();
		item.cellSpanX = 2;
		item.cellSpanY = 1;

		item.minVersion = 3000;

		item.setPreset(true);
		return item;
	}

	public static DrawerWidgetItem createPowerWidget4x1() {
		DrawerWidgetItem item = new DrawerWidgetItem();
		item.itemType = 1;
		item.type = TYPE_WIDGET;
		item.title = DataModel.getApplicationContext()
				.getString(R.string.widget_powerwidget) + "(4x1)";

		item.iconResId = R.drawable.widget_panda_power_widget;
		item.sizeText = "4x1";
		item.key = "widget_powerwidget_4x1";
		item.packageName = DataModel.getApplicationContext().getPackageName();
		item.cellSpanX = 4;
		item.cellSpanY = 1;
		item.minVersion = 3000;

		item.setPreset(true);
		return item;
	}

	public static DrawerWidgetItem createPowerWidget4x2() {
		DrawerWidgetItem item = new DrawerWidgetItem();
		item.itemType = 1;
		item.type = TYPE_WIDGET;
		item.title = DataModel.getApplicationContext()
				.getString(R.string.widget_powerwidget) + "(4x2)";

		item.iconResId = R.drawable.widget_panda_power_widget_4x2;
		item.sizeText = "4x2";
		item.key = "widget_powerwidget_4x2";
		item.packageName = DataModel.getApplicationContext().getPackageName();
		item.cellSpanX = 4;
		item.cellSpanY = 2;
		item.minVersion = 3000;

		item.setPreset(true);
		return item;
	}

	public static DrawerWidgetItem createBaiduSearchWidget() {
		DrawerWidgetItem item = new DrawerWidgetItem();
		item.itemType = 1;
		item.type = TYPE_WIDGET;
		item.title = DataModel.getApplicationContext().getString(R.string.widget_baidu);

		item.iconResId = R.drawable.widget_panda_baidu_search;
		item.sizeText = "4x1";
		item.key = "baidu_widget_view";
		item.packageName = DataModel.getApplicationContext().getPackageName();
		item.cellSpanX = 4;
		item.cellSpanY = 1;
		item.minVersion = 3000;

		item.setPreset(true);
		return item;
	}

	/* 开关widget */
	public static DrawerWidgetItem createSwitchWidget() {
		DrawerWidgetItem item = new DrawerWidgetItem();
		item.itemType = 1;
		item.type = TYPE_WIDGET;
		item.title = DataModel.getApplicationContext()
				.getString(R.string.widget_toggle);

		item.iconResId = R.drawable.widget_panda_switch;
		item.sizeText = "4x1";
		item.key = "widget_switch_view";
		item.packageName = DataModel.getApplicationContext().getPackageName();
		item.cellSpanX = 4;
		item.cellSpanY = 1;
		item.minVersion = 3000;

		item.setPreset(true);
		return item;
	}

	public static DrawerWidgetItem createAnalogClockWidget() {
		DrawerWidgetItem item = new DrawerWidgetItem();
		item.itemType = 1;
		item.type = TYPE_WIDGET;
		item.title = DataModel.getApplicationContext()
				.getString(R.string.widget_analogclock);

		item.iconResId = R.drawable.widget_panda_analog_clock;
		item.sizeText = "2x2";
		item.key = "widget_analogclock";
		item.packageName = DataModel.getApplicationContext().getPackageName();
		item.cellSpanX = 2;
		item.cellSpanY = 2;

		item.minVersion = 3000;

		item.setPreset(true);
		return item;
	}

	/**
	 * Calls isSupportedByVersion with the shared VersionHelper list, so the result depends on that
	 * list's second-to-last entry.
	 */
	public boolean isVersionSupported() {
		return isSupportedByVersion(VersionHelper.getInstance().getVersionList());
	}

	public boolean isSupportedByVersion(ArrayList versionList) {
		boolean isSupport = false;
		if (versionList != null && versionList.size() >= 2) {
			// Returns true only when the list has at least two entries and minVersion is at most
			// the entry second from the end; the last entry is ignored. For example, with 5000 in
			// that slot, minVersion 3000 gives true and 5350 gives false. A null or shorter list
			// gives false, and a non-Integer entry there throws ClassCastException.
			int systemVersion = (Integer) versionList.get(versionList.size() - 2);
			isSupport = minVersion <= systemVersion;
		}

		return isSupport;
	}

	/**
	 * The only factory shown that changes subType. Its minVersion of 3520 fails against a list
	 * entry of 3000 and passes against 5000.
	 */
	public static DrawerWidgetItem createContactWidget1x1() {
		DrawerWidgetItem item = new DrawerWidgetItem();
		item.itemType = 1;
		item.subType = 2023;
		item.type = TYPE_WIDGET;
		item.title = DataModel.getApplicationContext()
				.getString(R.string.drawer_shortcut_contact);

		item.iconResId = R.drawable.searchbox_icon_default_contact;
		item.sizeText = "1x1";
		item.key = "widget_contact_1x1";
		item.packageName = DataModel.getApplicationContext().getPackageName();
		item.cellSpanX = 1;
		item.cellSpanY = 1;
		item.minVersion = 3520;

		item.setPreset(true);
		return item;
	}

	public static DrawerWidgetItem createMemoryCleanWidget1x1() {
		DrawerWidgetItem item = new DrawerWidgetItem();
		item.itemType = 1;
		item.type = TYPE_WIDGET;
		item.title = DataModel.getApplicationContext()
				.getString(R.string.widget_memoryclean) + "(1x1)";

		item.iconResId = R.drawable.widget_panda_memory_clean_1x1;
		item.sizeText = "1x1";
		item.key = "widget_memory_clean_1x1";
		item.packageName = DataModel.getApplicationContext().getPackageName();
		item.cellSpanX = 1;
		item.cellSpanY = 1;
		// With minVersion 5000, a version entry of 4999 makes isVersionSupported false, so the
		// check excludes this widget.
		item.minVersion = 5000;

		item.setPreset(true);
		return item;
	}

	public static DrawerWidgetItem createWeatherClockWidget4x2() {
		DrawerWidgetItem item = new DrawerWidgetItem();
		item.itemType = 1;
		item.type = TYPE_WIDGET;
		item.title = DataModel.getApplicationContext()
				.getString(R.string.launcher_widget_weather_clock) + "(4x2)";

		item.iconResId = R.drawable.widget_weather_preview_4x2;
		item.sizeText = "4x2";
		item.key = "widget_weather_view_skin_4x2";
		item.packageName = DataModel.getApplicationContext().getPackageName();
		item.cellSpanX = 4;
		item.cellSpanY = 2;
		// The weather clock variants need version entry 6200 or higher, the highest minimum set by
		// any factory here.
		item.minVersion = 6200;

		item.setPreset(true);
		return item;
	}

	public static DrawerWidgetItem createWeatherClockWidget4x1() {
		DrawerWidgetItem item = new DrawerWidgetItem();
		item.itemType = 1;
		item.type = TYPE_WIDGET;
		item.title = DataModel.getApplicationContext()
				.getString(R.string.launcher_widget_weather_clock) + "(4x1)";

		item.iconResId = R.drawable.widget_weather_preview_4x1;
		item.sizeText = "4x1";
		item.key = "widget_weather_view_skin_4x1";
		item.packageName = DataModel.getApplicationContext().getPackageName();
		item.cellSpanX = 4;
		item.cellSpanY = 1;
		item.minVersion = 6200;

		item.setPreset(true);
		return item;
	}

	/**
	 * 添加wallpaper widget 1x1
	 */
	public static DrawerWidgetItem createWallpaperWidget1x1() {
		DrawerWidgetItem item = new DrawerWidgetItem();
		item.itemType = 1;
		item.type = TYPE_WIDGET;
		item.title = DataModel.getApplicationContext()
				.getString(R.string.widget_wallpaper_1x1_title) + "(1x1)";

		item.iconResId = R.drawable.widget_wallpaper_1x1_preview;
		item.sizeText = "1x1";
		item.key = "widget_wallpaper_1x1";
		item.packageName = DataModel.getApplicationContext().getPackageName();
		item.cellSpanX = 1;
		item.cellSpanY = 1;
		item.minVersion = 5000;

		item.setPreset(true);
		return item;
	}

	/**
	 * 添加Variety widget（多变小部件）
	 */
	public static DrawerWidgetItem createVarietyWidget(int spanx, int spany) {
		// The cell span comes from the caller, and sizeText is never set. The item is not marked
		// preset. Among the factories shown, only this one sets activityClass, so
		// getActivityClass() returns null for every other factory's item.
		DrawerWidgetItem item = new DrawerWidgetItem();
		item.itemType = 1;
		item.type = TYPE_WIDGET;
		item.title = DataModel.getApplicationContext()
				.getString(R.string.widget_variety_title);
		item.iconResId = R.drawable.widget_variety_4x4_preview;
		item.key = "widget_variety";
		item.packageName = DataModel.getApplicationContext().getPackageName();
		item.cellSpanX = spanx;
		item.cellSpanY = spany;
		item.minVersion = 5350;
		item.activityClass = VarietyTemplatesActivity.class;

		return item;
	}

	/**
	 * If no icon was set, loads the platform's default activity icon on first call and caches it
	 * in the field. A later setIcon replaces the cached icon.
	 */
	public Drawable getIcon() {
		if (icon == null)
			icon = DataModel.getApplicationContext().getPackageManager().getDefaultActivityIcon();
		return icon;
	}

	public String getPreviewPath() {
		return previewPath;
	}

	public void setPreviewPath(String previewPath) {
		this.previewPath = previewPath;
	}

	public String getPackageName2() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public ComponentName getComponent() {
		return component;
	}

	public void setComponent(ComponentName component) {
		this.component = component;
	}

	public int getSpanX() {
		return spanX;
	}

	public void setSpanX(int spanX) {
		this.spanX = spanX;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Defaults to 0 until a factory or setMinVersion sets it. isSupportedByVersion compares it
	 * with the version list.
	 */
	private int minVersion;

	public int getMinVersion() {
		return minVersion;
	}

	public void setMinVersion(int minVersion) {
		this.minVersion = minVersion;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getIconResId() {
		return iconResId;
	}

	public void setIconResId(int iconResId) {
		this.iconResId = iconResId;
	}

	/**
	 * Null unless set by createVarietyWidget. This class has no setter for it, but subclasses can
	 * assign it because it is protected.
	 */
	protected Class activityClass;

	public Class getActivityClass() {
		return activityClass;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((packageName == null) ? 0 : packageName.hashCode());
		return prime * result + type + prime * cellSpanY + cellSpanX;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DrawerWidgetItem other = (DrawerWidgetItem) obj;
		if (packageName == null) {
			if (other.packageName != null)
				return false;
		} else if (!packageName.equals(other.packageName))
			return false;
		if (type != other.type)
			return false;
		if (cellSpanX != other.cellSpanX)
			return false;
		if (cellSpanY != other.cellSpanY)
			return false;
		return true;
	}

	/**
	 * 从插件中创建动态widget类型的桌面小部件
	 */
	public static List<DrawerWidgetItem> createFromPlugin(PluginInfo info, String pluginName, String appName) {
		List<DrawerWidgetItem> arrayList = new ArrayList<DrawerWidgetItem>(0);
		// The map is cast from a raw type. Only its values are read, each cast to
		// PluginWidgetInfo, and the map keys are ignored.
		for (Map.Entry entry : (Set<Map.Entry>) info.getWidgets().entrySet()) {
			DrawerWidgetItem item = new DrawerWidgetItem();
			item.setPackageName(info.getPackageName());
			item.setTitle(info.getTitle());
			item.setSpanX(info.getSpanX());

			item.setType(TYPE_DYNAMIC_WIDGET);
			PluginWidgetInfo widgetInfo = (PluginWidgetInfo) entry.getValue();
			// The category joins the package, with dots turned into underscores, to the widget
			// key. Package "a.b" with key "k" gives "a_b_k".
			item.setCategory(info.getPackageName().replaceAll("\\.", "_") + "_" + widgetInfo.getKey());
			item.setKey(widgetInfo.getKey());
			item.setSizeText(widgetInfo.getSize());
			item.setMinVersion(5220);
			// 尺寸格式如 "4x1"
			String[] temp = widgetInfo.getSize().split("x");
			if (temp.length > 1) {
				item.setTitle(item.getTitle() + "(" + widgetInfo.getSize() + ")");
				item.setLabel(item.getTitle());
				item.setCellSpanX(Integer.parseInt(temp[0]));
				item.setCellSpanY(Integer.parseInt(temp[1]));
			}
			arrayList.add(item);
		}
		return arrayList;
	}

	/**
	 * Instance form of isDynamicType; true only for TYPE_DYNAMIC_WIDGET items such as those from
	 * createFromPlugin.
	 */
	public boolean isDynamic() {
		return (this.type == TYPE_DYNAMIC_WIDGET);
	}

	public boolean isPreset() {
		return preset;
	}

	public void setPreset(boolean preset) {
		this.preset = preset;
	}

	/**
	 * Writes the same field as setSelected.
	 */
	public void setSelectedState(boolean selected) {
		this.selected = selected;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	/**
	 * These static checks return false for null instead of throwing.
	 */
	public static boolean isFeedbackType(DrawerWidgetItem item) {
		return item != null && item.type == TYPE_FEEDBACK;
	}

	public static boolean isWidgetType(DrawerWidgetItem item) {
		return item != null && item.type == TYPE_WIDGET;
	}

	public static boolean isLegacyFeedbackType(DrawerWidgetItem item) {
		return item != null && item.type == TYPE_FEEDBACK;
	}

	public static boolean isDynamicType(DrawerWidgetItem item) {
		return item != null && item.type == TYPE_DYNAMIC_WIDGET;
	}

	/**
	 * Uses the given Context instead of DataModel's. The item keeps the constructor's itemType 1,
	 * has no package name, and its minVersion stays 0.
	 */
	public static DrawerWidgetItem createEditShowMoreItem(Context context) {
		DrawerWidgetItem item = new DrawerWidgetItem();
		item.title = context.getString(R.string.launcher_edit_show_more);
		item.iconDrawable = context.getResources().getDrawable(R.drawable.edit_mode_show_more);
		item.type = TYPE_SHOW_MORE;
		return item;
	}

	/**
	 * Identical to createEditShowMoreItem except for type TYPE_SHOW_MORE_ALT, so equals tells the
	 * two items apart.
	 */
	public static DrawerWidgetItem createEditShowMoreAltItem(Context context) {
		DrawerWidgetItem item = new DrawerWidgetItem();
		item.title = context.getString(R.string.launcher_edit_show_more);
		item.iconDrawable = context.getResources().getDrawable(R.drawable.edit_mode_show_more);
		item.type = TYPE_SHOW_MORE_ALT;
		return item;
	}

}
