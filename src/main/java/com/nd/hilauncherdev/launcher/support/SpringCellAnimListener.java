/*
 * Listens to each screen's shrink animation from runCellAnimations. Only the screen at the
 * controller's currentPage signals spring start and end, hiding the dock bar, clearing springing
 * and scheduling a refresh; every screen reports onCellSpringEnd.
 */
package com.nd.hilauncherdev.launcher.support;

import android.view.animation.Animation;

class SpringCellAnimListener implements Animation.AnimationListener {
	final int index;
	final ScreenSpringController owner;

	SpringCellAnimListener(ScreenSpringController owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	public void onAnimationStart(Animation animation) {
		// 只有居中屏幕的动画通知开始
		if (index == owner.currentPage) {
			owner.screens.onSpringAnimationStart();
			owner.screens.getDockbar().hideOnSpring();
		}
	}

	public void onAnimationRepeat(Animation animation) {

	}

	public void onAnimationEnd(Animation animation) {
		// 只有居中屏幕的动画通知结束
		if (index == owner.currentPage) {
			owner.setSpringing(false);
			owner.screens.scheduleRefresh(50);
			owner.screens.onSpringAnimationEnd();
		}
		owner.screens.onCellSpringEnd(index);
	}
}
