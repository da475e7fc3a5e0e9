/*
 * A plain value holder for one weather reading that the title bar shows, filled through setters
 * and compared by value. Two models are equal exactly when all four strings match, with two nulls
 * counting as a match. Its hash code is built from the same fields.
 */
package com.alipay.android.phone.home.titlebar;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Objects;

/** Weather of the chosen city as the title bar shows it: text, temperature, condition, alarm. */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class WeatherModel {
    /**
     * The only field that WeatherModelManager.isWeatherModelValid checks: if it is null or empty,
     * the whole model is treated as unshowable, whatever the other fields hold.
     */
    private String showInfo;
    private String temperature;
    private String weatherCondition;
    private String weatherAlarm;

    public String getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWeatherCondition() {
        return weatherCondition;
    }

    public void setWeatherCondition(String weatherCondition) {
        this.weatherCondition = weatherCondition;
    }

    public String getWeatherAlarm() {
        return weatherAlarm;
    }

    public void setWeatherAlarm(String weatherAlarm) {
        this.weatherAlarm = weatherAlarm;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is also false for null, so equals(null) returns false without a separate
        // check.
        if (!(o instanceof WeatherModel)) {
            return false;
        }
        WeatherModel w = (WeatherModel) o;
        return Objects.equals(showInfo, w.showInfo) && Objects.equals(temperature, w.temperature)
                && Objects.equals(weatherCondition, w.weatherCondition) && Objects.equals(weatherAlarm, w.weatherAlarm);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal models get equal hash codes,
        // as HashMap and HashSet require.
        return Objects.hash(showInfo, temperature, weatherCondition, weatherAlarm);
    }
}
