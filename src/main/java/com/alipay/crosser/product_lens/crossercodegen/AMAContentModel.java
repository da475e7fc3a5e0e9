/*
 * Wraps a native content object with three string reads and one boolean read. Each read goes
 * through ProductLensCrosserJNI.shared with the inherited nativePtr, after checkStatus has run. It
 * keeps no child slots, so nothing is cached on the Java side. Each method first checks the static
 * patchRedirect: when it is set and PatchProxy reports the call supported, the proxy's result is
 * returned and the method's own body is skipped.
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
public class AMAContentModel extends ViewModel {
    /**
     * Shared by all instances; while it is null, every method below runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

	public AMAContentModel()  {
		super();
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0");
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		// nCopies(0, null) yields an empty list, so this model has no child slots.
		this.children = new ArrayList<>(Collections.nCopies(0, null));

		// Reached unless PatchProxy returned a ConstructorCode, in which case construction already
		// ended through afterSuper.
		bizMonitorRegister();
	}

	@Override
	public void bizMonitorRegister() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
			return;
		}
		this.bizType = "product_lens";
		this.vmName = "AMAContentModel";
	}

	public AMAContentModel check() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", AMAContentModel.class);
			if (result.isSupported) {
				return (AMAContentModel) result.result;
			}
		}
		// Returns null when the tree status is invalid or when the native handle is null, so a
		// non-null result means both tests passed.
		if (!this.treeStatusValid()) {
			return null;
		}
		if (this.nativeIsNull()) {
			return null;
		}
		return this;
	}

	public AMAContentModel checkTreeStatus() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", AMAContentModel.class);
			if (result.isSupported) {
				return (AMAContentModel) result.result;
			}
		}
		// Unlike check, this skips the nativeIsNull test, so it can return this even without a
		// native object.
		if (!this.treeStatusValid()) {
			return null;
		}
		return this;
	}

	public String content() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
		}
		this.checkStatus();
		// nativePtr is passed alongside this, and the string comes straight from native code with
		// no caching.
		return ProductLensCrosserJNI.shared.AMAContentModel_content(this, nativePtr);
	}

	public boolean hasNext() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", boolean.class);
			if (result.isSupported) {
				return (Boolean) result.result;
			}
		}
		this.checkStatus();
		return ProductLensCrosserJNI.shared.AMAContentModel_hasNext(this, nativePtr);
	}

	@Override
	public void onChange(OnChangeCallback callback) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null
				&& PatchProxy.proxy(callback, this, redirect, "6", OnChangeCallback.class, void.class).isSupported) {
			return;
		}
		super.onChange(callback);
	}

	public String queryId() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "7", String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
		}
		this.checkStatus();
		// Same path as content(): checkStatus, then one JNI call keyed by nativePtr.
		return ProductLensCrosserJNI.shared.AMAContentModel_queryId(this, nativePtr);
	}

	public String question() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
		}
		this.checkStatus();
		return ProductLensCrosserJNI.shared.AMAContentModel_question(this, nativePtr);
	}

}
