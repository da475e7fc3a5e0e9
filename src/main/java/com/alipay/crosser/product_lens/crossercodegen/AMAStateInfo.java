/*
 * Reads one transition record from native code: event(), fromState() and toState() each return an
 * int fetched through ProductLensCrosserJNI.shared with nativePtr after checkStatus. It declares
 * named int constants for events and states and has no child slots. Like the other models, it lets
 * PatchProxy take over any method while the static patchRedirect is set.
 */
package com.alipay.crosser.product_lens.crossercodegen;

import com.alipay.android.crosser.OnChangeCallback;
import com.alipay.android.crosser.ViewModel;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.Collections;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
@SuppressWarnings("all")
public class AMAStateInfo extends ViewModel {
    public static ChangeQuickRedirect patchRedirect;
	/**
	 * The AMAEvent codes cover 1 to 17 with no gap and no zero. They are declared alphabetically,
	 * not in numeric order.
	 */
	public static final int AMAEventAnswerEndNoTTS = 8;
	public static final int AMAEventAnswerEndWithTTS = 9;
	public static final int AMAEventAudioError = 13;
	public static final int AMAEventAutoAnswer = 16;
	public static final int AMAEventAutoDisconnect = 15;
	public static final int AMAEventCancel = 4;
	public static final int AMAEventInterrupt = 7;
	public static final int AMAEventInterruptResume = 11;
	public static final int AMAEventNetworkError = 14;
	public static final int AMAEventPermissionDenied = 5;
	public static final int AMAEventRecordEnd = 3;
	public static final int AMAEventResume = 12;
	public static final int AMAEventSafetyPlayout = 17;
	public static final int AMAEventSendText = 2;
	public static final int AMAEventStart = 1;
	public static final int AMAEventStartRecordingFailed = 6;
	public static final int AMAEventTTSEnd = 10;
	/**
	 * The state codes run from 1 to 4 and share numbers with the event codes; for example,
	 * AMAStateIdle and AMAEventStart are both 1. An int from this class therefore only has meaning
	 * together with the getter that produced it.
	 */
	public static final int AMAStateGenerating = 3;
	public static final int AMAStateIdle = 1;
	public static final int AMAStateInterrupted = 4;
	public static final int AMAStateRecording = 2;

	public AMAStateInfo()  {
		super();
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0");
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		// Empty child list: every value here comes from a native call and none is cached.
		this.children = new ArrayList<>(Collections.nCopies(0, null));

		bizMonitorRegister();
	}

	@Override
	public void bizMonitorRegister() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
			return;
		}
		this.bizType = "product_lens";
		this.vmName = "AMAStateInfo";
	}

	public AMAStateInfo check() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", AMAStateInfo.class);
			if (result.isSupported) {
				return (AMAStateInfo) result.result;
			}
		}
		// check() returns null for an invalid tree or a null native handle, while
		// checkTreeStatus() below tests only the tree.
		if (!this.treeStatusValid()) {
			return null;
		}
		if (this.nativeIsNull()) {
			return null;
		}
		return this;
	}

	public AMAStateInfo checkTreeStatus() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", AMAStateInfo.class);
			if (result.isSupported) {
				return (AMAStateInfo) result.result;
			}
		}
		if (!this.treeStatusValid()) {
			return null;
		}
		return this;
	}

	public int event() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", int.class);
			if (result.isSupported) {
				return (Integer) result.result;
			}
		}
		this.checkStatus();
		// No mapping to the constants happens here; the raw native int is returned as is, so a
		// value outside 1 to 17 would pass through unchanged.
		return ProductLensCrosserJNI.shared.AMAStateInfo_event(this, nativePtr);
	}

	public int fromState() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", int.class);
			if (result.isSupported) {
				return (Integer) result.result;
			}
		}
		this.checkStatus();
		// fromState() and toState() are separate native calls, so reading both means two crossings
		// rather than one combined read.
		return ProductLensCrosserJNI.shared.AMAStateInfo_fromState(this, nativePtr);
	}

	@Override
	public void onChange(OnChangeCallback callback) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null
				&& PatchProxy.proxy(callback, this, redirect, "6", OnChangeCallback.class, void.class).isSupported) {
			return;
		}
		// Delegates to ViewModel unless patched, and adds no filtering of its own.
		super.onChange(callback);
	}

	public int toState() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "7", int.class);
			if (result.isSupported) {
				return (Integer) result.result;
			}
		}
		this.checkStatus();
		return ProductLensCrosserJNI.shared.AMAStateInfo_toState(this, nativePtr);
	}

}
