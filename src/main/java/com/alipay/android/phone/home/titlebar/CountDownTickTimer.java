/*
 * Android CountDownTimer subclass that hands each platform tick to the CountDown that owns it,
 * reading that owner's interval, start time, tag and callback directly. A tick that comes less
 * than half an interval after the owner's recorded start time is logged and dropped; any later
 * tick reaches the owner's callback. onFinish has no body beyond its patch hook.
 */
package com.alipay.android.phone.home.titlebar;

import android.os.CountDownTimer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class CountDownTickTimer extends CountDownTimer {
    
    /** Java patch 标识 */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * The owning count; set once here and read on every tick.
     */
    public final CountDown countDown;
    
    public CountDownTickTimer(CountDown countDown, long millisInFuture, long countDownInterval) {
        // Java requires the super call first, so the timer's length and interval are set even when
        // a patch takes over the rest of construction.
        super(millisInFuture, countDownInterval);
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0",
                    new Object[]{countDown, millisInFuture, countDownInterval});
            if (code != null) {
                // On the patched path the owner comes from the patch's stored field value rather
                // than from the argument.
                this.countDown = (CountDown) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }

        this.countDown = countDown;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Long.valueOf(millisUntilFinished), this,
                    changeQuickRedirect, "2", long.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Example: with a 5000 ms interval realDelay is 2500 ms, so a tick 1200 ms after start is
        // dropped and one 5000 ms after start is passed on. A tick the platform timer gives right
        // as it starts therefore does not repeat the immediate onTick() that start(true) already
        // sent.
        long diff = System.currentTimeMillis() - countDown.mStartTime;
        long realDelay = countDown.mIntervalMills / 2;

        // ignore ticks arriving less than half an interval after start
        if (diff < realDelay) {
            LoggerFactory.getTraceLogger().debug(countDown.TAG, "onTick ignored, too early");
            return;
        }

        // The owner's callback is called with no null check at this point.
        countDown.mCallback.onTick();
    }

    @Override
    public void onFinish() {
        // Apart from this patch hook, finishing does nothing and the owner is not told.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
    }
}
