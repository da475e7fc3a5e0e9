/*
 * Runnable tasks that deliver sync messages and commands to the ISyncCallback registered for their
 * biz, plus the static checks those tasks share. MsgDispatchTask and CmdDispatchTask can run many
 * times. Each run looks up the callback, bumps a per-task sendNum and a persisted send count,
 * rewrites the item id as originalId plus ",sendNum", and gives up once sendNum passes 6. A rerun
 * within 8000 ms of the last delivery attempt returns early through isRunningFrequently.
 * DirectMsgTask delivers one message once without any counting, and CppDispatchTask hands a biz to
 * BizMessageDispatcher.dispatchBiz unless a switch is on. Every method and constructor first
 * offers its call to PatchProxy through its class's patchRedirect and uses the proxied result when
 * it reports isSupported.
 */
package com.alipay.mobile.rome.syncservice.dispatch;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.longlinkservice.ISyncCallback;
import com.alipay.mobile.rome.longlinkservice.syncmodel.BaseSyncMessage;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncCommand;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncMessage;
import com.alipay.mobile.rome.syncsdk.SyncConfigStrategy;
import com.alipay.mobile.rome.syncsdk.config.LongLinkAppInfo;
import com.alipay.mobile.rome.syncsdk.config.SwitchStrategy;
import com.alipay.mobile.rome.syncsdk.diagnose.SyncFastDiagnose;
import com.alipay.mobile.rome.syncsdk.util.AppContextHelper;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;
import com.alipay.mobile.rome.syncsdk.util.MonitorSyncLink;
import com.alipay.mobile.rome.syncservice.codec.PbCodec;
import com.alipay.mobile.rome.syncservice.config.BizConfigStoreFactory;
import com.alipay.mobile.rome.syncservice.monitor.SyncLinkMonitor;
import com.alipay.mobile.rome.syncservice.sync.db.mgr.SyncDbManager;
import com.alipay.mobile.rome.syncservice.sync.model.SyncMsgHelper;
import com.alipay.mobile.rome.syncservice.sync.register.Biz;
import com.alipay.mobile.rome.syncservice.sync.register.SyncRegisterManagerFactory;
import com.alipay.mobile.rome.syncservice.sync2.LinkSyncManager2;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 消息分发到Biz上 helper方法
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-syncservice", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncservice")
public class SyncDispatchHelper {

    /**
     * When non-null, each static helper below passes its arguments to PatchProxy first and returns
     * the proxied result if isSupported, skipping its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Base for the two retryable tasks. It holds the scheduling state that run() reads and updates
     * across repeated executions of the same task object, and getMessage exposes the payload
     * without the caller knowing the subclass.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-syncservice", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncservice")
    public abstract static class DispatchTask implements java.lang.Runnable {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Set by whoever schedules the task. cancel() calls it with mayInterruptIfRunning true, so
         * a run blocked in the latch wait can be interrupted.
         */
        public ScheduledFuture future;//可以取消任务
        /**
         * Wall-clock millis of the last delivery attempt. The value 0 means no attempt yet, and
         * isRunningFrequently never throttles that case.
         */
        public long lastRunTime = 0;//上次运行时间，防止频繁转发 message
        /**
         * Only the value 1 is checked, and it means stopped: a run that sees it cancels the future
         * and returns. The subclasses set it after exhausting their retries.
         */
        public int state = 0;//控制运行状态
        /**
         * Minimum gap passed to isRunningFrequently. Both subclass constructors set it to 8000.
         */
        public int timeoutMillis;//frequent timeout.

        public DispatchTask() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }

        /**
         * Cancels the attached future, and does nothing when there is none. Any exception from
         * cancel or from the logging is caught and logged, so this can be called from any exit
         * path.
         */
        public void cancel() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
                return;
            }
            if (future != null) {
                try {
                    future.cancel(true);
                    LogUtils.i("SyncDispatchTask", "DispatchMsgTask: future#cancel, future => " + future.hashCode() + ", isDone: " + future.isDone());
                } catch (Throwable t) {
                    LogUtils.e("SyncDispatchTask", "DispatchMsgTask：cancel finish. ");
                }
            }
        }

        /**
         * Without a supported redirect this throws NullPointerException through throw null. For
         * that reason MsgDispatchTask and CmdDispatchTask both override it to return their
         * payload.
         */
        public BaseSyncMessage getMessage() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "2", BaseSyncMessage.class);
                if (proxyResult.isSupported) {
                    return (BaseSyncMessage) proxyResult.result;
                }
            }
            throw null;
        }
    }

    /**
     * Retryable delivery of one SyncMessage to its biz callback. It checks appName and, for
     * user-dimension biz, the user, keeps a bounded send count and reports failure once the count
     * runs out.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-syncservice", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncservice")
    public static class MsgDispatchTask extends DispatchTask implements Runnable_run__stub {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Optional gate from the caller. The first run waits on it for at most 2000 ms and then
         * clears it.
         */
        public CountDownLatch latch = null;
        public SyncMessage message;
        /**
         * Delivery count that includes attempts made before this task existed. run() increments it
         * before each delivery and compares it with 6.
         */
        public int sendNum;
        /**
         * Appears in the logs and, encoded by PbCodec, in the 4001 failure report.
         */
        public String sk;
        /**
         * Key under which each step's SyncFastDiagnose checkpoint is recorded.
         */
        public String monitorKey;
        /**
         * 发送消息分发的biz
         */
        public String biz;

        /**
         * 开始发送次数
         */
        public int startSendNum;

        /**
         * 原始消息id
         */
        public String originalId;

        /**
         * Identity hash captured at construction and used only in log lines to tell tasks apart.
         */
        public int taskHash;

        /**
         * Snapshots biz and id from the message, so message must not be null. originalId keeps the
         * id as it was at this point, and each rewritten id is built from it rather than from an
         * already suffixed id.
         */
        public MsgDispatchTask(SyncMessage message, String sk, int sendNum, String monitorKey, CountDownLatch childCountDown) {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{message, sk, Integer.valueOf(sendNum), monitorKey, childCountDown});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            this.biz = message.biz;
            this.sendNum = sendNum;
            this.message = message;
            this.sk = sk;
            this.startSendNum = sendNum;
            this.originalId = message.id;
            this.taskHash = this.hashCode();
            this.timeoutMillis = 8000;
            this.monitorKey = monitorKey;
            this.latch = childCountDown;
        }

        @Override
        public BaseSyncMessage getMessage() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "3", BaseSyncMessage.class);
                if (proxyResult.isSupported) {
                    return (BaseSyncMessage) proxyResult.result;
                }
            }
            return this.message;
        }

        /**
         * One delivery attempt. The guards run in this order: latch wait, stopped state, throttle,
         * start-count limit, callback lookup, appName check, then user check. A failing guard
         * returns before sendNum changes, so a skipped run does not use up a retry.
         */
        private void __run_stub_private() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            if (latch != null) {
                long startWait = SystemClock.elapsedRealtime();
                try {
                    // A timeout makes await return false, which is ignored. An interrupt is caught
                    // and logged. The task carries on in both cases.
                    latch.await(2000, TimeUnit.MILLISECONDS);
                } catch (Throwable e) {
                    LogUtils.w("SyncDispatchTask", "[DispatchMsgTask] await exception = " + e.toString());
                } finally {
                    long elapsedRead = SystemClock.elapsedRealtime() - startWait;
                    // Only waits of 600 ms or more are logged, for example a full 2000 ms timeout.
                    if (elapsedRead >= 600) {
                        LogUtils.w("SyncDispatchTask", "[DispatchMsgTask] Wait time = " + elapsedRead);
                    }
                }

                // Cleared so that a rerun of the same task object does not wait again.
                latch = null;
            }

            if (state == 1) {//线程取消
                cancel();
                LogUtils.i("SyncDispatchTask", "DispatchMsgTask: Task state it's stop, so return.");
                return;
            }

            //1.频繁执行时直接返回
            if (sendNum > 0 && SyncDispatchHelper.isRunningFrequently(lastRunTime, timeoutMillis)) {
                // The throttle applies only once sendNum is above 0. Example: with lastRunTime
                // 1000 and now 9000 the interval is 8000, which does not exceed 8000, so this run
                // is dropped.
                LogUtils.w("SyncDispatchTask", "DispatchMsgTask: Running frequently, so return.");
                return;
            }

            //2.如果起始发送次数达到6次，则直接返回
            if (startSendNum >= 6) {
                // startSendNum is fixed at construction. A task created with 6 or more earlier
                // sends therefore fails the message at once, without calling any callback.
                LogUtils.d("SyncDispatchTask", "DispatchMsgTask: start send number exceed 6");
                BizMessageDispatcher.onMsgDispatchFailed(message);
                return;
            }

            //3.根据appName和biz获取callback
            ISyncCallback callback = SyncRegisterManagerFactory.getSyncRegisterManager(message.appName).getBizCallback(biz);
            //4.获取不到callback时，结束该biz的分发
            if (callback == null) {
                // With no registered callback, BizMessageDispatcher.onBizDispatchEnd is called for
                // the whole biz, not just for this message.
                LogUtils.w("SyncDispatchTask", "DispatchMsgTask: run: [ getBizCallback return null ][ biz=" + biz + " ]");
                SyncFastDiagnose.checkDoMonitor(0, monitorKey, "noRegisterCallback", "info", "noRegisterCallback");
                BizMessageDispatcher.onBizDispatchEnd(biz);
                return;
            }

            // On a mismatch the helper has already ended the biz dispatch and sent its report, so
            // this code only returns.
            if (SyncDispatchHelper.isAppNameInvalidWhenDispatching(message.appName, biz, monitorKey)) {
                return;
            }

            //7.判断当前的biz是不是User维度的Biz,如果是，则校验用户是否一致，不一致，则丢弃不转发
            if (BizConfigStoreFactory.getBizConfigStore(message.appName).getBizDime(biz) == Biz.BizDimeEnum.USER) {
                // Only user-dimension biz compare users. Every other biz goes straight on to
                // counting and delivery.
                String currentUserId = LongLinkAppInfo.getInstance().getUserId();

                if (TextUtils.isEmpty(currentUserId)) {
                    SyncFastDiagnose.checkDoMonitor(0, monitorKey, "nullPrincipalId",
                            "info", "idEmpty");
                    LogUtils.w("SyncDispatchTask", "DispatchMsgTask: run: [ currentUserId null ][ biz=" + biz + " ]");
                    BizMessageDispatcher.onBizDispatchEnd(biz);
                    return;
                }

                // A true result has already ended the biz dispatch and been reported. Because
                // currentUserId is non-empty here, a null message userId counts as a mismatch.
                if (SyncDispatchHelper.isUidInvalidWhenDispatching(currentUserId, message.userId, biz, monitorKey)) {
                    return;
                }
            }

            //10.添加转发统计
            sendNum++;
            // Recorded before the limit checks, so even the retry-limit return below throttles the
            // next run.
            lastRunTime = System.currentTimeMillis();
            LogUtils.d("SyncDispatchTask",
                    "DispatchMsgTask => " + taskHash + " run: [ biz=" + biz + " ][" + sk + " ] sendNum:" + sendNum + " startSendNum=" + startSendNum);
            // Trace with startSendNum 0: runs 1 to 3 deliver, run 4 takes the retry-limit branch
            // and returns, runs 5 and 6 deliver if the task runs again, and run 7 takes the
            // failure branch. With startSendNum 3 the first run already makes sendNum 4, but it is
            // exempt, so 4, 5 and 6 deliver before 7 fails.
            if (sendNum <= 6) {//不超过最大发送次数时
                if (sendNum == 4
                        && startSendNum != 3) {
                    // The retry limit is reported and the biz dispatch ended. state stays 0 and
                    // sendNum stays 4, so the task is not marked stopped.
                    BizMessageDispatcher.onDispatchRetryLimit(biz);
                    BizMessageDispatcher.onBizDispatchEnd(biz);
                    return;
                }

                // The shared SyncInterceptorDispatcher is created lazily with a check, a lock on
                // the class and a recheck, so concurrent first runs end up with one instance.
                SyncInterceptorDispatcher dispatcher = SyncInterceptorDispatcher.instance;
                if (dispatcher == null) {
                    synchronized (SyncInterceptorDispatcher.class) {
                        dispatcher = SyncInterceptorDispatcher.instance;
                        if (dispatcher == null) {
                            dispatcher = new SyncInterceptorDispatcher();
                            SyncInterceptorDispatcher.instance = dispatcher;
                        }
                    }
                }
                // Runs before the persisted count update, so it happens even when that update
                // fails below.
                dispatcher.preHandle(message);
                //11.实现发送次数加1
                try {
                    // The numeric row id is the part before the first comma, so a rewritten id
                    // such as "123,2" still yields 123. A null or non-numeric id throws; the
                    // exception is caught below and ends the biz dispatch without delivering.
                    String[] ids = message.id.split(",");
                    SyncDbManager.getInstance(AppContextHelper.getApplicationContext()).addMsgSendNum(Integer.parseInt(ids[0]));
                } catch (Exception e) {
                    LogUtils.e("SyncDispatchTask", "DispatchMsgTask: run: [ addMsgSendNum ][ Exception=" + e + " ]");
                    SyncFastDiagnose.checkDoMonitor(0, monitorKey, "sendNumError", e + "", e.getMessage());
                    BizMessageDispatcher.onBizDispatchEnd(biz);
                    return;
                }

                //12.转发消息给biz
                message.id = originalId + "," + sendNum;
                SyncFastDiagnose.checkDoMonitor(0, monitorKey, "dispatched", "info", "dispatched");
                SyncMsgHelper.setDeliveryTime(message);
                // By this point the id has been rebuilt from originalId. For example, "123" with
                // sendNum 2 gives "123,2", and the next attempt gives "123,3", not "123,2,3". The
                // callback receives message.clone(message) rather than the field itself.
                callback.onReceiveMessage(message.clone(message));
            } else {

                // Failure path, reached once sendNum exceeds 6. It reports to the error link
                // monitor, fast-diagnose and SyncConfigStrategy, marks the biz and the message as
                // failed, stops the task and cancels its future, then sends a 4001 report with the
                // encoded sk.
                String currentUserId = message.userId;
                String monitorRemark = "dispatchMsgFailed userId:" + currentUserId + " biz:" + biz + " sk:" + sk;
                SyncLinkMonitor.syncErrorLinkMonitor("SYNC_EXP", String.valueOf(System.currentTimeMillis()),
                        monitorRemark, message.id, MonitorSyncLink.createNetAppStatMap());
                SyncFastDiagnose.doMonitor(monitorKey, "disp", "fail");
                BizMessageDispatcher.onBizDispatchFailed(biz);
                // With state at 1, any later run of this object cancels and returns at the top.
                state = 1;
                cancel();
                BizMessageDispatcher.onMsgDispatchFailed(message);
                SyncConfigStrategy.monitor("dispatchMsgFailed", 30,
                        "5");
                LinkSyncManager2.getInstance().send4001("dispatchMsgFailed", biz, currentUserId,
                        "3002", PbCodec.encodeSk(sk));
            }
        }

        @Override
        public void __run_stub() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
                return;
            }
            __run_stub_private();
        }

        @Override
        public void run() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
                return;
            }
            // When bit 1 of DexAOPCenter.sFlag is set, an exact MsgDispatchTask is passed with its
            // class to DexAOPEntry instead of running the body here. A subclass fails the getClass
            // check and runs the body directly.
            if ((DexAOPCenter.sFlag & 1) != 0 && getClass() == MsgDispatchTask.class) {
                DexAOPEntry.bg_java_lang_Runnable_run_proxy(MsgDispatchTask.class, this);
                return;
            }
            __run_stub_private();
        }
    }

    /**
     * Retryable delivery of a SyncCommand. It shares the message task's throttle, counting and
     * limits, but has no latch wait and no appName or user checks.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-syncservice", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncservice")
    public static class CmdDispatchTask extends DispatchTask implements Runnable_run__stub {
        public static ChangeQuickRedirect patchRedirect;
        public SyncCommand command;
        public int sendNum;
        public String sk;
        public String monitorKey;
        /**
         * 发送消息分发的biz
         */
        public String biz;

        /**
         * 开始发送次数
         */
        public int startSendNum;

        /**
         * 原始消息id
         */
        public String originalId;
        public int taskHash;


        /**
         * Takes the same snapshot as MsgDispatchTask, without a latch, so command must not be
         * null.
         */
        public CmdDispatchTask(SyncCommand command, String sk, int sendNum, String monitorKey) {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{command, sk, Integer.valueOf(sendNum), monitorKey});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            this.biz = command.biz;
            this.sendNum = sendNum;
            this.command = command;
            this.sk = sk;
            this.startSendNum = sendNum;
            this.originalId = command.id;
            this.taskHash = this.hashCode();
            this.timeoutMillis = 8000;
            this.monitorKey = monitorKey;
        }

        @Override
        public BaseSyncMessage getMessage() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "3", BaseSyncMessage.class);
                if (proxyResult.isSupported) {
                    return (BaseSyncMessage) proxyResult.result;
                }
            }
            return command;
        }

        private void __run_stub_private() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            if ((state == 1)) {
                cancel();
                LogUtils.i("SyncDispatchTask", "DispatchMsgTask: Task state it's stop, so return.");
                return;
            }

            //1.频繁执行时直接返回
            if (sendNum > 0 && SyncDispatchHelper.isRunningFrequently(lastRunTime, timeoutMillis)) {
                LogUtils.w("SyncDispatchTask", "DispatchCmdTask: Running frequently, so return.");
                return;
            }

            if (startSendNum >= (6)) {
                LogUtils.d("SyncDispatchTask", "DispatchCmdTask: start send number exceed 6");
                BizMessageDispatcher.onCmdDispatchFailed(command);
                return;
            }

            ISyncCallback callback = SyncRegisterManagerFactory.getSyncRegisterManager(command.appName).getBizCallback(biz);
            if (callback == null) {
                // Unlike the message task, a missing callback only logs and records a diagnose
                // point here; the biz dispatch is not ended.
                LogUtils.w("SyncDispatchTask", "DispatchCmdTask: run: [ getBizCallback return null ][ biz=" + biz + " ]");
                SyncFastDiagnose.checkDoMonitor(0, monitorKey, "noRegisterCallback", "info", "noRegisterCallback");
                return;
            }

            //10.添加转发统计
            sendNum++;
            lastRunTime = System.currentTimeMillis();
            LogUtils.d("SyncDispatchTask", "DispatchCmdTask => " + taskHash + " run: [ biz=" + biz + " ][ " + sk + " ]");
            // Same limits as the message task: with startSendNum 0 the fourth run returns at the
            // retry-limit branch, and a seventh run takes the failure branch.
            if (sendNum <= 6) {
                if (sendNum == 4
                        && startSendNum != 3) {
                    BizMessageDispatcher.onDispatchRetryLimit(biz);
                    BizMessageDispatcher.onBizDispatchEnd(biz);
                    return;
                }
                try {
                    String[] ids = command.id.split(",");
                    SyncDbManager.getInstance(AppContextHelper.getApplicationContext()).addMsgSendNum(Integer.parseInt(ids[0]));
                } catch (Exception e) {
                    LogUtils.e("SyncDispatchTask", "DispatchCmdTask: run: [ addMsgSendNum ][ Exception=" + e + " ]");
                    SyncFastDiagnose.checkDoMonitor(0, monitorKey, "sendNumError", e + "", e.getMessage());
                    BizMessageDispatcher.onBizDispatchEnd(biz);
                    return;
                }

                command.id = originalId + "," + sendNum;
                Map<String, String> ext = MonitorSyncLink.createNetAppStatMap();
                ext.put("times", sendNum + "");
                // The hourly link monitor gets the id with commas replaced by '#', so "123,2"
                // becomes "123#2", plus a "times" entry equal to sendNum.
                SyncLinkMonitor.syncHourLinkMonitor("SYNC_DISPATCH", String.valueOf(System.currentTimeMillis()), biz, command.id.replace(",", "#"), ext);
                SyncFastDiagnose.checkDoMonitor(0, monitorKey, "dispatched", "info", "dispatched");
                // The delivery time is set on the field, and onReceiveCommand then receives
                // command.clone(command), as in the message path.
                SyncMsgHelper.setDeliveryTime(command);
                callback.onReceiveCommand(command.clone(command));
            } else {
                //超过最大发送次数，不再转发消息
                String monitorRemark = "dispatchCmdFailed userId:" + command.userId + " biz:" + biz + " sk:" + sk;
                // Retries exhausted: the same reporting and stop as the message task, except that
                // SyncConfigStrategy.monitor is not called.
                SyncLinkMonitor.syncErrorLinkMonitor("SYNC_EXP", String.valueOf(System.currentTimeMillis()),
                        monitorRemark, command.id, MonitorSyncLink.createNetAppStatMap());
                SyncFastDiagnose.doMonitor("disp", monitorKey, "fail");
                BizMessageDispatcher.onBizDispatchFailed(biz);
                state = 1;
                cancel();
                BizMessageDispatcher.onCmdDispatchFailed(command);
                LinkSyncManager2.getInstance().send4001("dispatchMsgFailed", biz, command.userId,
                        "3002", PbCodec.encodeSk(sk));
            }
        }

        @Override
        public void __run_stub() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
                return;
            }
            __run_stub_private();
        }

        @Override
        public void run() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
                return;
            }
            // Same routing as in MsgDispatchTask.run: the exact class goes through DexAOPEntry
            // when the flag bit is set.
            if ((DexAOPCenter.sFlag & 1) != 0 && getClass() == CmdDispatchTask.class) {
                DexAOPEntry.bg_java_lang_Runnable_run_proxy(CmdDispatchTask.class, this);
                return;
            }
            __run_stub_private();
        }
    }

    /**
     * Runnable that asks BizMessageDispatcher to dispatch one biz, unless
     * SwitchStrategy.enableCppDispatch returns true for that biz.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-syncservice", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncservice")
    public static class CppDispatchTask implements Runnable_run__stub, java.lang.Runnable {
        public static ChangeQuickRedirect patchRedirect;
        public String biz;

        public CppDispatchTask(String biz) {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{biz});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }

            this.biz = biz;
        }

        private void __run_stub_private() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            // When the switch is on for this biz, the run returns without dispatching anything.
            if (SwitchStrategy.enableCppDispatch(biz)) {
                return;
            }
            BizMessageDispatcher.dispatchBiz(biz);
        }

        @Override
        public void __run_stub() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
                return;
            }
            __run_stub_private();
        }

        @Override
        public void run() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Same flag-based routing through DexAOPEntry as the other tasks.
            if ((DexAOPCenter.sFlag & 1) != 0 && getClass() == CppDispatchTask.class) {
                DexAOPEntry.bg_java_lang_Runnable_run_proxy(CppDispatchTask.class, this);
                return;
            }
            __run_stub_private();
        }
    }

    /**
     * One-shot delivery that does not use the retry handling: no send counting, no id rewrite and
     * no throttle. The callback gets the original message object.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-syncservice", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncservice")
    public static class DirectMsgTask implements Runnable_run__stub, java.lang.Runnable {
        public static ChangeQuickRedirect patchRedirect;
        public SyncMessage message;
        public String sk;
        public String monitorKey;

        public DirectMsgTask(SyncMessage message, String sk, String monitorKey) {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{message, sk, monitorKey});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            this.message = message;
            this.sk = sk;
            this.monitorKey = monitorKey;
        }

        private void __run_stub_private() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            // Everything sits in one try, so an Exception from the lookups, the checks or the
            // callback itself is logged and recorded as a dispatch failure instead of propagating
            // out of run().
            try {
                final String biz = message.biz;
                ISyncCallback callback = SyncRegisterManagerFactory.getSyncRegisterManager(message.appName).getBizCallback(biz);
                if (callback == null) {
                    LogUtils.w("SyncDispatchTask", "DispatchDirectMsgTask: run: [ getBizCallback return null ][ biz=" + biz + " ]");
                    SyncFastDiagnose.checkDoMonitor(0, monitorKey, "noRegisterCallback", "info", "noRegisterCallback");
                    // As in the retryable task, a missing callback ends the biz dispatch.
                    BizMessageDispatcher.onBizDispatchEnd(biz);
                    return;
                }

                if (SyncDispatchHelper.isAppNameInvalidWhenDispatching(message.appName, biz, monitorKey)) {
                    return;
                }

                //7.判断当前的biz是不是User维度的Biz,如果是，则校验用户是否一致，不一致，则丢弃不转发
                if (BizConfigStoreFactory.getBizConfigStore(message.appName).getBizDime(biz) == Biz.BizDimeEnum.USER) {
                    String currentUserId = LongLinkAppInfo.getInstance().getUserId();
                    if (TextUtils.isEmpty(currentUserId)) {
                        LogUtils.w("SyncDispatchTask", "DispatchDirectMsgTask: run: [ userId null ][ biz=" + biz + " ]");
                        SyncFastDiagnose.checkDoMonitor(0, monitorKey, "nullPrincipalId", "info", "idEmpty");
                        BizMessageDispatcher.onBizDispatchEnd(biz);
                        return;
                    }
                    if (SyncDispatchHelper.isUidInvalidWhenDispatching(currentUserId, message.userId, biz, monitorKey)) {
                        return;
                    }
                }

                LogUtils.d("SyncDispatchTask", "DispatchDirectMsgTask: run: " +
                        "[ biz=" + biz + " ][" + sk + " ][" + message.sOpcode + "]");

                Map<String, String> ext = MonitorSyncLink.createNetAppStatMap();
                // Recorded under SYNC_DISPATCH_DIRECT with the message id left unchanged.
                SyncLinkMonitor.syncHourLinkMonitor("SYNC_DISPATCH_DIRECT", String.valueOf(System.currentTimeMillis()),
                        biz, message.id, ext);
                SyncFastDiagnose.checkDoMonitor(0, monitorKey, "dispatched", "info", "dispatched");
                // The callback receives the task's own message, not a clone, and no delivery time
                // is set first.
                callback.onReceiveMessage(message);
            } catch (Exception e) {
                LogUtils.e("SyncDispatchTask", "DispatchDirectMsgTask: e:" + e);
                SyncFastDiagnose.doMonitor("disp", monitorKey, "fail");
            }
        }

        @Override
        public void __run_stub() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
                return;
            }
            __run_stub_private();
        }

        @Override
        public void run() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Same flag-based routing through DexAOPEntry as the other tasks.
            if ((DexAOPCenter.sFlag & 1) != 0 && getClass() == DirectMsgTask.class) {
                DexAOPEntry.bg_java_lang_Runnable_run_proxy(DirectMsgTask.class, this);
                return;
            }
            __run_stub_private();
        }
    }

    /**
     * 是否频繁执行
     * @return true 频繁执行，需要控制；false 不要控制
     */
    public static boolean isRunningFrequently(long lastRunTime, int maxInterval) {
        // Both retryable tasks call this with their lastRunTime and timeoutMillis before counting
        // a new attempt.
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{lastRunTime, maxInterval, long.class, int.class, boolean.class}, null, redirect, "0");
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        //没有上次执行时间或间隔时，不控制
        if (lastRunTime <= 0 || maxInterval <= 0) {
            // A value of 0 or less for either argument turns throttling off, for example for a
            // task that has never delivered (lastRunTime 0).
            return false;
        }
        try {
            // This uses wall-clock time. If the clock is set backwards, lastRunTime lies in the
            // future and the branch below lets the run through.
            long currentTimeMillis = System.currentTimeMillis();
            if (lastRunTime > currentTimeMillis) {// 修改系统时间，lastRunTime较大,直接执行
                LogUtils.w("SyncDispatchTask", "isRunningFrequently: User time is modified，" +
                        " lastRunTime:" + lastRunTime + " > currentTimeMillis:" + currentTimeMillis);
                return false;
            } else if (lastRunTime == currentTimeMillis) {//时间相同，视为频繁执行
                LogUtils.w("SyncDispatchTask", "isRunningFrequently: lastRunTime equal currentTimeMillis: " + lastRunTime);
                // A run in the same millisecond as the last one counts as frequent.
                return true;
            } else {
                // The bound is inclusive: with maxInterval 8000 and lastRunTime 1000, a run at
                // 9000 is throttled and a run at 9001 is not.
                long timeInterval = currentTimeMillis - lastRunTime;
                //间隔 timeInterval <= maxInterval 时，视为频繁执行
                if (timeInterval <= maxInterval) {
                    LogUtils.w("SyncDispatchTask", "isRunningFrequently: currentTimeInterval <= maxRetransmitInterval. " +
                            " currentTimeMillis: " + currentTimeMillis + ", lastRunTime: " + lastRunTime +
                            ", timeInterval: " + timeInterval + ", maxRetransmitInterval: " + maxInterval);
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Throwable t) {
            LogUtils.e("SyncDispatchTask", "isRunningFrequently: Exception: " + t.toString());
            // On any error the check returns false and the run goes ahead.
            return false;
        }
    }

    /**
     * 校验currentAppName是否正确
     * @return true 表示appname有问题； false 表示appname正常
     */
    public static boolean isAppNameInvalidWhenDispatching (String currentAppName, String biz, String monitorKey) {
        // Callers treat true as already handled and return without delivering.
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {currentAppName, biz, monitorKey, String.class, String.class, String.class, boolean.class}, null, redirect, "1");
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        //1.校验push消息是否和自己当前应用匹配
        if (!PbCodec.isCurrentAppName(currentAppName)) {
            // The side effects of a mismatch happen here, not in the callers: the biz dispatch is
            // ended, the client and server app names are logged, fast-diagnose parameters are
            // recorded for this thread, and a 4001 report tagged 3023 is sent with the device id.
            BizMessageDispatcher.onBizDispatchEnd(biz);
            LogUtils.e("SyncDispatchTask", "[isAppNameInvalidWhenDispatching] DispatchMsgTask: run: [ appName unmatched, Client(" +
                    LongLinkAppInfo.getInstance().getAppName() + ") Server(" + currentAppName + ")] biz:" + biz);
            SyncFastDiagnose.checkDoMonitor(0, monitorKey, "notCurrentApp", "info", "AppNameUnmatched");
            final String selfAppName = LongLinkAppInfo.getInstance().getAppName();
            try {
                SyncFastDiagnose.addParamByThreadId("notCurrentApp", "appName", currentAppName);
                SyncFastDiagnose.addExtParamByThreadId("currentAppName", selfAppName);
                String deviceId = LongLinkAppInfo.getInstance().getDeviceId();
                // A failure while reporting is only logged, and the method still returns true.
                LinkSyncManager2.getInstance().send4001("3023", biz, deviceId, "msg_dismatch_appname_exception");
            } catch (Throwable e) {
                LogUtils.w("SyncDispatchTask", "[send4001ForDisMatch] Exception = " + e.toString());
            }
            return true;
        } else {
            return false;
        }

    }

    /**
     * 校验当前登陆用户
     * @return true 表示uid有问题； false 表示uid正常
     */
    public static boolean isUidInvalidWhenDispatching (String currentUserId, String currentPrincipalId, String biz, String monitorKey) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {currentUserId, currentPrincipalId, biz, monitorKey, String.class, String.class, String.class, String.class, boolean.class}, null, redirect, "2");
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        //1.校验消息的用户是否和当前登录用户匹配
        if (!TextUtils.equals(currentPrincipalId, currentUserId)) {
            // On a mismatch the biz dispatch is ended, both ids are logged, diagnose parameters
            // are recorded and a 4001 report tagged 3022 is sent with the device id.
            // TextUtils.equals treats two nulls as equal.
            BizMessageDispatcher.onBizDispatchEnd(biz);
            LogUtils.e("SyncDispatchTask", "[isUIDInvalidWhenDispatching] DispatchMsgTask: run: [ uid unmatched, Client(" +
                    currentUserId + ") Server(" + currentPrincipalId + ")] biz:" + biz);
            SyncFastDiagnose.checkDoMonitor(0, monitorKey, "nullPrincipalId", "info", "UidUnmatched");
            try {
                SyncFastDiagnose.addParamByThreadId("principalIdNotMatch", "principalId", currentPrincipalId);
                SyncFastDiagnose.addExtParamByThreadId("userId", currentUserId);
                String deviceId = LongLinkAppInfo.getInstance().getDeviceId();
                LinkSyncManager2.getInstance().send4001("msg_dispatchingmatch_exception", biz, deviceId, "3022");
            } catch (Throwable e) {
                LogUtils.w("SyncDispatchTask", "[send4001ForDisMatch] Exception = " + e.toString());
            }
            // true tells the caller to return without delivering, because the biz dispatch has
            // already been ended above.
            return true;
        } else {
            return false;
        }

    }
}
