/*
 * Routes a click on a view to PushAuthBottomSheetDialog.dispatchCloseClick for the bottom sheet
 * captured at construction. onClick hands the event to DexAOPEntry, while __onClick_stub, the
 * method of the stub interface this class implements, calls __onClick_stub_private, which does the
 * dispatch. Before running its own body, each of the three methods checks the static
 * redirectTarget shared by every instance. It returns early when PatchProxy reports the call as
 * supported.
 */
package com.pelrilia.leopard.pushauth;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.push.PushAuthBottomSheetDialog;

public final class BottomSheetClickListener implements View.OnClickListener,
		View$OnClickListener_onClick_androidviewView_stub {
	/**
	 * Shared by all instances; while it is null, every check in this class falls straight through
	 * to the local code.
	 */
	public static ChangeQuickRedirect redirectTarget;

	// =====field==========
	public PushAuthBottomSheetDialog dialog;

	// =====constructor====
	public BottomSheetClickListener(PushAuthBottomSheetDialog arg1) {
		// When a ConstructorCode comes back, only afterSuper runs and the dialog field is left
		// unassigned.
		ConstructorCode constructorCode = redirectTarget == null ? null
				: PatchProxy.proxy(redirectTarget, "0", new Object[] { arg1 });
		if (constructorCode != null)
			constructorCode.afterSuper(this);
		else {
			this.dialog = arg1;
		}
	}

	private void __onClick_stub_private(View view) {
		if ((redirectTarget == null || !PatchProxy.proxy(view, this, redirectTarget, "2", View.class,
				Void.TYPE).isSupported)) {
			PushAuthBottomSheetDialog.dispatchCloseClick(dialog, view);
		}
	}

	@Override
	public void __onClick_stub(View view) {
		if (!(redirectTarget != null && PatchProxy.proxy(view, this, redirectTarget, "1", View.class,
				Void.TYPE).isSupported)) {
			__onClick_stub_private(view);
		}
	}

	@Override
	public void onClick(View view) {
		try {
			// Key "3" gates this entry, while __onClick_stub uses "1" and the private method "2",
			// so each level has its own key.
			if (redirectTarget != null && PatchProxy.proxy(view, this, redirectTarget, "3", View.class,
					Void.TYPE).isSupported) {
				return;
			}
			DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(BottomSheetClickListener.class, this, view);
		} catch (Throwable thrown) {
			// sneakyThrow never returns normally; writing throw in front of it tells the compiler
			// this branch ends here.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
