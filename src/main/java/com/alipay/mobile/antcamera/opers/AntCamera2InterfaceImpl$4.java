/*
 * Handler callback that retries preview-session creation on an AntCamera2InterfaceImpl when it
 * receives message code 1000. handleMessage either forwards to DexAOPEntry or runs
 * handleMessageImpl directly, and __handleMessage_stub runs the same body. Before each step, an
 * installed ChangeQuickRedirect may supply the result instead.
 */
package com.alipay.mobile.antcamera.opers;

import android.os.Handler;
import android.os.Message;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.os.Handler$Callback_handleMessage_androidosMessage_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-beevideo_camera", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo_camera")
public class AntCamera2InterfaceImpl$4 implements Handler.Callback,
        Handler$Callback_handleMessage_androidosMessage_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Outer instance whose createCameraPreviewSession is invoked. It is taken from the redirect's
     * field value when the redirect intercepts construction.
     */
    final AntCamera2InterfaceImpl this$0;

    public AntCamera2InterfaceImpl$4(AntCamera2InterfaceImpl this$0) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{this$0});
            if (code != null) {
                this.this$0 = (AntCamera2InterfaceImpl) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
    }

    @Override
    public boolean handleMessage(Message message) {
        try {
            if (changeQuickRedirect != null) {
                // A supported redirect result is unboxed as the return value and skips both the
                // DexAOP route and the body.
                PatchProxyResult proxyResult = PatchProxy.proxy(message, this, changeQuickRedirect, "3", Message.class, boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
            }
            // Route through DexAOP only when its flag is set and this is not a subclass.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AntCamera2InterfaceImpl$4.class) {
                return DexAOPEntry.android_os_Handler_Callback_handleMessage_proxy(AntCamera2InterfaceImpl$4.class, this, message);
            }
            return handleMessageImpl(message);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private boolean handleMessageImpl(Message message) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(message, this, changeQuickRedirect, "2", Message.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Only what == 1000 does any work, and every other code is ignored. The method still
        // returns true, so the Handler treats every message as handled.
        if (message.what == 1000) {
            try {
                this.this$0.createCameraPreviewSession();
            } catch (Exception e) {
                // A failed session creation is passed to access$1000 on the outer instance before
                // the stack trace is printed. The exception is not rethrown.
                AntCamera2InterfaceImpl.access$1000(this.this$0);
                e.getMessage();
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Stub-interface entry point that runs handleMessageImpl directly, skipping the DexAOP flag
     * check, unless the redirect supplies the result.
     */
    @Override
    public boolean __handleMessage_stub(Message message) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(message, this, changeQuickRedirect, "1", Message.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return handleMessageImpl(message);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the throwable leaves exactly as it was caught.
        throw (T) thrown;
    }
}
