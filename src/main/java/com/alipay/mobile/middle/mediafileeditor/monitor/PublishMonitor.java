/*
 * Connects a caller's StateChangeListener to publish-task progress for a business type and, if
 * asked, to an on-screen status view. startMediaCreatorTaskMonitor first makes sure the needed
 * feature is available. It then either only registers a task listener with
 * IMediaCreatorTaskManager, or also builds a PublishStateMonitorView, registers local-broadcast
 * receivers for publish and smart-generation events and installs a generate-status listener.
 * Static maps tie each caller listener to the internal listeners created for it, so
 * stopMediaCreatorTaskMonitor must get the same listener object that was passed to start. The
 * receivers live in instance fields, so the stop should run on the instance that did the start.
 */
package com.alipay.mobile.middle.mediafileeditor.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.product_mediafileeditor.api.R;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.middle.fbutils.BundleLogger;
import com.alipay.mobile.middle.fbutils.FeatureStatusUtils;
import com.alipay.mobile.middle.mediafileeditor.controller.IMediaCreatorTaskManager;
import com.alipay.mobile.middle.mediafileeditor.controller.TaskStateListener;
import com.alipay.mobile.middle.mediafileeditor.publish.model.CampaignInfo;
import com.alipay.mobile.middle.mediafileeditor.smartlife.IOnGenerateStatusListener;
import com.alipay.mobile.middle.mediafileeditor.smartlife.ISmartLifeDataProvider;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 提供一个任务监控监听器，使用方法：
 * <p>
 *(1) startMediaCreatorTaskMonitor()  // 发布任务开始监控
 * <p>
 *(2) stopMediaCreatorTaskMonitor()  // 如果想提前终止任务，不想再监控，可以调用这个
 */
@MpaasClassInfo(BundleName = "android-phone-product_mediafileeditor", ExportJarName = "unknown", Level = "product", Product = "\u62cd\u5457")
public class PublishMonitor {
    // 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One logger shared by every instance and by helper classes such as PublishMonitor$1, which
     * log through PublishMonitor.mLogger.
     */
    static final BundleLogger mLogger = new BundleLogger("PublishMonitor");
    /**
     * Bound to the main looper in the constructor; closeView hands its delayed close task to this
     * handler.
     */
    Handler mHandler;
    /**
     * Each start unregisters the receiver held here before storing and registering a new one, so
     * one instance keeps at most one registered receiver per field.
     */
    private BroadcastReceiver mPublishJobDoneReceiver;
    private BroadcastReceiver mSmartJobDoneReceiver;
    boolean firstStateChange;

    /**
     * Static, so shared by all instances and keyed by the caller's listener: a second start with
     * the same listener replaces the earlier entry, and stop removes it.
     */
    private static final Map<StateChangeListener, TaskStateListener> listenerRecord = new HashMap<>();
    private static final Map<StateChangeListener, IOnGenerateStatusListener> smartListenerRecord = new HashMap<>();
    /**
     * Last listener given to ISmartLifeDataProvider.setOnGenerateStatusListener; a stop clears it
     * only when the stopped caller owns it.
     */
    private static IOnGenerateStatusListener currentSmartListener;

    public PublishMonitor() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "11");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The handler targets the main looper whichever thread builds the monitor.
        firstStateChange = true;
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 根据 startMonitorWithView 构造的view来设置
     */
    final void onJobDoneTopic(Intent intent, PublishStateMonitorView view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{intent, view, Intent.class, PublishStateMonitorView.class, void.class}, this, redirect, "13").isSupported) {
            return;
        }
        // A missing extra means there is nothing to show, so the view is left untouched.
        Serializable campaignInfo = intent.getSerializableExtra("campaignInfo");
        if (campaignInfo == null) {
            return;
        }

        // Converts the extra by writing it to a JSON string with fastjson and parsing that back,
        // so the extra only needs fields that match CampaignInfo, not the CampaignInfo class
        // itself.
        CampaignInfo campaignInfo2 = JSON.parseObject(JSON.toJSONString(campaignInfo), CampaignInfo.class);

        // A null parse result or a null view leaves the tips unchanged.
        if (campaignInfo2 != null && view != null) {
            view.setTipsData(campaignInfo2);
        }
    }

    // 记录外部监听器与内部监听器的对应关系，停止监控时据此移除
    private static void pendingRecordMonitor(StateChangeListener listener, TaskStateListener taskStateListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{listener, taskStateListener, StateChangeListener.class, TaskStateListener.class, void.class}, null, redirect, "14").isSupported) {
            return;
        }
        // If either listener is null, nothing is recorded, and a later stop finds no entry for
        // that caller.
        if (listener == null || taskStateListener == null) {
            mLogger.d("pendingRecordMonitor(), listener is null!");
        } else {
            mLogger.d("pendingRecordMonitor() Record StateChangeListener [" + listener.hashCode() + "], " +
                    "TaskStateListener = [" + taskStateListener.hashCode() + "]");
            listenerRecord.put(listener, taskStateListener);
        }
    }

    private static void pendingSmartRecordMonitor(StateChangeListener listener, IOnGenerateStatusListener onGenerateStatusListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{listener, onGenerateStatusListener, StateChangeListener.class, IOnGenerateStatusListener.class, void.class}, null, redirect, "15").isSupported) {
            return;
        }
        if (listener == null || onGenerateStatusListener == null) {
            mLogger.d("pendingSmartRecordMonitor(), listener is null!");
        } else {
            mLogger.d("pendingSmartRecordMonitor() Record StateChangeListener [" + listener.hashCode() + "], " +
                    "IOnGenerateStatusListener = [" + onGenerateStatusListener.hashCode() + "]");
            // Same rule as listenerRecord: one entry per caller listener, and a later start
            // overwrites it.
            smartListenerRecord.put(listener, onGenerateStatusListener);
        }
    }

    static void runMainThread(Runnable runnable) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(runnable, null, redirect, "16", Runnable.class, void.class).isSupported) {
            return;
        }
        // On the main thread the runnable runs inline and finishes before this returns; from any
        // other thread it goes to a new main-looper Handler and runs later.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            runnable.run();
        } else {
            DexAOPEntry.hanlerPostProxy(new Handler(Looper.getMainLooper()), runnable);
        }
    }

    /**
     * Picks the error text for a failed publish from taskInfo.publishOutput, falling back to
     * publish_view_publish_error_stage; expects non-null context and taskInfo.
     */
    static String showPublishErrorIfNeed(Context context, JSONObject taskInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, taskInfo, Context.class, JSONObject.class, String.class}, null, redirect, "17");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        JSONObject publishDetail = taskInfo.getJSONObject("publishOutput");
        if (publishDetail == null) {
            mLogger.d("showPublishErrorIfNeed publishOutput == null");
            return context.getResources().getString(R.string.publish_view_publish_error_stage);
        }
        String errorMSG = context.getResources().getString(R.string.publish_view_publish_error_stage);
        // success with resultMsg takes priority over errorMessage. {success:false,
        // resultMsg:"net"} gives "net"; {success:true, resultMsg:"net"} keeps the default;
        // {errorMessage:"x"} gives "x"; an empty message always keeps the default.
        if (publishDetail.containsKey("success") && publishDetail.containsKey("resultMsg")) {
            boolean success = publishDetail.getBoolean("success");
            String actualErrorMSG = publishDetail.getString("resultMsg");
            if (!success && !TextUtils.isEmpty(actualErrorMSG)) {
                errorMSG = actualErrorMSG;
            }
        } else if (publishDetail.containsKey("errorMessage")) {
            String actualErrorMSG = publishDetail.getString("errorMessage");
            if (!TextUtils.isEmpty(actualErrorMSG)) {
                errorMSG = actualErrorMSG;
            }
        }
        return errorMSG;
    }

    public void startMediaCreatorTaskMonitor(Context context, PublishMonitorReq req, StateChangeListener listener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{context, req, listener, Context.class, PublishMonitorReq.class, StateChangeListener.class, void.class}, this, redirect, "18").isSupported) {
            return;
        }
        // Rejects a null request or empty bizType before any feature check, so neither path below
        // sees them.
        if (req == null || TextUtils.isEmpty(req.bizType)) {
            mLogger.d("startMediaCreatorTaskMonitor called but bizType is null.");
            return;
        }
        // If the feature is available, monitoring starts now; otherwise PublishMonitor$1 waits on
        // requireFeature and makes the same needView choice in onFinish, unless a restart is
        // needed.
        if (TextUtils.equals(FeatureStatusUtils.INSTANCE.queryFeatureStatus(), "available")) {

            if (req.needView) {
                startMonitorWithView(context, req, listener);
            } else {
                startMonitor(context, req, listener);
            }
        } else {
            FeatureStatusUtils.INSTANCE.requireFeature(new PublishMonitor$1(this, req, context, listener));
        }
    }

    /**
     * Path without a view: registers a task listener for req.bizType and records it under the
     * caller's listener so stop can find it; req must be non-null.
     */
    static void startMonitor(Context context, PublishMonitorReq req, StateChangeListener listener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{context, req, listener, Context.class, PublishMonitorReq.class, StateChangeListener.class, void.class}, null, redirect, "19").isSupported) {
            return;
        }
        TaskStateListener taskStateListener = new PublishMonitor$8(listener, context);
        IMediaCreatorTaskManager taskManager = ComponentService.get(IMediaCreatorTaskManager.class);
        taskManager.startMonitorAtBiz(req.bizType, taskStateListener, false);

        // Recording comes only after startMonitorAtBiz returns, so if that call throws nothing is
        // recorded.
        pendingRecordMonitor(listener, taskStateListener);
    }

    final void startMonitorWithView(Context context, PublishMonitorReq req, StateChangeListener listener) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{context, req, listener, Context.class, PublishMonitorReq.class, StateChangeListener.class, void.class}, this, redirect, "20").isSupported) {
                return;
            }
            mLogger.d("startMonitorWithView()");

            // Unlike startMonitor, this path also rejects a null context or listener; req itself
            // must be non-null because req.bizType is read first.
            if (TextUtils.isEmpty(req.bizType) || context == null || listener == null) {
                mLogger.d("startMediaCreatorTaskMonitor, params is invalid");
                return;
            }

            PublishStateMonitorView view = PublishStateMonitorView.createViewByBizType(context, req.bizType);
            // The view keeps the type chosen by createViewByBizType unless req.viewType is
            // non-empty.
            if (!TextUtils.isEmpty(req.viewType)) {
                view.setViewType(req.viewType);
            }

            view.setStateListener(new PublishMonitor$2(this, view, listener));

            TaskStateListener taskStateListener = new PublishMonitor$3(this, listener, view);

            IMediaCreatorTaskManager manager = ComponentService.get(IMediaCreatorTaskManager.class);
            manager.startMonitorAtBiz(req.bizType, taskStateListener, false);

            // Recorded under the caller's listener, as on the path without a view, so stop also
            // removes this task listener.
            pendingRecordMonitor(listener, taskStateListener);

            // Listens for the "mediaFileCreatorDoPublish" local broadcast; the new receiver gets
            // this monitor, the request, the caller's listener and the view.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("mediaFileCreatorDoPublish");
            // The receiver is kept in a field. A second start on the same instance unregisters the
            // earlier receiver before registering the new one.
            if (mPublishJobDoneReceiver != null) {
                DexAOPEntry.android_support_v4_content_LocalBroadcastManager_unregisterReceiver_proxy(LocalBroadcastManager.getInstance(context), mPublishJobDoneReceiver);
            }
            DexAOPEntry.android_support_v4_content_LocalBroadcastManager_registerReceiver_proxy(LocalBroadcastManager.getInstance(context),
                    mPublishJobDoneReceiver = new PublishMonitor$4(this, req, listener, view), intentFilter);
            // Smart-generation monitoring uses the same view and caller listener, so both kinds of
            // event reach one view.
            startSmartMonitorWithView(context, req, listener, view);
        } catch (Throwable e) {
            // Every Throwable, including checked ones declared by the proxy calls, leaves
            // unchanged through rethrow.
            throw rethrow(e);
        }
    }

    private void startSmartMonitorWithView(Context context, PublishMonitorReq req, StateChangeListener listener, PublishStateMonitorView view) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{context, req, listener, view, Context.class, PublishMonitorReq.class, StateChangeListener.class, PublishStateMonitorView.class, void.class}, this, redirect, "21").isSupported) {
            return;
        }
        // Replaces whatever generate-status listener the provider had; the new one becomes
        // currentSmartListener and is recorded under the caller's listener.
        IOnGenerateStatusListener onGenerateStatusListener = new PublishMonitor$5(this, view, listener);
        // Stop later calls removeOnGenerateStatusListener only while the listener set here is
        // still the current one.
        ComponentService.get(ISmartLifeDataProvider.class).setOnGenerateStatusListener(onGenerateStatusListener);
        currentSmartListener = onGenerateStatusListener;
        pendingSmartRecordMonitor(listener, onGenerateStatusListener);

        // Same unregister-then-register pattern as the publish receiver, here for the
        // "mediaFileCreatorNotifyShowSmart" broadcast.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("mediaFileCreatorNotifyShowSmart");
        if (mSmartJobDoneReceiver != null) {
            DexAOPEntry.android_support_v4_content_LocalBroadcastManager_unregisterReceiver_proxy(LocalBroadcastManager.getInstance(context), mSmartJobDoneReceiver);
        }
        DexAOPEntry.android_support_v4_content_LocalBroadcastManager_registerReceiver_proxy(LocalBroadcastManager.getInstance(context),
                mSmartJobDoneReceiver = new PublishMonitor$6(this, view, listener), intentFilter);
    }

    final void closeView(int delay, StateChangeListener listener, PublishStateMonitorView view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{delay, listener, view, int.class, StateChangeListener.class, PublishStateMonitorView.class, void.class}, this, redirect, "12").isSupported) {
                return;
            }
            Handler handler = this.mHandler;
            // The close task holds this monitor, the listener and the view, and goes to mHandler
            // with the given delay, so it runs later rather than inside this call.
            PublishMonitor$7 closeTask = new PublishMonitor$7(this, listener, view);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(closeTask);
            DexAOPEntry.hanlerPostDelayedProxy(handler, closeTask, delay);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void stopMediaCreatorTaskMonitor(StateChangeListener listener) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(listener, this, redirect, "22", StateChangeListener.class, void.class).isSupported) {
                return;
            }
            if (listener == null) {
                mLogger.d("stopMediaCreatorTaskMonitor(), listener == null");
                return;
            }
            // The feature must be loaded here too; if it is not available, PublishMonitor$9 goes
            // to requireFeature and this call detaches nothing itself.
            boolean bizTypeAvailable = TextUtils.equals(FeatureStatusUtils.INSTANCE.queryFeatureStatus(), "available");
            if (!bizTypeAvailable) {
                FeatureStatusUtils.INSTANCE.requireFeature(new PublishMonitor$9(this, listener));
            } else {

                // remove returns null when this listener was never recorded or was already
                // stopped, and stopMonitor then receives that null.
                TaskStateListener listenerTask = listenerRecord.remove(listener);
                IMediaCreatorTaskManager taskManager = ComponentService.get(IMediaCreatorTaskManager.class);
                taskManager.stopMonitor(listenerTask);
                IOnGenerateStatusListener smartListener = smartListenerRecord.remove(listener);
                // Only the owner of the current smart listener clears it. If A then B are started,
                // current becomes B; stopping A removes A's entry but finds A != B, so B stays
                // installed.
                if (smartListener != null && smartListener == currentSmartListener) {
                    currentSmartListener = null;
                    ComponentService.get(ISmartLifeDataProvider.class).removeOnGenerateStatusListener();
                }
                // LocalBroadcastManager keeps one instance per application, so the base context
                // reaches the same manager the start methods registered with.
                if (mPublishJobDoneReceiver != null) {
                    DexAOPEntry.android_support_v4_content_LocalBroadcastManager_unregisterReceiver_proxy(LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().getBaseContext()), mPublishJobDoneReceiver);
                }
                if (mSmartJobDoneReceiver != null) {
                    DexAOPEntry.android_support_v4_content_LocalBroadcastManager_unregisterReceiver_proxy(LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().getBaseContext()), mSmartJobDoneReceiver);
                }
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // 不声明受检异常，原样重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
