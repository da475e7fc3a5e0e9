package com.alipay.mobile.common.logging.util.crash;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Crash history of the app: the records kept in prefs "crash_history" (key "history", a JSON array of
 * {"type": int, "version": String}). A missing or unreadable store is an empty history.
 */
public final class CrashAnalyzer {
    private CrashAnalyzer() {
    }

    public static List<CrashInfoDO> getHistoryCrashTypes(Context context) {
        List<CrashInfoDO> list = new ArrayList<>();
        if (context == null) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(context.getSharedPreferences("crash_history", Context.MODE_PRIVATE)
                    .getString("history", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                list.add(new CrashInfoDO(item.optInt("type"), item.optString("version", null)));
            }
        } catch (Exception ignored) {
        }
        return list;
    }
}
