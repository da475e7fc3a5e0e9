/*
 * Caches the home city in a volatile field backed by a private preferences file and refills it
 * lazily from the saved name and code. showCitySelectView installs a city-select callback, then
 * starts the picker activity; a pick goes through select, which writes the preferences, replaces
 * the cache and posts listener notification to the main looper. Listeners sit in a copy-on-write
 * list, so they can be added or removed while a notification loop runs, and onDestroy clears them.
 */
package com.alipay.mobile.openplatform.biz.city;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.beehive.cityselect.model.CityVO;
import com.alipay.mobile.beehive.cityselect.service.CitySelectService;
import com.alipay.mobile.beehive.cityselect.util.CityUtils;
import com.alipay.mobile.common.ui.SelectCityActivity;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The home city: the one the user picked on the city picker page, kept in preferences; the listeners hear each
 * new pick on the main thread. Whether the home page shows its city view is the view's own state.
 */
public class HomeCityPickerServiceImpl extends HomeCityPickerService {
    private static final String SP_NAME = "home_city_picker";
    /**
     * Package-private; sent in the picker intent's extras under the key serviceId.
     */
    static final String SERVICE_ID = "homeCityPicker";
    private final List<HomeCityChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile so a city set by select on the callback's thread is seen by reads on other threads;
     * null means not yet loaded or nothing saved.
     */
    private volatile HomeCityInfo currentCity;

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
        listeners.clear();
    }

    private static SharedPreferences prefs() {
        return LauncherApplicationAgent.getInstance().getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public HomeCityInfo getCurrentCity() {
        return getCurrentCity(false);
    }

    @Override
    public HomeCityInfo getCurrentCity(boolean refresh) {
        // A null cache or refresh forces a read from preferences; with no saved name it returns
        // null and leaves the cache untouched, so with nothing saved every call reads the file
        // again and returns null.
        if (currentCity == null || refresh) {
            SharedPreferences sp = prefs();
            String name = sp.getString("name", null);
            if (name == null) {
                return null;
            }
            // Only code and name are stored, so a rebuilt city has no English name or district
            // code and keeps the default flags, mainland true.
            HomeCityInfo info = new HomeCityInfo();
            info.code = sp.getString("code", null);
            info.name = name;
            currentCity = info;
        }
        return currentCity;
    }

    @Override
    public void registerCityChange(HomeCityChangeListener listener) {
        // Null is ignored and the contains check stops double registration, so each listener hears
        // a pick once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unRegisterCityChange(HomeCityChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void showCitySelectView(Bundle extra) {
        // The callback is installed before the activity starts so that a pick made on the picker
        // page reaches select.
        CityUtils.setCityCallBack(new CitySelectService.ICityCallBack() {
            @Override
            public void onCitySelect(CityVO city, Bundle extras) {
                select(city);
            }
        });
        // Copies the caller's bundle so adding serviceId leaves the caller's bundle unchanged.
        Bundle args = extra != null ? new Bundle(extra) : new Bundle();
        args.putString("serviceId", SERVICE_ID);
        WeakReference<Activity> top = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity();
        // Prefers the live top activity and falls back to the application context when no
        // reference is held or its activity was collected.
        Context context = top != null && top.get() != null ? top.get() : LauncherApplicationAgent.getInstance().getApplicationContext();
        Intent intent = new Intent(context, SelectCityActivity.class).putExtras(args);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context, otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void select(CityVO city) {
        // A null pick changes nothing and notifies no one.
        if (city == null) {
            return;
        }
        final HomeCityInfo info = new HomeCityInfo();
        info.code = city.adCode;
        info.name = city.city;
        // apply writes asynchronously, but the cache is set on the next line, so getCurrentCity
        // returns the new city even before the file is written.
        prefs().edit().putString("code", info.code).putString("name", info.name).apply();
        currentCity = info;
        // Listeners always run on the main thread, after select has returned, whichever thread
        // delivered the pick; all of them receive the same info object.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The copy-on-write list iterates over a snapshot, so a listener that unregisters
                // during onSelect does not disturb the loop.
                for (HomeCityChangeListener listener : listeners) {
                    listener.onSelect(info);
                }
            }
        });
    }

    @Override
    public void setHomeCityViewHide(boolean hide) {
    }
}
