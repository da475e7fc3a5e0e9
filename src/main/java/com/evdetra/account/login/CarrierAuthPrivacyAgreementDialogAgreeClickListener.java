/*
 * Click handler for the agree button: it dismisses the dialog, then calls onAgree on the dialog's
 * listener if one is set. onClick sends this exact class through DexAOPEntry's onClick proxy,
 * while subclasses call the private handler directly. __onClick_stub, from the implemented stub
 * interface, forwards to the same private handler.
 */
package com.evdetra.account.login;

import android.view.View;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class CarrierAuthPrivacyAgreementDialogAgreeClickListener implements View.OnClickListener,
		View$OnClickListener_onClick_androidviewView_stub {
	public static ChangeQuickRedirect $change;
	/**
	 * Final, so even the patched constructor path must assign it, which is why it reads field 0
	 * from the returned code.
	 */
	final CarrierAuthPrivacyAgreementDialog dialog;

	public CarrierAuthPrivacyAgreementDialogAgreeClickListener(CarrierAuthPrivacyAgreementDialog dialog) {
		ChangeQuickRedirect redirect = $change;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
			if (code != null) {
				this.dialog = (CarrierAuthPrivacyAgreementDialog) code.getFieldValue(0);
				code.afterSuper(this);
				return;
			}
		}
		this.dialog = dialog;
	}

	private void __onClick_stub_private(View view) {
		ChangeQuickRedirect redirect = $change;
		if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
			return;
		}
		SmartAssistantUserLog.d("CarrierAuthPrivacyAgreementDialog", "onAgree");
		// The dialog is dismissed before the callback runs, so onAgree sees it already closed.
		dialog.dismiss();
		// The null check skips the callback when no listener is set, instead of throwing
		// NullPointerException.
		if (CarrierAuthPrivacyAgreementDialog.getOnAgreeListenerForAgreeCheck(dialog) != null) {
			CarrierAuthPrivacyAgreementDialog.getOnAgreeListenerForAgree(dialog).onAgree();
		}
	}

	@Override
	public void __onClick_stub(View view) {
		ChangeQuickRedirect redirect = $change;
		if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
			return;
		}
		__onClick_stub_private(view);
	}

	@Override
	public void onClick(View view) {
		try {
			ChangeQuickRedirect redirect = $change;
			if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
				return;
			}
			// Subclasses run the handler directly; this class goes through the AOP entry
			if (getClass() != CarrierAuthPrivacyAgreementDialogAgreeClickListener.class) {
				__onClick_stub_private(view);
				return;
			}
			DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CarrierAuthPrivacyAgreementDialogAgreeClickListener.class, this,
					view);
		} catch (Throwable thrown) {
			// rethrow never returns normally. Writing throw here only satisfies the compiler, and
			// any checked exception from the patch or proxy leaves onClick unchanged.
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without wrapping it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so a checked throwable passes out unwrapped without
		// being declared.
		throw (T) thrown;
	}
}
