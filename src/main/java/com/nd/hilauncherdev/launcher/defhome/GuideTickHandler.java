/*
 * Drives a TimedToastGuide once per second. Each what==1 message shows the toast again, takes 1000
 * ms off remainingTime and schedules the next tick. Ticking stops when less than 1000 ms remains,
 * the guide is stopped, or checkCondition returns false.
 */
package com.nd.hilauncherdev.launcher.defhome;

import android.os.Handler;
import android.os.Message;

class GuideTickHandler extends Handler {
    final TimedToastGuide owner;

    GuideTickHandler(TimedToastGuide owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            if (!owner.stopped) {
                owner.toast.show();
            }

            if (owner.remainingTime >= 1000 && !owner.stopped) {
                owner.remainingTime = owner.remainingTime - 1000;
                // Example: totalTime 30000 and minElapsed 3000. The first tick leaves 29000, so
                // 1000 ms has elapsed and the next tick comes without a check. The condition is
                // first checked once elapsed reaches 3000.
                if ((owner.totalTime - owner.remainingTime) < owner.minElapsed) {
                    sendEmptyMessageDelayed(1, 1000);
                    return;
                }

                if (owner.checkCondition(owner.context)) {
                    Message m = Message.obtain();
                    m.what = 1;
                    sendEmptyMessageDelayed(1, 1000);
                } else {
                    removeMessages(1);
                    owner.stop();
                }
                return;
            } else {
                removeMessages(1);
                owner.stop();
                return;
            }
        default:
            break;
        }
    }
}
