/*
 * Click handler for the disagree button: it closes the dialog, then reports onDisAgree to the
 * dialog's listener when there is one. The onClick entry hands this exact class to DexAOPEntry's
 * onClick proxy, while any subclass runs the private handler directly. The stub method
 * __onClick_stub leads to that same handler. Each method carries its own patch index, "1" to "3".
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
public class CarrierAuthPrivacyAgreementDialogDisagreeClickListener implements View.OnClickListener,
		View$OnClickListener_onClick_androidviewView_stub {
	public static ChangeQuickRedirect $change;
	/**
	 * Assigned once. On the patched constructor path it comes from field 0 of the returned
	 * constructor code.
	 */
	final CarrierAuthPrivacyAgreementDialog dialog;

	public CarrierAuthPrivacyAgreementDialogDisagreeClickListener(CarrierAuthPrivacyAgreementDialog dialog) {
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
		SmartAssistantUserLog.d("CarrierAuthPrivacyAgreementDialog", "onDisAgree");
		// Closing first means onDisAgree runs after the dialog has been dismissed.
		dialog.dismiss();
		// When the listener is null only the dismissal happens, since the callback is guarded
		// rather than called blindly.
		if (CarrierAuthPrivacyAgreementDialog.getOnAgreeListenerForDisagreeCheck(dialog) != null) {
			CarrierAuthPrivacyAgreementDialog.getOnAgreeListenerForDisagree(dialog).onDisAgree();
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
			if (getClass() != CarrierAuthPrivacyAgreementDialogDisagreeClickListener.class) {
				__onClick_stub_private(view);
				return;
			}
			DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CarrierAuthPrivacyAgreementDialogDisagreeClickListener.class, this,
					view);
		} catch (Throwable thrown) {
			// Every Throwable is caught and rethrown as is. The throw keyword is only for the
			// compiler, since rethrow itself always throws.
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without wrapping it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The generic cast is unchecked and erased, letting checked exceptions escape without a
		// throws clause or wrapper.
		throw (T) thrown;
	}
}
