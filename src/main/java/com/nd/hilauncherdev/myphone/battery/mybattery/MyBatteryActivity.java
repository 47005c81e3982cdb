/*
 * Hosts the battery screen as a tab container with three swipeable pages: power-saving modes (a
 * mode list and a time-switch list), a management frame, and a software/hardware power-usage
 * ranking. onCreate first registers broadcast receivers and settings content observers, then
 * inflates and resizes layouts by screen width, builds the pages, picks the initial tab, queues
 * data loads and starts BatteryService. Loading runs in task objects, either on a background
 * thread or posted with a delay on mainHandler, and each task receives this activity. onDestroy
 * clears the static running flags of the timer tasks, clears sharedData, and releases every
 * receiver and observer registered during creation.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.apps.magiclauncher.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.ViewHelper;
import com.nd.hilauncherdev.framework.view.MyPhoneViewPager;
import com.nd.hilauncherdev.framework.view.MyPhoneViewPagerTab;
import com.nd.hilauncherdev.framework.view.commonview.FooterView;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneTabContainer;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.DeviceTypeUtils;
import com.nd.hilauncherdev.kitset.util.RomUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.myphone.battery.BatteryPatternManager;
import com.nd.hilauncherdev.myphone.battery.data.Pattern;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.BatteryInfo;
import com.nd.hilauncherdev.myphone.battery.mybattery.service.BatteryService;
import com.nd.hilauncherdev.myphone.battery.mybattery.timer.BatteryTimerTask;
import com.nd.hilauncherdev.myphone.battery.mybattery.timer.BrightnessTimerTask;
import com.nd.hilauncherdev.myphone.battery.mybattery.timer.ChargeTimerTask;
import com.nd.hilauncherdev.myphone.battery.mybattery.timer.NetworkTimerTask;
import com.nd.hilauncherdev.myphone.battery.mybattery.timer.ScreenTimerTask;
import com.nd.hilauncherdev.myphone.battery.mybattery.timer.SdModeTimerTask;
import com.nd.hilauncherdev.myphone.battery.mybattery.timer.SyncTimerTask;
import com.nd.hilauncherdev.myphone.battery.mybattery.timer.TimeSwitchTimerTask;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryEnvUtils;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryPrefs;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.MyBatteryManager;
import com.nd.hilauncherdev.myphone.battery.mybattery.view.MyBatteryFrameView;
import com.nd.hilauncherdev.myphone.battery.mybattery.view.MyBatteryManageLayout;
import com.nd.hilauncherdev.myphone.battery.mybattery.view.MyBatteryPortectLayout;
import com.nd.hilauncherdev.observer.BrightnessModeObserver;
import com.nd.hilauncherdev.observer.BrightnessObserver;
import com.nd.hilauncherdev.observer.MobileDataObserver;
import com.nd.hilauncherdev.observer.ScreenTimeoutObserver;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InlinedApi")
public class MyBatteryActivity extends HiActivity {

    /**
     * Custom action included in the IntentFilter that dataChangeReceiver is registered with in
     * initReceiversAndData.
     */
    public final static String ACTION_SD_DATA_CHANGE = "com.mybattery.SD_DATA_CHANGE";

    /**
     * Also included in dataChangeReceiver's filter.
     */
    public final static String ACTION_TIME_SWITCH_DATA_CHANGE = "com.mybattery.TIME_SWITCH_DATA_CHANGE";

    /**
     * MODE_ONE is the default initial tab index, and MODE_TWO is compared with the pager's current
     * screen in onResume.
     */
    private final static int MODE_ONE = 1, MODE_TWO = 2, MODE_THREE = 3, MODE_FOUR = 4, MODE_FIVE = 5;

    /**
     * When this boolean extra is true, initInitialTab opens tab 0 whatever EXTRA_SELECTED_INIT_TAB
     * says.
     */
    public static final String EXTRA_FROM_NOTIFY = "from_notify";

    /**
     * Int extra giving the page index to open first; it defaults to MODE_ONE (1) when absent.
     */
    public static final String EXTRA_SELECTED_INIT_TAB = "selectedInitTabNum";

    /**
     * Static, so it outlives this instance until onDestroy sets it back to null.
     */
    public static BatteryInfo sharedData = null;

    /**
     * Set to this in initReceiversAndData, which runs before any other step in onCreate reads it.
     */
    Context context;

    private MyphoneTabContainer tabContainer;

    private MyPhoneViewPagerTab tabBar;
    private MyPhoneViewPager viewPager;

    private LayoutInflater inflater;

    BatteryPagerTabs pagerTabs;

    FooterView powerUsageFooter;

    MyBatteryManager batteryManager;

    /**
     * 各界面的frameView
     */
    MyBatteryFrameView frameView;

    /*****************************
     * 省电模式
     ***************************************/

    List sdPatternList, timeSwitchList;

    FooterView sdFooter, timeSwitchFooter;

    BsModeListAdapter sdPatternAdapter;

    TimeSwitchAdapter timeSwitchAdapter;

    boolean sdProtectEnabled, cdProtectEnabled;

    List sdPatternItems = new ArrayList(),
            timeSwitchItems = new ArrayList();

    private ListView sdListView;
    private ListView timeSwitchListView;

    View sdPageView, timeSwitchView;

    MyBatteryManageLayout manageLayout;

    MyBatteryPortectLayout protectLayout;

    /*****************************
     * 能耗排行
     ***************************************/
    private View powerUsageView;
    View powerUsageLoadingView;
    ListView powerUsageListView;
    ListView hardwareListView;


    TimeSwitchPatternAdapter timeSwitchAdapterView;
    View timeSwitchEmptyView;
    View protectView;
    boolean resumed = false;

    /**
     * Runs BatteryDataLoadTask on a background thread; onWindowFocusChanged calls it whenever
     * batteryManager reports that a refresh is needed.
     */
    final void loadDataAsync() {
        ThreadUtils.runInBackground(new BatteryDataLoadTask(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        HiAnalytics.submitEvent(this, 61701101, "4");
        // Must run before setContentView, because it calls requestWindowFeature; it also sets
        // context and inflater, which every later step uses.
        initReceiversAndData();


        tabContainer = new MyphoneTabContainer(this);
        setContentView(tabContainer);

        // The three tab titles line up by index with the pages that setupPages adds to viewPager:
        // modes, manager, ranking.
        tabContainer.init(null, getString(R.string.myphone_power),
                null, new String[]{
                        getString(R.string.mybattery_tab_bs_mode),
                        getString(R.string.mybattery_tab_bs_manager),
                        getString(R.string.mybattery_tab_bs_sort)
                });

        tabContainer.setUsedAsSecondTitle();

        tabBar = tabContainer.getTabBar();
        viewPager = tabContainer.getViewPager();

        tabContainer.setMenuVisibility(View.VISIBLE);
        tabContainer.setMenuImageResource(R.drawable.common_setting);
        tabContainer.setMenuListener(new SettingsMenuClickListener(this));
        //根据屏幕尺寸调整布局高度
        adjustLayoutHeights();

        // Set before the pages are built and the loads are queued.
        resumed = true;

        // Builds the pages before initInitialTab, which selects one of them by index.
        setupPages();

        initInitialTab();

        loadInitialData();

        tabContainer.setGoBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Uses context, which initReceiversAndData already set to this activity.
        Intent intent = new Intent(context, BatteryService.class);
        context.startService(intent);

        showFirstInTip();

    }

    /**
     * 首次进入时的提示对话框
     */
    private void showFirstInTip() {

        // The tip is skipped when root permission is available or when the ROM is not a supported
        // one.
        if (BatteryEnvUtils.hasRootPermission() || !RomUtils.isSupportedRom()) {
            return;
        }

        // A missing "is_not_message" preference counts as false, so the dialog appears until that
        // preference is stored as true.
        if (!BatteryPrefs.getInstance(context).getBoolean("is_not_message",
                false)) {
            String title = getString(R.string.common_tip);
            // This local string shadows the context field, so the field is reached through
            // this.context below.
            String context = getString(R.string.mybattery_battery_first_in_text);
            String phone = "<font color=\"red\">" + getString(R.string.mybattery_battery_first_phone_text) + "</font>";
            // The template receives the same red-font string for three format arguments, and
            // Html.fromHtml then renders the font tag.
            String text = String.format(context, phone,
                    phone, phone);
            CharSequence okBtnText = getText(R.string.common_button_i_know);
            CharSequence noAlert = this.context.getText(R.string.common_checkbox_not_alert);
            ViewHelper.createCheckDialog(this.context, -1, title, Html.fromHtml(text), okBtnText,
                    noAlert, new FirstInTipConfirmListener(this),
                    new FirstInTipCancelListener(this)).show();
        }

    }


    private void initInitialTab() {

        // Example: with no extras the tab is 1; from_notify=true makes it 0; a current pattern
        // with id 1 also forces 0, overriding both.
        int selectedInitTabNum = getIntent().getIntExtra(EXTRA_SELECTED_INIT_TAB, MODE_ONE);
        boolean isFromNotify = getIntent().getBooleanExtra(EXTRA_FROM_NOTIFY, false);
        if (isFromNotify) selectedInitTabNum = 0;

        BatteryPatternManager patternManager = null;
        // Any exception from the pattern lookup is printed, and the tab chosen from the intent is
        // kept.
        try {
            patternManager = new BatteryPatternManager(context);
            Pattern p = patternManager.getCurrentPattern(false);
            if (p != null && p.id == 1)
                selectedInitTabNum = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The pager and the tab bar are given the same index so the highlighted tab matches the
        // page shown.
        viewPager.setInitTab(selectedInitTabNum);
        tabBar.setInitTab(selectedInitTabNum);
    }


    /**
     * 初始化
     */
    private void initReceiversAndData() {
        // requestWindowFeature only takes effect before content is set, which is why onCreate
        // calls this method first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        inflater = LayoutInflater.from(this);

        // One filter covers five actions, including the system battery-changed broadcast, so
        // dataChangeReceiver gets all of them.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SD_DATA_CHANGE);
        filter.addAction(ACTION_TIME_SWITCH_DATA_CHANGE);
        filter.addAction("com.nd.hilauncherdev.myphone.battery.patternChangeBroadcast");
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction("Filter_Battery_Change");
        registerReceiver(dataChangeReceiver, filter);

        // Reuses the MyBatteryManager singleton and leaves a manager already assigned untouched.
        if (batteryManager == null) {
            batteryManager = MyBatteryManager.getInstance();
        }

        // Created and registered here, once; settingsHandler is a field initializer, so it is
        // non-null at this point. The receiver and observers are released in onDestroy.
        brightnessObserver = new BrightnessObserver(settingsHandler);
        brightnessModeObserver = new BrightnessModeObserver(settingsHandler);
        screenTimeoutObserver = new ScreenTimeoutObserver(settingsHandler);
        mobileDataObserver = new MobileDataObserver(settingsHandler);
        // Registered with the filter supplied by batteryManager; onDestroy unregisters it together
        // with dataChangeReceiver.
        context.registerReceiver(patternChangeReceiver, batteryManager.getIntentFilter());
        registerSettingsObservers(context);

        //初始化管理者
        batteryManager.init();

    }

    /**
     * 根据屏幕尺寸调整布局高度
     */
    private void adjustLayoutHeights() {

        // Besides resizing, this inflates sdPageView and protectView and resolves manageLayout and
        // protectLayout, so it must run before refreshManageLayout can find them.
        sdPageView = inflater.inflate(R.layout.mybattery_bs_sdmanage_view, null);

        manageLayout = (MyBatteryManageLayout) sdPageView.findViewById(R.id.mybattery_managelayout);

        protectView = inflater.inflate(R.layout.mybattery_bs_cdprotect_view, null);
        protectLayout = (MyBatteryPortectLayout) protectView.findViewById(R.id.mybattery_portectlayout);

        int width = DeviceTypeUtils.getScreenWidth(context);

        // Screens narrower than 800 px get fixed heights: 140dp for the image and time area, 160dp
        // for the animation, and 220dp for the protect page bottom.
        if (width < 800) {
            View animView = sdPageView.findViewById(R.id.layout_battery_image_time);
            // Copying the existing params keeps the width and other fields and replaces only the
            // height; this assumes the parent is a LinearLayout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(animView.getLayoutParams());
            params.height = DeviceTypeUtils.dipToPx(context, 140f);
            animView.setLayoutParams(params);

            //动画部分的高度量变
            ImageView bg = (ImageView) sdPageView.findViewById(R.id.bg);
            ImageView circle = (ImageView) sdPageView.findViewById(R.id.circle);
            ViewGroup.LayoutParams bgParams = bg.getLayoutParams();
            bgParams.height = DeviceTypeUtils.dipToPx(context, 160f);
            bg.setLayoutParams(bgParams);
            // circle receives the same params object as bg, so both share the 160dp height.
            circle.setLayoutParams(bgParams);

            //顶部和底部的布局设置高度
            View topView = protectView.findViewById(R.id.layout_battery_image_time);
            View bottomView = protectView.findViewById(R.id.layout_bottom_view);
            LinearLayout.LayoutParams topViewParams = new LinearLayout.LayoutParams(topView.getLayoutParams());
            topViewParams.height = DeviceTypeUtils.dipToPx(context, 140f);
            topView.setLayoutParams(topViewParams);

            LinearLayout.LayoutParams bottomViewParams = new LinearLayout.LayoutParams(bottomView.getLayoutParams());
            bottomViewParams.height = DeviceTypeUtils.dipToPx(context, 220f);
            bottomView.setLayoutParams(bottomViewParams);

        } else if (width == 800) {

            View kownView = protectView.findViewById(R.id.layout_kown_view);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(kownView.getLayoutParams());
            params.height = DeviceTypeUtils.dipToPx(context, 60f);
            // -1 is RelativeLayout.TRUE, which pins the view to the bottom of its parent.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            kownView.setLayoutParams(params);

            View slideView = protectView.findViewById(R.id.sildingview_title);
            LinearLayout.LayoutParams slideViewParams = new LinearLayout.LayoutParams(slideView.getLayoutParams());
            // The copied params keep everything else; only the bottom margin is cleared.
            slideViewParams.bottomMargin = 0;
            slideView.setLayoutParams(slideViewParams);

        }

    }

    /**
     * The call order fixes the pager indices: 0 is the mode page, 1 is frameView, 2 is the
     * power-usage page. onResume relies on these indices.
     */
    private void setupPages() {
        setupModePage();
        setupFrameView();
        setupPowerUsagePage();
    }

    /*********************************************************************************************
     * 省电模式 第一页 start
     *********************************************************************************************/

    private void setupModePage() {
        // A two-page frame: the mode list and the time-switch list, titled by the strings passed
        // to setPages.
        MyBatteryFrameView page1Pager = MyBatteryFrameView.create(context, inflater);

        View sdView = inflater.inflate(R.layout.mybattery_bs_mode_data_view, null);
        // The loading view that addLoadingView attaches to sdView is the one stored in
        // timeSwitchView.
        timeSwitchView = ViewHelper.addLoadingView(context, sdView, 1);

        sdListView = (ListView) sdView.findViewById(R.id.mybattery_bs_mode_listview);
        sdPatternAdapter = new BsModeListAdapter(context);
        sdListView.setAdapter(sdPatternAdapter);
        sdFooter = (FooterView) sdView.findViewById(R.id.bottom_layout);
        sdFooter.addButton(getString(R.string.mybattery_bs_mode_sd_bottom_text),
                R.drawable.folder_add_more_normal, new AddSdModeClickListener(this));
        // The add button at footer index 0 starts disabled.
        sdFooter.setBottomEnabled(0, false);


        // The same layout is inflated a second time, so the list and footer ids below resolve
        // inside powerView, not sdView.
        View powerView = inflater.inflate(R.layout.mybattery_bs_mode_data_view, null);
        timeSwitchListView = (ListView) powerView.findViewById(R.id.mybattery_bs_mode_listview);
        timeSwitchAdapterView = new TimeSwitchPatternAdapter(context);
        timeSwitchListView.setAdapter(timeSwitchAdapterView);

        timeSwitchEmptyView = ViewHelper.addNoDataView(context, powerView, 0,
                R.string.mybattery_time_switch_no_data);
        // The no-data view starts hidden.
        timeSwitchEmptyView.setVisibility(View.GONE);

        timeSwitchFooter = (FooterView) powerView.findViewById(R.id.bottom_layout);
        timeSwitchFooter.addButton(getString(R.string.mybattery_time_bottom_text),
                R.drawable.folder_add_more_normal, new AddTimeSwitchClickListener(this));
        timeSwitchFooter.setBottomEnabled(0, false);


        // Titles and views are paired by array index.
        page1Pager.setPages(new String[]{
                context.getString(R.string.mybattery_bs_mode_sdprotect),
                context.getString(R.string.mybattery_bs_mode_cdprotect)
        }, new View[]{
                sdView, powerView
        });

        viewPager.addView(page1Pager);
    }


    //更新数据
    final void loadSdPatternData() {
        // Reloads the mode list off the UI thread.
        ThreadUtils.runInBackground(new SdPatternLoadTask(this));
    }

    final void loadItPatternData() {
        // Reloads the time-switch list off the UI thread.
        ThreadUtils.runInBackground(new TimeSwitchLoadTask(this));
    }

    /**
     * While true, onBackPressed does nothing, so Back cannot close the screen.
     */
    boolean shouldRestartService = false;


    /*********************************************************************************************
     * 省电模式 第一页 end
     *********************************************************************************************/


    private void setupFrameView() {

        // Becomes pager index 1, the page that onResume refreshes through manageLayout.
        frameView = MyBatteryFrameView.create(context, inflater);

        viewPager.addView(frameView);

        View loadingView = ViewHelper.addLoadingView(context, frameView, 1);

        // FrameViewLoadTask runs on mainHandler after 500 ms and receives the loading view just
        // attached to frameView.
        mainHandler.postDelayed(new FrameViewLoadTask(this, loadingView), 500);
    }


    private void setupPowerUsagePage() {
        //初始化的页面
        MyBatteryFrameView page3Pager = MyBatteryFrameView.create(context, inflater);

        // The software and hardware rankings are separate views; only the software view gets the
        // loading view and the footer.
        powerUsageView = inflater.inflate(R.layout.mybattery_powerusage_main, null);
        View hardwareView = inflater.inflate(R.layout.mybattery_powerusage_hardware_main, null);

        powerUsageListView = (ListView) powerUsageView.findViewById(R.id.battery_powerusage_listview);
        setupPowerUsageClick();

        hardwareListView = (ListView) hardwareView.findViewById(R.id.battery_powerusage_hardware_listview);

        powerUsageLoadingView = ViewHelper.addLoadingView(context, powerUsageView, 1);

        //设置标题和页面
        page3Pager.setPages(new String[]{
                context.getString(R.string.battery_software_power_rank),
                context.getString(R.string.battery_hardware_power_rank)
        }, new View[]{
                powerUsageView, hardwareView
        });

        viewPager.addView(page3Pager);

        int version = RomUtils.getSdkVersion();
        // SDK level 19 is Android 4.4 KitKat; lower versions keep the default frame layout.
        if (version >= 19) {
            page3Pager.applyKitKatLayout();
        }

        powerUsageFooter = (FooterView) powerUsageView.findViewById(R.id.battery_powerusage);
        powerUsageFooter.addButtons(new String[]{getString(R.string.mybatter_reanalysis)}, null,
                new View.OnClickListener[]{
                        new ReanalysisClickListener(this)
                });
        // The re-analysis button starts disabled.
        powerUsageFooter.setBottomEnabled(0, false);
    }

    private void setupPowerUsageClick() {

        powerUsageListView.setOnItemClickListener(new PowerUsageItemClickListener(this));
    }

    /**
     * Queues all three loads in the background; creation passes source 2 to the power-usage task,
     * while onResume passes 1.
     */
    private void loadInitialData() {
        loadSdPatternData();
        loadItPatternData();

        loadPatternData(2);

    }

    /**
     * source is passed unchanged to PowerUsageLoadTask.
     */
    void loadPatternData(final int source) {
        ThreadUtils.runInBackground(new PowerUsageLoadTask(this, source));
    }

    /**
     * These four observers are created in initReceiversAndData and unregistered in onDestroy.
     */
    private BrightnessObserver brightnessObserver;  //屏幕亮度
    private BrightnessModeObserver brightnessModeObserver;   //亮度模式
    private ScreenTimeoutObserver screenTimeoutObserver;    //息屏时间
    private MobileDataObserver mobileDataObserver;   //移动数据

    private void registerSettingsObservers(Context context) {

        // Each URI is registered with notifyForDescendants false, so only that exact setting
        // triggers its observer.
        Uri brightnessMode = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
        context.getContentResolver().registerContentObserver(brightnessMode,
                false, brightnessModeObserver);
        Uri screenBrightness = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        context.getContentResolver().registerContentObserver(screenBrightness,
                false, brightnessObserver);

        Uri screenTimeout = Settings.System.getUriFor(Settings.System.SCREEN_OFF_TIMEOUT);
        context.getContentResolver().registerContentObserver(screenTimeout,
                false, screenTimeoutObserver);

        // "mobile_data" is watched in the secure settings, where SystemControls reads it.
        Uri mobileData = Settings.Secure.getUriFor("mobile_data");
        context.getContentResolver().registerContentObserver(mobileData,
                false, mobileDataObserver);

    }


    @Override
    protected void onResume() {
        super.onResume();

        //刷新管理界面的值
        refreshManageLayout();


        // Index 1 is frameView, so returning to the manager page refreshes its views.
        if (viewPager != null && viewPager.getCurrentScreen() == 1) {
            if (manageLayout != null) {
                manageLayout.updateViews(null);
            }
        }

        // MODE_TWO is 2, the power-usage page, which is reloaded with source 1 on each resume
        // while it is shown.
        if (viewPager != null && viewPager.getCurrentScreen() == MODE_TWO) {
            loadPatternData(1);
        }

        // ResumeRefreshTask runs 500 ms after every resume, whichever page is shown.
        mainHandler.postDelayed(new ResumeRefreshTask(this), 500);

    }


    /**
     * The receivers and handlers are field initializers, so they exist before onCreate registers
     * them.
     */
    private BroadcastReceiver dataChangeReceiver = new DataChangeReceiver(this);

    /**
     * Receives the 500 ms delayed posts from setupFrameView and onResume.
     */
    Handler mainHandler = new MyBatteryHandler(this);

    private Handler settingsHandler = new SettingsChangeHandler(this);


    private BroadcastReceiver patternChangeReceiver = new PatternChangeReceiver(this);

    @Override
    public void onBackPressed() {
        // Back is ignored while shouldRestartService is true.
        if (!shouldRestartService) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer tasks' running flags are static, so they are cleared here; otherwise they
        // would remain true after this screen closes.
        batteryManager.exit = true;
        BatteryTimerTask.running = false;
        SdModeTimerTask.running = false;
        TimeSwitchTimerTask.running = false;
        ChargeTimerTask.running = false;
        ScreenTimerTask.running = false;
        BrightnessTimerTask.running = false;
        NetworkTimerTask.running = false;
        SyncTimerTask.running = false;
        sharedData = null;
        // Unregisters exactly what initReceiversAndData registered; a second onDestroy would fail
        // here, because unregistering a receiver twice throws.
        unregisterReceiver(dataChangeReceiver);
        unregisterReceiver(patternChangeReceiver);
        context.getContentResolver().unregisterContentObserver(brightnessObserver);
        context.getContentResolver().unregisterContentObserver(brightnessModeObserver);
        context.getContentResolver().unregisterContentObserver(screenTimeoutObserver);
        context.getContentResolver().unregisterContentObserver(mobileDataObserver);

        if (batteryManager != null) {
            batteryManager = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Checks only when the window gains focus, so a refresh can start without a full resume.
        if (hasFocus) {
            if (batteryManager.needsRefresh(context)) {
                loadDataAsync();
            }
        }
    }

    /**
     * Loads at most once per layout: it does nothing when manageLayout is null or already reports
     * its data as loaded.
     */
    final void refreshManageLayout() {
        if (manageLayout != null && !manageLayout.isDataLoaded()) {
            manageLayout.loadData();
        }
    }
}
