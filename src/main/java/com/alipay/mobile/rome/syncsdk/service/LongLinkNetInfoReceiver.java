/*
 * Receives connectivity broadcasts and moves all handling off the broadcast thread by submitting a
 * LongLinkNetInfoReceiver$1 job to SyncExecuteTask. That job records the network type, calls
 * _access$100 to notify listeners added through addNetInfoChangedListener, and on a disconnect
 * calls _access$200. Unless isMmtpSocketAlive reports a usable MMTP socket, _access$200 stops the
 * connect timeout timer and schedules LongLinkNetInfoReceiver$2 five seconds later. Each method
 * first lets PatchProxy take the call when the static changeQuickRedirect is set.
 */
package com.alipay.mobile.rome.syncsdk.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncadapter.api.AmnetAdapterService;
import com.alipay.mobile.rome.syncsdk.OnNetInfoChangedListener;
import com.alipay.mobile.rome.syncsdk.connection.LinkManager;
import com.alipay.mobile.rome.syncsdk.connection.LinkType;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;
import com.alipay.mobile.rome.syncsdk.util.SyncExecuteTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listens for connectivity changes, notifies the registered listeners and marks the
 * long link as unavailable when the network is gone.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-syncsdk", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk")
public class LongLinkNetInfoReceiver extends BroadcastReceiver
        implements BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub {

    /**
     * This field is static, so all receiver instances share it. Jobs on the executor write it
     * through access$002, and volatile makes each write visible to threads that read it through
     * access$000.
     */
    public static volatile int networkType;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Copy-on-write list, so the for-each loop in _access$100 iterates a snapshot and adding or
     * clearing meanwhile does not disturb it.
     */
    public List<OnNetInfoChangedListener> netInfoListeners = new CopyOnWriteArrayList<OnNetInfoChangedListener>();

    public LongLinkNetInfoReceiver() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * Returns the PatchProxy result when supported, and otherwise the last type stored by
     * access$002.
     */
    public static int access$000() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "4", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return networkType;
    }

    /**
     * Writes networkType and returns the value written; a supported PatchProxy result replaces
     * both the write and the return.
     */
    public static int access$002(int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(type), null, redirect, "5", int.class, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        networkType = type;
        return type;
    }

    /**
     * Notifies every registered listener about the new network state.
     */
    public static void _access$100(LongLinkNetInfoReceiver receiver, boolean connected, int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // PatchProxy receives the arguments followed by the parameter types and the return
            // type.
            Object[] args = new Object[]{receiver, connected, type, LongLinkNetInfoReceiver.class, boolean.class,
                    int.class, void.class};
            if (PatchProxy.proxy(args, null, redirect, "6").isSupported) {
                return;
            }
        }
        // Listeners run in registration order on the calling executor thread. A listener that
        // throws stops the ones after it, and the exception reaches the catch in
        // LongLinkNetInfoReceiver$1.
        if (!receiver.netInfoListeners.isEmpty()) {
            for (OnNetInfoChangedListener netInfoChangedListener : receiver.netInfoListeners) {
                netInfoChangedListener.onNetInfoChanged(connected, type);
            }
        }
    }

    /**
     * Handles a lost network: stops the connect timeout timer and re-checks the link after 5 seconds.
     */
    public static void _access$200(LongLinkNetInfoReceiver receiver) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(receiver, null, redirect, "7", LongLinkNetInfoReceiver.class,
                    void.class).isSupported) {
                return;
            }
            // A live MMTP socket means the disconnect is ignored: the timer is not stopped and no
            // recheck is scheduled.
            if (receiver.isMmtpSocketAlive()) {
                return;
            }
            LogUtils.w("LongLinkNetInfoReceiver", "onReceive[net disconnect]");
            SyncTimerManager.getInstance().stopConnectTimeOutTimer();
            Runnable job = new LongLinkNetInfoReceiver$2(receiver);
            // DexAOPEntry is told about each new job before the job is scheduled.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(job);
            // The delay is in milliseconds: 5 * 1000L gives 5000 ms.
            SyncExecuteTask.submitDelayed(job, 5 * 1000L);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lets LongLinkNetInfoReceiver$2 repeat the socket check after its delay.
     */
    public static boolean access$300(LongLinkNetInfoReceiver receiver) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(receiver, null, redirect, "8", LongLinkNetInfoReceiver.class,
                    boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return receiver.isMmtpSocketAlive();
    }

    public void addNetInfoChangedListener(OnNetInfoChangedListener linkStateListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(linkStateListener, this, redirect, "9",
                OnNetInfoChangedListener.class, void.class).isSupported) {
            return;
        }
        // Null and already-registered listeners are ignored; contains compares with equals, so at
        // most one equal listener is kept.
        if (linkStateListener != null && !netInfoListeners.contains(linkStateListener)) {
            this.netInfoListeners.add(linkStateListener);
        }
    }

    public void removeAllNetInfoChangedListeners() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "11", void.class).isSupported) {
            return;
        }
        // Clearing does not disturb a notification loop already running, because that loop
        // iterates its own snapshot.
        this.netInfoListeners.clear();
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[]{context, intent, Context.class, Intent.class, void.class};
                if (PatchProxy.proxy(args, this, redirect, "10").isSupported) {
                    return;
                }
            }
            // onReceive uses bit 2 of sFlag, whereas the Runnable jobs use bit 1, so each route
            // can be switched on its own.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == LongLinkNetInfoReceiver.class) {
                DexAOPEntry.android_content_BroadcastReceiver_onReceive_proxy(LongLinkNetInfoReceiver.class, this,
                        context, intent);
                return;
            }
            __onReceive_stub_private(context, intent);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void __onReceive_stub(Context context, Intent intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{context, intent, Context.class, Intent.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        __onReceive_stub_private(context, intent);
    }

    private void __onReceive_stub_private(Context context, Intent intent) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[]{context, intent, Context.class, Intent.class, void.class};
                if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                    return;
                }
            }
            // onReceive returns at once. The job captures the intent and the Context passed to
            // onReceive and reads them later on the executor.
            Runnable job = new LongLinkNetInfoReceiver$1(this, intent, context);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(job);
            SyncExecuteTask.submit(job);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns true when the link runs over MMTP and the Amnet socket is still usable.
     */
    public final boolean isMmtpSocketAlive() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Only an MMTP link can count as alive; any other link type returns false. Any Amnet state
        // other than broken, linking or shutting counts as a usable socket.
        if (LinkManager.getImpl().getLinkType() == LinkType.MMTP) {
            int connState = AmnetAdapterService.getInstance().getConnState();
            if (connState != AmnetAdapterService.LinkConstant.STATE_BROKEN
                    && connState != AmnetAdapterService.LinkConstant.STATE_LINKING
                    && connState != AmnetAdapterService.LinkConstant.STATE_SHUTTING) {
                LogUtils.w("LongLinkNetInfoReceiver", "onReceive[net disconnect but mmtp's socket is ok]");
                return true;
            }
        }
        return false;
    }

    /**
     * Rethrows the given throwable unchanged without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
