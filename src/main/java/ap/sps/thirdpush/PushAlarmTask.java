/*
 * Runnable that dispatches on the action code given to its constructor. Code 0 executes the
 * trigger TriggerFactory builds for "15". Code 1 waits ten seconds and starts a ConfigPolicy, 2
 * and 5 only pass through the PushIntelligentMessageManager monitor, 3 stops the AiX push manager
 * and reports the stop, 4 runs the AiX calculation, and any other code shows the stored
 * intelligent and AiX notifications. Both run and __run_stub lead to __run_stub_private, though
 * run may instead hand itself to DexAOPEntry's Runnable proxy. The last branch holds each
 * manager's monitor while it loads, shows and removes that manager's stored message.
 */
package ap.sps.thirdpush;

import android.content.SharedPreferences;
import android.util.Log;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobileaix.push.AiXPushManager;
import com.alipay.pushsdk.config.ConfigPolicy;
import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.push.ClientActionReceiver;
import com.alipay.pushsdk.push.NoteInfoModel;
import com.alipay.pushsdk.push.NotificationService;
import com.alipay.pushsdk.push.PushIntelligentMessageManager;
import com.alipay.pushsdk.push.PushShowWithAixManager;
import com.alipay.pushsdk.push.policy.Trigger;
import com.alipay.pushsdk.push.policy.TriggerFactory;
import com.alipay.pushsdk.util.PushUtil;
import com.alipay.pushsdk.util.log.LogUtil;

import java.util.concurrent.TimeUnit;

public final class PushAlarmTask implements Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set once in the constructor; 0 to 5 pick specific branches, and any other value, negative
     * included, falls to the notification branch.
     */
    public final int action;

    public PushAlarmTask(int i) {
        // On the proxy path, action is read from the ConstructorCode's field value 0 rather than
        // the argument, because a final field must still be assigned before this return.
        if (quickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0", new Object[]{Integer.valueOf(i)});
            if (constructorCode != null) {
                this.action = (Integer) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.action = i;
    }

    private void __run_stub_private() {
        // The private body runs unless a quickRedirect exists and the proxy reports the call as
        // supported.
        if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
            int i = this.action;
            // Code 0 is handled in the final else; the chain below covers 1 to 5 and all remaining
            // values.
            if (i != 0) {
                if (i == 1) {
                    try {
                        // The sleep blocks the running thread for 10 000 ms; an
                        // InterruptedException lands in the catch, and the ConfigPolicy is then
                        // not started.
                        Thread.sleep(10000);
                        new ConfigPolicy(NotificationService.appContext).toStart("0");
                    } catch (Exception e) {
                        LogUtil.printErr(e);
                    }
                } else if (i == 2) {
                    try {
                        // only waits for the manager's lock
                        synchronized (PushIntelligentMessageManager.getInstance()) {
                        }
                    } catch (Throwable th) {
                        LoggerFactory.getTraceLogger().error("PushIntelligentMessageReceiver", "alarmIntelligentMessage, error=" + th);
                    }
                } else if (i == 3) {
                    try {
                        // stop runs before onAixStopped; if stop throws, onAixStopped is skipped
                        // and only the error is logged.
                        AiXPushManager.getInstance().stop();
                        PushManagerHolder.aixManager.onAixStopped("1");
                    } catch (Throwable th2) {
                        LoggerFactory.getTraceLogger().error("PushIntelligentMessageReceiver", "alarmAixMessage, error=" + th2);
                    }
                } else if (i == 4) {
                    LoggerFactory.getTraceLogger().info("PushShowWithAixManager", "checkDelay,run");
                    // There is no try/catch here, so an exception from runAiXCalculate propagates
                    // out of run.
                    AiXPushManager.getInstance().runAiXCalculate();
                } else if (i == 5) {
                    try {
                        // only waits for the manager's lock
                        synchronized (PushIntelligentMessageManager.getInstance()) {
                        }
                    } catch (Throwable th3) {
                        LoggerFactory.getTraceLogger().error("ScreenUnLockReceiver", "alarmIntelligentMessage, error=" + th3);
                    }
                } else {
                    // The intelligent-message pass finishes and releases its monitor before the
                    // AiX pass takes the AiX manager's monitor, so the two locks are never held
                    // together.
                    PushIntelligentMessageManager manager = PushIntelligentMessageManager.getInstance();
                    synchronized (manager) {
                        // loadModel sits outside the try, so its exceptions escape run; a null
                        // model only logs.
                        NoteInfoModel model = manager.loadModel();
                        if (model == null) {
                            LoggerFactory.getTraceLogger().info("PushIntelligentMessageManager", "loadAndnotifyIntelligentMessage, model is null");
                        } else {
                            long currentTimeMillis = System.currentTimeMillis();
                            // The model's currentTime is the base to which the deadline minutes
                            // are added.
                            long longValue = model.currentTime;
                            try {
                                NotifierInfo initNotifierInfoFromModel = model.initNotifierInfoFromModel();
                                // Any exposure strategy other than "1", including null, discards
                                // the stored message without showing it.
                                if (!"1".equals(initNotifierInfoFromModel.getExposureStrategy())) {
                                    LoggerFactory.getTraceLogger().info("PushIntelligentMessageManager", "load, getExposureStrategy is not 1");
                                    SharedPreferences.Editor edit = manager.prefs.edit();
                                    edit.remove("push_noteinfo_intelligent_message_content");
                                    boolean commit = edit.commit();
                                    LoggerFactory.getTraceLogger().info("PushIntelligentMessageManager", "loadAndnotifyIntelligentMessage, getExposureStrategy remove=" + commit);
                                } else {
                                    int i2 = 0;
                                    try {
                                        // An unparsable deadline leaves i2 at 0, so the message
                                        // counts as timed out as soon as the clock passes the
                                        // model's currentTime.
                                        i2 = Integer.parseInt(initNotifierInfoFromModel.getExposureDeadline());
                                    } catch (Throwable th4) {
                                        LoggerFactory.getTraceLogger().error("PushIntelligentMessageManager", "loadAndnotifyIntelligentMessage, error=" + th4);
                                    }
                                    // Example: currentTime 1 000 000 with deadline "30" gives 1
                                    // 000 000 + 1 800 000 = 2 800 000 ms; a run at 2 800 001 is
                                    // timed out, while one at exactly 2 800 000 is not.
                                    long millis = longValue + TimeUnit.MINUTES.toMillis((long) i2);
                                    LoggerFactory.getTraceLogger().info("PushIntelligentMessageManager", "load, delayTime=" + i2 + ", currentTime=" + currentTimeMillis + ",addTime=" + millis);
                                    // A timed-out message is only recorded through
                                    // addIntelligentTimeoutBehavor and is never shown.
                                    if (currentTimeMillis > millis) {
                                        PushUtil.addIntelligentTimeoutBehavor(initNotifierInfoFromModel, "original");
                                    } else if (PushUtil.isMsgInAllowTime(initNotifierInfoFromModel.getNoticeExt())) {
                                        // The message is shown only when isMsgInAllowTime accepts
                                        // its notice extension, and is then recorded as a
                                        // cold-start behaviour.
                                        manager.notifier.showNotification(initNotifierInfoFromModel, model.action);
                                        PushUtil.addIntelligentColdStartBehavor(initNotifierInfoFromModel, "original");
                                    } else {
                                        PushUtil.addIntelligentTimeNotAllowed(initNotifierInfoFromModel, "original");
                                        LoggerFactory.getTraceLogger().info("PushIntelligentMessageManager", "loadAndnotifyIntelligentMessage, not in allow time");
                                    }
                                    // The stored content is removed after every outcome of a
                                    // strategy "1" message; commit writes synchronously, and its
                                    // result is logged.
                                    SharedPreferences.Editor edit2 = manager.prefs.edit();
                                    edit2.remove("push_noteinfo_intelligent_message_content");
                                    boolean commit2 = edit2.commit();
                                    LoggerFactory.getTraceLogger().info("PushIntelligentMessageManager", "loadAndnotifyIntelligentMessage, remove=" + commit2);
                                }
                            } catch (Throwable th5) {
                                // If a failure occurs before the removal, it is logged and the
                                // stored content stays in preferences for a later run.
                                LoggerFactory.getTraceLogger().error("PushIntelligentMessageManager", "loadAndnotifyIntelligentMessage, error=" + th5);
                            }
                        }
                    }
                    // The AiX pass follows the same steps with its own preferences key and the
                    // "mobileaix" tag, but it records the cold start before showing the
                    // notification.
                    PushShowWithAixManager pushShowWithAixManager = PushManagerHolder.aixManager;
                    synchronized (pushShowWithAixManager) {
                        NoteInfoModel aixModel = pushShowWithAixManager.loadModel();
                        if (aixModel == null) {
                            LoggerFactory.getTraceLogger().info("PushShowWithAixManager", "loadAndnotifyIntelligentMessage, model is null");
                        } else {
                            long currentTimeMillis2 = System.currentTimeMillis();
                            long longValue2 = aixModel.currentTime;
                            try {
                                NotifierInfo initNotifierInfoFromModel2 = aixModel.initNotifierInfoFromModel();
                                if (!"1".equals(initNotifierInfoFromModel2.getExposureStrategy())) {
                                    LoggerFactory.getTraceLogger().info("PushShowWithAixManager", "load, getExposureStrategy is not 1");
                                    SharedPreferences.Editor edit3 = pushShowWithAixManager.prefs.edit();
                                    edit3.remove("push_noteinfo_aix_msg_content");
                                    boolean commit3 = edit3.commit();
                                    LoggerFactory.getTraceLogger().info("PushShowWithAixManager", "loadAndnotifyIntelligentMessage, getExposureStrategy remove=" + commit3);
                                    // This return leaves run entirely; the AiX block is the
                                    // method's last step, so nothing else is skipped.
                                    return;
                                }
                                int i3 = 0;
                                try {
                                    i3 = Integer.parseInt(initNotifierInfoFromModel2.getExposureDeadline());
                                } catch (Throwable th6) {
                                    LoggerFactory.getTraceLogger().error("PushShowWithAixManager", "loadAndnotifyIntelligentMessage, error=" + th6);
                                }
                                // The deadline arithmetic matches the first pass: an unparsable
                                // deadline gives 0 extra minutes.
                                long millis2 = longValue2 + TimeUnit.MINUTES.toMillis((long) i3);
                                LoggerFactory.getTraceLogger().info("PushShowWithAixManager", "load, delayTime=" + i3 + ", currentTime=" + currentTimeMillis2 + ",addTime=" + millis2);
                                if (currentTimeMillis2 > millis2) {
                                    PushUtil.addIntelligentTimeoutBehavor(initNotifierInfoFromModel2, "mobileaix");
                                } else if (PushUtil.isMsgInAllowTime(initNotifierInfoFromModel2.getNoticeExt())) {
                                    PushUtil.addIntelligentColdStartBehavor(initNotifierInfoFromModel2, "mobileaix");
                                    pushShowWithAixManager.notifier.showAixNotification(initNotifierInfoFromModel2, aixModel.action);
                                } else {
                                    PushUtil.addIntelligentTimeNotAllowed(pushShowWithAixManager.notifierInfo, "mobileaix");
                                    LoggerFactory.getTraceLogger().info("PushShowWithAixManager", "loadAndnotifyIntelligentMessage, not in allow time");
                                }
                                SharedPreferences.Editor edit4 = pushShowWithAixManager.prefs.edit();
                                edit4.remove("push_noteinfo_aix_msg_content");
                                boolean commit4 = edit4.commit();
                                LoggerFactory.getTraceLogger().info("PushShowWithAixManager", "loadAndnotifyIntelligentMessage, remove=" + commit4);
                            } catch (Throwable th7) {
                                LoggerFactory.getTraceLogger().error("PushShowWithAixManager", "loadAndnotifyIntelligentMessage, error=" + th7);
                            }
                        }
                    }
                }
            } else {
                try {
                    // Code 0 asks TriggerFactory for the trigger built for "15" with the service
                    // context; a null trigger is skipped without logging.
                    Trigger trigger = TriggerFactory.create(NotificationService.serviceContext, "15");
                    if (trigger != null) {
                        trigger.execute();
                    }
                } catch (Exception e2) {
                    // The stack trace is written only when LogUtil allows level 2.
                    if (LogUtil.canLog(2)) {
                        LogUtil.LogOut(2, ClientActionReceiver.TAG, Log.getStackTraceString(e2));
                    }
                }
            }
        }
    }

    @Override
    public final void __run_stub() {
        // Unless the proxy claims the call, __run_stub goes straight to the private body without
        // checking DexAOPCenter's flag.
        if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "3", void.class).isSupported) {
            // When (DexAOPCenter.sFlag & 2) is non-zero, execution is routed through DexAOPEntry's
            // Runnable proxy with this class and instance; otherwise the private body runs
            // directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PushAlarmTask.class, this);
            } else {
                __run_stub_private();
            }
        }
    }
}
