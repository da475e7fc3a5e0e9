/*
 * Acts as the jump interceptor that setCacheInfo installs on the placeholder image. It forwards
 * each click's LoadingViewInfo to GridContainerView.doFakeAppClickEvent, together with the
 * container it was built with. handleScheme logs and forwards the click, then returns true;
 * onSchemJump only logs.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LoadingCache.LoadingViewInfo;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.personalbase.view.CacheImageView;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SchemeJumpListener implements CacheImageView.JumpInterceptor {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Final, so each listener stays bound to one container; setCacheInfo creates a new listener
     * for every non-null holder.
     */
    public final GridContainerView containerView;

    public SchemeJumpListener(GridContainerView gridContainerView) {
        if (patchRedirect != null) {
            ConstructorCode patchConstructor = PatchProxy.proxy(patchRedirect, "0", new Object[]{gridContainerView});
            if (patchConstructor != null) {
                this.containerView = (GridContainerView) patchConstructor.getFieldValue(0);
                patchConstructor.afterSuper(this);
                return;
            }
        }
        this.containerView = gridContainerView;
    }

    @Override
    public boolean handleScheme(LoadingViewInfo loadingViewInfo) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(loadingViewInfo, this, patchRedirect, "1", LoadingViewInfo.class, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // The null check guards only the log. A null info is still forwarded, and
        // doFakeAppClickEvent logs it and ignores it.
        if (loadingViewInfo != null) {
            LoggerFactory.getTraceLogger().debug("GridContainerView", "grid onSchemeJump 收到点击回调 " + loadingViewInfo.getJSONObject());
        }
        GridContainerView.doFakeAppClickEvent(containerView, loadingViewInfo);
        // Without a patch, true is returned even when the click was ignored or failed, because
        // doFakeAppClickEvent swallows its errors.
        return true;
    }

    @Override
    public void onSchemJump(LoadingViewInfo loadingViewInfo) {
        // Only a debug log; string concatenation prints "null" when the info is null.
        if (patchRedirect == null || !PatchProxy.proxy(loadingViewInfo, this, patchRedirect, "2", LoadingViewInfo.class, void.class).isSupported) {
            LoggerFactory.getTraceLogger().debug("GridContainerView", "after jump" + loadingViewInfo);
        }
    }
}
