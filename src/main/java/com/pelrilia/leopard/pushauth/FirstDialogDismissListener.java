/*
 * Forwards a dismiss event to PushAuthFirstDialog.onDialogDismissed, passing the dialog stored at
 * construction and the DialogInterface that was dismissed. onDismiss hands the event to
 * DexAOPEntry, while __onDismiss_stub, from the implemented stub interface, calls
 * __onDismiss_stub_private, which performs the call. Before its own body, each of the three
 * methods consults the static redirectTarget shared by every instance. It returns early when
 * PatchProxy reports the call as supported.
 */
package com.pelrilia.leopard.pushauth;

import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.push.PushAuthFirstDialog;

public final class FirstDialogDismissListener implements DialogInterface.OnDismissListener,
		DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub {
	public static ChangeQuickRedirect redirectTarget;

	// =====field==========
	public PushAuthFirstDialog dialog;

	// =====constructor====
	public FirstDialogDismissListener(PushAuthFirstDialog arg1) {
		// A non-null ConstructorCode means only afterSuper runs and the dialog field stays null.
		ConstructorCode constructorCode = redirectTarget == null ? null
				: PatchProxy.proxy(redirectTarget, "0", new Object[] { arg1 });
		if (constructorCode != null)
			constructorCode.afterSuper(this);
		else {
			this.dialog = arg1;
		}
	}

	private void __onDismiss_stub_private(DialogInterface dialog) {
		if ((redirectTarget == null || !PatchProxy.proxy(dialog, this, redirectTarget, "2",
				DialogInterface.class, Void.TYPE).isSupported)) {
			// The parameter named dialog shadows the field, so this.dialog is the stored first
			// dialog and the bare dialog is the interface being dismissed.
			PushAuthFirstDialog.onDialogDismissed(this.dialog, dialog);
		}
	}

	@Override
	public void __onDismiss_stub(DialogInterface dialog) {
		if (!(redirectTarget != null && PatchProxy.proxy(dialog, this, redirectTarget, "1",
				DialogInterface.class, Void.TYPE).isSupported)) {
			__onDismiss_stub_private(dialog);
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		try {
			if (redirectTarget != null && PatchProxy.proxy(dialog, this, redirectTarget, "3",
					DialogInterface.class, Void.TYPE).isSupported) {
				return;
			}
			DexAOPEntry.android_content_DialogInterface_OnDismissListener_onDismiss_proxy(FirstDialogDismissListener.class,
					this, dialog);
		} catch (Throwable thrown) {
			// sneakyThrow never returns, so the throw here only marks the branch as ending for the
			// compiler.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
