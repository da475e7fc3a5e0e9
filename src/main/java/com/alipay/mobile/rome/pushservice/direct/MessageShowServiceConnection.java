/*
 * Connects a MessageShowProcessor to the main-process push service through a binder. When the
 * binding succeeds, the connection stores a client on the processor and may stop that service's
 * foreground state if a config value is set. It then ties the binder's death to the processor's
 * push handler and sends the processor's switches, pending badge and queued messages. On
 * disconnect it clears the client again. The public callbacks hand off to the AOP dispatcher, and
 * the stub methods forward to the private bodies that do the work.
 */
package com.alipay.mobile.rome.pushservice.direct;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import ap.ps.notification2.BehaviorMonitor;
import ap.ps.voice.MessageShowProcessor;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.ServiceConnection_onServiceConnected_androidcontentComponentName_androidosIBinder_stub;
import com.alipay.dexaop.stub.android.content.ServiceConnection_onServiceDisconnected_androidcontentComponentName_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.trace.TraceLogger;
import com.alipay.tianyan.mobilesdk.TianyanLoggingStatus;

public final class MessageShowServiceConnection implements ServiceConnection,
        ServiceConnection_onServiceConnected_androidcontentComponentName_androidosIBinder_stub,
        ServiceConnection_onServiceDisconnected_androidcontentComponentName_stub {
    /**
     * Static and shared by every instance. Whenever it is non-null, each method asks the patch
     * proxy first and returns early if the proxy reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared state: a connect sets this processor's mainProcessClient, and a disconnect or a
     * failed connect sets it back to null.
     */
    public MessageShowProcessor processor;

    public MessageShowServiceConnection(MessageShowProcessor processor) {
        // Hot-patch hook
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{processor});
            if (code != null) {
                // When a patch supplies constructor code, it runs and the return skips the
                // assignment below, which leaves processor null.
                code.afterSuper(this);
                return;
            }
        }
        this.processor = processor;
    }

    /**
     * Runs the connect steps in order: store the client, optionally stop foreground, link to
     * death, then sync and flush. Any failure undoes the binding.
     */
    private void __onServiceConnected_stub_private(ComponentName name, IBinder service) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(
                new Object[]{name, service, ComponentName.class, IBinder.class, void.class},
                this, redirect, "2").isSupported) {
            return;
        }

        MessageShowProcessor processor = this.processor;
        TraceLogger logger = LoggerFactory.getTraceLogger();
        try {

            logger.debug("PushDirect.MessageShowProcessor", "onServiceConnected, service: " + service);
            // The wrapped client is stored before any other step, because the foreground call and
            // the three flushes all read it from the processor.
            processor.mainProcessClient = IPushDirectMainProcess.Stub.asInterface(service);
            // When the config switch is set, drop the main process's foreground notification
            try {
                // The setting is on when the value is non-empty. A missing key gives null, and
                // then stopForeground is not called.
                String optimizeBindServiceType = TianyanLoggingStatus.getConfigValueByKey("push_OptimizeBindService_10_6_36", null);
                LogCatLog.i("PushDirect.MessageShowProcessor", "onServiceConnected: optimizeBindServiceType=" + optimizeBindServiceType);
                if (!TextUtils.isEmpty(optimizeBindServiceType)) {
                    processor.mainProcessClient.stopForeground();
                    LogCatLog.i("PushDirect.MessageShowProcessor", "onServiceConnected: remove notification");
                }
            } catch (Throwable e) {
                // This failure is caught here so that a config or remote error does not abort the
                // binding. Linking and flushing still go ahead.
                LogCatLog.e("PushDirect.MessageShowProcessor", e);
            }
            // Registers pushHandler as the binder's death recipient. If the remote process has
            // already died, this throws, and the outer catch clears the client and unbinds.
            service.linkToDeath(processor.pushHandler, 0);

            // Switches are synced before the badge and the queued messages are flushed, so
            // anything flushed reaches a client that already has the current switch state.
            processor.syncNotificationSwitchers(logger, processor.mainProcessClient);
            processor.flushPendingBadge(logger, processor.mainProcessClient, 0);
            processor.flushPendingPushMessageQueue(logger, processor.mainProcessClient);
            BehaviorMonitor.logEvent("bindServiceSuccess");
        } catch (Throwable e) {
            // Clearing the client stops other code that reads it from using a half-set-up binding.
            // The connection then unbinds through the application context, and errors from unbind
            // are ignored.
            processor.mainProcessClient = null;
            logger.error("PushDirect.MessageShowProcessor", "onServiceConnected, unexpected error", e);
            try {
                LoggerFactory.getLogContext().getApplicationContext().unbindService(this);
            } catch (Throwable ignore) {}
        }
    }

    private void __onServiceDisconnected_stub_private(ComponentName name) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(name, this, redirect, "4", ComponentName.class, void.class).isSupported) {
            return;
        }

        // Only the client reference is dropped. The binding itself is not released here.
        processor.mainProcessClient = null;
        LoggerFactory.getTraceLogger().error("PushDirect.MessageShowProcessor", "onServiceDisconnected");
    }

    @Override
    public final void __onServiceConnected_stub(ComponentName name, IBinder service) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(
                new Object[]{name, service, ComponentName.class, IBinder.class, void.class},
                this, redirect, "1").isSupported) {
            // Each entry point checks the patch proxy under its own index, here "1", separate from
            // the private body's "2".
            return;
        }
        __onServiceConnected_stub_private(name, service);
    }

    @Override
    public final void __onServiceDisconnected_stub(ComponentName name) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(name, this, redirect, "3", ComponentName.class, void.class).isSupported) {
            return;
        }
        __onServiceDisconnected_stub_private(name);
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        try {
            // Any throwable, including a checked one, passes out unchanged through sneakyThrow
            // instead of being wrapped.
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(
                    new Object[]{name, service, ComponentName.class, IBinder.class, void.class},
                    this, redirect, "5").isSupported) {
                return;
            }
            DexAOPEntry.android_content_ServiceConnection_onServiceConnected_proxy(MessageShowServiceConnection.class,
                    this, name, service);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(name, this, redirect, "6", ComponentName.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_content_ServiceConnection_onServiceDisconnected_proxy(MessageShowServiceConnection.class,
                    this, name);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows the throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }

}
