/*
 * Shows one online scene's details and lets the user download, install, apply or delete it. The
 * scene and resource ids come from the intent. LoadDetailTask runs on a ThreadUtils worker;
 * parseSceneDetail fills the shared scene field and copies it into the SimpleSceneDataModel entry,
 * and onDataReady works out the wrap-around neighbours before posting MSG_DATA_READY. Downloads go
 * through OnlineSceneDownloader, and apply and delete go through SceneOperator; their callbacks
 * post message codes to handler instead of touching views. The bottom area shows one of three
 * panels (start, progress or completed), chosen from the model's recorded download state. Three
 * receivers are registered in onCreate and unregistered in onDestroy.
 */
package com.nd.hilauncherdev.scene.shop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.apps.magiclauncher.R;
import com.nd.hilauncherdev.json.JsonData;
import com.nd.hilauncherdev.json.JsonList;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.RomUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.scene.SceneSettings;
import com.nd.hilauncherdev.scene.SceneStateEnum;
import com.nd.hilauncherdev.scene.shop.OnlineSceneDownloader.SceneDownloadTaskState;
import com.nd.hilauncherdev.scene.shop.SimpleScene.InstallType;

import java.util.ArrayList;

/**
 * Implements the apply and delete listener interfaces so that it can pass itself to SceneOperator
 * and receive each outcome as a callback.
 */
public class SceneShopDetailActivity extends Activity implements View.OnClickListener, SceneApplyListener,
		SceneDeleteListener {

	public static final String LOG_TAG = "SceneShopDetailActivity";

	/**
	 * Codes posted through sendUiMessage. Any code the DetailHandler reacts to must keep the same
	 * value here, and the apply and delete callbacks reuse several of the download-named codes.
	 */
	public static final int MSG_DATA_READY = 1;
	public static final int MSG_DOWNLOAD_STARTED = 2;
	public static final int MSG_DOWNLOAD_PAUSED = 3;
	public static final int MSG_DOWNLOAD_DONE = 4;
	public static final int MSG_DOWNLOAD_FAILED = 5;
	public static final int MSG_NO_NETWORK = 6;
	public static final int MSG_NO_SDCARD = 7;
	public static final int MSG_APPLY_DONE = 8;
	public static final int MSG_DELETE_DONE = 9;
	public static final int MSG_LOAD_FAILED = 16;
	public static final int MSG_SCENE_NOT_EXIST = 17;
	public static final int MSG_SCENE_INVALID = 18;

	private TextView topTitle;
	private View topBackButton;
	private ImageButton topPreviousButton;
	private ImageButton topNextButton;

	private ViewGroup loadingLayout;
	private ViewGroup rootScrollView;

	IndicatorView indicator;
	private TextView describeContent;

	private ViewGroup downloadStartLayout;
	private Button downloadStartButton;

	private View downloadProgressLayout;
	private ProgressBar downloadProgressBar;
	private TextView progressMessageText;
	private TextView progressPercentText;
	private ImageButton downloadControlButton;
	private ImageButton downloadCancelButton;

	private ViewGroup downloadCompletedLayout;
	private ImageButton deleteButton;
	private Button applyButton;

	private Gallery previewGallery;

	/**
	 * The scene on display. It is reused across previous and next navigation rather than replaced,
	 * so parseSceneDetail clears its previews before refilling them.
	 */
	SimpleScene scene = new SimpleScene();

	/**
	 * 当前展示的场景编号
	 */
	private String currentSceneId = "-1";
	/**
	 * A (sceneId, resId) pair set by loadAdjacentScenes. It is only overwritten when a neighbour
	 * is found, so it can still hold an earlier scene's neighbour when the model is empty.
	 */
	private Pair previousSceneInfo;
	private Pair nextSceneInfo;

	/**
	 * Created with this activity, so the receiver can update the page when a download-state
	 * broadcast arrives.
	 */
	private DownloadStateReceiver downloadStateReceiver = new DownloadStateReceiver(this);

	/**
	 * False while the loading view is up. The first refreshDownloadState after a load swaps in the
	 * content and sets it true, and showLoading clears it again.
	 */
	private boolean pageLoaded = false;
	/**
	 * 暂停之后，控制显示“开始”而不是“暂停”
	 */
	private boolean downloadPaused = false;

	/**
	 * Set after a successful install or delete, so that exitPage reports a result code to the
	 * caller.
	 */
	boolean sceneChanged = false;
	String extraData = "";
	/**
	 * onDownloadProgress only moves the bar for values above this one.
	 */
	private int lastProgress = -1;
	/**
	 * Read from the detail_single extra; when true, bindScene hides the previous and next arrows.
	 */
	private boolean singleDetail = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.scene_shop_online_scene_detail);

		// Views must exist before bindIntentData, because its load path ends in bindScene and
		// refreshDownloadState, which use them.
		initViews();
		bindIntentData();
		// Registration runs even if bindIntentData already called finish, which keeps the three
		// unregisterReceiver calls in onDestroy balanced.
		registerReceivers();

		SceneOperator.getInstance().onDetailOpened();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws IllegalArgumentException for a receiver that was never
		// registered, so this must stay paired with registerReceivers.
		unregisterReceivers();
	}

	private void registerReceivers() {
		IntentFilter filter = new IntentFilter("com.nd.hilauncherdev.scene.shop.download.state");
		registerReceiver(downloadStateReceiver, filter);

		IntentFilter filterPackage = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filterPackage.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package added and removed broadcasts carry a package: data URI, and the filter matches
		// them only once this scheme is declared.
		filterPackage.addDataScheme("package");
		registerReceiver(packageReceiver, filterPackage);

		IntentFilter apkLoadFilter = new IntentFilter("com.nd.hilauncherdev.scene.apk_loaded_receiver");
		registerReceiver(apkLoadedReceiver, apkLoadFilter);
	}

	private void unregisterReceivers() {
		unregisterReceiver(downloadStateReceiver);
		unregisterReceiver(packageReceiver);
		unregisterReceiver(apkLoadedReceiver);
	}

	private void initViews() {
		topTitle = (TextView) findViewById(R.id.scene_shop_online_scene_detail_top_title);

		topBackButton = findViewById(R.id.scene_shop_online_scene_detail_btn_top_back);
		topBackButton.setOnClickListener(this);

		topPreviousButton = (ImageButton) findViewById(R.id.scene_shop_online_scene_detail_btn_top_previous);
		topPreviousButton.setOnClickListener(this);

		topNextButton = (ImageButton) findViewById(R.id.scene_shop_online_scene_detail_btn_top_next);
		topNextButton.setOnClickListener(this);

		loadingLayout = (ViewGroup) findViewById(R.id.scene_shop_online_scene_detail_layout_loading);
		rootScrollView = (ViewGroup) findViewById(R.id.scene_shop_online_scene_detail_root_scrollview);

		indicator = (IndicatorView) findViewById(R.id.scene_shop_online_scene_detail_indicator);

		TextView describeText = (TextView) findViewById(R.id.scene_shop_online_scene_detail_text_describe);
		// Sets a bold typeface and also turns on fake bold on the paint, so the heading renders
		// bold even when the default font lacks a bold face.
		describeText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		describeText.getPaint().setFakeBoldText(true);
		describeContent = (TextView) findViewById(R.id.scene_shop_online_scene_detail_text_describe_content);

		downloadStartLayout = (ViewGroup) findViewById(R.id.scene_shop_online_scene_detail_layout_download_start);
		downloadStartButton = (Button) findViewById(R.id.scene_shop_online_scene_detail_btn_download_start);
		downloadStartButton.setOnClickListener(this);

		downloadProgressLayout = (ViewGroup) findViewById(R.id.scene_shop_online_scene_detail_layout_download_progress);
		downloadProgressBar = (ProgressBar) findViewById(R.id.scene_shop_online_scene_detail_download_progressbar);

		progressMessageText = (TextView) findViewById(R.id.scene_shop_online_scene_detail_progress_text_message);
		progressPercentText = (TextView) findViewById(R.id.scene_shop_online_scene_detail_progress_text_percent);

		downloadControlButton = (ImageButton) findViewById(R.id.scene_shop_online_scene_detail_btn_download_control);
		downloadControlButton.setOnClickListener(this);
		downloadCancelButton = (ImageButton) findViewById(R.id.scene_shop_online_scene_detail_btn_download_cancel);
		downloadCancelButton.setOnClickListener(this);

		downloadCompletedLayout = (ViewGroup) findViewById(R.id.scene_shop_online_scene_detail_layout_download_completed);
		deleteButton = (ImageButton) findViewById(R.id.scene_shop_online_scene_detail_btn_delete);
		deleteButton.setOnClickListener(this);
		applyButton = (Button) findViewById(R.id.scene_shop_online_scene_detail_btn_apply);
		applyButton.setOnClickListener(this);

		previewGallery = (Gallery) findViewById(R.id.scene_shop_online_scene_detail_gallery);
		previewGallery.setOnItemSelectedListener(new PreviewSelectedListener(this));
		previewGallery.setOnItemClickListener(new PreviewClickListener(this));

	}

	/**
	 * Resets the per-scene flags before another scene loads. It re-enables the control and cancel
	 * buttons that showInstalling or onSceneInstalled may have disabled, and puts the bottom area
	 * back on the start panel.
	 */
	private void showLoading() {
		pageLoaded = false;
		downloadPaused = false;
		singleDetail = false;
		downloadControlButton.setClickable(true);
		downloadCancelButton.setClickable(true);
		topTitle.setText(getResources().getString(R.string.scene_loading));
		topPreviousButton.setVisibility(View.INVISIBLE);
		topNextButton.setVisibility(View.INVISIBLE);
		rootScrollView.setVisibility(View.INVISIBLE);
		loadingLayout.setVisibility(View.VISIBLE);
		showDownloadStart();
	}

	ProgressDialog progressDialog;
	private final Runnable hideDialogTask = new HideDialogTask(this);

	/**
	 * Reuses one dialog. Removing the pending hideDialogTask before posting it again restarts the
	 * 3000 ms countdown, so an earlier call cannot hide a newer message early.
	 */
	void showProgressDialog(String msg) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setTitle("");
		}

		progressDialog.setMessage(msg);
		progressDialog.setCancelable(false);
		progressDialog.show();

		handler.removeCallbacks(hideDialogTask);
		handler.postDelayed(hideDialogTask, 3000);
	}

	void showMessage(final int msg) {
		ToastUtils.show(this, msg);
	}

	public void openPreview(SimpleScene scene, int currentScreenImageIndex) {
		// With no previews, nothing is opened.
		if (scene.previews.size() > 0) {
			ArrayList<String> pathList = new ArrayList<String>();
			// parseSceneDetail stores previews under keys 0 to n-1, so get(i) by key returns them
			// in list order.
			for (int i = 0; i < scene.previews.size(); i++) {
				pathList.add(scene.previews.get(i));
			}

			Intent intent = new Intent(this, ScenePreviewActivity.class);

			intent.putExtra("scene_preview_type", 2);
			intent.putStringArrayListExtra("scene_preview_path", pathList);
			intent.putExtra("scene_preview_current_screen", currentScreenImageIndex);
			startActivity(intent);
		}
	}

	private Handler handler = new DetailHandler(this);

	/**
	 * Lets callbacks that arrive from the downloader, SceneOperator or the loading task reach the
	 * UI through handler's queue.
	 */
	private void sendUiMessage(int msg) {
		handler.sendMessage(handler.obtainMessage(msg));
	}

	private void bindIntentData() {
		Intent intent = getIntent();
		// A null intent returns without loading anything, which leaves the loading view showing.
		if (intent == null) {
			return;
		}

		String sceneId = intent.getStringExtra("com.nd.hilauncherdev.scene.shop.detail.sceneId");

		String resId = intent.getStringExtra("com.nd.hilauncherdev.scene.shop.detail.resId");

		singleDetail = intent.getBooleanExtra("detail_single", false);
		SceneLogger.log(LOG_TAG, "bindData :: sceneId-->" + sceneId + ", resId-->" + resId);
		// Both ids are required. If either is empty, the page closes at once.
		if (TextUtils.isEmpty(sceneId) || TextUtils.isEmpty(resId)) {

			exitPage();
			return;
		} else {
			loadScene(sceneId, resId);
		}
	}

	/**
	 * Unlike loadScene, this returns silently on empty ids instead of closing the page.
	 */
	private void loadSceneIfValid(String sceneId, String resId) {
		if (TextUtils.isEmpty(sceneId) || TextUtils.isEmpty(resId)) {
			return;
		}

		loadScene(sceneId, resId);
	}

	/**
	 * Wraps around the model's list. With three scenes and the current one at index 0, a null from
	 * index -1 makes previous the scene at index 2, and next is the scene at index 1. If the
	 * current id is not in the model, previous becomes the last scene and next becomes the first.
	 */
	private void loadAdjacentScenes() {
		String curSceneId = scene.sceneId;

		SimpleScene previous = getSceneByOffset(curSceneId, -1);
		if (previous == null) {
			previous = getLastScene();
		}

		if (previous != null) {
			previousSceneInfo = new Pair<String, String>(previous.sceneId, previous.resId);
		}

		SimpleScene next = getSceneByOffset(curSceneId, 1);
		if (next == null) {
			next = getFirstScene();
		}

		if (next != null) {
			nextSceneInfo = new Pair<String, String>(next.sceneId, next.resId);
		}
	}

	private SimpleScene getSceneByOffset(String curSceneId, int offset) {
		int curSceneIndex = SimpleSceneDataModel.getInstance().indexOf(curSceneId);
		// A result of -1 means the current id is not in the model.
		if (curSceneIndex == -1) {
			return null;
		}

		return SimpleSceneDataModel.getInstance().getSceneOrNull(curSceneIndex + offset);
	}

	private SimpleScene getFirstScene() {
		if (SimpleSceneDataModel.getInstance().size() <= 0) {
			return null;
		}
		return SimpleSceneDataModel.getInstance().getSceneAt(0);
	}

	private SimpleScene getLastScene() {
		int size = SimpleSceneDataModel.getInstance().size();
		return size <= 0 ? null : SimpleSceneDataModel.getInstance().getSceneAt(size - 1);
	}

	/**
	 * As a side effect, posts MSG_NO_NETWORK when offline, so callers only need to check the
	 * boolean.
	 */
	private boolean checkNetwork() {
		boolean connected = true;
		if (!RomUtils.isNetworkAvailable(this)) {
			connected = false;
			sendUiMessage(MSG_NO_NETWORK);
		}

		return connected;
	}

	private void loadScene(final String sceneId, final String resId) {
		// A failed check closes the page, so pressing previous or next while offline ends the
		// detail view.
		if (TextUtils.isEmpty(sceneId) || TextUtils.isEmpty(resId) || !checkNetwork()) {
			exitPage();
			return;
		}
		ThreadUtils.execute(new LoadDetailTask(this, sceneId, resId));

	}

	/**
	 * The title comes from the scene field, while the description and previews come from the
	 * argument. The method ends in refreshDownloadState, which also reveals the content on the
	 * first bind.
	 */
	final void bindScene(SimpleScene localScene) {
		topTitle.setText(scene.name);
		describeContent.setText(localScene.description);

		if (singleDetail) {
			topPreviousButton.setVisibility(View.INVISIBLE);
			topNextButton.setVisibility(View.INVISIBLE);
		} else {
			topPreviousButton.setVisibility(View.VISIBLE);
			topNextButton.setVisibility(View.VISIBLE);
		}

		PreviewAdapter adapter = new PreviewAdapter(this, localScene.previews);
		previewGallery.setAdapter(adapter);
		indicator.setTotalNumber(adapter.getCount());

		refreshDownloadState();
	}

	/**
	 * 根据当前记录的下载状态，刷新UI，显示正确的按钮及下载状态。
	 */
	final void refreshDownloadState() {
		// An installed scene always shows the completed panel. Otherwise the model's record
		// decides. For example, downloadStarted with state PAUSE and progress 40 sets the bar to
		// 40, shows the paused text and switches to the progress panel.
		if (SimpleSceneDataModel.getInstance().isSceneInstalled(scene.sceneId)) {
			scene.downloadState = SceneDownloadTaskState.COMPLETED;
			currentSceneId = scene.sceneId;
			showDownloadCompleted();
		} else {
			SimpleScene localScene = SimpleSceneDataModel.getInstance().getScene(scene.sceneId);
			if (localScene != null) {
				if (localScene.downloadStarted) {
					int percent = localScene.progress;
					switch (localScene.downloadState) {
					case DOWNLOADING:
						scene.downloadState = SceneDownloadTaskState.DOWNLOADING;
						updateProgress(percent);
						break;

					case PAUSE:
						scene.downloadState = SceneDownloadTaskState.PAUSE;
						pauseDownload(percent, true);
						break;

					// For APT, a download that is finished but not yet marked installed shows the
					// installing text through updateProgress(100). For APK, the model entry is
					// dropped and the start panel shows again.
					case COMPLETED:
						if (scene.installType == InstallType.APT) {
							scene.downloadState = SceneDownloadTaskState.COMPLETED;
							currentSceneId = scene.sceneId;
							updateProgress(100);
						} else if (scene.installType == InstallType.APK) {
							SimpleSceneDataModel.getInstance().removeScene(scene.sceneId);
							showDownloadStart();
						}
						break;
					}

				} else {
					showDownloadStart();
				}

			} else {
				// With no model record the page finishes, but the reveal step below still runs on
				// this call.
				exitPage();
			}
		}

		if (!pageLoaded) {
			// 数据加载完成后的第一次显示
			loadingLayout.setVisibility(View.INVISIBLE);
			rootScrollView.setVisibility(View.VISIBLE);
			pageLoaded = true;
		}
	}

	@Override
	public void onClick(View v) {
		// These checks are independent, but v is a single view, so only one branch runs per click.
		if (v == topBackButton) {
			exitPage();
		}

		if (v == topPreviousButton) {
			showPreviousScene();
		}
		if (v == topNextButton) {
			showNextScene();
		}
		if (v == downloadStartButton) {
			startDownload();
		}

		if (v == downloadControlButton) {
			toggleDownload();
		}

		if (v == downloadCancelButton) {
			cancelDownload();
		}

		if (v == deleteButton) {
			deleteScene();
		}

		if (v == applyButton) {
			applyScene();
		}

	}

	private void showPreviousScene() {
		String sceneId;
		String resId;
		// Runs before the neighbour check, so with no neighbour the page stays on the loading view
		// with both arrows hidden.
		showLoading();
		if (previousSceneInfo != null) {
			sceneId = (String) previousSceneInfo.first;
			resId = (String) previousSceneInfo.second;

			loadSceneIfValid(sceneId, resId);
		}
	}

	private void showNextScene() {
		String sceneId;
		String resId;

		showLoading();
		if (nextSceneInfo != null) {
			sceneId = (String) nextSceneInfo.first;
			resId = (String) nextSceneInfo.second;

			loadSceneIfValid(sceneId, resId);
		}
	}

	private void startDownload() {
		// Starts only if the model has an entry for the scene. This method does not switch panels;
		// the progress panel appears when onDownloadProgress is called.
		SimpleScene localScene = SimpleSceneDataModel.getInstance().getScene(scene.sceneId);
		if (localScene != null) {
			progressMessageText.setText(getResources().getString(R.string.scene_shop_process));
			progressPercentText.setText(getResources().getString(R.string.scene_please_wait));

			downloadPaused = false;
			scene.downloadStarted = true;

			OnlineSceneDownloader.getInstance().startDownload(localScene);
		}

	}

	private void toggleDownload() {
		if (!downloadPaused) {
			// 非暂停状态
			if (OnlineSceneDownloader.getInstance().pauseDownload(scene)) {
				pauseDownload(-1, false);
			}

		} else {
			startDownload();
			progressMessageText.setText(getResources().getString(R.string.scene_shop_process));
			progressPercentText.setText(getResources().getString(R.string.scene_please_wait));
			// Restores the pause icon, so the next tap pauses again.
			downloadControlButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.scene_shop_detail_btn_pause));
			downloadPaused = false;
		}
	}

	/**
	 * needUpdateProgress really controls whether the progress panel is shown. refreshDownloadState
	 * passes true when restoring a paused download into a fresh page.
	 */
	private void pauseDownload(int percent, boolean needUpdateProgress) {
		progressMessageText.setText(getResources().getString(R.string.scene_shop_pause));
		progressPercentText.setText("");

		// 负值表示不更新进度条
		if (percent >= 0) {
			downloadProgressBar.setProgress(percent);
		}

		// The control button now shows the download icon, meaning the next tap resumes.
		downloadControlButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.scene_shop_detail_btn_download));
		scene.downloadState = SceneDownloadTaskState.PAUSE;
		downloadPaused = true;

		if (needUpdateProgress) {
			showDownloadProgress();
		}
	}

	/**
	 * 取消下载：点击取消后，恢复为初始状态
	 */
	private void cancelDownload() {
		// If the downloader refuses the cancel, nothing on the page changes.
		if (!OnlineSceneDownloader.getInstance().cancelDownload(scene)) {
			return;
		}

		// Marking the page as paused makes onDownloadProgress ignore any progress callbacks that
		// arrive after the cancel.
		downloadPaused = true;

		// 恢复ui：初始状态
		progressMessageText.setText(getResources().getString(R.string.scene_shop_process));
		progressPercentText.setText(getResources().getString(R.string.scene_please_wait));
		downloadProgressBar.setProgress(0);
		scene.downloadState = SceneDownloadTaskState.READY;

		showDownloadStart();
	}

	private void applyScene() {
		// currentSceneId stays "-1" until refreshDownloadState or onSceneInstalled sets it.
		// Applying the scene already in use only shows a toast.
		String oldSceneId = SceneSettings.getInstance(getApplicationContext()).getCurrentSceneId();
		if (oldSceneId.equals(currentSceneId)) {
			ToastUtils.showShort(getApplicationContext(), R.string.scene_msg_multip_apply);
		} else {
			SceneOperator.getInstance().applyScene(currentSceneId, this);
		}
		// The analytics event is submitted whether or not the apply went ahead.
		HiAnalytics.submitEvent(this, 61701801, "2");
	}

	@Override
	public void onApplyStart(SimpleScene localScene) {
		sendUiMessage(MSG_DOWNLOAD_STARTED);
	}

	@Override
	public void onApplySuccess(SimpleScene localScene) {
		sendUiMessage(MSG_DOWNLOAD_DONE);
	}

	@Override
	public void onApplyFailed(SimpleScene localScene, SceneStateEnum st) {
		// Two messages are queued in this order: the done code first, then the code for the
		// specific error.
		sendUiMessage(MSG_DOWNLOAD_DONE);
		switch (st) {
		case ERROR_NO_SDCARD:
			sendUiMessage(MSG_NO_SDCARD);
			break;

		case ERROR_SCENE_INVALID:
			sendUiMessage(MSG_SCENE_INVALID);
			break;

		case ERROR_SCENE_NOT_EXITS:
			sendUiMessage(MSG_SCENE_NOT_EXIST);
			break;
		case FAILED:
			sendUiMessage(MSG_LOAD_FAILED);
			break;
		default:
			break;
		}
	}

	@Override
	public void onApplyFinished(SimpleScene localScene) {
	}

	private void deleteScene() {
		// The applied scene is never deleted; MSG_APPLY_DONE is posted instead.
		if (SceneOperator.getInstance().isCurrentScene(currentSceneId)) {
			sendUiMessage(MSG_APPLY_DONE);
		} else {
			// On a non-rooted device where the scene's package is not installed, MSG_DELETE_DONE
			// is posted before the delete request. The delete itself is requested in both cases.
			if (!RomUtils.isRooted()
					&& !PackageUtils.isApkInstalled(getApplicationContext(),
							scene.packageName)) {
				sendUiMessage(MSG_DELETE_DONE);
			}
			SceneOperator.getInstance().deleteScene((Context) this, scene, (SceneDeleteListener) this);
		}
	}

	@Override
	public void onDeleteStart(SimpleScene localScene) {
		sendUiMessage(MSG_DOWNLOAD_PAUSED);

	}

	@Override
	public void onDeleteSuccess(SimpleScene localScene) {
		// Queues two codes, then marks the page changed so exitPage reports it.
		sendUiMessage(MSG_DOWNLOAD_FAILED);
		sendUiMessage(MSG_DOWNLOAD_DONE);

		sceneChanged = true;
	}

	@Override
	public void onDeleteFailed(SimpleScene localScene) {
		sendUiMessage(MSG_DOWNLOAD_DONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event, with a repeat count of 0, is consumed. It is routed through
		// exitPage so the result code is set.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			exitPage();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	private void exitPage() {
		// Without a change the activity keeps its default result, which is RESULT_CANCELED.
		if (sceneChanged) {
			setResult(34);
		}
		finish();
	}

	/**
	 * The three panel helpers make one panel visible and the other two INVISIBLE, so the layout
	 * keeps its space while panels swap.
	 */
	private void showDownloadStart() {
		downloadStartLayout.setVisibility(View.VISIBLE);
		downloadProgressLayout.setVisibility(View.INVISIBLE);
		downloadCompletedLayout.setVisibility(View.INVISIBLE);
	}

	private void showDownloadProgress() {
		downloadProgressLayout.setVisibility(View.VISIBLE);
		downloadStartLayout.setVisibility(View.INVISIBLE);
		downloadCompletedLayout.setVisibility(View.INVISIBLE);
	}

	private void updateProgress(int percent) {

		// At 100 the bar and percent are left alone and the installing text replaces them. The
		// progress panel is still shown.
		if (percent == 100) {
			showInstalling();
		} else {
			downloadProgressBar.setProgress(percent);
			progressMessageText.setText(getResources().getString(R.string.scene_shop_process));
			progressPercentText.setText(percent + "%");

			downloadControlButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.scene_shop_detail_btn_pause));
			downloadControlButton.setClickable(true);
			downloadCancelButton.setClickable(true);
		}

		showDownloadProgress();
	}

	private void showDownloadCompleted() {
		downloadCompletedLayout.setVisibility(View.VISIBLE);
		downloadStartLayout.setVisibility(View.INVISIBLE);
		downloadProgressLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * Puts the scene back to READY with both download buttons clickable and the start panel
	 * showing.
	 */
	final void resetDownloadState() {
		scene.downloadState = SceneDownloadTaskState.READY;

		downloadControlButton.setClickable(true);
		downloadCancelButton.setClickable(true);
		showDownloadStart();
	}

	void onDownloadProgress(int percentDone) {
		// The percentage is stored even while paused, so a later refresh can restore it.
		scene.progress = percentDone;

		// 暂停态无需显示进度
		if (!downloadPaused) {
			scene.downloadState = SceneDownloadTaskState.DOWNLOADING;
			// For example, 0 sets the bar to 0 with empty percent text, 45 shows "45%", and -1
			// leaves the bar alone but still shows the panel.
			if (percentDone != -1 && percentDone > lastProgress) {
				downloadProgressBar.setProgress(percentDone);

				String progress = percentDone > 0 ? percentDone + "%" : "";
				progressPercentText.setText(progress);
			}

			showDownloadProgress();

			// At 100, the percent text set just above is replaced by the installing message.
			if (percentDone == 100) {
				showInstalling();
			}
		}
	}

	/**
	 * The bar is not changed here; only the texts change and both buttons are locked until another
	 * state resets them.
	 */
	private void showInstalling() {
		progressMessageText.setText(getResources().getString(R.string.scene_please_wait));
		progressPercentText.setText(getResources().getString(R.string.scene_shop_installing));

		// 显示“安装中”时，不允许点击任何按钮
		downloadControlButton.setClickable(false);
		downloadCancelButton.setClickable(false);
	}

	/**
	 * Changes only the state field, with no UI update.
	 */
	final void markPaused() {
		scene.downloadState = SceneDownloadTaskState.PAUSE;
	}

	final void onSceneInstalled(String resId, String resPath, String apkPkg, String clsName) {
		// For APT, the installed paths are stored and currentSceneId takes the resId argument,
		// which applyScene and deleteScene then use. For APK, the model entry is removed and the
		// start panel shows again.
		if (scene.installType == InstallType.APT) {
			scene.resPath = resPath;
			scene.apkPackage = apkPkg;
			scene.apkClass = clsName;

			scene.downloadState = SceneDownloadTaskState.COMPLETED;
			sceneChanged = true;
			currentSceneId = resId;
			downloadControlButton.setClickable(false);
			downloadCancelButton.setClickable(false);
			showDownloadCompleted();
		} else if (scene.installType == InstallType.APK) {
			SimpleSceneDataModel.getInstance().removeScene(scene.sceneId);
			showDownloadStart();
		}

	}

	String resolveResId(String resId) {
		return SceneOperator.getInstance().resolveResId(resId);
	}

	/**
	 * Both receivers are created with the activity, so they exist before registerReceivers runs in
	 * onCreate.
	 */
	private BroadcastReceiver packageReceiver = new PackageChangedReceiver(this);
	private BroadcastReceiver apkLoadedReceiver = new ApkLoadedReceiver(this);

	final void onDataReady() {
		// The neighbours are computed on the calling thread before the message is posted.
		loadAdjacentScenes();
		sendUiMessage(MSG_DATA_READY);
	}

	final void onLoadFailed() {
		// Reports the failure as a lost network and closes the page.
		sendUiMessage(MSG_NO_NETWORK);
		exitPage();
	}

	/**
	 * Expects a Result object with resName, resDesc and a preview array. Any exception returns
	 * false, and in that case name and description may already have been overwritten. A preview
	 * array of two entries yields keys 0 and 1.
	 */
	boolean parseSceneDetail(JsonData result) {
		try {
			JsonData detail = result.getObject("Result");
			SceneLogger.log(LOG_TAG, detail.toString());

			String resName = detail.getString("resName");
			String resDesc = detail.getString("resDesc");

			scene.name = resName;
			scene.description = resDesc;

			JsonList preview = detail.getArray("preview");
			if (scene.previews != null) {
				scene.previews.clear();
			} else {
				scene.previews = new SparseArray<String>();
			}
			for (int j = 0; j < preview.length(); j++) {
				String oldName = preview.getString(j);
				scene.previews.append(j, oldName);
			}

			syncSceneToModel();

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Copies the parsed fields into the model's cached entry so that the model and this page hold
	 * the same text and previews. With no cached entry for the id, nothing is copied.
	 */
	private void syncSceneToModel() {
		if (scene != null) {
			SimpleScene cache = SimpleSceneDataModel.getInstance().getScene(scene.sceneId);
			if (cache != null) {
				cache.name = scene.name;
				cache.description = scene.description;
				if (cache.previews != null) {
					cache.previews.clear();
				} else {
					cache.previews = new SparseArray<String>();
				}
				for (int j = 0; j < scene.previews.size(); j++) {
					String oldName = scene.previews.get(j);
					cache.previews.append(j, oldName);
				}
				// extraInfo is copied as well, although parseSceneDetail does not set it.
				cache.extraInfo = scene.extraInfo;
			}
		}
	}

}
