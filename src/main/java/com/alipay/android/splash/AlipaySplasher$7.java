/*
 * Forwards every MotionEvent to the GestureDetector it was built with and reports each event as
 * consumed. onTouch routes through DexAOPEntry's OnTouchListener proxy when the object is exactly
 * this class, and otherwise calls __onTouch_stub_private directly; __onTouch_stub is a further
 * entry that reaches the same private body. Unlike the Runnable and Handler wrappers in this
 * package, no DexAOPCenter.sFlag bit is checked before taking the proxy. At each layer a non-null
 * changeQuickRedirect lets PatchProxy return a boolean of its own instead.
 */
package com.alipay.android.splash;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class AlipaySplasher$7 implements View.OnTouchListener, View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub
{

	public AlipaySplasher$7(AlipaySplasher splasher,
			GestureDetector gesturedetector) {
		// When a patch takes over, both final fields come from its ConstructorCode, at index 0 for
		// the owner and index 1 for the detector.
		if (changeQuickRedirect != null) {
			ConstructorCode constructor = PatchProxy.proxy(
					changeQuickRedirect, "0", new Object[] { splasher, gesturedetector });
			if (constructor != null) {
				owner = (AlipaySplasher) constructor.getFieldValue(0);
				gestureDetector = (GestureDetector) constructor
						.getFieldValue(1);
				constructor.afterSuper(this);
				return;
			}
		}

		owner = splasher;
		gestureDetector = gesturedetector;
	}

	@Override
	public boolean __onTouch_stub(View view, MotionEvent motionevent) {
		if (changeQuickRedirect != null) {
			// The array packs the two arguments, then their parameter types, then the boolean
			// return type; the same layout is used at every layer, with keys "1", "2" and "3".
			PatchProxyResult proxyResult = PatchProxy.proxy(
					new Object[] { view, motionevent, View.class, MotionEvent.class, Boolean.TYPE },
					this, changeQuickRedirect, "1");
			if (proxyResult.isSupported) {
				return ((Boolean) proxyResult.result).booleanValue();
			}
		}

		return __onTouch_stub_private(view, motionevent);
	}

	private boolean __onTouch_stub_private(View view, MotionEvent motionevent) {
		if (changeQuickRedirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(
					new Object[] { view, motionevent, View.class, MotionEvent.class, Boolean.TYPE },
					this, changeQuickRedirect, "2");
			if (proxyResult.isSupported) {
				return ((Boolean) proxyResult.result).booleanValue();
			}
		}

		// The detector's own return value is dropped. Returning true for every event, including
		// ACTION_DOWN, keeps the view delivering the rest of the gesture, which the detector needs
		// to recognise taps, scrolls and flings.
		gestureDetector.onTouchEvent(motionevent);
		return true;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent)
	{
		try {
			if (changeQuickRedirect != null) {
				PatchProxyResult proxyResult = PatchProxy.proxy(
						new Object[] { view, motionevent, View.class, MotionEvent.class, Boolean.TYPE },
						this, changeQuickRedirect, "3");
				if (proxyResult.isSupported) {
					return ((Boolean) proxyResult.result).booleanValue();
				}
			}

			// An instance of exactly this class always goes through the proxy, while any subclass
			// goes straight to the private body.
			return getClass() != AlipaySplasher$7.class ? __onTouch_stub_private(view, motionevent) : DexAOPEntry
					.android_view_View_OnTouchListener_onTouch_proxy(
							AlipaySplasher$7.class, this, view, motionevent);
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	/**
	 * Like the other wrappers, the erased cast lets a checked Throwable from the proxy leave
	 * onTouch unchanged and undeclared.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

	public static ChangeQuickRedirect changeQuickRedirect;

	final AlipaySplasher owner;
	final GestureDetector gestureDetector;
}
