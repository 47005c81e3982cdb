/*
 * Drives the launcher's shrunken multi-screen (spring) view. It derives page geometry from a
 * margin and a spacing, then plays a scale-and-translate animation on each screen to shrink them
 * into overview, add-screen or preview layouts, and to grow them back to full size. currentPage
 * (the index kept centred while shrunk), addingScreen and the springing and drag flags are shared
 * with the listener classes, which read or reset them when the animation of one chosen screen
 * ends. A metrics setter, setLauncher and setLightBar must run before any animation, because the
 * animation methods read launcher, lightBar and the cached sizes. onSpringTouch routes taps while
 * shrunk to item clicks, blank clicks, overview entry or deletion of the current screen.
 */
package com.nd.hilauncherdev.launcher.support;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.kitset.util.DeviceTypeUtils;
import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.config.LauncherConfig;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.config.ScreenMetrics;
import com.nd.hilauncherdev.launcher.config.preference.LauncherPreferences;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.screens.dockbar.BaseLineLightBar;

/**
 * 页面收放动画控制器
 */
public class ScreenSpringController {

	/**
	 * While true, updateLightBarIndex leaves the light bar's highlight where it is.
	 */
	public boolean lightBarLocked;
	public BaseLineLightBar lightBar;
	public static final int MODE_NORMAL = 0;
	public static final int MODE_OVERVIEW = 1;
	public static final int MODE_ADD_SCREEN = 2;
	public static final int MODE_PREVIEW = 3;
	public static final float CENTER_PIVOT = 0.5f;
	/**
	 * Ratio of shrunk to full screen width, cellWidth / screenWidth, possibly lowered by
	 * scaleForButtonBar; it stays 1 until a metrics setter runs and is the start scale when
	 * restoring.
	 */
	private float scaleFactor = 1;
	private BaseLauncher launcher;
	private Context context;
	private static final long ANIMATION_DURATION = 400;
	/**
	 * True only while deleteCurrentScreen removes screens; exposed through
	 * isIgnoringScreenChanges.
	 */
	private boolean ignoringScreenChanges = false;
	/**
	 * Makes applyMetrics pick preview over default metrics; set by setPreviewMetrics and cleared
	 * by resetSpringState.
	 */
	private boolean usePreviewLayout = false;
	/**
	 * X centre of each shrunk screen, rebuilt by computeSpringCenters every time the screens
	 * shrink.
	 */
	private int[] springCenters;
	// 原始布局中屏幕边距
	private int margin;
	// 原始布局中屏幕间距
	private int spacing;
	// 收缩后的屏幕宽度
	private int cellWidth;
	// 收缩时相邻两屏幕的平移距离
	private int slideStep;
	/**
	 * True while an empty screen appended by runCellAnimations sits at the end of the list; the
	 * restore listeners and deleteCurrentScreen use it to remove that screen.
	 */
	public boolean addingScreen;
	/**
	 * Holds one of the MODE_ constants; runCellAnimations reads it to choose the start scale and
	 * whether to hide the light bar.
	 */
	public int mode;
	public boolean lightBarAdjustable = true;
	public boolean springEnabled = true;
	/**
	 * Set while shrink animations run; cleared when the centred screen's animation ends or when a
	 * restore begins.
	 */
	private boolean springing;
	/**
	 * Set when a restore starts and cleared when the current screen's restore animation ends.
	 */
	private boolean dragActive;
	ScreenViewGroup screens;

	public ScreenSpringController(ScreenViewGroup screen) {
		super();
		screens = screen;
	}

	/**
	 * Must be called before any animation or dialog: launcher supplies callbacks and resources,
	 * and doubles as the Context for dialogs and dip conversion.
	 */
	public void setLauncher(BaseLauncher launcher) {
		this.launcher = launcher;
		context = launcher;
	}

	/**
	 * 将屏幕恢复为全屏大小
	 */
	public void startSpringAnimation(boolean enableAnimation) {
		// 移除屏幕上的预览
		screens.removeScreenPreview();
		// Dropping the preview layout makes a later applyMetrics fall back to the default metrics.
		resetSpringState();
		runSpringAnimation(enableAnimation, ANIMATION_DURATION, false);
	}

	/**
	 * 以预览模式的缩放中心将屏幕恢复为全屏大小
	 */
	public void startZoomSpringAnimation(boolean enableAnimation) {
		runSpringAnimation(enableAnimation, ANIMATION_DURATION, true);
	}

	/**
	 * Grows every screen back to scale 1 from scaleFactor. The current screen animates for
	 * aniDuration while the others snap in 10 ms, and only the current screen's
	 * SpringAddAnimListener finalizes. exitPreviewMode picks zoomScale instead of normalScale as
	 * the vertical pivot, so the screens grow from the same anchor the preview shrink used.
	 */
	public void runSpringAnimation(boolean enableAnimation, long aniDuration, boolean exitPreviewMode) {
		// 收缩前的当前的缩放比例，未收缩前为1
		launcher.onSpringRestoreStart();
		float fromScale = scaleFactor;

		setSpringing(false);
		// Drag stays active until the current screen's restore listener clears it.
		setDragActive(true);
		if (LauncherConfig.getInstance().isLightBarHiddenInPreview()
				&& (mode == ScreenSpringController.MODE_PREVIEW || exitPreviewMode)) {
			lightBar.setVisibility(View.INVISIBLE);
		} else {
			screens.hideLightBar(lightBar, this);
		}

		// Despite its name, this value is the vertical pivot fraction given to ScaleAnimation: 0.1
		// anchors growth near the top of each screen, 0.75 three quarters down.
		float toScale = exitPreviewMode ? zoomScale : normalScale;
		int count = screens.getChildCount();
		int currentScreen = screens.getCurrentScreen();
		for (int i = 0; i < count; i++) {
			CellLayout cellLayout = (CellLayout) screens.getChildAt(i);
			cellLayout.setSpringAddScreen(false);
			cellLayout.setSpringAnimationStartTime(0);
			Animation a = new ScaleAnimation(fromScale, 1, fromScale, 1, Animation.RELATIVE_TO_SELF, CENTER_PIVOT,
					Animation.RELATIVE_TO_SELF, toScale);
			if (i == currentScreen) {
				a.setDuration(aniDuration);
			} else {
				a.setDuration(10);
			}
			// Scrolling to pageWidth * currentScreen before the animation shows the current screen
			// at its full-size position; for example, screen 2 with 720 px pages scrolls to x =
			// 1440.
			if (i == currentScreen) {
				// 滚动到当前屏幕
				screens.scrollTo(screens.getPageWidth() * currentScreen, 0);
			}
			// The final transform is kept until the listener calls clearCellAnimations.
			a.setFillAfter(true);
			a.setAnimationListener(new SpringAddAnimListener(this, i, currentScreen, enableAnimation));
			cellLayout.startAnimation(a);
		}

	}

	/**
	 * 各屏幕保持收缩时的平移距离，同时恢复为全屏大小
	 * 
	 * @param enableAnimation
	 *            动画结束后是否尝试删除收缩时添加的空白屏幕
	 */
	public void runSpringTranslateAnimation(boolean enableAnimation, long aniDuration, boolean exitPreviewMode) {
		// 收缩前的当前的缩放比例，未收缩前为1
		launcher.onSpringRestoreStart();
		float fromScale = scaleFactor;
		setSpringing(false);
		setDragActive(true);
		// Unlike runSpringAnimation, preview hides the light bar here regardless of the
		// LauncherConfig setting.
		if (mode == ScreenSpringController.MODE_PREVIEW || exitPreviewMode) {
			lightBar.setVisibility(View.INVISIBLE);
		} else {
			screens.hideLightBar(lightBar, this);
		}

		int currentScreen = screens.getCurrentScreen();
		float toScale = exitPreviewMode ? zoomScale : normalScale;
		int count = screens.getChildCount();
		for (int i = 0; i < count; i++) {
			CellLayout cellLayout = (CellLayout) screens.getChildAt(i);
			cellLayout.setSpringAddScreen(false);
			cellLayout.setSpringAnimationStartTime(0);

			// 各屏幕移动的距离不一样（居中屏幕不移动）
			ScaleAnimation scale = new ScaleAnimation(fromScale, 1, fromScale, 1, Animation.RELATIVE_TO_SELF,
					CENTER_PIVOT, Animation.RELATIVE_TO_SELF, toScale);
			// Each screen keeps its shrunk offset from the centred page for the whole animation;
			// with slideStep 126 and currentPage 2, screen 0 stays shifted +252 px and screen 3
			// stays at -126 px. All screens share aniDuration.
			int toX = (currentPage - i) * slideStep;
			TranslateAnimation translate = new TranslateAnimation(toX, toX, 0, 0);
			AnimationSet ani = new AnimationSet(true);
			ani.addAnimation(translate);
			ani.addAnimation(scale);
			ani.setFillAfter(true);
			ani.setDuration(aniDuration);
			// After this held offset is cleared, the listener scrolls to currentScreen's page.
			ani.setAnimationListener(new SpringScrollAnimListener(this, i, currentScreen, enableAnimation));
			cellLayout.startAnimation(ani);
		}

	}

	/**
	 * 恢复屏幕为全屏大小
	 * 
	 * @param willKillSpring
	 *            动画结束后是否尝试删除收缩时添加的空白屏幕
	 */
	public void startSpringWithFlag(boolean willKillSpring, boolean keepCurrentScreenExtended) {
		launcher.prepareRestoreWithFlag();
		// Runs a 50 ms restore about the preview pivot, then clears drag at once instead of
		// waiting for the listener.
		if (keepCurrentScreenExtended) {
			runSpringAnimation(willKillSpring, 50, true);
			setDragActive(false);
		} else {
			startZoomSpringAnimation(willKillSpring);
		}
	}

	/**
	 * 进入添加屏幕模式
	 */
	public void startAddScreen(int screen) {
		// currentPage must be set before enterAddScreenMode, because runCellAnimations computes
		// every translation relative to it.
		currentPage = screens.getCurrentScreen();
		// Uses the zoom pivot because add-screen shrinks with exitPreviewMode true; it reads the
		// scaleFactor left by the last metrics setter.
		updateZoomOffset();
		screens.setAddScreenMode(true, 0);
		enterAddScreenMode();
		launcher.onAddScreenModeStart();
	}

	/**
	 * 预览后添加指定的屏幕
	 * 
	 * @param enableAnimation
	 * @param screenId
	 */
	public void springAddNamedScreen(boolean enableAnimation, String screenId) {
		// Preview metrics must be in place before the offset and the end position are computed.
		setPreviewMetrics();
		currentPage = screens.getCurrentScreen();
		updateNormalOffset();
		screens.setAddScreenMode(false, 0);
		// The new screen is placed using getSpringEndX, which is derived from heights.
		screens.addNamedScreen(getSpringEndX(), screenId);
		// exitSpringMode sets MODE_NORMAL and replays the shrink animations from full size.
		this.exitSpringMode(enableAnimation);
	}

	public void enterPreviewMode() {
		setPreviewMetrics();
		// 记录当前缩略图屏幕
		currentPage = screens.getCurrentScreen();
		updateNormalOffset();
		screens.setAddScreenMode(false, 0);
		mode = ScreenSpringController.MODE_PREVIEW;
		// With enableAnimation true, runCellAnimations also appends an empty screen when there are
		// fewer than MAX_SCREEN_COUNT.
		runCellAnimations(true, ANIMATION_DURATION, false);
	}

	// "添加屏幕"时
	public void enterAddScreenMode() {
		resetSpringState();
		mode = ScreenSpringController.MODE_ADD_SCREEN;
		// Add-screen mode shrinks in 50 ms about the zoom pivot.
		runCellAnimations(true, 50, true);
	}

	public void exitSpringMode(boolean enableAnimation) {
		mode = ScreenSpringController.MODE_NORMAL;
		runCellAnimations(enableAnimation, ANIMATION_DURATION, false);
	}

	/**
	 * 进入桌面管理模式
	 */
	public void enterOverviewMode() {
		mode = ScreenSpringController.MODE_OVERVIEW;
		// In overview mode runCellAnimations starts from the current scaleFactor, so screens that
		// are already shrunk only slide to their new offsets over 200 ms.
		runCellAnimations(true, 200, false);
	}

	/**
	 * Shrinks each screen from fromScale to scaleFactor and slides it by (currentPage - i) *
	 * slideStep, so the screen at currentPage does not move. Only currentScreen and its two
	 * neighbours animate for duration; the rest jump in 0 ms. exitPreviewMode picks zoomScale as
	 * the vertical pivot, otherwise normalScale is used.
	 */
	public void runCellAnimations(boolean enableAnimation, long duration, boolean exitPreviewMode) {
		screens.onSpringStart();
		launcher.onSpringShrinkStart();
		// 收缩前的当前的缩放比例，未收缩前为1
		float fromScale = (mode == MODE_OVERVIEW) ? scaleFactor : 1;
		float toScale = scaleFactor;
		int easyAddCount = ScreenViewGroup.MAX_SCREEN_COUNT;
		// Appending before computeSpringCenters and before the light bar is sized gives the new
		// empty screen a centre and a light-bar slot; the preference flag records that it was
		// added.
		if (screens.getChildCount() < easyAddCount && enableAnimation) {
			screens.addEmptyScreen();
			LauncherPreferences.getInstance().setAddingScreenOnSpring(true);
			addingScreen = true;
		} else {
			addingScreen = false;
		}
		// 记录收缩后各个屏幕在屏幕上的位置
		computeSpringCenters();

		int currentScreen = screens.getCurrentScreen();

		if (LauncherConfig.getInstance().isLightBarHiddenInPreview()
				&& (mode == ScreenSpringController.MODE_PREVIEW || exitPreviewMode)) {
			lightBar.setVisibility(View.INVISIBLE);
		} else {
			lightBar.setVisibility(View.VISIBLE);
			lightBar.setSize(screens.getChildCount());
			screens.showLightBar(lightBar, this);
		}
		// Drag is cleared and springing is set before the animations start, so the centred
		// screen's listener can clear springing when it ends.
		setDragActive(false);
		// 记录动画是否还在进行
		setSpringing(true);

		float zoomScale = exitPreviewMode ? ScreenSpringController.getZoomScale() : ScreenSpringController
				.getNormalScale();
		int count = screens.getChildCount();
		for (int i = 0; i < count; i++) {
			CellLayout cellLayout = (CellLayout) screens.getChildAt(i);
			// 只有最后一屏可能是新添加的空白屏幕
			cellLayout.setSpringAddScreen(i == count - 1 && addingScreen ? true : false);
			cellLayout.setCellLayoutLocation(i);
			cellLayout.setAcceptDropOnSpringMode();
			cellLayout.prepareSpring();
			cellLayout.setSpringAnimationStartTime(0);
			AnimationSet ani = new AnimationSet(true);
			Animation scale = new ScaleAnimation(fromScale, toScale, fromScale, toScale, Animation.RELATIVE_TO_SELF,
					ScreenSpringController.CENTER_PIVOT, Animation.RELATIVE_TO_SELF, zoomScale);
			ani.addAnimation(scale);
			// 各屏幕移动的距离不一样（当前屏幕不移动）
			int toX = (currentPage - i) * slideStep;
			Animation translate = new TranslateAnimation(0, toX, 0, 0);
			ani.addAnimation(translate);
			ani.setFillAfter(true);
			ani.setAnimationListener(new SpringCellAnimListener(this, i));
			// 只有当前屏幕及其相邻屏幕播放动画，其它屏幕直接到位
			if (i >= currentScreen - 1 && i <= currentScreen + 1) {
				ani.setDuration(duration);
			} else {
				ani.setDuration(0);
			}
			cellLayout.startAnimation(ani);
		}

	}

	public boolean isAddingScreen() {
		return addingScreen;
	}

	/**
	 * Removes the animations on every screen, including the fill-after transforms left by
	 * restores; null children are skipped.
	 */
	final void clearCellAnimations() {
		int n = screens.getChildCount();
		for (int i = 0; i < n; i++) {
			CellLayout cellLayout = (CellLayout) screens.getChildAt(i);
			if (cellLayout != null) {
				cellLayout.clearAnimation();
			}
		}
	}

	public boolean isSpringing() {
		return springing;
	}

	public void setSpringing(boolean springing) {
		this.springing = springing;
	}

	public boolean isDragActive() {
		return dragActive;
	}

	/**
	 * Clears a drag left active once the screen group is out of spring mode.
	 */
	public void cancelDragIfIdle() {
		if (isDragActive() && !screens.isSpringMode()) {
			setDragActive(false);
		}
	}

	public void setDragActive(boolean dragActive) {
		this.dragActive = dragActive;
	}

	public void setUsePreviewLayout(boolean usePreviewLayout) {
		this.usePreviewLayout = usePreviewLayout;
	}

	/**
	 * Centre of screen i = springLeft + i * (cellWidth + spacing) + cellWidth / 2; with cellWidth
	 * 570, spacing 24 and springLeft 75, screen 0 is at 360 and screen 1 at 954.
	 */
	private void computeSpringCenters() {
		int count = screens.getChildCount();
		springCenters = new int[count];
		int springLeft = getCurrentPageX();
		for (int i = 0; i < count; i++) {
			springCenters[i] = (cellWidth + spacing) * i + springLeft + cellWidth / 2;
			((CellLayout) screens.getChildAt(i)).setSpringScreenCenterX(springCenters[i]);
		}
	}

	/**
	 * Left edge of the shrunk screen at currentPage: margin + spacing plus currentPage steps of 2
	 * * margin + spacing (the same as slideStep); with margin 51, spacing 24 and page 2 this gives
	 * 75 + 252 = 327.
	 */
	public int getCurrentPageX() {
		return margin + spacing + currentPage * (spacing + margin * 2);
	}

	/**
	 * 收缩时候的偏移量
	 */
	public int getScrollOffset() {
		// Horizontal shift between the current screen and the centred page; current screen 3,
		// currentPage 1 and slideStep 126 give 252. onSpringTouch subtracts it to map touches
		// back.
		return (screens.getCurrentScreen() - currentPage) * slideStep;
	}

	public int getPageOffset(int page) {
		// Same shift as getScrollOffset, for any page.
		return (page - currentPage) * slideStep;
	}

	public void adjustLightBarLayout() {
		// Applied only when a light bar is set and lightBarAdjustable is true; height and top
		// padding come from dimension resources, and the other paddings are kept.
		if (lightBar != null && lightBarAdjustable) {
			View llSpringLightBar = this.lightBar;
			ViewGroup.LayoutParams lightBarLp = llSpringLightBar.getLayoutParams();
			int lightBarTopPadding = launcher.getResources().getDimensionPixelSize(R.dimen.workspace_spring_lightbar_toppadding);
			int lightBarHeight = launcher.getResources().getDimensionPixelSize(R.dimen.workspace_spring_lightbar_height);
			lightBarLp.height = lightBarHeight;
			llSpringLightBar.setPadding(llSpringLightBar.getPaddingLeft(), lightBarTopPadding, llSpringLightBar
					.getPaddingRight(), llSpringLightBar.getPaddingBottom());
		}
	}

	/**
	 * 设置动态小电池
	 * 
	 * @param lightBar
	 */
	public void setLightBar(BaseLineLightBar lightBar) {
		this.lightBar = lightBar;
		// The layout is adjusted right away, so the bar has its spring size before it is shown.
		adjustLightBarLayout();
	}

	/**
	 * 更新小电池
	 * 
	 * @param current
	 */
	public void updateLightBarIndex(final int current) {
		if (screens.isSpringMode() && !lightBarLocked && lightBar != null) {
			lightBar.setCurrentIndex(current);
		}
	}

	public float getScaleFactor() {
		return scaleFactor;
	}

	public int getMargin() {
		return margin;
	}

	public int getSpacing() {
		return spacing;
	}

	/** 收缩时居中的屏幕索引. */
	public int getCurrentPage() {
		return currentPage;
	}

	/** 收缩时居中的屏幕索引. */
	int currentPage;
	/** 相邻屏幕X中心坐标间的距离. */
	private int pageStride;

	public int getPageStride() {
		return pageStride;
	}

	/**
	 * 根据给定的边距和间距，计算出对应的屏宽，再与当前屏宽做比较后得出相应的缩放比例
	 */
	private void setPageMetrics(int margin, int spacing) {
		this.margin = margin;
		this.spacing = spacing;
		// At 720 px width with default metrics: margin 51, spacing 24, cellWidth 720 - 150 = 570,
		// scaleFactor about 0.79, pageStride 594, slideStep 126. pageStride + slideStep always
		// equals the screen width.
		this.cellWidth = screens.getScreenWidth() - (this.margin + this.spacing) * 2;
		this.scaleFactor = (this.cellWidth * 1.0f / screens.getScreenWidth());
		// With a button bar the height ratio can lower scaleFactor further, while cellWidth,
		// pageStride and slideStep still come from the width.
		if (LauncherConstants.isOnScene()) {
			this.scaleFactor = scaleForButtonBar(this.scaleFactor);
		}
		this.pageStride = cellWidth + this.spacing;
		this.slideStep = this.margin * 2 + this.spacing;
	}

	public void setDefaultMetrics() {
		// Default geometry: margin is 1/14 and spacing 1/30 of the screen width, both by integer
		// division.
		setPageMetrics(screens.getScreenWidth() / 14, screens.getScreenWidth() / 30);
	}

	public void setPreviewMetrics() {
		usePreviewLayout = true;
		// Preview geometry uses marginRatio and spacingRatio (0.1 unless changed), truncated to
		// int; 720 px gives margin 72 and spacing 72.
		setPageMetrics((int) (screens.getScreenWidth() * marginRatio), (int) (screens.getScreenWidth() * spacingRatio));
	}

	public void applyMetrics() {
		if (usePreviewLayout) {
			setPreviewMetrics();
		} else {
			setDefaultMetrics();
		}
	}

	/**
	 * Multiplies scale by the screen height left after the status and button bars, relative to
	 * page height, but only when that ratio is at most 1; 1280 - 50 - 100 over a 1200 px page
	 * gives about 0.94. At resolution level 0 it also sets the static zoomScale to 0.5, which
	 * changes the pivot for later animations.
	 */
	private float scaleForButtonBar(float scale) {
		// 有按钮栏时，按剩余高度缩小
		if (LauncherConstants.isOnScene()) {
			int buttonBarHeight = launcher.getResources().getDimensionPixelSize(R.dimen.button_bar_height);
			float ratio = (float) (screens.getScreenHeight() - ScreenMetrics.getStatusBarHeight() - buttonBarHeight)
					/ screens.getPageHeight();
			if (!(ratio > 1)) {
				scale *= ratio;
			}
			if (ScreenMetrics.getResolutionLevel() == 0) {
				zoomScale = 0.5f;
			}
		}
		return scale;
	}

	/**
	 * @return 获取收纳屏幕缩积后的起始屏位置
	 */
	public float getSpringEndX() {
		float delta = ScreenMetrics.getStatusBarHeight();// 状态栏
		float deltaY = SpringTouchHelper.lockBarHeight;// 锁定栏
		// Recomputes the preview scale from marginRatio and spacingRatio without touching the
		// fields, so the result does not depend on which metrics are active. endX is the screen
		// height minus the scaled page height, the status bar, the lock bar and a 15 dp gap.
		float oriScaleFactor = (screens.getScreenWidth() - 2 * (screens.getScreenWidth() * marginRatio
				+ screens.getScreenWidth() * spacingRatio)) / screens.getScreenWidth();
		float scaleFactor = LauncherConstants.isOnScene() ? scaleForButtonBar(oriScaleFactor) : oriScaleFactor;
		float s = screens.getPageHeight() * scaleFactor;
		float endX = screens.getScreenHeight() - (s + (delta + deltaY)) - DeviceTypeUtils.dipToPx(context, 15.0F);
		return endX;
	}

	/**
	 * 重置布局设置，使过量设置的边距或间距等得以还原至初始值
	 */
	private void resetSpringState() {
		usePreviewLayout = false;
		screens.resetSpringLayout();
	}

	/**
	 * 在屏幕收缩时的onTouch事件
	 */
	public void onSpringTouch(MotionEvent event) {
		int left = margin + spacing;
		// bounds is the centred shrunk screen. x runs from margin + spacing across cellWidth. top
		// is the status bar plus the drop of the top edge when scaling about pivot normalScale; a
		// 1200 px page with scaleFactor 0.8 and normalScale 0.1 drops 24 px.
		int top = ScreenMetrics.getStatusBarHeight() + (int) (screens.getPageHeight() * (1 - scaleFactor) * normalScale);
		Rect bounds = new Rect(left, top, cellWidth + left, (int) ((screens.getPageHeight() * scaleFactor)) + top);
		// Subtracting getScrollOffset maps the touch into the centred screen's frame, so one
		// bounds rect serves whichever screen is current.
		int x = (int) event.getX() - getScrollOffset();
		int y = (int) event.getY();
		// Screen-manage mode outside preview only reacts to taps inside the shrunk screen; preview
		// mode falls through to the click and delete branches.
		if (screens.isScreenManageMode() && !isPreviewMode()) {
			// 桌面管理模式
			if (bounds.contains(x, y)) {
				enterOverviewMode();
			}
		} else {
			int[] xyCache = { x, y };
			// SpringTouchHelper adjusts xyCache for the child and delete-button hit tests, while
			// the bounds checks still use the raw x and y.
			SpringTouchHelper.adjustTouchPoint(xyCache);
			// 当前cellLayout
			CellLayout cellLayout = screens.getCurrentCellLayout();
			// Item clicks need clicks enabled and a non-empty screen. The delete button needs more
			// than two screens. Other taps inside bounds still reach the last branch.
			if (!BaseLauncher.springItemClickDisabled && cellLayout.getChildCount() > 0 && bounds.contains(x, y)) {
				clickSpringChild(cellLayout, xyCache);
			} else if (screens.getChildCount() > 2 && cellLayout.isOnDeleteButton(xyCache[0], xyCache[1])) {
				// 删除当前屏
				if (cellLayout.getChildCount() > 0) {
					// Any delete-forbidden child blocks deletion with a notice dialog; otherwise
					// the confirm dialog's listener calls deleteCurrentScreen.
					for (int i = 0, n = cellLayout.getChildCount(); i < n; i++) {
						if (screens.isDeleteForbidden(cellLayout.getChildAt(i))) {
							DialogFactory.createDialog(context, context.getString(R.string.common_tip),
									context.getString(R.string.message_preview_delete_screen_not_allow),
									new ScreenDeleteNotAllowedListener(this), true).show();
							return;
						}
					}
					DialogFactory.createDialog(context, context.getString(R.string.common_tip),
							context.getString(R.string.message_preview_delete_screen),
							new ScreenDeleteClickListener(this), null).show();
					return;
				}
				// An empty screen is deleted without a dialog.
				deleteCurrentScreen();
			} else if (bounds.contains(x, y)) {
				clickSpringChild(cellLayout, xyCache);
			}
		}
	}

	/**
	 * 点击收缩屏幕上的图标，未点中图标时按点击空白处理
	 */
	private void clickSpringChild(CellLayout cellLayout, int[] xy) {
		// The hit test uses the adjusted point; with no child at that point the tap counts as a
		// blank click.
		View child = cellLayout.getChildAtPoint(xy);
		if (child != null) {
			screens.onSpringItemClick(child, xy);
		} else {
			screens.onSpringBlankClick();
		}
	}

	public void deleteCurrentScreen() {
		if (screens != null && (screens == null || screens.canDeleteScreen())) {
			// Deletes the current screen, moves to the screen before it, and shrinks again in
			// overview mode.
			int screen = screens.getCurrentScreen();
			// Deleting screen 3 moves to 2; deleting screen 0 stays at 0.
			int newScreen = Math.max(screen - 1, 0);
			// The flag is raised only around the removals, so code checking
			// isIgnoringScreenChanges can skip them.
			ignoringScreenChanges = true;
			// The appended empty screen is removed first; removing from the end leaves index
			// screen unchanged when it is lower.
			if (addingScreen) {
				screens.removeScreen(screens.getChildCount() - 1);
			}
			screens.removeScreen(screen);
			ignoringScreenChanges = false;
			// 滑动到删除的位置
			currentPage = newScreen;
			// With currentPage = newScreen this equals newScreen * (pageStride + slideStep), which
			// is newScreen * screenWidth; at 720 px, newScreen 2 scrolls to 1440.
			screens.scrollTo(pageStride * newScreen + getCurrentPageX() - (margin + spacing), 0);
			// Lays the shrunk screens out again around the new currentPage and, below
			// MAX_SCREEN_COUNT, appends a fresh empty screen.
			enterOverviewMode();
			screens.setCurrentScreen(newScreen);
			int defaultScreen = screens.getDefaultScreen();
			// The default screen shifts down when the deleted screen is at or before it, clamped
			// at 0: default 2 becomes 1 when screen 1 is deleted; default 0 stays 0 when screen 0
			// is deleted.
			if (screen <= defaultScreen) {
				defaultScreen--;
			}
			defaultScreen = Math.max(0, defaultScreen);
			screens.setDefaultScreen(defaultScreen);
		}
	}

	public boolean isIgnoringScreenChanges() {
		return ignoringScreenChanges;
	}

	public boolean isOverviewMode() {
		return mode == ScreenSpringController.MODE_OVERVIEW;
	}

	public boolean isAddScreenMode() {
		return mode == ScreenSpringController.MODE_ADD_SCREEN;
	}

	public boolean isPreviewMode() {
		return mode == ScreenSpringController.MODE_PREVIEW;
	}

	/**
	 * Vertical offset caused by the pivot choice; set by updateNormalOffset or updateZoomOffset.
	 */
	private int springOffset;

	public int getSpringOffset() {
		return springOffset;
	}

	public void updateNormalOffset() {
		// Negated shift of a scaled page's centre when the pivot is not 0.5; a 1000 px page with
		// normalScale 0.1 and scaleFactor 0.8 gives -(1000 * -0.4 * 0.2) = 80.
		springOffset = -(int) (screens.getPageHeight() * (ScreenSpringController.getNormalScale() - 0.5f) * (1 - scaleFactor));
	}

	public void updateZoomOffset() {
		// Same formula with zoomScale; 0.75 with the numbers above gives -(1000 * 0.25 * 0.2) =
		// -50.
		springOffset = -(int) (screens.getPageHeight() * (zoomScale - 0.5f) * (1 - scaleFactor));
	}

	/**
	 * These vertical pivot fractions are static and shared by every controller, so setNormalScale
	 * on any instance, or scaleForButtonBar on zoomScale, changes them for all.
	 */
	private static float normalScale = 0.1f;
	private static float zoomScale = 0.75f;

	public static float getNormalScale() {
		return normalScale;
	}

	public void setNormalScale(float normalScale1) {
		normalScale = normalScale1;
	}

	public static float getZoomScale() {
		return zoomScale;
	}

	/**
	 * Fractions of the screen width read by setPreviewMetrics and getSpringEndX; they take effect
	 * at the next call to either.
	 */
	private float spacingRatio = 0.1f;
	private float marginRatio = 0.1f;

	public void setSpacingRatio(float spacingRatio1) {
		this.spacingRatio = spacingRatio1;
	}

	public void setMarginRatio(float marginRatio1) {
		this.marginRatio = marginRatio1;
	}

	private boolean locked = false;

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}
}
