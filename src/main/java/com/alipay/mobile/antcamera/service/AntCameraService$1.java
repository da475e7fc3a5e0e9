/*
 * A Handler.Callback bound to an AntCameraService that runs the camera-open recheck. Only message
 * code 1000 does any work. If the flag read through access$100 is set, the callback just logs it.
 * If not, it reopens the camera with the value from access$200, restarts preview, and replaces any
 * pending 1000 message with a new one delayed by CameraConfigUtils.getDelayTimeMs(). This makes
 * the recheck repeat until the flag is set. handleMessage(), __handleMessage_stub() and the
 * private body each offer the call to PatchProxy first; without a patch, every path returns true.
 */
package com.alipay.mobile.antcamera.service;

import android.os.Handler;
import android.os.Message;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.os.Handler$Callback_handleMessage_androidosMessage_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mediaflow.utils.CameraConfigUtils;
import com.alipay.mobile.antcamera.utils.LogCameraProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-beevideo_camera", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo_camera")
public class AntCameraService$1 implements Handler.Callback, Handler$Callback_handleMessage_androidosMessage_stub {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Final field, so each constructor path must assign it; the patched path reads it from the
     * ConstructorCode instead.
     */
    final AntCameraService antCameraService;

    public AntCameraService$1(AntCameraService antCameraService) {
        if (redirectTarget != null) {
            ConstructorCode _constructor = PatchProxy.proxy(redirectTarget, "0", new Object[]{antCameraService});
            if (_constructor != null) {
                // Field value 0 is the service supplied by the patched constructor, and it is
                // assigned before afterSuper runs.
                this.antCameraService = (AntCameraService) _constructor.getFieldValue(0);
                _constructor.afterSuper(this);
                return;
            }
        }
        this.antCameraService = antCameraService;
    }

    private boolean __handleMessage_stub_private(Message message) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(message, this, redirectTarget, "2", Message.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Any other message code is consumed without action; returning true stops Android's
        // Handler from also passing the message to its own handleMessage().
        if (message.what != 1000) {
            return true;
        }
        // Once this flag is true the loop ends, because no further 1000 message is scheduled on
        // this path.
        if (AntCameraService.access$100(this.antCameraService)) {
            LogCameraProxy.i("AntCameraService", "doCamera2openRecheck mFrameArrived  " + AntCameraService.access$100(this.antCameraService));
            return true;
        }
        // No frame yet: reopen the camera, restart preview and schedule another recheck
        LogCameraProxy.i("AntCameraService", "doCamera2openRecheck handleMessage  ");
        AntCameraService.access$300(this.antCameraService).openCamera(AntCameraService.access$200(this.antCameraService));
        AntCameraService.access$300(this.antCameraService).startPreviewAsync();
        // Clearing pending 1000 messages first keeps at most one recheck queued, even if something
        // else also posted one.
        AntCameraService.access$400(this.antCameraService).removeMessages(1000);
        // For example, if getDelayTimeMs() returns 500, the next recheck runs about 500 ms from
        // now, and the cycle repeats until the flag reads true.
        AntCameraService.access$400(this.antCameraService).sendEmptyMessageDelayed(1000, CameraConfigUtils.getDelayTimeMs());
        return true;
    }

    @Override
    public boolean __handleMessage_stub(Message message) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(message, this, redirectTarget, "1", Message.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return __handleMessage_stub_private(message);
    }

    @Override
    public boolean handleMessage(Message message) {
        try {
            if (redirectTarget != null) {
                PatchProxyResult proxy = PatchProxy.proxy(message, this, redirectTarget, "3", Message.class, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
            }
            // Route through the DexAOP proxy when Handler.Callback interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AntCameraService$1.class) {
                return DexAOPEntry.android_os_Handler_Callback_handleMessage_proxy(AntCameraService$1.class, this, message);
            }
            return __handleMessage_stub_private(message);
        } catch (Throwable throwable) {
            // Rethrows the caught Throwable as is, without wrapping, even when it is a checked
            // exception.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
