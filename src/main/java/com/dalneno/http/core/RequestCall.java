/*
 * Wraps one HttpRequest in several ways to run it over OkHttp: a blocking execute, an execute that
 * also decodes the "data" field with Gson, an OkHttp async enqueue that delivers results through
 * the Corgi delivery executor, and an RxJava pipeline that retries once after fetching a tid.
 * Every path goes through initCall, which rebuilds okRequest from the HttpRequest and stores the
 * new Call in the call field, so cancel only reaches the most recent call. Timeout setters must be
 * called before a run to take effect. Successful async responses also store the response idf in
 * HttpSDKDB under a key built from the URL and the request body fields.
 */
package com.dalneno.http.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalneno.http.Corgi;
import com.dalneno.http.base.OkHttpConnection;
import com.dalneno.http.core.callback.Callback;
import com.dalneno.http.core.callback.ModelCallback;
import com.dalneno.http.core.interceptor.LoggingInterceptor;
import com.dalneno.http.core.request.HttpRequest;
import com.dalneno.http.db.HttpSDKDB;
import com.dalneno.http.exception.NotTidException;
import com.dalneno.http.util.ApmUtil;
import com.dalneno.http.util.CorgiUtil;
import com.dalneno.http.util.Util;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestCall
{
    private Context context;
	HttpRequest httpRequest;
	/**
	 * Rebuilt by each initCall; the enqueue callbacks pass it to ApmUtil.submit, so it reflects
	 * the latest call started from this object.
	 */
	Request okRequest;
	/**
	 * Last Call created by initCall; cancel acts only on this one.
	 */
	private Call call;
	/**
	 * Timeouts in seconds; zero or less keeps the shared client's value.
	 */
	private long readTimeout, writeTimeout, connectTime;


	public RequestCall(Context context,HttpRequest httpRequest)
	{
	    this.httpRequest = httpRequest;
	    this.context = context;
    }


	public RequestCall readTimeout(long readTimeout)
	{
		this.readTimeout = readTimeout;
		return this;
	}

	public RequestCall writeTimeout(long writeTimeout)
	{
		this.writeTimeout = writeTimeout;
		return this;
	}

	public RequestCall connectTimeout(long connectTimeout)
	{
		this.connectTime = connectTimeout;
		return this;
	}

    /**
     * 封装okhttp同步请求
     */
    public Response execute() throws IOException {
		// No Callback is handed to generateRequest here, unlike in enqueue.
		Call call = initCall(null);
		Response response = null;
		if(call != null) {
		    response = call.execute();
        }
        return response;
	}

	/**
	 * 做了返回值解析的封装,
	 * 注意 用了gson 解析.
	 * @param typeToken 给gson解析用的type
	 */
	public BaseResponse executeEx(final Type typeToken) {
        try {
            Response response = execute();
            BaseResponse baseResponse = new OkHttpConnection().parseResponse(httpRequest.getUrl(), response);
            // The body is parsed before the response is closed, since closing releases it.
            response.close();
            // Decoding runs only for a non-empty body that BaseResponse reports as success and
            // that holds a data key; otherwise the parsed response is returned as is.
            if(!TextUtils.isEmpty(baseResponse.originJson) && baseResponse.isSuccess()) {
                Gson gson = new Gson();
                JSONObject jsonObject = new JSONObject(baseResponse.originJson);
                if(jsonObject.has("data")) {
                    // Gson sees the type BaseResponse<typeToken>, so typeToken User.class decodes
                    // data as a User; only the data field is copied onto baseResponse, and the
                    // other fields keep their parsed values.
                    BaseResponse value = gson.fromJson(baseResponse.originJson, new ParameterizedType() {
                        @Override
                        public Type[] getActualTypeArguments() {
                            return new Type[]{typeToken};
                        }

                        @Override
                        public Type getOwnerType() {
                            return null;
                        }

                        @Override
                        public Type getRawType() {
                            return BaseResponse.class;
                        }
                    });
                    baseResponse.setData(value.getData());
                }
            }
            return baseResponse;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Network or JSON failures yield an empty BaseResponse rather than throwing.
        return new BaseResponse();
    }


    /**
     * 原始请求的observable,缺少tid时发出NotTidException.
     */
    private Observable getObservable(){
        // Observable.create defers the work, so each subscription performs a fresh request;
        // resumeFunc relies on this to retry.
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter e) throws Exception {

                try {
                    Log.e("pdw","original observable will be run");
                    Response response = execute();
                    BaseResponse baseResponse = new OkHttpConnection().parseResponse(httpRequest.getUrl(),response);
                    response.close();

                    // 101: 缺少tid
                    if(baseResponse.statusCode == 101) {
                        e.onError(new NotTidException("not tid.",baseResponse.statusCode));
                    }else{
                        e.onNext(baseResponse);
                        e.onComplete();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // Exceptions from execute or parsing end the stream as errors.
                    e.onError(e1);
                }

            }
        }).subscribeOn(Schedulers.io());
    }


    /**
     * 在ObservableResumeNext时,用来恢复请求
     * 由于外部持有一份原始数据observable,直接返回原始的observable即可,这样再次subscribe就是再一次请求了.
     * @param observableSource
     */
    private Function resumeFunc(final Context context, final Observable observableSource) {
        return new Function<Throwable, Observable>() {
            @Override
            public Observable apply(Throwable o) throws Exception {
                o.printStackTrace();
                // Only a NotTidException with code 101 triggers a retry: a tid is fetched first,
                // and if one is found the original observable is resubscribed, which runs the
                // request again. Every other error, including a failed tid fetch, is passed on
                // unchanged.
                if(o instanceof NotTidException) {
                   if(((NotTidException) o).getCode() == 101) {
                       return getTidObservable(context).flatMap(new Function<String, ObservableSource<Object>>() {
                           @Override
                           public ObservableSource<Object> apply(String s) throws Exception {
                               if(!TextUtils.isEmpty(s)) {
                                    return observableSource;
                               }else{
                                   return Observable.error(new NotTidException("fetch tid failed",-1));
                               }

                           }
                       });
                   }
                }
                return Observable.error(o);
            }
        };
    }


    /**
     * 封装rx
     * @param callback 结果回调
     */
    public void rx(final ModelCallback callback) {
        final Observable observable = getObservable();

        // onErrorResumeNext applies only to errors from the first attempt; an error from the
        // retried request goes straight to onError, so there is at most one retry. Results reach
        // the callback on the Android main thread.
        observable.observeOn(Schedulers.io()).onErrorResumeNext(resumeFunc(Corgi.getInstance().getContext(),observable)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {


            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse response) {
                callback.onResponse(response,httpRequest.getTag());
            }

            @Override
            public void onError(Throwable e) {
                // Every failure is reported with status -1; a Throwable that is not an Exception
                // is wrapped in one.
                callback.onError(RequestCall.this,-1,e.getLocalizedMessage(),e instanceof Exception ? (Exception)e : new Exception(e));
            }

            @Override
            public void onComplete() {

                Log.e("pdw","rx complete");
            }
        });

    }


    /**
     * okhttp3 异步回调
      * @param newcallback
     */
	public void enqueue(Callback newcallback)
	{
	    // A null callback is replaced by the shared Callback.callback default.
	    if(null == newcallback) {
	        newcallback = Callback.callback;
        }

	    final Callback finalCallback = newcallback;
		Call call = initCall(newcallback);

		if(call != null) {
		    // beforeExecute runs on the caller's thread before the call is queued.
		    newcallback.beforeExecute(this, httpRequest.getTag());
			call.enqueue(new okhttp3.Callback()
			{
				@Override
				public void onFailure(Call call, final IOException e)
				{
                    // The failure is posted through the delivery executor first, then reported to
                    // APM with no response and a type code derived from the exception.
                    sendFailCallback(RequestCall.this,-1,"failed" ,e,finalCallback);
                    int typeByException = ApmUtil.getCodeByException(e);
                    ApmUtil.submit(Corgi.getInstance().getContext(),null,okRequest,-1,typeByException);
				}

				@Override
				public void onResponse(final Call call, final Response response)
				{
				    // A call canceled after its response arrived is reported as a failure and to
				    // APM with code -997, and the response is closed here because the try/finally
				    // below is skipped.
				    if(call.isCanceled()){
                        sendFailCallback(RequestCall.this,-1,"canceled" ,new IOException("call has been canceled"),finalCallback);
                        ApmUtil.submit(Corgi.getInstance().getContext(),response,okRequest,-1,-997);
                        response.close();
                        return;
                    }
					try {
						// Parsing runs on OkHttp's thread; if it throws, the failure callback
						// fires and no APM report is sent.
						BaseResponse responseContent = finalCallback.parseResponse(RequestCall.this,response, finalCallback.getClass(), httpRequest.getTag());
                        sendSuccCallback(responseContent,finalCallback,httpRequest.getTag());
                        ApmUtil.submit(Corgi.getInstance().getContext(),response,okRequest,-1,response.code());

					} catch (Exception e) {
						e.printStackTrace();
                        sendFailCallback(RequestCall.this,-1,"rep error" ,e,finalCallback);
					}finally {
					    // The body is closed whether parsing succeeded or failed.
					    if(response.body() != null) {
					        response.body().close();
                        }
                    }
				}

                private void sendFailCallback(final RequestCall requestCall, final int statusCode, final String msg, final Exception e, final Callback callback) {
                    Corgi.getInstance().getDelivery().execute(new Runnable(){
                        @Override
                        public void run() {
                            callback.onError(requestCall,statusCode,msg,e);
                        }
                    });
                }

                private void sendSuccCallback(final BaseResponse response, final Callback callback, final String tag) {
				    // The idf is saved synchronously on the OkHttp thread before the success
				    // callback is posted.
				    saveIdf(response);
                    Corgi.getInstance().getDelivery().execute(new Runnable(){
                        @Override
                        public void run() {
                            callback.onResponse(response,tag);
                        }
                    });
                }
            });
		}
	}


     /**
      * Skipped when the response has no idf. The request body is read as a flat JSON object whose
      * values are turned into strings by optString; if it is not valid JSON the map stays empty
      * and the idf is still saved, under a key built from the URL and the empty map.
      */
     final void saveIdf(BaseResponse response) {
        if(!TextUtils.isEmpty(response.idf)) {
            final Map<String,String> map = new HashMap<>();
            try{
                JSONObject jsonObject = new JSONObject(getBodyJsonString());
                Iterator<String> keys = jsonObject.keys();
                while(keys.hasNext()){
                    String key = keys.next();
                    String value = jsonObject.optString(key);
                    map.put(key,value);
                }
            }catch(JSONException e){
                e.printStackTrace();
            }
            HttpSDKDB.get(context).saveIDF(Util.getActionKey(httpRequest.getUrl(), map),response.idf);
            map.clear();
        }
    }


    /**
   * 取消请求,
    * @param tag
    */
	public void cancel(String tag)
	{
		// Only a call that has started and is not already canceled is canceled.
		if(call != null && call.isExecuted() && !call.isCanceled())
		{
		    call.cancel();
		}
	}


	/**
	 * Returns an empty string rather than null when no request is held.
	 */
	public String getUrl() {
        if(httpRequest != null) {
            return httpRequest.getUrl();
        }
        return "";
    }

    public String getBodyJsonString() {
        return httpRequest.getBodyString();
    }


    /**
     * 取tid 的流
      */

    final Observable<String> getTidObservable(final Context context) {
        // Fetches the tid on an io thread; an empty result ends the stream with a NotTidException
        // of code -1, which resumeFunc passes on as a failed retry.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                String tid = CorgiUtil.getTid(context);
                if(TextUtils.isEmpty(tid)) {
                    e.onError(new NotTidException("fetch tid error",-1));
                }else{
                    e.onNext(tid);
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }


	private Call initCall(Callback callback)
	{
	    // The request is regenerated on every run, with the callback handed to generateRequest.
	    okRequest = httpRequest.generateRequest(callback);

		OkHttpClient okHttpClient = Corgi.getInstance().getOkHttpClient();

		// The shared client is used unchanged unless a timeout was set. For example,
		// readTimeout(30) alone yields a derived client with a 30-second read timeout, the other
		// timeouts inherited, plus an extra LoggingInterceptor.
		if(readTimeout > 0 || writeTimeout > 0 || connectTime > 0)
		{
			okhttp3.OkHttpClient.Builder builder = okHttpClient.newBuilder();
			if(readTimeout > 0) builder.readTimeout(readTimeout, TimeUnit.SECONDS);

			if(writeTimeout > 0) builder.writeTimeout(writeTimeout, TimeUnit.SECONDS);

			if(connectTime > 0) builder.connectTimeout(connectTime, TimeUnit.SECONDS);

			//给dup的client加一个拦截器.
			builder.addInterceptor(new LoggingInterceptor());

			okHttpClient = builder.build();
		}
		call = okHttpClient.newCall(okRequest);
		return call;
	}


}
