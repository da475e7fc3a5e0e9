/*
 * Keeps per-day counts of hot launches, cold launches and pull refreshes for the logged-in user,
 * and hands them out as string parameters. getInstance builds this class or the no-op
 * RollbackCptIOController once, depending on a rollback switch. Every record call goes through
 * increment, which reloads on a user change, resets on a day change and bumps one counter.
 * flushLaunchParams then writes the whole map, with a time entry, under a key made from the user
 * id. getLaunchParams reloads before reading when the user or day differs from what was loaded.
 */
package com.alipay.android.phone.home.homeheader.hugead.cpt;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.AccountService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Counts launches and pull refreshes per user and day, persisted in shared preferences.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HugeAdUtils implements ICptIOController {
    /**
     * Shared by all instances and created once in the constructor. Every read and write in this
     * class goes to the preferences named huge_ad_cpt_launch_params.
     */
    public static APSharedPreferences prefs;
    /**
     * Once set, it is never replaced here, so the rollback switch is read only at the first
     * getInstance call.
     */
    public static ICptIOController instance;

    public AccountService accountService;
    @SuppressWarnings("unchecked")
    public Map<String, Integer> launchCounts = new ConcurrentHashMap();
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Stays empty until stored data is loaded or increment sets it. Because an empty value never
     * equals getToday, the next read or increment treats the day as changed.
     */
    public String lastDay = "";
    /**
     * The user whose counts are held in launchCounts, compared with the current login to detect an
     * account switch.
     */
    public String loginUserId ;

    public HugeAdUtils() {
        if (prefs == null) {
            prefs = SharedPreferencesManager.getInstance(AlipayApplication.getInstance()
                    .getMicroApplicationContext().getApplicationContext(),
                    "huge_ad_cpt_launch_params", 0);
        }
        prefs = prefs;
        loadLaunchParams();
    }

    public static ICptIOController getInstance() {
        // Locking on the class makes racing first callers share one instance.
        synchronized (HugeAdUtils.class) {
            if (HugeAdUtils.instance == null) {
                if (HomeConfig.hugeAdCptRollback()) {
                    HugeAdUtils.instance = new RollbackCptIOController();
                }
                else {
                    HugeAdUtils.instance = new HugeAdUtils();
                }
            }
            return HugeAdUtils.instance;
        }
    }

    @Override
    public void recordHotLaunch() {
        this.increment("hot_launcher_num");
    }

    @Override
    public Map<String, String> getLaunchParams() {
        // If a different user has logged in or the day has changed since the last load, the
        // counts are stale, so they are reloaded first.
        if (!TextUtils.equals(loginUserId, getUserId()) || !TextUtils.equals(lastDay, getToday())) {
            loadLaunchParams();
        }
        Map<String,String> params = new HashMap<>();
        Set<Map.Entry<String,Integer>> entries =  launchCounts.entrySet();
        for (Map.Entry<String,Integer> pair :entries) {
            params.put(pair.getKey(),String.valueOf(pair.getValue()));
        }
        HomeLoggerUtils.info("HugeAdUtils", "getLaunchParams:" + params);
        return params;
    }

    @Override
    public void recordPullRefresh() {
        this.increment("pull_refresh");
    }

    @Override
    public void recordColdLaunch() {
        this.increment("cold_launcher_num");
    }

    public void flushLaunchParams() {
        try {
            // After a user switch the counts in memory belong to the previous user, so the new
            // user's stored counts are loaded and nothing is written.
            if(!TextUtils.equals(loginUserId, getUserId())) {
                loadLaunchParams();
                return;
            }
            String today = this.getToday();
            // On a day change the counts in memory are from an earlier day, so memory and storage
            // are both cleared and nothing is written.
            if (!TextUtils.equals(this.lastDay, today)) {
                launchCounts.clear();
                prefs.remove(getPrefsKey());
                prefs.apply();
                lastDay = today;
                HomeLoggerUtils.info("HugeAdUtils", "flush fail day change");
                return;
            }

            // Stored shape is the counters plus a time entry, e.g.
            // {"hot_launcher_num":3,"cold_launcher_num":1,"time":<day>}. loadLaunchParams skips
            // time and keeps the rest only when time equals today.
            JSONObject js = new JSONObject();
            js.putAll(launchCounts);
            js.put("time",lastDay);
            String value = js.toJSONString();
            prefs.putString(getPrefsKey(), value);
            prefs.apply();

            HomeLoggerUtils.info("HugeAdUtils", "flush key:" + getPrefsKey() + ", value:" + value);
        } catch (Throwable throwable) {
            HomeLoggerUtils.error("HugeAdUtils", throwable);
        }
    }

    public final String getPrefsKey() {
        // Prefixing the user id gives each account its own entry. With no account service the id
        // is empty and the key is just launch_params.
        return getUserId() + "launch_params";
    }

    public final String getToday() {
        Date now = new Date();
        return dateFormat.format(now);
    }

    public  String getUserId() {
        if (this.accountService == null) {
            this.accountService = (AccountService) AlipayApplication.getInstance()
                    .getMicroApplicationContext().findServiceByInterface(AccountService.class.getName());
        }
        return (null != this.accountService) ? this.accountService.getCurrentLoginUserId() : "";
    }

    public final void loadLaunchParams() {
        loginUserId = getUserId();
        String ck = getPrefsKey();
        String value = prefs.getString(ck, null);
        HomeLoggerUtils.debug("HugeAdUtils", "init ck:" + ck + " ,value:" + value);

        launchCounts.clear();
        if (!TextUtils.isEmpty(value)) {
            JSONObject js = JSON.parseObject(value);
            lastDay = this.getToday();
            if (js != null && !js.isEmpty()) {
                String last = js.getString("time");
                // Stored counts are only valid for the day they were written
                if (TextUtils.equals(lastDay, last)) {
                    Iterator<String> iterator = js.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (TextUtils.equals(key, "time")) {
                            continue;
                        }
                        launchCounts.put(key, js.getInteger(key));
                    }
                }
                else {
                    // Data from another day is deleted so it is not parsed again on later loads.
                    prefs.remove(getPrefsKey());
                    prefs.apply();
                }
            }
        }
        HomeLoggerUtils.debug("HugeAdUtils", "init finish " + launchCounts);
    }

    public final void increment(String key) {
        HomeLoggerUtils.info("HugeAdUtils", "write:" + key);
        try {
            if (!TextUtils.equals(loginUserId, getUserId())) {
                loadLaunchParams();
            }
            String today = this.getToday();
            // On a new day the counters restart before this increment, so the first event of a day
            // stores 1.
            if (!TextUtils.equals(this.lastDay, this.getToday())) {
                lastDay = today;
                launchCounts.clear();
            }

            // Example: hot_launcher_num at 2 becomes 3, then the whole map is flushed at once.
            int old = 0;
            if (launchCounts.get(key) != null) {
                old = launchCounts.get(key);
            }
            launchCounts.put(key, old + 1);
            this.flushLaunchParams();
        } catch (Throwable throwable) {
            HomeLoggerUtils.error("HugeAdUtils", throwable);
        }
    }
}
