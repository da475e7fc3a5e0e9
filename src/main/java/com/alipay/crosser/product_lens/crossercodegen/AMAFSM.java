/*
 * Builds a native object from a JSON-serialised config and exposes it through three kinds of
 * members. Seven cmd_ methods forward commands to native code, one of them with an int argument.
 * Two boolean getters read from native code, and five child values are created lazily in fixed
 * slots of the children list. Every native call passes nativePtr after checkStatus, and PatchProxy
 * can short-circuit any method while the static patchRedirect is set.
 */
package com.alipay.crosser.product_lens.crossercodegen;

import com.alibaba.fastjson.JSON;
import com.alipay.android.crosser.BoolValue;
import com.alipay.android.crosser.IntValue;
import com.alipay.android.crosser.OnChangeCallback;
import com.alipay.android.crosser.RootViewModel;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.Collections;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
@SuppressWarnings("all")
public class AMAFSM extends RootViewModel {
    /**
     * Static and shared, so setting it reroutes every method of every AMAFSM, the constructor
     * included.
     */
    public static ChangeQuickRedirect patchRedirect;

	public AMAFSM(Object config)  {
		super();
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			// Unlike the other models here, the config is handed to the proxy as its argument
			// array.
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{config});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		// Five empty slots, indexed 0 to 4, give each lazy getter a fixed index: 0 showView, 1
		// currentState, 2 stateDidChange, 3 micSilent, 4 isMicReady.
		this.children = new ArrayList<>(Collections.nCopies(5, null));

		// fastjson turns the config into a JSON string before it crosses into native code. The
		// returned long array supplies element 0 for wrapperPtr and element 1 for nativePtr.
		long[] ptrs = ProductLensCrosserJNI.shared.product_lensCreateNativeAMAFSM(this, JSON.toJSONString(config));
		this.wrapperPtr = ptrs[0];
		this.nativePtr = ptrs[1];
		// Registration runs after both pointers are set; wrapperPtrNew is filled from the same
		// element 0 only afterwards.
		bizMonitorRegister();
		this.wrapperPtrNew = ptrs[0];
	}

	@Override
	public void bizMonitorRegister() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
			return;
		}
		this.bizType = "product_lens";
		this.vmName = "AMAFSM";
	}

	public AMAFSM check() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", AMAFSM.class);
			if (result.isSupported) {
				return (AMAFSM) result.result;
			}
		}
		// An invalid tree status or a null native handle gives null; otherwise this is returned.
		if (!this.treeStatusValid()) {
			return null;
		}
		if (this.nativeIsNull()) {
			return null;
		}
		return this;
	}

	public AMAFSM checkTreeStatus() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", AMAFSM.class);
			if (result.isSupported) {
				return (AMAFSM) result.result;
			}
		}
		if (!this.treeStatusValid()) {
			return null;
		}
		return this;
	}

	public void cmd_clear() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
			return;
		}
		this.checkStatus();
		ProductLensCrosserJNI.shared.AMAFSM_cmd_clear(this, nativePtr);
	}

	public void cmd_clearForFrame() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
			return;
		}
		this.checkStatus();
		ProductLensCrosserJNI.shared.AMAFSM_cmd_clearForFrame(this, nativePtr);
	}

	public void cmd_connectSuccess() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
			return;
		}
		this.checkStatus();
		ProductLensCrosserJNI.shared.AMAFSM_cmd_connectSuccess(this, nativePtr);
	}

	public void cmd_fireEvent(int event) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null
				&& PatchProxy.proxy(Integer.valueOf(event), this, redirect, "7", int.class, void.class).isSupported) {
			return;
		}
		this.checkStatus();
		// The int reaches native code unchanged with no range check on the Java side, so
		// fireEvent(99) is still forwarded.
		ProductLensCrosserJNI.shared.AMAFSM_cmd_fireEvent(this, nativePtr, event);
	}

	public void cmd_muteMic() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "8", void.class).isSupported) {
			return;
		}
		this.checkStatus();
		// cmd_muteMic and cmd_unmuteMic are separate native calls, not a toggle, and neither
		// touches the micSilent child on the Java side.
		ProductLensCrosserJNI.shared.AMAFSM_cmd_muteMic(this, nativePtr);
	}

	public void cmd_startRecordSuccess() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "9", void.class).isSupported) {
			return;
		}
		this.checkStatus();
		ProductLensCrosserJNI.shared.AMAFSM_cmd_startRecordSuccess(this, nativePtr);
	}

	public void cmd_unmuteMic() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "10", void.class).isSupported) {
			return;
		}
		this.checkStatus();
		ProductLensCrosserJNI.shared.AMAFSM_cmd_unmuteMic(this, nativePtr);
	}

	public IntValue currentState() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "11", IntValue.class);
			if (result.isSupported) {
				return (IntValue) result.result;
			}
		}
		// The first call stores a new IntValue in slot 1. Later calls find the slot filled and
		// return what it holds.
		if (this.getChild(1) == null) {
			this.setChild(new IntValue(), 1);
		}
		return (IntValue) this.getChild(1);
	}

	public BoolValue isMicReady() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "12", BoolValue.class);
			if (result.isSupported) {
				return (BoolValue) result.result;
			}
		}
		// Slot 4, not 3: isMicReady and micSilent sit in neighbouring slots, so swapping the
		// indexes would swap the values handed out.
		if (this.getChild(4) == null) {
			this.setChild(new BoolValue(), 4);
		}
		return (BoolValue) this.getChild(4);
	}

	public BoolValue micSilent() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "13", BoolValue.class);
			if (result.isSupported) {
				return (BoolValue) result.result;
			}
		}
		if (this.getChild(3) == null) {
			this.setChild(new BoolValue(), 3);
		}
		return (BoolValue) this.getChild(3);
	}

	public boolean networkError() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "14", boolean.class);
			if (result.isSupported) {
				return (Boolean) result.result;
			}
		}
		this.checkStatus();
		// Read fresh from native code on each call rather than kept in a child slot, unlike the
		// BoolValue getters.
		return ProductLensCrosserJNI.shared.AMAFSM_networkError(this, nativePtr);
	}

	@Override
	public void onChange(OnChangeCallback callback) {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null
				&& PatchProxy.proxy(callback, this, redirect, "15", OnChangeCallback.class, void.class).isSupported) {
			return;
		}
		super.onChange(callback);
	}

	public boolean resumeImmediately() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "16", boolean.class);
			if (result.isSupported) {
				return (Boolean) result.result;
			}
		}
		this.checkStatus();
		return ProductLensCrosserJNI.shared.AMAFSM_resumeImmediately(this, nativePtr);
	}

	public BoolValue showView() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "17", BoolValue.class);
			if (result.isSupported) {
				return (BoolValue) result.result;
			}
		}
		// Slot 0 holds the showView value, built on first access like the other children.
		if (this.getChild(0) == null) {
			this.setChild(new BoolValue(), 0);
		}
		return (BoolValue) this.getChild(0);
	}

	public AMAStateInfo stateDidChange() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "18", AMAStateInfo.class);
			if (result.isSupported) {
				return (AMAStateInfo) result.result;
			}
		}
		// Slot 2 holds a full AMAStateInfo view model rather than a primitive wrapper; its event,
		// fromState and toState getters read through JNI.
		if (this.getChild(2) == null) {
			this.setChild(new AMAStateInfo(), 2);
		}
		return (AMAStateInfo) this.getChild(2);
	}

}
