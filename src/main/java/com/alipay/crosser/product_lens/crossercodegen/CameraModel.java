/*
 * Exposes a single BoolValue child, isFrontCamera, held in slot 0 of a one-entry children list and
 * created on first read. It makes no native calls of its own. check() and checkTreeStatus() return
 * this or null from the inherited tree-status and native-handle tests. PatchProxy can replace any
 * method while the static patchRedirect is set, and CameraModelBridge holds an instance of this
 * class in a public field.
 */
package com.alipay.crosser.product_lens.crossercodegen;

import com.alipay.android.crosser.BoolValue;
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
public class CameraModel extends ViewModel {
    public static ChangeQuickRedirect patchRedirect;

	public CameraModel()  {
		super();
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0");
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		// One slot, index 0, reserved for isFrontCamera.
		this.children = new ArrayList<>(Collections.nCopies(1, null));

		// Reached unless PatchProxy returned a ConstructorCode, in which case construction ended
		// early through afterSuper.
		bizMonitorRegister();
	}

	@Override
	public void bizMonitorRegister() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
			return;
		}
		this.bizType = "product_lens";
		this.vmName = "CameraModel";
	}

	public CameraModel check() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", CameraModel.class);
			if (result.isSupported) {
				return (CameraModel) result.result;
			}
		}
		if (!this.treeStatusValid()) {
			return null;
		}
		// A null native handle gives null even when the tree is valid; checkTreeStatus skips this
		// test.
		if (this.nativeIsNull()) {
			return null;
		}
		return this;
	}

	public CameraModel checkTreeStatus() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", CameraModel.class);
			if (result.isSupported) {
				return (CameraModel) result.result;
			}
		}
		if (!this.treeStatusValid()) {
			return null;
		}
		return this;
	}

	public BoolValue isFrontCamera() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", BoolValue.class);
			if (result.isSupported) {
				return (BoolValue) result.result;
			}
		}
		// The first call stores a new BoolValue, and later calls return what the slot holds, so
		// every reader gets the same value object.
		if (this.getChild(0) == null) {
			this.setChild(new BoolValue(), 0);
		}
		return (BoolValue) this.getChild(0);
	}

	@Override
	public void onChange(OnChangeCallback callback) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null
				&& PatchProxy.proxy(callback, this, redirect, "5", OnChangeCallback.class, void.class).isSupported) {
			return;
		}
		super.onChange(callback);
	}

}
