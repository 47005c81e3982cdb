/*
 * Base for synchronous business-code workers. request turns the parameters into JSON, gets
 * launcher headers and posts to the subclass's URL. It then hands the reply, by reflection, to a
 * method named after the business code. Failures come back as a ServerResult with code -1 rather
 * than as exceptions.
 */
package com.dalneno.http.worker;

import android.content.Context;

import com.dalneno.http.base.OkHttpConnection;
import com.dalneno.http.exception.ProtocolException;
import com.dalneno.http.model.ServerResult;
import com.dalneno.http.model.ServerResultHeader;
import com.dalneno.http.protocol.IProtocol;
import com.dalneno.http.protocol.ProtocolLauncher91;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * A worker for one business code: it posts its parameters under the launcher protocol and hands
 * the reply to the subclass's method {@code worker_<code>(ServerResultHeader, HashMap)}.
 */
public abstract class Abstract91LauncherWorker {

    protected Context mContext;
    /**
     * Must be set before request; left at 0, the lookup seeks worker_0.
     */
    protected int mBusinessCode;

    public Abstract91LauncherWorker(Context context) {
        this.mContext = context;
    }

    public void setBusinessCode(int businessCode) {
        this.mBusinessCode = businessCode;
    }

    public abstract String getUrl();

    /**
     * Blocks: call it off the main thread.
     *
     * @param parameter the request's fields, sent as a JSON object
     */
    public ServerResult request(HashMap<String, String> parameter) {
        String json = new JSONObject(parameter).toString();
        // Prepared up front so both catch branches can return it.
        ServerResult failed = new ServerResult();
        failed.setResultCode(-1);
        try {
            IProtocol protocol = new ProtocolLauncher91();
            protocol.initHeader(mContext, json);
            @SuppressWarnings("unchecked") HashMap<String, String> headers = protocol.getHeaders();
            ServerResultHeader header = new OkHttpConnection(getUrl()).getResponseAsResultPost(mContext, headers, json, false);
            // getDeclaredMethod searches only the runtime class itself, so the worker method must
            // be declared there, not inherited; code 3003 looks for worker_3003.
            Method worker = getClass().getDeclaredMethod("worker_" + mBusinessCode, ServerResultHeader.class, HashMap.class);
            // Lets a private worker method be invoked.
            worker.setAccessible(true);
            // The worker receives the same parameter map that formed the body.
            return (ServerResult) worker.invoke(this, header, parameter);
        } catch (ProtocolException e) {
            failed.setResultMsg(e.getMessage());
        } catch (Exception e) {
            // Every other exception, from the post, the lookup or inside the worker, produces this
            // same message.
            failed.setResultMsg("no worker for business code " + mBusinessCode);
        }
        return failed;
    }
}
