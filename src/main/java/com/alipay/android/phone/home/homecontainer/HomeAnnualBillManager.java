/*
 * Drives the annual-bill element of the home title bar. It inflates a TitleAnnualBillView from a
 * ViewStub, feeds it a looping lottie built from the current space object's bizExtInfo map, and
 * shows or refreshes a "super" background. The caller fills the public viewStub, searchButton and
 * spaceObjectInfo fields, and inflateAnnualBillView must run before showLottieView can build,
 * since building reads annualBillView. currentLottieUrl and currentPlaceHolder remember the last
 * animation requested, so an unchanged object does not rebuild it. Every method and the
 * constructor first offer the call to PatchProxy when instantRunPatch is set, and return early
 * when the proxy reports it handled.
 */
package com.alipay.android.phone.home.homecontainer;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.text.TextUtils;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.alipay.android.phone.home.homeheader.IHeadViewContact;
import com.alipay.android.phone.home.titlebar.TitleAnnualBillView;
import com.alipay.android.phone.home.titlebar.TitleSearchButton;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ThreadUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.skincenter.view.AUSkinTabBgView;

import home.annualbill.UpdateSuperBgTask;
import home.annualbill.AnimationInitListener;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAnnualBillManager {
    /**
     * When non-null, each method hands the call to PatchProxy and skips its own body if the proxy
     * reports the call as supported.
     */
    public static ChangeQuickRedirect instantRunPatch;

    /**
     * Must be set before inflateAnnualBillView, which inflates it; an Android ViewStub can be
     * inflated only once, so that method must run once per manager.
     */
    public ViewStub viewStub;
    public TitleAnnualBillView annualBillView;
    public IHeadViewContact headViewContact;
    public TitleSearchButton searchButton;
    public SpaceObjectInfo spaceObjectInfo;
    public SpaceInfo spaceInfo;
    // Selects the "super" lottie and placeholder variants
    public boolean isSuperType;
    /**
     * Last lottie path and placeholder given to the builder, both null at first: a first call
     * whose two values are both null matches them and builds nothing.
     */
    public String currentLottieUrl;
    public String currentPlaceHolder;
    public HomeV2View homeV2View;
    public AUSkinTabBgView skinTabBgView;

    public HomeAnnualBillManager(IHeadViewContact headViewContact) {
        if (instantRunPatch != null) {
            ConstructorCode code = PatchProxy.proxy(instantRunPatch, "0", new Object[]{headViewContact});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.isSuperType = false;
        this.headViewContact = headViewContact;
        // headViewContact must be non-null; the home view is read once here and not refreshed
        // later.
        this.homeV2View = headViewContact.getHomeV2View();
    }

    public static void showLottieView(HomeAnnualBillManager homeAnnualBillManager, SpaceObjectInfo spaceObjectInfo) {
        String placeHolder;
        String lottieUrl;
        if (instantRunPatch != null) {
            Object[] args = {homeAnnualBillManager, spaceObjectInfo, HomeAnnualBillManager.class, SpaceObjectInfo.class, void.class};
            if (PatchProxy.proxy(args, null, instantRunPatch, "1").isSupported) {
                return;
            }
        }
        // With no object or no extension map, nothing is loaded, logged or rebuilt.
        if (spaceObjectInfo == null || spaceObjectInfo.bizExtInfo == null) {
            return;
        }
        String superBgUrl = spaceObjectInfo.bizExtInfo.get("superBgUrl");
        // The super flag picks superLottieUrl/superPlaceHolder, otherwise lottieUrl/placeHolder;
        // superBgUrl is read in both cases.
        if (homeAnnualBillManager.isSuperType) {
            lottieUrl = spaceObjectInfo.bizExtInfo.get("superLottieUrl");
            placeHolder = spaceObjectInfo.bizExtInfo.get("superPlaceHolder");
        } else {
            lottieUrl = spaceObjectInfo.bizExtInfo.get("lottieUrl");
            placeHolder = spaceObjectInfo.bizExtInfo.get("placeHolder");
        }
        // Requests the super background from the image service with no target view or default
        // drawable; this comes before the duplicate check, so it repeats on every call.
        ToolUtils.getImageService().loadImage(superBgUrl, (ImageView) null, (Drawable) null, "home");
        HomeLoggerUtils.info("HomeAnnualBillManager", "showLottieView  lottieUrl:" + lottieUrl + " ,placeHolder:" + placeHolder + " ,superBgUrl:" + superBgUrl);
        // Example: a call with lottieUrl "a" and placeHolder "p" after an earlier "a"/"p" stops
        // here, but "a"/"q" falls through and rebuilds.
        if (TextUtils.equals(homeAnnualBillManager.currentLottieUrl, lottieUrl) && TextUtils.equals(homeAnnualBillManager.currentPlaceHolder, placeHolder)) {
            return;
        }
        // Recorded before the asynchronous init, so a repeat call with the same values while the
        // first is still loading also stops at the check above.
        homeAnnualBillManager.currentLottieUrl = lottieUrl;
        homeAnnualBillManager.currentPlaceHolder = placeHolder;
        BeeLottiePlayerBuilder beeLottiePlayerBuilder = new BeeLottiePlayerBuilder();
        // annualBillView must already exist, which only inflateAnnualBillView arranges; otherwise
        // this dereferences null.
        beeLottiePlayerBuilder.setContext(homeAnnualBillManager.annualBillView.getContext());
        beeLottiePlayerBuilder.setPath(lottieUrl);
        beeLottiePlayerBuilder.setPlaceHolder(placeHolder);
        beeLottiePlayerBuilder.setScene("ALIPAY_HOME_ANNUAL_BILL");
        beeLottiePlayerBuilder.setSource("ALIPAY_HOME_ANNUAL_BILL");
        beeLottiePlayerBuilder.setRepeatCount(-1);
        beeLottiePlayerBuilder.setLottieMd5("");
        beeLottiePlayerBuilder.setOptimize(true);
        beeLottiePlayerBuilder.setLoadPlaceholderFirst(true);
        beeLottiePlayerBuilder.setNeedResizeBitmap(true);
        // The listener receives the manager, the builder and the chosen URLs and placeholder for
        // when the asynchronous initialisation finishes.
        beeLottiePlayerBuilder.setAnimationInitCallback(new AnimationInitListener(homeAnnualBillManager, lottieUrl, beeLottiePlayerBuilder, superBgUrl, placeHolder));
        beeLottiePlayerBuilder.initLottieAnimationAsync();
    }

    public static void inflateAnnualBillView(HomeAnnualBillManager homeAnnualBillManager) {
        if (instantRunPatch == null || !PatchProxy.proxy(homeAnnualBillManager, null, instantRunPatch, "2", HomeAnnualBillManager.class, void.class).isSupported) {
            // Both numbers are resource ids; the FrameLayout found inside the inflated layout
            // hosts the bill view at full size (-1 is MATCH_PARENT).
            homeAnnualBillManager.viewStub.setLayoutResource(856096810);
            FrameLayout frameLayout = (FrameLayout) homeAnnualBillManager.viewStub.inflate().findViewById(856031408);
            // searchButton is handed to the view here, so it should be assigned before this call.
            homeAnnualBillManager.annualBillView = new TitleAnnualBillView(homeAnnualBillManager.headViewContact.getContext(), homeAnnualBillManager.viewStub, homeAnnualBillManager.searchButton, homeAnnualBillManager);
            frameLayout.addView(homeAnnualBillManager.annualBillView, new FrameLayout.LayoutParams(-1, -1));
        }
    }

    public boolean hasSpaceObjectInfo() {
        if (instantRunPatch != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, instantRunPatch, "3", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // True once a space object has been assigned; the object's contents are not checked.
        return this.spaceObjectInfo != null;
    }

    public final void showSuperTypeBgView() {
        if (instantRunPatch == null || !PatchProxy.proxy(this, instantRunPatch, "4", void.class).isSupported) {
            // The view, the object and its map must all be present; otherwise the call only logs.
            if (this.annualBillView == null || this.spaceObjectInfo == null || this.spaceObjectInfo.bizExtInfo == null) {
                HomeLoggerUtils.info("HomeAnnualBillManager", "showSuperTypeBgView, mSpaceObjectInfo is null");
            } else if (this.annualBillView.getVisibility() == View.VISIBLE) {
                this.annualBillView.showSuperBgView(this.spaceObjectInfo.bizExtInfo.get("superBgUrl"));
            }
        }
    }

    public void updateSuperBg() {
        if (instantRunPatch == null || !PatchProxy.proxy(this, instantRunPatch, "5", void.class).isSupported) {
            boolean isSkinShowing = this.headViewContact.getSkinManager().isSkinShowing();
            boolean isShowingDecoration = this.headViewContact.getDecorationManager().isDecorationShowing();
            boolean isDarkMode = AUTokenManager.isDarkMode(this.headViewContact.getContext());
            HomeLoggerUtils.info("HomeAnnualBillManager", "updateShowAnnualBillSuperBg, isSkinShowing: " + isSkinShowing + ", isShowingDecoration: " + isShowingDecoration + ", isDarkMode: " + isDarkMode);
            // Example: a skin showing gives false whatever the other two say; only no skin, no
            // decoration and light mode give true.
            boolean showSuperBg = !isSkinShowing && !isShowingDecoration && !isDarkMode;
            // The flag is not applied here; UpdateSuperBgTask carries it and is posted through
            // ThreadUtils.
            UpdateSuperBgTask updateSuperBgTask = new UpdateSuperBgTask(this, showSuperBg);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(updateSuperBgTask);
            ThreadUtils.post(updateSuperBgTask);
        }
    }
}
