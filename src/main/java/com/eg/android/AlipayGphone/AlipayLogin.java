/*
 * Launcher activity that passes each new intent through an interception layer and then hands it to
 * a one-shot listener. onNewIntent calls DexAOPEntry, whose stub interface this class implements
 * through __onNewIntent_stub. That method calls the private handler, which runs the superclass
 * handling and then notifies and clears mOnNewIntentListener. Each method first reads the shared
 * static changeQuickRedirect and returns early when PatchProxy marks the call as handled.
 */
package com.eg.android.AlipayGphone;

import android.content.Intent;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.app.Activity_onNewIntent_androidcontentIntent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.LauncherActivity;

/**
 * Entry of the app.
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "framework", Product = "quinox", BundleName = "android-phone-mobilesdk-quinox")
public final class AlipayLogin extends LauncherActivity implements Activity_onNewIntent_androidcontentIntent_stub {

	/**
	 * Stays null unless redirection is active; each method copies it into a local once before
	 * testing and using it.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Holds at most one listener, which the next delivered intent uses up, so a caller wanting
	 * later intents must set it again each time.
	 */
	public OnNewIntentListener mOnNewIntentListener;
	/**
	 * Receives the next intent delivered to this activity.
	 */
	@MpaasClassInfo(ExportJarName = "unknown", Level = "framework", Product = "quinox", BundleName = "android-phone-mobilesdk-quinox")
	public interface OnNewIntentListener {
		void onNewIntent(Intent intent); 
	}

	public AlipayLogin() {
		super();
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0");
			if (code != null) {
				code.afterSuper(this);
			}
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		try {
			ChangeQuickRedirect redirect = changeQuickRedirect;
			if (redirect != null && PatchProxy.proxy(intent, this, redirect, "4", Intent.class, void.class).isSupported) {
				return;
			}
			DexAOPEntry.android_app_Activity_onNewIntent_proxy(AlipayLogin.class, this, intent);
		} catch (Throwable e) {
			// Rethrows any Throwable, checked or not, as it is, without wrapping it or declaring
			// it.
			throw sneakyThrow(e);
		}
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to the type parameter is erased, so the original throwable propagates; the
		// return type only lets callers write throw.
		throw (T) thrown;
	}

	private void __onNewIntent_stub_private(Intent intent) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(intent, this, redirect, "2", Intent.class, void.class).isSupported) {
			return;
		}
		super.onNewIntent(intent);
		// The listener is notified once, then cleared
		OnNewIntentListener l = mOnNewIntentListener;
		// Clearing before the call means a listener that registers a new one from inside its
		// callback keeps it, and a listener that throws is not called again.
		mOnNewIntentListener = null;
		if (null != l){
			try {
				l.onNewIntent(intent);
			} catch (Throwable e) {
				// Listener failures are logged as warnings and swallowed so intent handling still
				// finishes.
				LoggerFactory.getTraceLogger().warn("AlipayLogin", e);
			}
		}
	}

	@Override
	public void __onNewIntent_stub(Intent intent) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(intent, this, redirect, "1", Intent.class, void.class).isSupported) {
			return;
		}
		__onNewIntent_stub_private(intent);
	}

	public OnNewIntentListener getOnNewIntentListener() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", OnNewIntentListener.class);
			// Only a supported result replaces the field; otherwise the stored listener is
			// returned.
			if (result.isSupported) {
				return (OnNewIntentListener) result.result;
			}
		}
		return mOnNewIntentListener;
	}

	public void setOnNewIntentListener(OnNewIntentListener onNewIntentListener) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(onNewIntentListener, this, redirect, "5", OnNewIntentListener.class,
				void.class).isSupported) {
			return;
		}
		mOnNewIntentListener = onNewIntentListener;
	}
}
