package com.nd.hilauncherdev.weather.provider.service;

/**
 * Stand-in for the weather service's reply (see {@link WeatherServiceHelper}).
 */
public class WeatherData {
}
