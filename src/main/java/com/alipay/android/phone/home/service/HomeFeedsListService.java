/*
 * Abstract service contract for the home feed list, registered as an ExternalService. Subclasses
 * must supply list setup and teardown, scrolling, page status and message handling, preload, rect
 * lookup and bottom tips. The few concrete methods hold no state; without a supported patch
 * result, they return null or false or do nothing.
 */
package com.alipay.android.phone.home.service;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.ptcontainer.recycle.CustomMainRecyclerView;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.NoOpImpl;
import com.alipay.mobile.framework.service.ext.ExternalService;

import java.util.Map;

@NoOpImpl(valueNoOp = "com.alipay.mobile.service.op.HomeFeedsListServiceNoOp")
@MpaasClassInfo(BundleName = "android-phone-wallet-homefeeds_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-homefeeds_api")
public abstract class HomeFeedsListService extends ExternalService {
    /**
     * The seven status codes are distinct ints from 0 to 6, so any new code needs a value outside
     * that range to stay unique.
     */
    public static final int HOMEPAGE_STATUS_EXPOSE = 4;
    public static final int HOMEPAGE_STATUS_ONHOMEPAUSE = 5;
    public static final int HOMEPAGE_STATUS_ONLAUNCHFINISH = 3;
    public static final int HOMEPAGE_STATUS_ONREFRESH = 0;
    public static final int HOMEPAGE_STATUS_ONRESUME = 2;
    public static final int HOMEPAGE_STATUS_ONRETURN = 1;
    public static final int HOMEPAGE_STATUS_PRELOAD_SYNC = 6;
    /**
     * Shared hot-patch hook; when it is null, every concrete method runs its default body.
     */
    public static ChangeQuickRedirect patchRedirect;

    public HomeFeedsListService() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0");
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
    }

    public abstract boolean canScrollenableToRecommend(Activity activity);

    /**
     * Returns null unless a patch or subclass supplies a map, so callers must handle a null
     * result.
     */
    public Map<String, String> getHcPageParams(Activity pageContext) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(pageContext, this, changeQuickRedirect, "2", Activity.class, Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
        }
        return null;
    }

    public abstract Rect getRectForId(Activity activity, String str, String str2, Bundle bundle);

    /**
     * Returns null by default, not an empty array, so callers must check for null before
     * iterating.
     */
    public String[] getSnapTabTags() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "4", String[].class);
            if (proxy.isSupported) {
                return (String[]) proxy.result;
            }
        }
        return null;
    }

    public abstract void homePageOperation(Bundle bundle, Activity activity);

    public abstract void homeScrollToFeeds(Activity activity);

    public abstract void homeScrollToTop(Activity activity);

    public abstract void initListView(HomeFeedListParams homeFeedListParams, Activity activity);

    public abstract void onHomePagestatus(int i, Activity activity);

    public abstract void onListViewDestroy(CustomMainRecyclerView customMainRecyclerView, Activity activity);

    public abstract void onMessage(String str, Bundle bundle, Activity activity);

    @Override
    public void onCreate(Bundle args) {
        // Lifecycle hooks here only forward to the patch hook; subclasses needing setup or cleanup
        // must override them.
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(args, this, changeQuickRedirect, "9", Bundle.class, void.class);
        }
    }

    @Override
    public void onDestroy(Bundle args) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(args, this, changeQuickRedirect, "10", Bundle.class, void.class);
        }
    }

    /**
     * The base class keeps no bundle and returns false unless patched or overridden.
     */
    public boolean onViewAppearGetAndClearBundle() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "14", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return false;
    }

    public abstract void preload(Context context, Activity activity);

    public abstract void showBottomTips(String str, Object obj, Activity activity);
}
