/*
 * Extends SplashCountDownTimer with two long values passed straight to its superclass. It reports
 * each tick's remaining milliseconds to its owner through AlipaySplasher.access$200. When the
 * timer finishes, it checks an atomic flag from access$300 and may then send a what=1 message to
 * the handler from access$400. The constructor and both callbacks first let a non-null
 * changeQuickRedirect take the call through PatchProxy.
 */
package com.alipay.android.splash;

import android.os.Message;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class AlipaySplasher$3 extends SplashCountDownTimer
{

    public AlipaySplasher$3(AlipaySplasher splasher, long l, long l1)
    {
        // The array autoboxes l and l1 to Long, which is why the patched path below casts args[1]
        // and args[2] to Long and unboxes them for super.
        this(splasher, l, l1, new Object[] { splasher, l, l1 });
    }

    // a loaded patch may take over the construction (looked up before super(), which comes first)
    private AlipaySplasher$3(AlipaySplasher splasher, long l, long l1, Object[] args)
    {
        this(splasher, l, l1, args, changeQuickRedirect != null ? PatchProxy.proxy(changeQuickRedirect, "0", args) : null);
    }

    private AlipaySplasher$3(AlipaySplasher splasher, long l, long l1, Object[] args, ConstructorCode constructor)
    {
        // On the patched path both durations come from the args array and not from the parameters,
        // so a patch that edits the array changes the timer's values.
        super(constructor != null ? (Long) args[1] : l, constructor != null ? (Long) args[2] : l1);
        if (constructor != null) {
            owner = (AlipaySplasher) constructor.getFieldValue(0);
        } else {
            owner = splasher;
        }
        if (constructor != null) {
            constructor.afterSuper(this);
        }
    }

    @Override
    public void onFinish()
    {
    	if (changeQuickRedirect != null) {
    		if (PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
    			return;
    		}
    	}
        LogCatLog.i("TL_AlipaySplasher", "countDownSplash: onFinish");
        if(AlipaySplasher.access$300(owner).compareAndSet(false, true))
        {
            LogCatLog.w("TL_AlipaySplasher", "countDownSplash: already finish");
            return;
        } else
        {
            // A what of 1 is the value AlipaySplasher$1 turns into a call to access$000, and
            // sendMessageAtFrontOfQueue places the message ahead of any messages already waiting
            // in that handler's queue.
            Message message = new Message();
            message.what = 1;
            AlipaySplasher.access$400(owner).sendMessageAtFrontOfQueue(message);
            return;
        }
    }

    @Override
    public void onTick(long l)
    {
    	if (changeQuickRedirect != null) {
    		if (PatchProxy.proxy(Long.valueOf(l), this, changeQuickRedirect, "2", Long.TYPE, Void.TYPE).isSupported) {
    			return;
    		}
    	}
        // Each tick is logged at debug level, and then the remaining time is passed to the owner
        // unchanged.
        LogCatLog.d("TL_AlipaySplasher", (new StringBuilder("onTick: millisUntilFinished=")).append(l).toString());
        AlipaySplasher.access$200(owner, l);
    }

    
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipaySplasher owner;

}
