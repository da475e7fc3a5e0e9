/*
 * Keeps an owner and two long values and, when run, logs and passes both values with the owner to
 * AlipaySplasher.access$100. run either goes through DexAOPEntry's Runnable proxy or calls
 * __run_stub_private directly, and __run_stub is another entry that reaches the same private body.
 * The constructor and each entry point first offer the call to PatchProxy when changeQuickRedirect
 * is set, using keys "0" to "3", and skip their own body when the patch reports it handled the
 * call.
 */
package com.alipay.android.splash;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class AlipaySplasher$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
    public AlipaySplasher$2(AlipaySplasher splasher, long l, long l1)
    {
    	// When a patch returns a ConstructorCode, all three final fields come from it and the
    	// parameters are not used; otherwise l is stored as hoverTime and l1 as countDownInterval.
    	if (changeQuickRedirect != null) {
    		ConstructorCode constructor = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{splasher, Long.valueOf(l), Long.valueOf(l1)});
    		if (constructor != null) {
    			owner = (AlipaySplasher) constructor.getFieldValue(0);
    			countDownInterval = ((Long) constructor.getFieldValue(1)).longValue();
    			hoverTime = ((Long) constructor.getFieldValue(2)).longValue();
				constructor.afterSuper(this);
    			return;
    		}
    	}
        owner = splasher;
        hoverTime = l;
        countDownInterval = l1;
    }

    @Override
    public void __run_stub() {
    	if (changeQuickRedirect != null) {
    		if (PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
    			return;
    		}
    	}
		__run_stub_private();
	}

	private void __run_stub_private() {
    	if (changeQuickRedirect != null) {
    		if (PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
    			return;
    		}
    	}
        LogCatLog.i("TL_AlipaySplasher", "run: setSurfaceCreatedCallback");
        // hoverTime is passed before countDownInterval.
        AlipaySplasher.access$100(owner, hoverTime, countDownInterval);
    }

	@Override
	public void run() {
		try {
			if (changeQuickRedirect != null) {
				if (PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
					return;
				}
			}
			// The DexAOP route is taken only when bit 2 of sFlag is set and the object is exactly
			// this class; subclasses run the private body directly.
			if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipaySplasher$2.class) {
				DexAOPEntry.java_lang_Runnable_run_proxy(AlipaySplasher$2.class, this);
			} else {
				__run_stub_private();
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	/**
	 * Uses the same erased-cast rethrow as the other wrappers, so a checked Throwable leaves run()
	 * unwrapped even though run declares none.
	 */
	private static <T extends Throwable> RuntimeException rethrow(
			Throwable throwable) throws T {
		throw (T) throwable;
	}

	
	public static ChangeQuickRedirect changeQuickRedirect;
    final AlipaySplasher owner;

	
	final long hoverTime;
	final long countDownInterval;
}
