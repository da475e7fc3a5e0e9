/*
 * Connects the wallet's device-maker adapter contract to a second maker's services. Construction
 * reads a downgrade config to choose between a legacy live-activity path, which creates and
 * initialises an ActiveHandler here, and the shared LiveActivityService route. Update handling
 * follows a lazy-init pattern: tryInitUpdateHandler fills mUpdateHandler once, and checkUpdate,
 * requestUpdate and getUpdateSDKVersion retry it while it is null. feedbackEvent defers to the
 * base adapter, and getServiceOneId only schedules work on a background executor.
 */
package com.alipay.mobile.wallet.manufacture.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.wallet.manufacture.SDKLoadHelper;
import com.alipay.mobile.wallet.manufacture.active.ActiveHandler;
import com.alipay.mobile.wallet.manufacture.interfaces.CommunicationClient;
import com.alipay.mobile.wallet.manufacture.interfaces.SceneFeedbackCallback;
import com.alipay.mobile.wallet.manufacture.interfaces.SceneServiceOneIDCallback;
import com.alipay.mobile.wallet.manufacture.interfaces.UpdateStateCallback;
import com.alipay.mobile.wallet.manufacture.liveactivity.util.Constants;
import com.alipay.mobile.wallet.manufacture.model.SceneFeedbackData;
import com.alipay.mobile.wallet.manufacture.upgradation.UpdateHandler;
import com.alipay.mobile.wallet.manufacture.utils.ConfigUtils;
import com.alipay.mobile.wallet.manufacture.utils.LogUtils;
import com.alipay.mobile.wallet.xiaomiservice.liveactivity.LiveActivityService;
import com.alipay.mobile.wallet.xiaomiservice.update.UpdateHandlerImpl;

import java.util.concurrent.ThreadPoolExecutor;

@MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "api",
        Level = "base-component", Product = "厂商技术")
public class XiaomiAdapter extends ManufactureAdapter {

    private static final String TAG = "MFXiaomiDelegate";

    private UpdateHandler mUpdateHandler;
    /**
     * Set only on the legacy live-activity path and null on the new route.
     */
    private ActiveHandler mActiveHandler;


    public XiaomiAdapter() {
        onLiveActivityRoute();
    }

    private void onLiveActivityRoute() {
        // The config defaults to "false". Only the exact string "true" selects the legacy path,
        // and any other value, including a missing config, uses the new route.
        String liveActivityConfig = ConfigUtils.getConfigStr(Constants.LIVE_ACTIVITY_DESIGN_DOWNGRADE_CONFIG, "false");
        if (TextUtils.equals(liveActivityConfig, "true")) {
            //回退到动态创建类路由
            tryInitLiveActivity();
        } else {
            //使用新路由策略
            tryInitLiveActivityOnNewRoute();
        }
    }

    private void tryInitLiveActivity() {
        LogUtils.info(TAG, "InitLiveActivity");
        String brand = Build.MANUFACTURER;
        if (TextUtils.isEmpty(brand)) {
            LogUtils.info(TAG, "InitLiveActivity -- MANUFACTURER NULL");
            return;
        }

        // An existing handler ends the attempt, so construction paths that call this again do not
        // create a second one.
        if (mActiveHandler != null) {
            return;
        }

        // The legacy path also requires the "active" function to be reported available for this
        // maker.
        if (!SDKLoadHelper.isFunctionAvailable(getManufactureName(), "active",
                "active")) {
            LogUtils.info(TAG, brand + " function not available");
            return;
        }
        try {
            LogUtils.info(TAG, "start create service");
            // The field is assigned before init() runs. If init() throws, the created instance
            // stays in the field, and later attempts return early at the null check.
            mActiveHandler = LiveActivityService.class.newInstance();
            mActiveHandler.init();
            LogUtils.info(TAG, "create liveactivity");
        } catch (Exception e) {
            LogUtils.error(TAG, "tryInitLiveActivity error = " + e);
        }
    }

    private void tryInitLiveActivityOnNewRoute() {
        // A fully qualified name is needed because the imported LiveActivityService refers to the
        // maker-specific class, not this shared router.
        com.alipay.mobile.wallet.manufacture.liveactivity.LiveActivityService.tryInitLiveActivity(getManufactureName(),
                "com.alipay.mobile.wallet.xiaomiservice.liveactivity.LiveActivityServiceImpl");
    }

    @Override
    public void addCommunicationClient(String serviceCode,
                                       CommunicationClient communicationClient) {

    }

    @Override
    public void addDefaultClient() {

    }

    @Override
    public void checkUpdate(Context context, final UpdateStateCallback realCallback) {
        LogUtils.info(TAG, "checkUpdate");
        if (mUpdateHandler == null) {
            tryInitUpdateHandler();
            if (mUpdateHandler == null) {
                LogUtils.info(TAG, "init fail");
                if (realCallback != null) {
                    // Same contract as a missing handler in the other adapter: error code -9 with
                    // "init fail", and no check is started.
                    realCallback.onCheckUpdateError(-9,"init fail");
                }
                return;
            }
        }
        // The listener is replaced on every call, so only the most recent callback gets results. A
        // non-null UpdateInfo is reported as true.
        mUpdateHandler.setUpdateListener(new UpdateHandler.UpdateListener() {
            @Override
            public void onCheckUpdateFinished(int code, String errorMessage, UpdateInfo updateInfo) {
                if (realCallback != null) {
                    realCallback.onCheckUpdateFinished(code,errorMessage,(updateInfo != null));
                }
            }

            @Override
            public void onCheckUpdateError(int code, String errorMessage) {
                if (realCallback != null) {
                    realCallback.onCheckUpdateError(code,errorMessage);
                }
            }
        });
        mUpdateHandler.checkUpdate(context);
    }

    @Override
    public void deleteFeedback(SceneFeedbackCallback sceneFeedbackCallback) {
    }

    @Override
    public void feedbackEvent(final SceneFeedbackData sceneFeedbackData,
                              final SceneFeedbackCallback sceneFeedbackCallback) {
        // Uses the base adapter's feedback handling unchanged.
        super.feedbackEvent(sceneFeedbackData, sceneFeedbackCallback);
    }

    /**
     * A null context returns at once. Otherwise the scheduling service is looked up through the
     * launcher's micro-application context and a task is queued on its NORMAL executor. Any
     * exception from the lookup, the cast or the queueing is logged and swallowed.
     */
    public final void getLiveTokenConfig(Context context) {
        LogUtils.info(TAG, "getLiveTokenConfig");
        if(context == null){
            return;
        }
        try {
            TaskScheduleService scheduleService = (TaskScheduleService) LauncherApplicationAgent.getInstance()
                    .getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
            ThreadPoolExecutor pool = scheduleService.acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);
            pool.execute(new Runnable() {
                @Override
                public void run() {

                }
            });
        } catch (Exception e) {
            LogUtils.error(TAG, "getTokenConfig error = " + e.getMessage());
        }
    }

    @Override
    public void getServiceOneId(Context context, boolean secure,
                                SceneServiceOneIDCallback idCallback) {
        // Only schedules the background task. idCallback receives no call from this method.
        getLiveTokenConfig(context);
    }

    /**
     * Makes one creation attempt when the handler is null, then reads the SDK version from the
     * handler.
     */
    public final int getUpdateSDKVersion(){
        LogUtils.info(TAG, "getSDKVersion");
        if (mUpdateHandler == null) {
            tryInitUpdateHandler();
        }
        return mUpdateHandler.getSDKVersion();
    }

    @Override
    public String getManufactureName() {
        return "Xiaomi";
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
        // Scheduling the update is left to the handler's arrange().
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
        // which makes repeat calls no-ops, then the "update"/"store_update" availability check.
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
            // Created from the class literal, so the implementation is a compile-time dependency.
            // Exceptions from newInstance are logged and leave the field null.
            mUpdateHandler = UpdateHandlerImpl.class.newInstance();
            LogUtils.info(TAG, "create updateHandler");
        } catch (Exception e) {
            LogUtils.error(TAG, "getSDKAuthInterface error = " + e);
        }
    }
}
