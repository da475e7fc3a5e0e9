/*
 * Connects the wallet's device-maker adapter contract to one maker's services. Only live-activity
 * setup, update checking, update arranging and an id lookup do any work. Every other override is
 * empty. The update handler is created lazily by tryInitUpdateHandler, and both checkUpdate and
 * requestUpdate retry that creation while the field is still null. The id that getServiceOneId
 * reports is a JSON string built from the installed version names of two system packages.
 */
package com.alipay.mobile.wallet.manufacture.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.wallet.manufacture.SDKLoadHelper;
import com.alipay.mobile.wallet.manufacture.interfaces.CommunicationClient;
import com.alipay.mobile.wallet.manufacture.interfaces.SceneFeedbackCallback;
import com.alipay.mobile.wallet.manufacture.interfaces.SceneServiceOneIDCallback;
import com.alipay.mobile.wallet.manufacture.interfaces.UpdateStateCallback;
import com.alipay.mobile.wallet.manufacture.liveactivity.LiveActivityService;
import com.alipay.mobile.wallet.manufacture.model.SceneFeedbackData;
import com.alipay.mobile.wallet.manufacture.upgradation.UpdateHandler;
import com.alipay.mobile.wallet.manufacture.utils.LogUtils;

import org.json.JSONObject;

@MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "api",
        Level = "base-component", Product = "厂商技术")
public class VivoAdapter extends ManufactureAdapter {

    private static final String TAG = "MFVivoDelegate";

    /**
     * Created on first need by tryInitUpdateHandler. It stays null when the maker string is empty,
     * the "update"/"store_update" function is not available, or the class cannot be loaded, so
     * each user checks it again.
     */
    private UpdateHandler mUpdateHandler;

    public VivoAdapter() {
        // Registers live-activity support when the adapter is constructed, using the fixed maker
        // name and the implementation class name.
        tryInitLiveActivity();
    }

    private void tryInitLiveActivity() {
        LiveActivityService.tryInitLiveActivity(getManufactureName(),
                "com.alipay.mobile.wallet.vivoservice.liveactivity.LiveActivityServiceImpl");
    }

    @Override
    public void addCommunicationClient(String serviceCode, CommunicationClient communicationClient) {

    }

    @Override
    public void addDefaultClient() {

    }

    @Override
    public void checkUpdate(Context context, final UpdateStateCallback realCallback) {
        LogUtils.info(TAG, "checkUpdate");
        // When the handler is missing, creation is tried once more. If that fails, the caller gets
        // error code -9 with "init fail" and no check is started.
        if (mUpdateHandler == null) {
            tryInitUpdateHandler();
            if (mUpdateHandler == null) {
                LogUtils.info(TAG, "init fail");
                if (realCallback != null) {
                    realCallback.onCheckUpdateError(-9,"init fail");
                }
                return;
            }
        }
        // The listener is replaced on every call, so only the latest caller's callback receives
        // results. The UpdateInfo is reduced to a boolean that is true when it is non-null.
        mUpdateHandler.setUpdateListener(new UpdateHandler.UpdateListener() {
            @Override
            public void onCheckUpdateFinished(int code,String message, UpdateInfo updateInfo) {
                if (realCallback != null) {
                    realCallback.onCheckUpdateFinished(code,message,(updateInfo != null));
                }
            }

            @Override
            public void onCheckUpdateError(int code, String errorMessage) {
                if (realCallback != null) {
                    realCallback.onCheckUpdateError(code,errorMessage);
                }
            }
        });
        // Started only after the listener is set, so results reach the callback of this call.
        mUpdateHandler.checkUpdate(context);
    }

    @Override
    public void deleteFeedback(SceneFeedbackCallback sceneFeedbackCallback) {

    }

    @Override
    public void feedbackEvent(SceneFeedbackData sceneFeedbackData, SceneFeedbackCallback sceneFeedbackCallback) {

    }

    /**
     * Returns a JSON object that maps each of two package names to its version name, for example
     * {"a":"1.0","b":"2.0"}, or null.
     */
    public String getOpenId(Context context){
        try {
            String v1 = getVersionName(context,"com.bbk.launcher2");
            String v2 = getVersionName(context,"com.vivo.aiengine");
            // Both versions are required. getVersionName yields null for a package it cannot read,
            // and one null is enough to report no id.
            if (v1 == null || v2 == null){
                return null;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("com.bbk.launcher2", v1);
            jsonObject.put("com.vivo.aiengine", v2);
            return jsonObject.toString();
        }catch (Throwable e){

        }

        // Reached when building the JSON throws.
        return null;
    }

    @Override
    public void getServiceOneId(Context context, boolean secure, SceneServiceOneIDCallback idCallback) {
        // When no id can be built, idCallback receives no call at all.
        String openId = getOpenId(context);
        if (openId != null){
            idCallback.onSuccess(openId);
        }
    }

    public String getVersionName(Context context, String packageName){
        try {
            // Flag 0 asks only for basic package info. Any throwable, including the one for a
            // package that is not installed, is logged and turns into null.
            return context.getPackageManager().getPackageInfo(packageName,0).versionName;
        }catch (Throwable e){

            LogUtils.info(TAG,"getVersionName fail:" + e.getMessage());
        }

        return null;
    }

    @Override
    public String getManufactureName() {
        return "vivo";
    }

    @Override
    public void removeCommunicationClient(String serviceCode) {

    }

    @Override
    public void requestUpdate(Context context) {
        LogUtils.info(TAG, "requestUpdate");
        if (mUpdateHandler == null) {
            tryInitUpdateHandler();
            if (mUpdateHandler == null) {
                LogUtils.info(TAG, "init fail");
                return;
            }
        }
        mUpdateHandler.arrange();
    }

    @Override
    public void tryInitActive() {

    }

    @Override
    public void tryInitCommunication() {

    }

    @Override
    public void tryInitUpdate() {
        LogUtils.info(TAG, "tryInit");
        tryInitUpdateHandler();
    }

    @Override
    public void tryInitScene() {
    }

    private void tryInitUpdateHandler() {
        LogUtils.info(TAG, "tryInitUpdate");
        // The guards run in this order: an empty Build.MANUFACTURER, then an existing handler,
        // which makes repeat calls no-ops, then the SDKLoadHelper availability check.
        String brand = Build.MANUFACTURER;
        if (TextUtils.isEmpty(brand)) {
            LogUtils.info(TAG, "tryInitUpdate -- MANUFACTURER NULL");
            return;
        }

        if (mUpdateHandler != null) {
            return;
        }

        if (!SDKLoadHelper.isFunctionAvailable(getManufactureName(), "update",
                "store_update")) {
            LogUtils.info(TAG, brand + " function not available");
            return;
        }
        try {
            LogUtils.info(TAG, "start update handler");
            // The class is loaded by name, so a missing class or a failed no-arg construction
            // becomes a caught exception and the field stays null.
            Class clazz = Class.forName("com.alipay.mobile.wallet.vivoservice.update.UpdateHandlerImpl");
            mUpdateHandler = (UpdateHandler) clazz.newInstance();
            LogUtils.info(TAG, "create updateHandler");
        } catch (Exception e) {
            LogUtils.error(TAG, "getSDKAuthInterface error = " + e);
        }
    }
}
