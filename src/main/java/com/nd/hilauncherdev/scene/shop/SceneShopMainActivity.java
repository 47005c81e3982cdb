/*
 * Shows a two-page pager, with installed scenes on the local page and a paged online catalog on
 * the other, each in its own grid. User taps, menu picks and callbacks from SceneOperator and
 * SceneOnlineQueue do not change views directly: they post MSG_* codes to messageHandler.
 * updateOnlineView then chooses which online views show from requestState. Online data is asked
 * for in pages of onlinePageSize scenes starting at onlinePageOffset, and each request arms a
 * 30-second timeout runnable that any response cancels. Receivers registered in onCreate are
 * unregistered in onDestroy, which also drops every pending message and runnable.
 */
package com.nd.hilauncherdev.scene.shop;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.apps.magiclauncher.R;
import com.dalneno.android.launcher91.themeshop.fileselector.FileBrowserDialog;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.view.MyPhoneViewPager;
import com.nd.hilauncherdev.framework.view.MyPhoneViewPagerTab;
import com.nd.hilauncherdev.framework.view.OnPageSelectedListener;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.fileselector.OnFileClickListener;
import com.nd.hilauncherdev.kitset.util.DeviceTypeUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.RomUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.scene.SceneInstallInfo;
import com.nd.hilauncherdev.scene.SceneSettings;
import com.nd.hilauncherdev.scene.SceneStateEnum;

import java.io.FileFilter;
import java.util.ArrayList;

/**
 * 场景商店管理界面.
 * <p>包含场景管理、连接http并
 * 且下载、安装场景内容.</p>
 */
public class SceneShopMainActivity extends HiActivity implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, OnPageSelectedListener,
        OnFileClickListener, SceneFileInstallListener, SceneApplyListener, SceneApkInstallListener,
        OnRetryListener, OnlineSceneRequestListener {
    public static final String TAG = "SceneShopMainActivity";

    /** 列表列数. */
    public static final int GRID_COLUMNS_SMALL = 2;
    /**
     * updateColumnCount writes the same numbers as literals, so changing these two constants alone
     * does not change the grids.
     */
    public static final int GRID_COLUMNS_NORMAL = 3;
    /**
     * 在线场景列表连接超时时间.
     * <p>单位：毫秒</p>
     */
    public static final int ONLINE_TIMEOUT_MS = 30000;

    /** 发送消息常量. */
    public static final int MSG_ADD_LOCAL_SCENE = 1;
    /**
     * Each code is sent as the what field of a message obtained from messageHandler, so the values
     * only need to differ from one another.
     */
    public static final int MSG_REFRESH_LOCAL = 2;
    public static final int MSG_REFRESH_ONLINE = 3;
    public static final int MSG_SHOW_APPLYING = 4;
    public static final int MSG_SHOW_INSTALLING = 5;
    public static final int MSG_SHOW_FILE_INSTALLING = 6;
    public static final int MSG_HIDE_LOADING = 7;
    public static final int MSG_ONLINE_READY = 8;
    public static final int MSG_ONLINE_REQUESTING = 9;
    public static final int MSG_NO_NETWORK = 16;
    public static final int MSG_ONLINE_EMPTY = 17;
    /** 场景下载和安装过程中提示消息常量. */
    public static final int MSG_SHOW_DOWNLOAD_FAILED = 18;
    public static final int MSG_SHOW_ERROR_NOT_SUPPORTED = 19;
    public static final int MSG_SHOW_SCENE_DAMAGED = 20;
    public static final int MSG_TOAST_NO_NETWORK = 21;
    public static final int MSG_SHOW_NO_SDCARD = 22;
    public static final int MSG_SHOW_STORAGE_ERROR = 23;
    public static final int MSG_SHOW_SCENE_NOT_EXIST = 24;
    public static final int MSG_SHOW_PACKAGE_ERROR = 25;

    /**
     * Package-private, so classes in this package can change it; updateOnlineView reads it to
     * choose which online views are visible.
     */
    SceneShopMainActivity.OnlineRequestState requestState = OnlineRequestState.READY;
    /**
     * Becomes true the first time loadOnlineScenes hands a request to the queue, and it is never
     * set back to false here.
     */
    private boolean onlineQueryStarted = false;

    /**
     * 在线场景交互标志.
     *
     *boolean来源：数据请求状态
     *boolean来源：底部数据加载标志
     */
    boolean onlineRequesting = false;
    /**
     * Both this and onlineRequesting must be false before onScrollStateChanged starts a load-more
     * request.
     */
    boolean onlineLoadingMore = false;
    
    private MyPhoneViewPager contentPager;//滑动界面
    private MyPhoneViewPagerTab contentPagerTab;//界面上TAB
    /**
     * The local layer is stored here first, and initViews then reassigns it to the online layer,
     * so after setup it refers to the online page.
     */
    private SceneContentLayer contentLayer;

    private GridView localGrid;
    private GridView onlineGrid;

    private LocalSceneAdapter localAdapter;
    private OnlineSceneAdapter onlineAdapter;

    /** 在线界面节点. */
    private ViewGroup onlineContentLayout;
    /** 在线界面进度提示. */
    private ViewGroup loadingLayout;
    /**
     * Its retry action calls onRetry, which runs loadOnlineScenes again with the current offset.
     */
    private NetworkFailureView networkFailureView;
    private ResultEmptyView resultEmptyView;
    /*
     * 在线场景数据加载
     */
    private int onlinePageSize = 9;
    /**
     * Start index of the next online request; load-more raises it by the adapter count. For
     * example, the first request asks for offset 0 and size 9, and after 9 scenes are shown a
     * scroll to the end asks for offset 9.
     */
    private int onlinePageOffset = 0;
    /**
     * Updated at the end of onPageSelected, so while onPageSelectedLocal runs it still holds the
     * page that was showing before the switch.
     */
    private int currentPage = 0;
    /** 本地数据页面索引. */
    int localPageIndex = 0;
    /** 在线数据页面索引. */
    int onlinePageIndex = 0;
    /** 本地数据刷新标示. */
    boolean needRefreshLocal = false;

    /** 在线数据请求状态. */
    enum OnlineRequestState {
        /**
         * The only state in which updateOnlineView shows the online grid.
         */
        READY,
        /** 请求中. */
        REQUESTING,
        /** 请求失败. */
        FAILURE,
        /** 无数据. */
        EMPTY
    }

    /**
     * Posted 3000 ms after each showProgress call; a new call removes the old post first, so the
     * timer restarts.
     */
    private Runnable hideProgressTask = new HideProgressRunnable(this);

    /**
     * Posted by loadOnlineScenes and removed by onResponse, so it only runs when no response
     * arrives within ONLINE_TIMEOUT_MS.
     */
    private Runnable onlineTimeoutTask = new OnlineTimeoutRunnable(this);

    /**
     * Every postMessage call and both runnables go through this handler, so one
     * removeCallbacksAndMessages(null) in onDestroy clears all of them.
     */
    private Handler messageHandler = new SceneShopHandler(this);

    /**
     * This receiver and the three below are registered in registerReceivers and unregistered in
     * unregisterReceivers; the two lists must stay in step.
     */
    private BroadcastReceiver packageReceiver = new SceneRequestedReceiver(this);

    private BroadcastReceiver downloadStateReceiver = new DownloadStateReceiver(this);

    /**
     * Passed to the FileBrowserDialog to decide which files the picker lists.
     */
    private FileFilter fileFilter = new SceneFileFilter(this);

    private BroadcastReceiver packageChangeReceiver = new PackageChangeReceiver(this);

    private BroadcastReceiver apkLoadedReceiver = new ApkLoadedReceiver(this);

    /** 根据在线数据请求状态更新在线界面. */
    final void updateOnlineView() {
        // onlineContentLayout is visible in every state except REQUESTING, when only the loading
        // layout shows; the grid shows only in READY, the failure view only in FAILURE and the
        // empty view only in EMPTY.
        switch (requestState) {
        case READY:
            loadingLayout.setVisibility(View.INVISIBLE);
            onlineContentLayout.setVisibility(View.VISIBLE);
            networkFailureView.setVisibility(View.INVISIBLE);
            resultEmptyView.setVisibility(View.INVISIBLE);
            onlineGrid.setVisibility(View.VISIBLE);
            break;
        case REQUESTING:
            loadingLayout.setVisibility(View.VISIBLE);
            onlineContentLayout.setVisibility(View.INVISIBLE);
            networkFailureView.setVisibility(View.INVISIBLE);
            resultEmptyView.setVisibility(View.INVISIBLE);
            onlineGrid.setVisibility(View.INVISIBLE);
            break;
        case FAILURE:
            loadingLayout.setVisibility(View.INVISIBLE);
            onlineContentLayout.setVisibility(View.VISIBLE);
            networkFailureView.setVisibility(View.VISIBLE);
            resultEmptyView.setVisibility(View.INVISIBLE);
            onlineGrid.setVisibility(View.INVISIBLE);
            break;
        case EMPTY:
            loadingLayout.setVisibility(View.INVISIBLE);
            onlineContentLayout.setVisibility(View.VISIBLE);
            networkFailureView.setVisibility(View.INVISIBLE);
            resultEmptyView.setVisibility(View.VISIBLE);
            onlineGrid.setVisibility(View.INVISIBLE);
            break;
        default:
            break;
        }
        // Redraws the pager so the visibility changes appear on the page it holds.
        contentPager.invalidate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this sits between
        // super.onCreate and the layout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.scene_shop_main_activity);

        // The extra picks the starting page. Only 1 (online) leaves needRefreshLocal false; any
        // other value, including the default 0 when the extra is missing, sets it.
        int page = this.getIntent().getIntExtra("com.nd.hilauncherdev.scene.shop.page", 0);
        // With page 1, initAdapters(true) requests online data at once; with page 0 the online
        // request waits for a page switch to run onPageSelectedLocal.
        if (page != 1) {
            needRefreshLocal = true;
        }

        // Must run before initAdapters, because the adapters are attached to the grids that
        // initViews looks up.
        initViews(page);
        
        registerReceivers();
        // The argument is the inverse of needRefreshLocal: online scenes load at start only when
        // the activity opens on the online page.
        initAdapters(this.needRefreshLocal ? false : true);
    }

    /** 注册广播监听. */
    private void registerReceivers() {
        // These custom action strings must match the ones used by whoever sends the broadcasts.
        IntentFilter filter = new IntentFilter("com.nd.hilauncherdev.scene.shop.requested");
        this.registerReceiver(packageReceiver, filter);
        filter = new IntentFilter("com.nd.hilauncherdev.scene.shop.download.state");
        this.registerReceiver(downloadStateReceiver, filter);

        filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package added and removed broadcasts carry a package: data URI, and a filter without
        // this scheme would not match them.
        filter.addDataScheme("package");
        this.registerReceiver(packageChangeReceiver, filter);
        filter = new IntentFilter("com.nd.hilauncherdev.scene.apk_loaded_receiver");
        this.registerReceiver(this.apkLoadedReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The progress dialog is dismissed before the handler is cleared, and clearing also
        // removes any pending timeout or hide-progress runnable so none runs after destruction.
        dismissProgress();
        messageHandler.removeCallbacksAndMessages(null);
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // every receiver unregistered here must also be registered in registerReceivers.
        unregisterReceivers();
    }

    /** 取消注册广播监听. */
    private void unregisterReceivers() {
        unregisterReceiver(packageReceiver);
        unregisterReceiver(downloadStateReceiver);
        unregisterReceiver(packageChangeReceiver);
        unregisterReceiver(apkLoadedReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 33 is the one onItemClick uses to open SceneShopDetailActivity; only result
        // code 34 from it refreshes the local list and requests online data again.
        if (resultCode == 34 && requestCode == 33) {
            //刷新本地场景
            this.postMessage(MSG_ADD_LOCAL_SCENE);
            this.postMessage(MSG_REFRESH_LOCAL);
            //连接在线场景数据
            this.loadOnlineScenes();
        }
    }

    /** 显示界面. */
    private void initViews(int page) {
        // 初始化标题栏
        HeaderView headView = (HeaderView) this.findViewById(R.id.head_view);
        headView.setTitle(this.getResources().getString(R.string.scene_shop_top_banner));
        headView.setGoBackListener(new GoBackClickListener(this));
        // 初始化滑动界面
        contentPager = (MyPhoneViewPager) this.findViewById(R.id.scene_shop_content_pager);
        // Inflated with no parent because the pager adds it as a child itself; the grid's parent
        // becomes the layer's appear layer.
        contentLayer = (SceneContentLayer) this.getLayoutInflater().inflate(R.layout.scene_shop_local_detail, null);
        localGrid = (GridView) contentLayer.findViewById(R.id.scene_shop_local_detail_gridview);
        contentLayer.setAppearLayer((ViewGroup) localGrid.getParent());

        localGrid.setOnItemClickListener(this);
        localGrid.setOnItemLongClickListener(this);
        localGrid.setOnScrollListener(this);
        contentPager.addView(contentLayer);
        // Page indices come from the order of children in the pager: the local layer is added
        // first and the online layer second.
        localPageIndex = contentPager.indexOfChild(contentLayer);

        contentLayer = (SceneContentLayer) this.getLayoutInflater().inflate(R.layout.scene_shop_online_detail, null);
        onlineContentLayout = (ViewGroup) contentLayer.findViewById(R.id.scene_shop_online_detail_layout_content);
        loadingLayout = (ViewGroup) contentLayer.findViewById(R.id.scene_content_layout_loading);
        onlineGrid = (GridView) contentLayer.findViewById(R.id.scene_shop_online_detail_gridview);
        contentLayer.setAppearLayer((ViewGroup) onlineGrid.getParent());

        onlineGrid.setOnItemClickListener(this);
        // The online grid gets no long-click listener, so onItemLongClick only ever acts on local
        // items.
        onlineGrid.setOnScrollListener(this);
        contentPager.addView(contentLayer);
        onlinePageIndex = contentPager.indexOfChild(contentLayer);
        contentPager.setOnPageSelectedListenner(this);

        // Both the failure view and the empty view are looked up in the online layer, the one
        // contentLayer now holds.
        networkFailureView = (NetworkFailureView) contentLayer.findViewById(R.id.scene_shop_online_detail_layout_err);
        networkFailureView.setOnRetryListener(this);
        resultEmptyView = (ResultEmptyView) contentLayer.findViewById(R.id.scene_shop_online_detail_layout_not_found);
        
        //更新列的属性
        this.updateColumnCount();
        
        // 界面上TAB，设置监听事件
        contentPagerTab = (MyPhoneViewPagerTab) findViewById(R.id.scene_shop_content_pagertab);
        // The title order must match the order in which the pages were added: local first, then
        // online.
        String[] tabtext =
                new String[] {
                        this.getString(R.string.scene_shop_local_scenes),
                        this.getString(R.string.scene_shop_online_scenes) };
        contentPagerTab.setTabTitles(tabtext);
        contentPagerTab.setViewpager(contentPager);
        contentPager.setTab(contentPagerTab);
        contentPagerTab.setUsedAsSecondTitle();
        // The tab strip and the pager both get the same starting page so that they agree when
        // first shown.
        contentPagerTab.setInitTab(page);
        contentPager.setInitTab(page);
    }

    /** 刷新界面布局. */
    private void updateColumnCount() {
        // Small screens get 2 columns and all other screens get 3, the same count for both grids.
        if (DeviceTypeUtils.isSmallScreen()) {
            this.localGrid.setNumColumns(2);
            this.onlineGrid.setNumColumns(2);
        } else {
            this.localGrid.setNumColumns(3);
            this.onlineGrid.setNumColumns(3);
        }
    }

    /** 滑动界面. */
    private void snapToPage(int page) {
        contentPager.snapToScreen(page);
    }

    /** 
	 * 加载场景数据适配器.
     <ul>
     <li>加载本地场景</li>
     <li>加载在线场景</li>
     </ul>
     */
    private void initAdapters(boolean online) {
        // reload runs before setAdapter, so the grid's first layout already sees the local data.
        localAdapter = new LocalSceneAdapter(this);
        localAdapter.reload();
        this.localGrid.setAdapter(localAdapter);

        onlineAdapter = new OnlineSceneAdapter(this);
        this.onlineGrid.setAdapter(onlineAdapter);
        // The online adapter is always attached, but it only fetches when online is true;
        // otherwise a later page switch or retry starts the fetch.
        if (online) {
            loadOnlineScenes();
        }
    }

    /** 刷新本地场景列表. */
    final void refreshLocalScenes() {
        // The reload must come before the notify so the grid reads the new data.
        localAdapter.reload();
        localAdapter.notifyDataSetChanged();
    }

    /** 刷新在线列表视图. */
    final void refreshOnlineScenes() {
        // After notifying, the adapter's emptiness decides the message: empty posts
        // MSG_ONLINE_EMPTY, otherwise MSG_ONLINE_READY.
        if (onlineAdapter != null) {
            onlineAdapter.notifyDataSetChanged();
            if (onlineAdapter.isEmpty()) {
                postMessage(MSG_ONLINE_EMPTY);
            } else {
                postMessage(MSG_ONLINE_READY);
            }
        }
    }

    /** 场景更新. */
    final void onSceneListUpdated(String newPkg, String oldPkg, String sceneName) {
        // Whatever packages changed, the whole local list is rebuilt through these two messages.
        postMessage(MSG_ADD_LOCAL_SCENE);
        postMessage(MSG_REFRESH_LOCAL);
    }

    /** 场景操作对话框. */
    public Dialog createOperateDialog(View view, final SimpleScene scene) {
        // Built-in scenes get type_1 items and others type_0, but a sceneId of "-1" overrides both
        // with type_3. The chosen array id also goes to the click listener, which maps the clicked
        // position to an action with it.
        int items =
                scene.builtIn ? R.array.scene_select_dialog_operate_type_1 : R.array.scene_select_dialog_operate_type_0;
        if ("-1".equals(scene.sceneId)) {
            items = R.array.scene_select_dialog_operate_type_3;
        }
        return new AlertDialog.Builder(this).setItems(items, new OperateDialogClickListener(this, items, scene)).create();
    }

    /** 本地场景预览处理.
     * <p>根据安装类型（apt/apk）类型来进行对应的处理</p>
     */
    final void openPreview(SimpleScene scene) {
        // Does nothing when the install type is neither APT nor APK, or when an APT scene has null
        // or empty preview paths.
        int i = 0;
        if(scene.installType==SimpleScene.InstallType.APT){
            if (scene.previewPaths != null) {
                SparseArray<String> sparseArray = scene.previewPaths;
                if (sparseArray.size() > 0) {
                    ArrayList arrayList = new ArrayList();
                    // SparseArray.get(i) looks up by key, so the list holds the paths stored under
                    // keys 0 to size-1, in that order.
                    for (i = 0; i < sparseArray.size(); i++) {
                        arrayList.add(sparseArray.get(i));
                    }
                     
                    Intent previewIntent = new Intent(this, ScenePreviewActivity.class);
                    previewIntent.putExtra("scene_preview_type", 1);
                    previewIntent.putExtra("scene_theme_id", scene.themeId);
                    previewIntent.putStringArrayListExtra("scene_preview_path", arrayList);
                    previewIntent.putExtra("installType",scene.installType);
                    startActivity(previewIntent);
                }
            }
        }else if(scene.installType==SimpleScene.InstallType.APK){
            // APK scenes send generated image names, one per index up to PREVIEW_COUNT, together
            // with the scene's package name, instead of file paths.
            ArrayList<String> resIdArrlist = new ArrayList<String>();
            try {
                //安装包内的图片名字
                for (i = 0; i < SimpleScene.PREVIEW_COUNT; i++) {
                    resIdArrlist.add(String.format(SimpleScene.PREVIEW_NAME_FORMAT, i));
                }

                if (resIdArrlist.size() > 0) {
                    Intent previewIntent = new Intent(this, ScenePreviewActivity.class);
                    previewIntent.putExtra("scene_preview_type", 1);
                    previewIntent.putExtra("scene_theme_id", scene.themeId);
                    previewIntent.putExtra("installType",scene.installType);

                    //安装包内的图片名字
                    previewIntent.putStringArrayListExtra("extra_preview_pic_name_list", resIdArrlist);
                    //包名
                    previewIntent.putExtra("extra_package_name", scene.packageName);
                    
                    startActivity(previewIntent);
                }
                  
            } catch (Exception e) {
                // Any exception while building the names is only logged, and no preview opens.
                Log.w(TAG, "get preview resource id failed!"+e.getMessage());
            }
        }
    }

    /** 设置场景.
     * <p>调用SceneOperator执行设置场景操作</p>
     */
    final void applyScene(SimpleScene scene) {
        // A null scene is ignored entirely, and no analytics event is sent.
        if (scene != null) {
            // Applying the scene that is already current shows a toast instead; the analytics
            // event below is sent in both cases.
            if (SceneSettings.getInstance(this.getApplicationContext()).getCurrentSceneId().equals(scene.sceneId))
            {
                ToastUtils.showLong(this.getApplicationContext(), R.string.scene_msg_multip_apply);
            } else {
                // This activity is passed as the listener, so progress comes back through
                // onApplyStart, onApplySuccess, onApplyFailed and onApplyCancelled.
                SceneOperator.getInstance().applyScene(scene, this);
            }
            HiAnalytics.submitEvent(this, 61701801, "1");
        }
    }

    @Override
    public void onApplyStart(SimpleScene info) {
        postMessage(MSG_SHOW_APPLYING);
    }

    @Override
    public void onApplySuccess(SimpleScene info) {
        // The new current id is stored in the data model before the messages are posted, so the
        // refresh they lead to sees it.
        SimpleSceneDataModel.getInstance().setCurrentSceneId(info.sceneId);
        postMessage(MSG_HIDE_LOADING);
        postMessage(MSG_ADD_LOCAL_SCENE);// 更新广播
    }

    @Override
    public void onApplyFailed(SimpleScene scene, SceneStateEnum error2) {
        postMessage(MSG_HIDE_LOADING);
        // The loading indicator is hidden first; error states not listed here post nothing
        // further.
        switch (error2) {
        case ERROR_NO_SDCARD:
            postMessage(MSG_SHOW_NO_SDCARD);
            break;
        case FAILED:
            postMessage(MSG_SHOW_DOWNLOAD_FAILED);
            break;
        case ERROR_SCENE_NOT_EXITS:
            postMessage(MSG_SHOW_SCENE_NOT_EXIST);
            break;
        case ERROR_SCENE_INVALID:
            postMessage(MSG_SHOW_PACKAGE_ERROR);
            break;
        default:
            break;
        }
    }

    @Override
    public void onApplyCancelled(SimpleScene info) { }

    final void installScene(SimpleScene scene) {
        // Installing goes ahead when an SD card is present or the scene's package is already
        // installed; otherwise only the storage error is posted.
        if (RomUtils.hasSdcard() || PackageUtils.isApkInstalled(this.getApplicationContext(), scene.packageName)) {
            SceneOperator.getInstance().installScene(this, scene, this);
        } else {
            //不能安装| 存储器异常
            postMessage(MSG_SHOW_STORAGE_ERROR);
        }
    }

    @Override
    public void onApkInstallStart(SimpleScene scene) {
        postMessage(MSG_SHOW_INSTALLING);
    }

    @Override
    public void onApkInstallSuccess(SimpleScene scene) {
        postMessage(MSG_HIDE_LOADING);
        postMessage(MSG_ADD_LOCAL_SCENE);
        // Marks the local list as stale, so the next page switch runs onPageSelectedLocal.
        needRefreshLocal = true;
    }

    @Override
    public void onApkInstallFailed(SimpleScene scene) {
        postMessage(MSG_HIDE_LOADING);
    }

    @Override
    public void onFileInstallStart(SceneInstallInfo scene) {
        postMessage(MSG_SHOW_FILE_INSTALLING);
    }

    @Override
    public void onFileInstallSuccess(SceneInstallInfo scene) {
        postMessage(MSG_HIDE_LOADING);
        postMessage(MSG_ADD_LOCAL_SCENE);
        // Same as after an APK install: the next page switch runs onPageSelectedLocal.
        needRefreshLocal = true;
    }

    @Override
    public void onFileInstallFailed(SceneInstallInfo scene, SceneOperator.SceneOperationException error) {
        postMessage(MSG_HIDE_LOADING);
        // NO_SDCAR maps to the no-SD-card message and OTHER to the download-failed message; any
        // other value posts nothing more.
        switch (error) {
        case NO_SDCAR:
            postMessage(MSG_SHOW_NO_SDCARD);
            break;
        case OTHER:
            postMessage(MSG_SHOW_DOWNLOAD_FAILED);
            break;
        default:
            break;
        }
    }

    /** 列表项点击事件. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Dialog dialog;
        // Local items open the operation dialog, as a long click does; online items open a detail
        // page instead.
        if (parent == localGrid) {
            dialog = createOperateDialog(view, localAdapter.getScene(position));
            if (dialog != null) {
                dialog.show();
            }
        }
        if (parent == onlineGrid) {
            // 判断网络的情况下，进行后续操作
            if (RomUtils.isNetworkAvailable(this)) {
                //在线场景 : 详情
                Intent intent = new Intent();
                SimpleScene sceneItem = onlineAdapter.getScene(position);
                //场景ID
                intent.putExtra("com.nd.hilauncherdev.scene.shop.detail.sceneId", sceneItem.sceneId);
                intent.putExtra("com.nd.hilauncherdev.scene.shop.detail.resId", sceneItem.resId);
                intent.setClass(this, SceneShopDetailActivity.class);
                // Started with request code 33, which onActivityResult checks for.
                this.startActivityForResult(intent, 33);
            } else {
                // Without a network no page opens; only a no-network toast is posted.
                postMessage(MSG_TOAST_NO_NETWORK);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        Dialog dialog;
        if (parent == localGrid) {
            dialog = createOperateDialog(view, localAdapter.getScene(position));
            if (dialog != null) {
                dialog.show();
            }
        }
        // Returns true for every grid, so the long click counts as handled even when nothing was
        // shown.
        return true;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Logging only; scrolling the local grid does nothing here.
        if (view != localGrid) {
            if (view == onlineGrid) {
                SceneLogger.log(TAG, "OnlineGridView : onScroll");
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (view != localGrid) {
            if (view == onlineGrid) {
                SceneLogger.log(TAG, "OnlineGridView : onScrollStateChanged : scrollState-->" + scrollState);
                // Load-more is checked on every scroll state change, including the change to idle,
                // and only when neither flag shows a request in progress.
                if (!onlineRequesting && !onlineLoadingMore) {
                    // Compares the last visible position with the last adapter index; with 9
                    // items, position 8 equals 9 - 1, so the offset becomes 9.
                    if (view.getLastVisiblePosition() == onlineAdapter.getCount() - 1) {
                        // Loading more asks for the page after the scenes on show.
                        onlinePageOffset += onlineAdapter.getCount();
                        loadOnlineScenes();
                    }
                }
            }
        }
    }

    /**
     * 检查网络状态，是否有权限连接在线数据.
     */
    private boolean checkOnlineAvailable() {
        // Overwrites the true value that loadOnlineScenes just set, so when online access is not
        // possible the flag ends up false and a later scroll or retry can try again.
        onlineRequesting = SceneOperator.getInstance().isOnlineAvailable();
        if (!onlineRequesting) {
            postMessage(MSG_NO_NETWORK);
        }
        return onlineRequesting;
    }

    /**
     * 加载在线场景.
     * <ul>
     * <li>设置等待30秒的等待线程：在线场景数据连接超时</li>
     * <li>启动连接在线场景数据</li>
     * </ul>
     */
    private void loadOnlineScenes() {
        // Posted first, so the handler receives the requesting state before any no-network
        // messages that follow in the same call.
        this.postMessage(MSG_ONLINE_REQUESTING);
        this.onlineRequesting = true;// 请求中....
        if (checkOnlineAvailable()) {
            // Removing the old post first keeps at most one timeout pending and restarts the full
            // 30 seconds for each request.
            messageHandler.removeCallbacks(onlineTimeoutTask);
            messageHandler.postDelayed(onlineTimeoutTask, ONLINE_TIMEOUT_MS);
            // Requests onlinePageSize scenes starting at onlinePageOffset; results come back
            // through onRequestStart, onResponse, onRequestSuccess or onRequestFailed.
            SceneOnlineQueue.getInstance().request(this, onlinePageOffset, onlinePageSize);
            if (!onlineQueryStarted) {
                onlineQueryStarted = true;
            }
            SceneLogger.log(TAG, "OnlineSceneQueuester");
        } else {
            this.postMessage(MSG_NO_NETWORK);
            this.postMessage(MSG_TOAST_NO_NETWORK);
        }
    }

    /** 开始数据请求. */
    @Override
    public void onRequestStart() {
        // Every request, including a load-more request, begins by clearing the online scenes held
        // in the data model.
        SimpleSceneDataModel.getInstance().clearOnlineScenes();
    }

    /**展开场景. */
    @Override
    public void onResponse(String content) {
        // Any response cancels the timeout; each response's content is parsed into one SimpleScene
        // and appended to the model.
        messageHandler.removeCallbacks(onlineTimeoutTask);
        SimpleScene ret = SimpleSceneDataModel.getInstance().parseScene(content);
        SimpleSceneDataModel.getInstance().addOnlineScene(ret);
    }

    /**在线场景数据请求成功.*/
    @Override
    public void onRequestSuccess() {
        // Only posts a message; the grid itself is not touched from this callback.
        postMessage(MSG_REFRESH_ONLINE);

    }

    /** 显示网络连接失败视图. */
    @Override
    public void onRequestFailed() {
        // A failed request posts the same code that is used when the network check fails.
        this.postMessage(MSG_NO_NETWORK);
    }

    /**
     * 发送消息.
     * @param message
     */
    private void postMessage(int message) {
        // Messages carry only the what code, with no arguments or object.
        messageHandler.sendMessage(messageHandler.obtainMessage(message));
    }

    /**
     * Created on the first showProgress call and reused for every later call.
     */
    ProgressDialog progressDialog;

    /**
     * 显示进度信息提示.
     * <p>3秒后自动隐藏</p>
     *
     * @param text  提示文本信息
     */
    void showProgress(String text) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("");
        }
        progressDialog.setMessage(text);
        // It cannot be cancelled by the user, so it closes through hideProgressTask after 3000 ms
        // or through dismissProgress.
        progressDialog.setCancelable(false);
        progressDialog.show();

        messageHandler.removeCallbacks(hideProgressTask);
        messageHandler.postDelayed(hideProgressTask, 3000);
    }

    /** 取消进度信息. */
    final void dismissProgress() {
        // Before the first showProgress call there is no dialog, so there is nothing to dismiss.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /** 显示提示信息. */
    void showToast(int message) {
        ToastUtils.show(this, message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_MENU:
            // On any page other than the first (local) one, the menu key is consumed, so the
            // options menu only opens from the local page.
            if (contentPager.getCurrentScreen() != 0) {// 左右切换 菜单 中菜单功能失效
                return true;
            }
            break;
        default:
            break;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds a single item with id Menu.FIRST, which onOptionsItemSelected maps to dialog id 0.
        menu.add(0, Menu.FIRST, Menu.NONE, this.getResources().getString(R.string.scene_add_local_scene));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case Menu.FIRST:
            // Goes through the managed-dialog calls, so onCreateDialog builds dialog 0 once and
            // the activity reuses it afterwards.
            showDialog(0);
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public Dialog onCreateDialog(int id) {
        String prompt = getResources().getString(R.string.scene_select_scene);
        Dialog dialog = null;

        switch (id) {

        case 0:
            dialog =
                    new FileBrowserDialog(this, prompt, Environment.getExternalStorageDirectory().toString(),
                            fileFilter);
            break;
        default:
            dialog = super.onCreateDialog(id);
            break;
        }

        return dialog;
    }

    @Override
    public Object onClickFile(View view, Object file) {

        // The clicked object's string form is used as the file path; the result is reported back
        // through the onFileInstall callbacks, because this activity is passed as the listener.
        String path = file.toString();
        SceneOperator.getInstance().installSceneFile(path, this);
        return null;
    }

    @Override
    public void onRetry() {
        // Retries with the current onlinePageOffset, not with offset 0.
        loadOnlineScenes();
    }

    /**
     * 进行页面切换时的操作.
     */
    @Override
    public void onPageSelected(int currentPage) {

        // Most page switches only record the page; onPageSelectedLocal runs only when a refresh is
        // pending, and the flag is then cleared.
        if (this.needRefreshLocal) {
            onPageSelectedLocal(currentPage);
            this.needRefreshLocal = false;
        }
        // Stored after onPageSelectedLocal runs, so that method can compare against the page shown
        // before the switch.
        this.currentPage = currentPage;
    }

    /** 进行页面切换时的操作.
     * <ul>
     * <li>本地场景：发送请求状态消息</li>
     * <li>在线场景：加载在线场景数据</li>
     * </ul>
     */
    private void onPageSelectedLocal(int curentpage) {
        // Starting on page 0 sets needRefreshLocal; swiping to page 1 then sees a current page of
        // 0, which is not 1, and loads online scenes. Switching to page 0 only posts the
        // requesting state, and other indices do nothing.
        switch (curentpage) {
        // 本地场景界面
        case 0:
            SceneLogger.log(TAG, " select page on Local Scene");
            this.postMessage(MSG_ONLINE_REQUESTING);
            break;
        // 在线场景界面
        case 1:
            SceneLogger.log(TAG, " select page on Online Scene");
            if (this.currentPage != curentpage) {
                loadOnlineScenes();
            }
            break;
        default:
            break;
        }
    }
}
