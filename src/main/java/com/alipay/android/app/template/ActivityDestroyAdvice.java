/*
 * Clears cached template elements tied to an object when an advised method runs, using the
 * object's hashCode as the key into the service's element cache. Of the advice callbacks, only
 * onExecutionBefore does work of its own; each other callback defers to the redirect when one is
 * installed and otherwise returns nothing or null. The service passed to the constructor is the
 * shared state. Its elementCache is read on each call rather than captured once, so a cache
 * created later is still seen. Activities whose class name contains either of two capture screen
 * names keep their cached elements.
 */
package com.alipay.android.app.template;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.alipay.birdnest.util.FBLogger;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.aspect.Advice;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 处理Activity.Destroy事件, 方便缓存管理
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-templatemanager",
                ExportJarName = "api", Level = "base-component", Product = "鸟巢")
public class ActivityDestroyAdvice implements Advice {
	
	/**
	 * The service whose elementCache gets cleared; the constructor sets it unless the redirect
	 * takes over construction.
	 */
	public DynamicTemplateServiceImpl service = null;
	
	/**
	 * When non-null, each method first offers the call to PatchProxy and returns its result if it
	 * reports support; the constructor instead stops as soon as it gets ConstructorCode back.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	public ActivityDestroyAdvice(DynamicTemplateServiceImpl service) {
		if(changeQuickRedirect != null) {
			ConstructorCode constructor = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{service});
			if(constructor != null) {
				constructor.afterSuper(this);
				return;
			}
		}
		
	    this.service = service;
    }

	@Override
    public final void onCallAfter(String methodName, Object target, Object[] args) {
		if(changeQuickRedirect!=null && PatchProxy.proxy(new Object[]{methodName, target, args, String.class, Object.class, Object[].class, void.class}, this, changeQuickRedirect, "1").isSupported) {
			return;
		}
	    
    }

	@Override
    public final void onCallBefore(String methodName, Object target, Object[] args) {
	    if(changeQuickRedirect!=null && PatchProxy.proxy(new Object[]{methodName, target, args, String.class, Object.class, Object[].class, void.class}, this, changeQuickRedirect, "3").isSupported) {
			return;
		}
	    
    }

	@Override
    public final void onExecutionAfter(String methodName, Object target, Object[] args) {
	    if(changeQuickRedirect!=null && PatchProxy.proxy(new Object[]{methodName, target, args, String.class, Object.class, Object[].class, void.class}, this, changeQuickRedirect, "4").isSupported) {
			return;
		}
	    
    }

	@Override
    public final Pair<Boolean, Object> onExecutionAround(String methodName, Object target, Object[] args) {
		if(changeQuickRedirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{methodName, target, args, String.class, Object.class, Object[].class, Pair.class}, this, changeQuickRedirect, "5");
			if(proxyResult.isSupported) {
				return (Pair<Boolean, Object>)proxyResult.result;
			}
		}
	    return null;
    }

	@Override
    public final Pair<Boolean, Object> onCallAround(String methodName, Object target, Object[] args) {
		if(changeQuickRedirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{methodName, target, args, String.class, Object.class, Object[].class, Pair.class}, this, changeQuickRedirect, "2");
			if(proxyResult.isSupported) {
				return (Pair)proxyResult.result;
			}
		}
	    return null;
    }

	@Override
    public final void onExecutionBefore(String methodName, Object target, Object[] args) {
		if(changeQuickRedirect!=null && PatchProxy.proxy(new Object[]{methodName, target, args, String.class, Object.class, Object[].class, void.class}, this, changeQuickRedirect, "6").isSupported) {
			return;
		}
	    
		// There is nothing to clear without a target, or before the service has a cache.
		if (target == null || service.elementCache == null) {
			return;
		}
		
		// Entries are keyed by the target's hashCode, e.g. an Activity whose hashCode is 12345 has
		// its entries cleared under 12345; a class that overrides hashCode is looked up by
		// whatever value that override returns.
		final int hashcode = target.hashCode();
		// getCanonicalName returns null for anonymous and local classes, which is why the name
		// goes through TextUtils.isEmpty before substring matching.
		String targetClzName = target.getClass().getCanonicalName();
		//扫描页面在destroy时不清除
		if (target instanceof Activity) {
			if(!TextUtils.isEmpty(targetClzName)){
				// Matching is by substring, so any Activity whose canonical name merely contains
				// either name also keeps its elements.
				if (targetClzName.contains("MainCaptureActivity") || targetClzName.contains("ToolsCaptureActivity")){
					FBLogger.d("DynamicTemplateService", "scan activity destroyed");
					return;
				}
			}
		}
		
		// This runs for every non-excluded target, whether an Activity or not; the false flag is
		// passed to the cache unchanged.
		service.elementCache.clearCachedElement(hashcode, false);
    }
	

}
