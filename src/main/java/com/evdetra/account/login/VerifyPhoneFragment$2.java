/*
 * Drives the once-per-second countdown for the SMS resend prompt of a verify-phone screen. Each
 * delivered message recomputes the whole seconds left until the fragment's countDownTime deadline
 * and refreshes the display. It then either queues the next tick one second later or, once time is
 * up, resets the countdown fields and makes the prompt clickable with its resend text and color.
 * The handler both reads and writes the fragment's countDownTime and countDownCode, so those
 * fields are state shared between the fragment and every tick.
 */
package com.evdetra.account.login;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.os.Handler_handleMessage_androidosMessage_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class VerifyPhoneFragment$2 extends Handler implements Handler_handleMessage_androidosMessage_stub {
    public static ChangeQuickRedirect patchRedirect;

    final VerifyPhoneFragment this$0;

    public VerifyPhoneFragment$2(VerifyPhoneFragment verifyPhoneFragment, Looper looper) {
        super(looper);
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{verifyPhoneFragment, looper});
            if (code != null) {
                this.this$0 = (VerifyPhoneFragment) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = verifyPhoneFragment;
    }

    private void __handleMessage_stub_private(Message message) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null
                && PatchProxy.proxy(message, this, changeQuickRedirect, "2", Message.class, void.class).isSupported) {
            return;
        }
        super.handleMessage(message);
        // Deadline minus elapsedRealtime, truncated to whole seconds. For example, 59,400 ms left
        // gives 59, while 900 ms left gives 0, so the last partial second already counts as
        // finished. A deadline that has passed gives a negative value, which is also treated as
        // done.
        this.this$0.countDownCode = (this.this$0.countDownTime - SystemClock.elapsedRealtime()) / 1000;
        // The display is refreshed before the end check, so it also shows the final value.
        VerifyPhoneFragment._$$Nest$mupdateCountDownTime(this.this$0);
        if (this.this$0.countDownCode <= 0) {
            // Both fields are zeroed so later reads see no running countdown, even when the
            // computed value was negative.
            this.this$0.countDownTime = 0;
            this.this$0.countDownCode = 0;
            this.this$0.setSmsResendPromptClickable(true);
            this.this$0.setSmsResendPromptText("重发验证码");
            // ARGB color: white with an alpha of D9.
            this.this$0.setSmsResendPromptTextColor(Color.parseColor("#D9FFFFFF"));
            return;
        }
        this.this$0.setSmsResendPromptClickable(false);
        // The message contents are ignored, so what 0 is only a carrier. Each tick queues exactly
        // one follow-up on the fragment's countDownHandler.
        this.this$0.countDownHandler.sendMessageDelayed(this.this$0.countDownHandler.obtainMessage(0), 1000);
    }

    @Override
    public void __handleMessage_stub(Message message) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null
                && PatchProxy.proxy(message, this, changeQuickRedirect, "1", Message.class, void.class).isSupported) {
            return;
        }
        __handleMessage_stub_private(message);
    }

    @Override
    public void handleMessage(Message message) {
        try {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (changeQuickRedirect != null
                    && PatchProxy.proxy(message, this, changeQuickRedirect, "3", Message.class, void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == VerifyPhoneFragment$2.class) {
                DexAOPEntry.android_os_Handler_handleMessage_proxy(VerifyPhoneFragment$2.class, this, message);
                return;
            }
            __handleMessage_stub_private(message);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
