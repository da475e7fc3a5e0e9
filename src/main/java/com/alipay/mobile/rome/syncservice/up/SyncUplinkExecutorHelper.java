/*
 * Queues uplink sync commands for a SyncUplinkHandler on the send executor from SyncExecutors and
 * runs them later on that executor. Each post or postDelay overload fills in defaults and passes
 * the call on to the four-argument postDelay. That method wraps the action code, payload and arg1
 * in a pooled SyncUplinkRunnable and schedules it with a delay, while remove asks the same
 * executor to cancel a matching command. When the runnable runs, handle maps the action code to
 * one handler method, and the runnable then returns itself to a shared free list of at most 50
 * instances guarded by one lock. Every method first checks changeQuickRedirect and returns early
 * when PatchProxy reports the call as supported.
 */
package com.alipay.mobile.rome.syncservice.up;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.config.SwitchStrategy;
import com.alipay.mobile.rome.syncsdk.executor.MessageRunnable;
import com.alipay.mobile.rome.syncsdk.executor.SyncExecutors;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;
import com.alipay.mobile.rome.syncservice.sync.model.SyncUplinkMsgItem;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-syncservice", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncservice")
public class SyncUplinkExecutorHelper {
    /**
     * Class-wide redirect hook, read at the top of every method. While it is null each method runs
     * its own body; when it is set, PatchProxy may take over a call, and each member passes its
     * own string id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target of every command this helper schedules. It is set once in the constructor and handed
     * to each runnable the helper obtains.
     */
    private SyncUplinkHandler mHandler;

    public SyncUplinkExecutorHelper(SyncUplinkHandler syncUplinkHandler) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{syncUplinkHandler});
            // If the redirect supplies constructor code, that code finishes construction and the
            // handler field is not assigned here.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.mHandler = syncUplinkHandler;
    }

    /**
     * Immediate command with no payload: post(a) is the same as postDelay(a, null, 0, 0L).
     */
    public void post(int action) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(Integer.valueOf(action), this, redirect, "1", int.class, void.class).isSupported) {
            postDelay(action, null, 0, 0L);
        }
    }

    public void post(int action, Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The redirect argument array holds the call's values first, then their parameter
            // types, then the return type. With two parameters the types start at index 2 and
            // void.class sits at index 4.
            Object[] args = new Object[5];
            args[0] = action;
            args[2] = int.class;
            args[1] = obj;
            args[3] = Object.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return;
            }
        }
        postDelay(action, obj, 0, 0L);
    }

    /**
     * For example, post(3, acks, 7) becomes postDelay(3, acks, 7, 0L), and action 3 later calls
     * onSyncUplinkAckReceived with 7 and the list.
     */
    public void post(int action, Object obj, int arg1) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[7];
            args[0] = action;
            args[3] = int.class;
            args[1] = obj;
            args[4] = Object.class;
            args[2] = arg1;
            args[5] = int.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
                return;
            }
        }
        postDelay(action, obj, arg1, 0L);
    }

    /**
     * Every overload ends here. It obtains a runnable from the pool, or a new one, carrying
     * handler, action, obj and arg1, and schedules it on the send executor after delay, in
     * whatever unit scheduleDelayCommand uses. The method is final, so subclasses cannot change
     * how commands reach the executor.
     */
    public final void postDelay(int action, Object obj, int arg1, long delay) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[9];
            args[0] = action;
            args[4] = int.class;
            args[1] = obj;
            args[5] = Object.class;
            args[2] = arg1;
            args[6] = int.class;
            args[3] = delay;
            args[7] = long.class;
            args[8] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "4").isSupported) {
                return;
            }
        }
        SyncExecutors.getImpl().getSendExecutor().scheduleDelayCommand(SyncUplinkRunnable.obtain(this.mHandler, action, obj, arg1), delay);
    }

    /**
     * Delayed command without arg1: postDelay(a, o, d) is the same as postDelay(a, o, 0, d).
     */
    public void postDelay(int action, Object obj, long delay) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[7];
            args[0] = action;
            args[3] = int.class;
            args[1] = obj;
            args[4] = Object.class;
            args[2] = delay;
            args[5] = long.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "5").isSupported) {
                return;
            }
        }
        postDelay(action, obj, 0, delay);
    }

    /**
     * Builds a runnable with the same handler, action and obj, and with arg1 0, then passes it to
     * cancelDelayCommand. Which queued commands get cancelled depends on how that executor matches
     * runnables.
     */
    public void remove(int action, Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = action;
            args[2] = int.class;
            args[1] = obj;
            args[3] = Object.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "6").isSupported) {
                return;
            }
        }
        SyncExecutors.getImpl().getSendExecutor().cancelDelayCommand(SyncUplinkRunnable.obtain(this.mHandler, action, obj, 0));
    }

    /**
     * Pooled command object that carries the handler plus the action, obj and arg1 fields
     * inherited from MessageRunnable. After one run it puts itself back on a shared singly linked
     * free list.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-syncservice", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncservice")
    public static class SyncUplinkRunnable extends MessageRunnable
            implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
        public static ChangeQuickRedirect changeQuickRedirect;
        private SyncUplinkHandler handler;
        /**
         * Link to the next free instance while this one sits in the pool. It is null while the
         * instance is in use.
         */
        private SyncUplinkRunnable next;
        /**
         * Head of the free list; it is read and changed only while holding sPoolSync.
         */
        private static SyncUplinkRunnable sPool;
        /**
         * Number of instances on the free list, kept between 0 and MAX_POOL_SIZE.
         */
        private static int sPoolSize;
        private static final Object sPoolSync = new Object();
        private static final int MAX_POOL_SIZE = 50;

        public SyncUplinkRunnable(SyncUplinkHandler syncUplinkHandler, int action, Object obj, int arg1) {
            super(action, obj, arg1);
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{syncUplinkHandler, action, obj, arg1});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            this.handler = syncUplinkHandler;
        }

        /**
         * Clears the command fields and pushes this instance onto the free list unless the list
         * already holds 50, in which case the instance is not kept. The handler field is left as
         * is, because obtain overwrites it on reuse.
         */
        private void recycle() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect == null || !PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
                this.action = 0;
                this.arg1 = 0;
                this.obj = null;
                synchronized (sPoolSync) {
                    if (sPoolSize < MAX_POOL_SIZE) {
                        this.next = sPool;
                        sPool = this;
                        sPoolSize++;
                    }
                }
            }
        }

        /**
         * Pops the free-list head and refills its fields, or, when the list is empty, allocates a
         * new instance and reports it to DexAOPEntry. Both paths return a runnable ready to
         * schedule.
         */
        public static SyncUplinkRunnable obtain(SyncUplinkHandler syncUplinkHandler, int action, Object obj, int arg1) {
            try {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (redirect != null) {
                    Object[] args = new Object[9];
                    args[0] = syncUplinkHandler;
                    args[4] = SyncUplinkHandler.class;
                    args[1] = action;
                    args[5] = int.class;
                    args[2] = obj;
                    args[6] = Object.class;
                    args[3] = arg1;
                    args[7] = int.class;
                    args[8] = SyncUplinkRunnable.class;
                    PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "5");
                    if (result.isSupported) {
                        return (SyncUplinkRunnable) result.result;
                    }
                }
                synchronized (sPoolSync) {
                    if (sPool != null) {
                        SyncUplinkRunnable syncUplinkRunnable = sPool;
                        // Unlink the instance before returning it so that a reused instance never
                        // points into the pool. sPoolSize drops by one to match.
                        sPool = syncUplinkRunnable.next;
                        syncUplinkRunnable.next = null;
                        syncUplinkRunnable.handler = syncUplinkHandler;
                        syncUplinkRunnable.action = action;
                        syncUplinkRunnable.obj = obj;
                        syncUplinkRunnable.arg1 = arg1;
                        sPoolSize--;
                        return syncUplinkRunnable;
                    }
                }
                SyncUplinkRunnable syncUplinkRunnable = new SyncUplinkRunnable(syncUplinkHandler, action, obj, arg1);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(syncUplinkRunnable);
                return syncUplinkRunnable;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Dispatches on the action code, and obj must be of the type each case casts to or the
         * cast throws. Action 10 unwraps a SyncUpInfoWrapper and is skipped when obj is null,
         * codes 0 to 6 go to handler methods, and any other code does nothing.
         */
        public final void handle(int action, int arg1, Object obj) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[7];
                args[0] = action;
                args[3] = int.class;
                args[1] = arg1;
                args[4] = int.class;
                args[2] = obj;
                args[5] = Object.class;
                args[6] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "4").isSupported) {
                    return;
                }
            }
            switch (action) {
                case 10:
                    SyncUpInfoWrapper syncUpInfoWrapper = (SyncUpInfoWrapper) obj;
                    if (syncUpInfoWrapper != null) {
                        this.handler.sendSyncUplinkMsg(syncUpInfoWrapper.syncUpMessage, syncUpInfoWrapper.callbackType, syncUpInfoWrapper.syncUpResp);
                        return;
                    }
                    return;
                default:
                    switch (action) {
                        case 0:
                            LogUtils.d("SyncUplinkHandler", "SEND_SYNC_UPLINK_DELAYED");
                            this.handler.doSendUplinkMsg((SyncUplinkMsgItem) obj);
                            return;
                        case 1:
                            LogUtils.d("SyncUplinkHandler", "SYNC_UPLINK_EXPIRED");
                            this.handler.onSyncUplinkExpired((SyncUplinkMsgItem) obj);
                            return;
                        case 2:
                            // Scan-and-parse runs here only when
                            // SwitchStrategy.enableCppUpstream() returns false; otherwise action 2
                            // is dropped.
                            if (!SwitchStrategy.enableCppUpstream()) {
                                this.handler.doScanAndParse();
                                return;
                            }
                            return;
                        case 3:
                            LogUtils.d("SyncUplinkHandler", "RECV_SYNC_UPLINK_ACK");
                            this.handler.onSyncUplinkAckReceived(arg1, (List) obj);
                            return;
                        case 4:
                            this.handler.retrySendSyncUplinkMsg((SyncUplinkHandler.SequenceKey) obj);
                            return;
                        case 5:
                            LogUtils.d("SyncUplinkHandler", "CANCEL_SYNC_UPLINK");
                            this.handler.onSyncUplinkCancelled((SyncUplinkMsgItem) obj);
                            return;
                        case 6:
                            this.handler.doScanAndDispatch((String) obj);
                            return;
                        default:
                            return;
                    }
            }
        }

        /**
         * Runs the command, then recycles it in finally, so the instance returns to the pool even
         * when handle throws. Nothing may use the runnable after this point, because obtain can
         * hand it out again.
         */
        private void __run_stub_private() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                try {
                    handle(this.action, this.arg1, this.obj);
                } finally {
                    recycle();
                }
            }
        }

        /**
         * Entry point from the Runnable_run__stub interface. It goes straight to the private body
         * without the DexAOP flag check that run performs.
         */
        @Override
        public void __run_stub() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                __run_stub_private();
            }
        }

        @Override
        public void run() {
            try {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (redirect == null || !PatchProxy.proxy(this, redirect, "7", void.class).isSupported) {
                    // When bit 0 of DexAOPCenter.sFlag is set and this object is exactly a
                    // SyncUplinkRunnable, not a subclass, the run goes through the DexAOPEntry
                    // proxy instead of calling the body directly.
                    if ((DexAOPCenter.sFlag & 1) != 0 && getClass() == SyncUplinkRunnable.class) {
                        DexAOPEntry.bg_java_lang_Runnable_run_proxy(SyncUplinkRunnable.class, this);
                    } else {
                        __run_stub_private();
                    }
                }
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Rethrows the given throwable unchanged, without wrapping it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
