/*
 * Schedules typing steps for a WaterDropTypewriter on a given Looper. sendDelayTypingMessage
 * queues message 1001 after a delay, and handling it posts the typewriter's typeRunnable through
 * the typewriter itself. At most one typing message is pending at a time, because each new request
 * removes the previous one. handleMessage either passes the message to DexAOPEntry's Handler
 * proxy, when bit 2 of DexAOPCenter.sFlag is set, or processes it directly.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.os.Looper;
import android.os.Message;

import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTypewriter;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.os.Handler_handleMessage_androidosMessage_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.pipeline.BizSpecificHandler;

public final class TypewriterHandler extends BizSpecificHandler implements Handler_handleMessage_androidosMessage_stub {
    public static ChangeQuickRedirect patchRedirect;
    public final WaterDropTypewriter typewriter;

    public TypewriterHandler(WaterDropTypewriter waterDropTypewriter, Looper looper) {
        this(waterDropTypewriter, looper, new Object[]{waterDropTypewriter, looper});
    }

    private TypewriterHandler(WaterDropTypewriter waterDropTypewriter, Looper looper, Object[] args) {
        // Java allows no statement before this(...), so the redirect lookup happens inside the
        // argument list.
        this(waterDropTypewriter, looper, args, patchRedirect != null ? PatchProxy.proxy(patchRedirect, "0", args) : null);
    }

    // a patch may supply the super argument and the field value
    private TypewriterHandler(WaterDropTypewriter waterDropTypewriter, Looper looper, Object[] args, ConstructorCode code) {
        super(code != null ? (Looper) args[1] : looper);
        // With a ConstructorCode, the looper comes from args[1] and the typewriter from the code's
        // field value 0.
        this.typewriter = code != null ? (WaterDropTypewriter) code.getFieldValue(0) : waterDropTypewriter;
        if (code != null) {
            code.afterSuper(this);
        }
    }

    public final void __handleMessage_stub_private(Message message) {
        if (patchRedirect == null || !PatchProxy.proxy(message, this, patchRedirect, "2", Message.class, void.class).isSupported) {
            // Only what 1001 has an effect, and every other message is ignored.
            switch (message.what) {
                case 1001:
                    LogCatLog.d("WaterDropTypewriter", "handleMessage, MSG_TYPING");
                    // The runnable runs through the typewriter's own post, not as a message on
                    // this handler.
                    this.typewriter.post(this.typewriter.typeRunnable);
                    return;
                default:
                    return;
            }
        }
    }

    public final void sendDelayTypingMessage(long j) {
        if (patchRedirect == null || !PatchProxy.proxy(Long.valueOf(j), this, patchRedirect, "3", long.class, void.class).isSupported) {
            LogCatLog.d("WaterDropTypewriter", "sendDelayTypingMsg, delay=" + j);
            // Removing first makes the new delay replace any pending one. For example, a call with
            // 300 followed 100 ms later by a call with 50 leaves a single message that fires 50 ms
            // after the second call.
            if (hasMessages(1001)) {
                removeMessages(1001);
            }
            sendEmptyMessageDelayed(1001, j);
        }
    }

    @Override
    public final void __handleMessage_stub(Message message) {
        // This is the entry required by the Handler stub interface. It handles the message without
        // the sFlag check or the catch-and-rethrow.
        if (patchRedirect == null || !PatchProxy.proxy(message, this, patchRedirect, "1", Message.class, void.class).isSupported) {
            __handleMessage_stub_private(message);
        }
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            if (patchRedirect == null || !PatchProxy.proxy(message, this, patchRedirect, "4", Message.class, void.class).isSupported) {
                // Bit 2 of DexAOPCenter.sFlag routes the message through DexAOPEntry with this
                // class, instance and message. Otherwise it is handled inline.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.android_os_Handler_handleMessage_proxy(TypewriterHandler.class, this, message);
                } else {
                    __handleMessage_stub_private(message);
                }
            }
        } catch (Throwable thrown) {
            // Anything thrown, checked or not, reaches the caller unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
