/*
 * Process-wide entry point that keeps the HTTP configuration, the shared OkHttpClient and the
 * application context, and hands out request builders. init must run before getOkHttpClient,
 * cancel, addDataConverter or getDataConverterList, because until then the fields they read are
 * null. The static builder factories do not need init. OkHttpConnection reads the client and the
 * converter list from this singleton.
 */
package com.dalneno.http;

import android.content.Context;

import com.dalneno.http.core.IDataConverter;
import com.dalneno.http.core.Platform;
import com.dalneno.http.core.builder.GetBuilder;
import com.dalneno.http.core.builder.HomeLauncherBuilder;
import com.dalneno.http.core.builder.HwLauncherBuilder;
import com.dalneno.http.core.builder.HwLauncherBuilderEx;
import com.dalneno.http.core.builder.OSPassportBuilder;
import com.dalneno.http.core.builder.PostStringBuilder;
import com.dalneno.sdk.apm.ApmManager;

import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class Corgi {

    /**
     * Created lazily, and getInstance locks on the class, so concurrent first calls still build
     * only one instance.
     */
    private static Corgi httpSDKManager;
    private HttpConfiguration httpConfiguration;
    //主要用来取context
    private Context ctx;
    private OkHttpClient okHttpClient;
    private final Platform platform;

    private Corgi() {
        this.platform = Platform.get();
    }

    public static Corgi getInstance() {
        synchronized (Corgi.class) {
            if (null == httpSDKManager) {
                httpSDKManager = new Corgi();
            }
            return httpSDKManager;
        }
    }

    /**
     * 初始化
     *
     * @param context            context
     * @param httpConfiguration 参数初始化
     * @return 始终返回 true
     */
    public boolean init(Context context, HttpConfiguration httpConfiguration) {
        // Only the application context is kept, so this long-lived singleton does not hold on to
        // an Activity.
        this.ctx = context.getApplicationContext();
        this.httpConfiguration = httpConfiguration;
        // The client comes from the configuration and is not built here, and a second init
        // replaces it. The APM setup that follows parses getAppId() with Integer.parseInt, so a
        // non-numeric id throws NumberFormatException before true is returned.
        this.okHttpClient = this.httpConfiguration.getOkHttpClient();

        // 初始化 apm
        ApmManager.init(context, Integer.parseInt(httpConfiguration.getAppId()), httpConfiguration.getChannelId());

        return true;

    }

    /**
     * get http config information
     */
    public HttpConfiguration getConfiguration() {
        return this.httpConfiguration;
    }

    /**
     * get okhttp manager
     */
    public OkHttpClient getOkHttpClient() {
        return this.okHttpClient;
    }

    /**
     * 根据tag 取消 http请求
     *
     * @param tag
     */
    public void cancel(Object tag) {
        // Both the waiting queue and the running set are scanned. tag must be non-null because
        // equals is called on it, and requests without a tag never match.
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
    }


    public Executor getDelivery() {
        return platform.defaultCallbackExecutor();
    }


    /**
     * 开始发出get 请求
     */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    /**
     * 开始发出post String请求
     */
    public static PostStringBuilder postString(Context context) {
        return new PostStringBuilder(context);
    }

    public static HomeLauncherBuilder home(Context context){
        return new HomeLauncherBuilder(context);
    }

    public static HwLauncherBuilder hw(Context context){
        return new HwLauncherBuilder(context);
    }

    public static HwLauncherBuilderEx hwEx(Context context){
        return new HwLauncherBuilderEx(context);
    }

    public static OSPassportBuilder hwPassport(Context context){
        return new OSPassportBuilder(context);
    }

    /**
     * 添加自定义数据格式转化插件
     * @param dataConverter 具体的数据格式转化类
     */
    public Corgi addDataConverter(IDataConverter dataConverter) {
        // Converters are appended to the configuration's own list, so the order they are added is
        // the order parseResponse tries them. Duplicates are not filtered.
        httpConfiguration.getDataConverters().add(dataConverter);
        return this;
    }

    /**
     * 获取自定义数据格式转化插件列表
     */
    public List getDataConverterList() {
        return httpConfiguration.getDataConverters();
    }

    public String getCountryCode(){
        // "unknow" is returned only before init. After init, the configuration's value is passed
        // through unchanged, even if it is null.
        String countCode = "unknow";
        if (httpConfiguration != null){
            countCode = httpConfiguration.getCountryCode();
        }
        return countCode;
    }

    public Context getContext() {
        return ctx;
    }
}
