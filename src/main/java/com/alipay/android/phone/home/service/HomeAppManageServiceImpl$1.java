/*
 * Loads recently used apps on a worker thread and hands them to a completion callback.
 * HomeAppManageServiceImpl.getRecentApps builds it with the filter set and the callback, then
 * submits it to a NORMAL executor. run either passes the object to the DexAOP proxy or calls
 * runInternal. runInternal asks outer.getRecentAppsSync for up to RECENT_USE_MAX_NUM apps across
 * all history and passes the list to the completion, if there is one.
 */
package com.alipay.android.phone.home.service;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.ACHistoryOption;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.openplatform.biz.HomeAppManageService;

import java.util.List;
import java.util.Set;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAppManageServiceImpl$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Service whose getRecentAppsSync does the actual lookup; the runnable keeps no other state.
	 */
	public final HomeAppManageServiceImpl outer;
	/**
	 * App ids to leave out of the result. It may be null, and then getRecentAppsSync filters out
	 * the apps on the home stage instead.
	 */
	public final Set filterAppIds;
	public final HomeAppManageService.GetRecentAppsCompletion completion;


	public HomeAppManageServiceImpl$1 (HomeAppManageServiceImpl outer, Set filterAppIds,
				HomeAppManageService.GetRecentAppsCompletion completion) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// When a redirect is installed and returns constructor code, the three final fields
			// are filled from its field values and afterSuper runs. The return that follows skips
			// the plain assignments, so each final field is assigned exactly once on either path.
			ConstructorCode _methodInfo = PatchProxy.proxy(redirect, "0", new Object[]{outer, filterAppIds, completion});
			if (_methodInfo!=null) {
				this.outer=((HomeAppManageServiceImpl)_methodInfo.getFieldValue(0));
				this.completion=((HomeAppManageService.GetRecentAppsCompletion)_methodInfo.getFieldValue(1));
				this.filterAppIds=((Set)_methodInfo.getFieldValue(2));
				_methodInfo.afterSuper(this);
				return;
			}
		}
		this.outer=outer;
		this.filterAppIds = filterAppIds;
		this.completion = completion;
	}

	private void runInternal() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}
		// Without a redirect, getRecentAppsSync starts from an empty list and only logs failures,
		// so the callback can receive an empty list but not null.
		List<App> result = outer.getRecentAppsSync(HomeAppManageServiceImpl.RECENT_USE_MAX_NUM, filterAppIds, ACHistoryOption.ACHistoryAll);
		// A null completion is allowed: the lookup still runs and its result is dropped.
		if (completion != null) {
			completion.onCompletion(result);
		}
	}

	@Override
	public void __run_stub() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
			return;
		}
		runInternal();
	}

	@Override
	public void run () {
		try {
			ChangeQuickRedirect redirect = changeQuickRedirect;
			if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
				return;
			}
			// hand over to the DexAOP proxy when run hooks are enabled
			if((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeAppManageServiceImpl$1.class) {
				// Only an instance of exactly this class goes to the proxy; a subclass falls
				// through to runInternal.
				DexAOPEntry.java_lang_Runnable_run_proxy(HomeAppManageServiceImpl$1.class,this);
				return;
			}
			// Reached when no redirect handled the call and the run hook flag is off.
			runInternal();
		} catch (Throwable throwable) {
			// Any throwable, checked or not, leaves run as it was thrown, because Runnable.run
			// cannot declare checked exceptions.
			throw sneakyThrow(throwable);
		}
	}

	// rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original object is rethrown unchanged. The
		// RuntimeException return type only lets callers write throw in front of the call.
		throw (T) thrown;
	}

}
