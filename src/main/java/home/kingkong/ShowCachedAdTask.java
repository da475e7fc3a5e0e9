/*
 * Runnable that shows the locally cached valid space info in the container's ad view. It does
 * nothing when the container has no ad view, when the ad view is still in its initial state, or
 * when no valid space info is cached. Unless the retract config switch is on, it first merges the
 * container's decoration data into the space info's extInfo map. It then asks the ad view to show
 * that info against the container's Activity. Dispatch through run(), __run_stub and the redirect
 * follows the same pattern as the other tasks in this package.
 */
package home.kingkong;

import android.app.Activity;

import com.alipay.android.phone.home.ads.AdvertisementObtainLocalManager;
import com.alipay.android.phone.home.homeTopFour.KingKongContainerView;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import java.util.HashMap;

public final class ShowCachedAdTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public KingKongContainerView containerView;

    public ShowCachedAdTask(KingKongContainerView kingKongContainerView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{kingKongContainerView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.containerView = kingKongContainerView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        KingKongContainerView kingKongContainerView = this.containerView;
        // The ad view may be absent, in which case nothing is fetched or shown.
        if (kingKongContainerView.adView != null) {
            HomeLoggerUtils.debug("KingKongContainerViewTag", "get cached topScreen ad");
            // The space info comes from a shared singleton, so the extInfo changes below modify
            // the cached object that other readers also see.
            SpaceInfo validSpaceInfo = AdvertisementObtainLocalManager.getInstance().getValidSpaceInfo();
            // isInitial true means the ad view is still in its initial state, so the cached ad is
            // not shown even if one exists.
            if (!kingKongContainerView.adView.isInitial && validSpaceInfo != null) {
                // When cdpDecorationRetractRb() returns true, decoration ext info is skipped and
                // the ad is shown with extInfo as cached.
                if (!HomeConfig.cdpDecorationRetractRb()) {
                    // A null extInfo gets a fresh HashMap filled by the container; an existing
                    // HashMap is filled in place; any other map type is left untouched but the ad
                    // is still shown.
                    if (validSpaceInfo.extInfo == null) {
                        HashMap hashMap = new HashMap();
                        kingKongContainerView.putDecorationExtInfo(hashMap);
                        validSpaceInfo.extInfo = hashMap;
                    } else if (validSpaceInfo.extInfo instanceof HashMap) {
                        kingKongContainerView.putDecorationExtInfo((HashMap) validSpaceInfo.extInfo);
                    }
                }
                // The cast requires the container's context to be an Activity; any other context
                // type throws ClassCastException here.
                kingKongContainerView.adView.showAd((Activity) kingKongContainerView.getContext(), validSpaceInfo);
            }
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ShowCachedAdTask.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }
}
