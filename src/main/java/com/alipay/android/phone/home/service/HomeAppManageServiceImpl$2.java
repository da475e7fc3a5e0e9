/*
 * Replaces one app id with another in the locally cached my-apps list and saves the result.
 * HomeAppManageServiceImpl.replaceApp queues it on a NORMAL worker. runInternal reads the list
 * through outer.getHomeApps(1) and rebuilds the id list with the new id in the old one's place. It
 * saves that list through outer.saveMineApps, which adjusts and cuts it and notifies observers.
 * Only when the save returns true and showToast is set does it show a removal toast over the
 * current top activity.
 */
package com.alipay.android.phone.home.service;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.tablauncher.R;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.basic.AUToast;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.modle.ACSaveMineAppParam;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAppManageServiceImpl$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final HomeAppManageServiceImpl outer;
	/**
	 * Id written in place of every entry equal to oldAppId.
	 */
	public final String newAppId;
	public final String oldAppId;
	/**
	 * Whether a toast is shown after a successful save; a failed save never shows one.
	 */
	public final boolean showToast;


	public HomeAppManageServiceImpl$2 (HomeAppManageServiceImpl outer, String oldAppId,
				String newAppId, boolean showToast) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// With a redirect that returns constructor code, the four final fields come from its
			// field values and the boolean is unboxed from a Boolean. afterSuper then runs, and
			// the return skips the plain assignments.
			ConstructorCode _methodInfo = PatchProxy.proxy(redirect, "0",
					new Object[]{outer, oldAppId, newAppId, Boolean.valueOf(showToast)});
			if (_methodInfo!=null) {
				this.outer=((HomeAppManageServiceImpl)_methodInfo.getFieldValue(0));
				this.newAppId=((String)_methodInfo.getFieldValue(1));
				this.oldAppId=((String)_methodInfo.getFieldValue(2));
				this.showToast=((Boolean)_methodInfo.getFieldValue(3)).booleanValue();
				_methodInfo.afterSuper(this);
				return;
			}
		}
		this.outer=outer;
		this.oldAppId = oldAppId;
		this.newAppId = newAppId;
		this.showToast = showToast;
	}

	private void runInternal() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}
		// Refresh type 1 reads the my-apps stage from the local cache. That list is not trimmed to
		// the home display count, so apps beyond the visible grid are kept in the saved list.
		List<App> apps = outer.getHomeApps(1);
        // A null list ends the task with only an error log: nothing is saved and no toast appears.
        if (apps == null) {
            HomeLoggerUtils.error("HomeAppManageServiceImpl", "onDeleteItem... home app list invalid!!");
            return;
        }
        // Ids in their original order, with the replacement slotted in, are passed to
        // saveMineApps.
        List<String> apps1 = new ArrayList<String>();
        //老应用带推荐信息时按用户删除上报，否则按替换处理
        List<String> negativeApp = new ArrayList<String>();
        int reportType = 1;
        // Example: apps [a, b, c], oldAppId b and newAppId x give apps1 [a, x, c]. If b carries a
        // home recommend model or a replace recommend, negativeApp becomes [b] and reportType 0.
        // Otherwise negativeApp stays empty and reportType stays 1.
        for (App temp : apps) {
            // Every entry equal to oldAppId is swapped, so duplicates of it all become newAppId.
            // If oldAppId is absent, the same ids are saved again unchanged. No check here stops
            // newAppId from appearing twice.
            if (TextUtils.equals(temp.getAppId(), oldAppId)) {
                if (temp.getRecommendModel(AlipayHomeConstants.STAGE_CODE_HOME) != null
                        || temp.getACReplaceRecommend() != null) {
                    negativeApp.add(oldAppId);
                    reportType = 0;
                }
                HomeLoggerUtils.debug("HomeAppManageServiceImpl", "replaceApp::" + "find" + oldAppId);
                apps1.add(newAppId);
            } else {
                apps1.add(temp.getAppId());
            }
        }

        HomeLoggerUtils.debug("HomeAppManageServiceImpl", "resultApps::" + apps1.toString());
        ACSaveMineAppParam param = new ACSaveMineAppParam();
        param.homeApps = apps1;
        param.reportType = reportType;
        // saveMineApps turns an empty negativeApp list into null before the service sees it.
        param.negativeAppIds = negativeApp;
        // Marks the edit as made through this API; the value matches the outer class's
        // EDIT_SOURCE_API constant.
        param.editSource = "api";
        // The toast depends on the boolean that AppManageService.saveMineApps returns.
        if (outer.saveMineApps(param)) {
            if (showToast) {
                // The top activity reference can already be empty, so the activity is null-checked
                // before the toast.
                Activity activity = AlipayApplication.getInstance().getMicroApplicationContext().getTopActivity().get();
                if (activity != null) {
                    // The text comes from the deleteApp_toast_top_remove string, resolved through
                    // HomeLanguageUtils for the activity's language.
                    AUToast.showToastWithSuper(activity, 0, HomeLanguageUtils.Holder.INSTANCE.getString(activity, R.string.deleteApp_toast_top_remove), 0);
                }
            }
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
			if((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeAppManageServiceImpl$2.class) {
				// Only an instance of exactly this class is proxied; a subclass runs runInternal
				// below.
				DexAOPEntry.java_lang_Runnable_run_proxy(HomeAppManageServiceImpl$2.class,this);
				return;
			}
			runInternal();
		} catch (Throwable throwable) {
			// Any throwable is rethrown as it was thrown, through sneakyThrow.
			throw sneakyThrow(throwable);
		}
	}

	// rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The erased cast rethrows the same object; the declared return type only lets callers
		// write throw.
		throw (T) thrown;
	}

}
