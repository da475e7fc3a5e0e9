/*
 * Keeps a Handler on the Looper it is given and, for a message whose what is 1, calls
 * AlipaySplasher.access$000 on its owner with false; any other message goes to Handler's default
 * handleMessage. handleMessage either routes through DexAOPEntry's Handler proxy or calls
 * __handleMessage_stub_private directly, and __handleMessage_stub is a second entry into that same
 * private body. Before the constructor or any layer does its own work, a non-null static
 * changeQuickRedirect lets PatchProxy handle the call instead, with a separate key for each entry
 * point.
 */
package com.alipay.android.splash;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.os.Handler_handleMessage_androidosMessage_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class AlipaySplasher$1 extends Handler
  implements Handler_handleMessage_androidosMessage_stub
{

    public AlipaySplasher$1(AlipaySplasher splasher, Looper looper)
    {
        this(splasher, looper, new Object[] { splasher, looper });
    }

    // a loaded patch may take over the construction (looked up before super(), which comes first)
    private AlipaySplasher$1(AlipaySplasher splasher, Looper looper, Object[] args)
    {
        this(splasher, looper, args, changeQuickRedirect != null ? PatchProxy.proxy(changeQuickRedirect, "0", args) : null);
    }

    private AlipaySplasher$1(AlipaySplasher splasher, Looper looper, Object[] args, ConstructorCode constructor)
    {
        // On the patched path the looper is read from index 1 of the args array built by the
        // public constructor, not from the parameter, so super gets whatever that array holds at
        // this point.
        super(constructor != null ? (Looper) args[1] : looper);
        if (constructor != null) {
            owner = (AlipaySplasher) constructor.getFieldValue(0);
        } else {
            owner = splasher;
        }
        // afterSuper is called only after both the Handler superclass and the owner field have
        // been set up.
        if (constructor != null) {
            constructor.afterSuper(this);
        }
    }

	@Override
	public void __handleMessage_stub(Message msg) {
		if (changeQuickRedirect != null) {
			if (PatchProxy.proxy(msg, this, changeQuickRedirect, "1", Message.class, Void.TYPE).isSupported) {
				return;
			}
		}
		__handleMessage_stub_private(msg);
	}


	private void __handleMessage_stub_private(Message msg) {
		if (changeQuickRedirect != null) {
			if (PatchProxy.proxy(msg, this, changeQuickRedirect, "2", Message.class, Void.TYPE).isSupported) {
				return;
			}
		}
    	// A what of 1 is the only case handled here, and AlipaySplasher$3.onFinish sends a message
    	// with that value.
    	if(msg.what==1)
    	{
    		AlipaySplasher.access$000(owner, false);
    		return;
    	} else
    	{
    		super.handleMessage(msg);
    		return;
    	}
    }


	@Override
	public void handleMessage(Message msg) {
		try {
	if (changeQuickRedirect != null) {
			if (PatchProxy.proxy(msg, this, changeQuickRedirect, "3", Message.class, Void.TYPE).isSupported) {
				return;
			}
		}
			// The proxy is used only when bit 2 of sFlag is set and the object is exactly this
			// class, so a subclass always runs the private body directly.
			if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipaySplasher$1.class) 
			{
				DexAOPEntry.android_os_Handler_handleMessage_proxy(AlipaySplasher$1.class, this, msg);
			} else 
			{
				__handleMessage_stub_private(msg);
			}
		} catch (Throwable throwable) 
		{
			throw rethrow(throwable);
		}

	}

	/**
	 * The unchecked cast to T is erased, so the original Throwable, checked or not, propagates
	 * unchanged without being declared; the RuntimeException return type only lets callers write
	 * throw rethrow(...) so the compiler treats that path as ended.
	 */
	private static <T extends Throwable> RuntimeException rethrow(
			Throwable throwable) throws T {
		throw (T) throwable;
	}

	
	public static ChangeQuickRedirect changeQuickRedirect;
	final AlipaySplasher owner;
}
