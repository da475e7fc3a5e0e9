package com.alipay.mobile.wallet.manufacture.upgradation;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** A vendor store's update check (the vendor service bundles implement it, e.g. xiaomiservice UpdateHandlerImpl). */
public interface UpdateHandler {
    void arrange();

    void checkUpdate(Context context);

    int getSDKVersion();

    void setUpdateListener(UpdateListener listener);

    /**
     * The adapters' listener: status 0 = a newer version (its info), 1 = none; any other status (no network,
     * failed, not supported ...) is an error carrying the response's log text.
     */
    abstract class UpdateListener implements com.alipay.mobile.wallet.manufacture.interfaces.UpdateListener {
        public static class UpdateInfo {
            public String versionName;
            public int versionCode;
            public String updateLog;
        }

        public abstract void onCheckUpdateFinished(int code, String message, UpdateInfo updateInfo);

        public abstract void onCheckUpdateError(int code, String message);

        @Override
        public void onUpdateReturned(int status, String responseJson) {
            JSONObject json = null;
            try {
                json = responseJson == null ? null : JSON.parseObject(responseJson);
            } catch (Exception ignored) {
            }
            String log = json == null ? null : json.getString("updateLog");
            if (status == 0) {
                UpdateInfo info = new UpdateInfo();
                if (json != null) {
                    info.versionName = json.getString("versionName");
                    info.versionCode = json.getIntValue("versionCode");
                }
                info.updateLog = log;
                onCheckUpdateFinished(status, log, info);
            } else if (status == 1) {
                onCheckUpdateFinished(status, log, null);
            } else {
                onCheckUpdateError(status, log);
            }
        }
    }
}
