/*
 * Runnable that reports one error code, together with the owner's request, to that request's
 * callback on the thread that runs it.
 */
package com.nd.android.launcherbussinesssdk.ad.loader.provider;

class DeliverErrorRunnable implements Runnable {

    final AdResultDispatcher owner;
    final int errorCode;

    DeliverErrorRunnable(AdResultDispatcher owner, int errorCode) {
        this.owner = owner;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        owner.request.getAdSource().onLoadFailed(owner.request, errorCode);
    }
}
