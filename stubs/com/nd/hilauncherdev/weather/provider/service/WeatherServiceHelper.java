package com.nd.hilauncherdev.weather.provider.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the client of the outside weather service. No weather source is behind it, so each
 * request is answered, on the main thread, with a WeatherData that holds no weather.
 */
public class WeatherServiceHelper {

    /** Receives the weather a request got. */
    public interface Callback {
        void onWeatherGet(WeatherData weatherData);
    }

    public static void requestWeather(Context context, boolean force, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onWeatherGet(new WeatherData());
            }
        });
    }
}
