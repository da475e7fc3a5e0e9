/*
 * Shows or dismisses the framework progress dialog on the micro-application context, depending on
 * hideDialog. Both run() and __run_stub() lead to runInternal; run() may instead hand the call to
 * DexAOPEntry when bit 2 of sFlag is set, and each entry point is first offered to PatchProxy.
 */
package ralvalix.obf.certify;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.LauncherApplicationAgent;

/**
 * 处理加载框的显示和隐藏
 */
public final class ProgressDialogTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;

	/**
	 * 0 shows the dialog and any other value dismisses it; for example, CertifyPollTimerTask
	 * passes 0 to show it.
	 */
	public final int hideDialog;

	public ProgressDialogTask(int hideDialog) {
	    ChangeQuickRedirect redirect = redirectTarget;
	    if (redirect != null) {
	        ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(hideDialog)});
	        if (code != null) {
	            // A final field must be set on the patched path too, so its value is read from
	            // index 0 of the ConstructorCode.
	            this.hideDialog = (Integer) code.getFieldValue(0);
	            code.afterSuper(this);
	            return;
	        }
	    }
		this.hideDialog = hideDialog;
	}

	private void runInternal() {
	    ChangeQuickRedirect redirect = redirectTarget;
	    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
	        return;
	    }
		if (hideDialog != 0) {
			LauncherApplicationAgent.getInstance()
					.getMicroApplicationContext().dismissProgressDialog();
		} else {
			// The dialog is shown with an empty message.
			LauncherApplicationAgent.getInstance()
					.getMicroApplicationContext().showProgressDialog("");
		}
	}

	@Override
	public final void __run_stub() {
	    ChangeQuickRedirect redirect = redirectTarget;
	    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
	        return;
	    }
	    runInternal();
	}

	@Override
	public final void run() {
	    try {
	        ChangeQuickRedirect redirect = redirectTarget;
	        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
	            return;
	        }
	        // When bit 2 of sFlag is set, DexAOPEntry receives the call, and the dialog is neither
	        // shown nor dismissed here.
	        if ((DexAOPCenter.sFlag & 2) != 0) {
	            DexAOPEntry.java_lang_Runnable_run_proxy(ProgressDialogTask.class, this);
	            return;
	        }
	        runInternal();
	    } catch (Throwable throwable) {
	        // 透传未声明的受检异常
	        throw sneakyThrow(throwable);
	    }
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
	    throw (T) thrown;
	}

}
