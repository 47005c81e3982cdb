/*
 * Base for toast guides that run with a timeout. start sets the toast's view, duration, gravity
 * and timing, then sends the first tick to GuideTickHandler. That handler shows the toast again
 * each second until the time runs out or checkCondition returns false, and then calls stop.
 */
package com.nd.hilauncherdev.launcher.defhome;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

public abstract class TimedToastGuide{
    Handler handler;
    protected Context context;
    Toast toast;
    boolean stopped = false;
    int totalTime;
    int remainingTime;
    /**
     * The default is 3000 ms of ticks before checkCondition is first consulted. setMinElapsed
     * changes it, for example to 5000.
     */
    int minElapsed = 3000;

    public TimedToastGuide(Context context){
        this.handler = new GuideTickHandler(this);
        this.context = context;
        this.toast = new Toast(context);
    }

    public void setMinElapsed(int elapsed){
        minElapsed = elapsed;
    }

    /**
     * Return true to keep the guide showing; false stops it on the next checked tick.
     */
    abstract public boolean checkCondition(Context context);

    public void start(GuideView guideView, int timeoutMillis){
        toast.setView(guideView.getView());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM | Gravity.LEFT,0,0);
        this.totalTime = timeoutMillis;
        this.remainingTime = totalTime;
        this.handler.sendEmptyMessage(1);
    }

    public void stop(){
        this.toast.cancel();
        this.stopped = true;
    }


}
