/*
 * Listens to one screen's animation during runSpringAnimation's restore; only the current screen's
 * listener finalizes, at most once per start. Finalizing clears drag and every cell animation, may
 * drop the trailing empty screen added while shrunk, and resets the adding flags. It then
 * refreshes the light bar size, the screens and the dock bar.
 */
package com.nd.hilauncherdev.launcher.support;

import android.view.animation.Animation;

import com.nd.hilauncherdev.launcher.config.preference.LauncherPreferences;
import com.nd.hilauncherdev.launcher.screens.CellLayout;

// 屏幕恢复为全屏大小时的监听
class SpringAddAnimListener implements Animation.AnimationListener {
	final int index;
	final int currentIndex;
	final boolean allowRemove;
	final ScreenSpringController owner;
	/**
	 * End work runs only after onAnimationStart has set this, so an end without a start does
	 * nothing; resetting it limits finalization to one per start.
	 */
	private boolean started;

	SpringAddAnimListener(ScreenSpringController owner, int index, int currentIndex, boolean allowRemove) {
		this.owner = owner;
		this.index = index;
		this.currentIndex = currentIndex;
		this.allowRemove = allowRemove;
		started = false;
	}

	public void onAnimationStart(Animation animation) {
		started = true;
		if (index == currentIndex) {
			owner.screens.onRestoreAnimationStart();
		}
	}

	public void onAnimationRepeat(Animation animation) {

	}

	public void onAnimationEnd(Animation animation) {
		if (started) {
			started = false;

			if (index == currentIndex) {
				owner.setDragActive(false);
				owner.screens.onRestoreAnimationEnd();
				// Drops the fill-after transforms left on every screen.
				owner.clearCellAnimations();
				
				// The last screen is removed only when adding was flagged, allowRemove was passed,
				// auto-delete is on, and the screen has no children.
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
			}
		}
	}
}
