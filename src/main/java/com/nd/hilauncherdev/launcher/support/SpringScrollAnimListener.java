/*
 * Listens to each screen's translate-and-grow animation from runSpringTranslateAnimation. It
 * finalizes like SpringAddAnimListener, only for the screen whose index equals targetIndex, and
 * then scrolls to that screen's page.
 */
package com.nd.hilauncherdev.launcher.support;

import android.view.animation.Animation;

import com.nd.hilauncherdev.launcher.config.preference.LauncherPreferences;
import com.nd.hilauncherdev.launcher.screens.CellLayout;

/**
 * 屏幕平移并恢复为全屏大小时的监听
 */
class SpringScrollAnimListener implements Animation.AnimationListener {

	final int index;
	final int targetIndex;
	final ScreenSpringController owner;
	final boolean allowRemove;

	/**
	 * Finalization needs a seen start and is reset, so it runs at most once per start.
	 */
	private boolean started;

	SpringScrollAnimListener(ScreenSpringController owner, int index, int currentIndex, boolean allowRemove) {
		this.owner = owner;
		this.index = index;
		this.targetIndex = currentIndex;
		this.allowRemove = allowRemove;
		started = false;
	}

	public void onAnimationStart(Animation animation) {
		started = true;

		if (index == targetIndex) {
			owner.screens.onRestoreAnimationStart();
		}
	}

	public void onAnimationRepeat(Animation animation) {

	}

	public void onAnimationEnd(Animation animation) {
		if (started) {
			started = false;

			if (index == targetIndex) {
				owner.setDragActive(false);

				owner.screens.onRestoreAnimationEnd();
				// Clearing animations removes each screen's held translation; the scroll at the
				// end then sets x to targetIndex * pageWidth, e.g. 1440 for index 2 with 720 px
				// pages.
				owner.clearCellAnimations();
				// The trailing screen is removed only if adding was flagged, allowRemove holds,
				// auto-delete is enabled, and the screen is empty.
				if (owner.addingScreen && allowRemove && LauncherPreferences.getInstance().isAutoDeleteEmptyScreen()) {
					// 尝试删除空白屏幕
					int count = owner.screens.getChildCount();
					int n = count - 1;
					CellLayout cellLayout = owner.screens.getCellLayoutAt(n);
					if (cellLayout != null && cellLayout.getChildCount() == 0) {
						owner.screens.removeScreen(n);
					}
				}
				LauncherPreferences.getInstance().setAddingScreenOnSpring(false);
				owner.addingScreen = false;

				owner.screens.getLightBar().setSize(owner.screens.getChildCount());
				owner.screens.refreshScreens();

				owner.screens.getCurrentCellLayout().invalidate();
				owner.screens.refreshState();
				owner.screens.getDockbar().showAfterSpring();

				// 扩张平移后，滚动到指定屏幕
				owner.screens.scrollTo(targetIndex * owner.screens.getPageWidth(), 0);
			}
		}
	}

}
