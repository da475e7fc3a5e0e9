/*
 * Shows a pop tip over the settings page that points at a given view, keeps it aligned while the
 * list scrolls, and records per user that it was closed. attachPopTip stores the parent layout,
 * the target group and the list in the shared instance. On first use it builds a full-size overlay
 * and the tip, then installs a ScrollListener that calls positionPopTip on every scroll to
 * recompute the tip's margins from the target's position. The close button runs dismiss, which
 * removes the tip and the overlay, clears both fields and saves a closed flag in the SP_SETTING
 * preferences. Each method first offers the call to PatchProxy when changeQuickRedirect is set and
 * skips its own body when the proxy reports it as supported.
 */
package home.setting;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AUListView;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.antui.v2.pop.AUV2PopTipView;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.AccountService;
import com.alipay.mobile.framework.service.textsize.TextSizeService;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SettingPopTipHelper {
    public static final String TAG = "b";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the shared instance from getInstance. Its fields carry the layout, the list and the
     * tip views between calls to attachPopTip, positionPopTip and dismiss.
     */
    public static SettingPopTipHelper instance;
    public FrameLayout parentLayout;
    public ViewGroup parentGroup;
    public AUListView listView;
    /**
     * This is reset to null whenever a different list view is attached, which makes attachPopTip
     * install a new ScrollListener on that list.
     */
    @Nullable
    public AbsListView.OnScrollListener scrollListener;
    /**
     * The overlay that holds popTip. It is non-null only from attachPopTip until dismiss, or until
     * a different parent layout is attached.
     */
    @Nullable
    public FrameLayout popTipLayer;
    @Nullable
    public AUV2PopTipView popTip;

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public static class CloseClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final SettingPopTipHelper helper;

        public CloseClickListener(SettingPopTipHelper helper) {
            if (changeQuickRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{helper});
                if (code != null) {
                    this.helper = (SettingPopTipHelper) code.getFieldValue(0);
                    code.afterSuper(this);
                    return;
                }
            }
            this.helper = helper;
        }

        private void onClickImpl(View view) {
            if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, void.class).isSupported) {
                this.helper.dismiss();
            }
        }

        @Override
        public void __onClick_stub(View view) {
            if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, void.class).isSupported) {
                onClickImpl(view);
            }
        }

        @Override
        public void onClick(View view) {
            try {
                if (changeQuickRedirect != null && PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, void.class).isSupported) {
                    return;
                }
                // Subclasses handle the click directly; this class goes through the AOP dispatcher.
                if (getClass() != CloseClickListener.class) {
                    onClickImpl(view);
                    return;
                }
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CloseClickListener.class, this, view);
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * Erasure turns the cast to T into a no-op, so the original throwable is thrown as it is.
         * The RuntimeException return type only lets callers write throw rethrow(th).
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public static class ScrollListener implements AbsListView.OnScrollListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final SettingPopTipHelper helper;

        public ScrollListener(SettingPopTipHelper helper) {
            if (changeQuickRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{helper});
                if (code != null) {
                    this.helper = (SettingPopTipHelper) code.getFieldValue(0);
                    code.afterSuper(this);
                    return;
                }
            }
            this.helper = helper;
        }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
            if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{absListView, i, AbsListView.class, int.class, void.class}, this, changeQuickRedirect, "2").isSupported) {
                // Scroll state changes need no handling.
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int i, int i2, int i3) {
            if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{absListView, i, i2, i3, AbsListView.class, int.class, int.class, int.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
                return;
            }
            // This reads the helper's current parentLayout and parentGroup, so a later
            // attachPopTip with other views also redirects this listener.
            if (absListView != null) {
                this.helper.positionPopTip(this.helper.parentLayout, this.helper.parentGroup, absListView.getContext());
            }
        }
    }

    public SettingPopTipHelper() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * The instance is created on the first call and returned after that, unless the proxy returns
     * another one.
     */
    public static SettingPopTipHelper getInstance() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, changeQuickRedirect, "3", SettingPopTipHelper.class);
            if (result.isSupported) {
                return (SettingPopTipHelper) result.result;
            }
        }
        if (instance == null) {
            instance = new SettingPopTipHelper();
        }
        return instance;
    }

    public void dismiss() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "5", void.class).isSupported) {
            // The closed flag is written only when a visible tip is removed. A tip that is hidden
            // or was never built still has its overlay removed below, but no flag is saved.
            if (this.popTip != null && this.popTip.getVisibility() == View.VISIBLE) {
                this.popTip.setVisibility(View.GONE);
                View view = this.popTip;
                if (!(view == null || view.getParent() == null || !(view.getParent() instanceof ViewGroup))) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                this.popTip = null;
                // A failure while writing the preference is logged and swallowed, so the overlay
                // removal below still runs.
                try {
                    APSharedPreferences sharedPreferences = SharedPreferencesManager.getInstance(AlipayApplication.getInstance().getMicroApplicationContext().getApplicationContext(), "SP_SETTING", 0);
                    if (sharedPreferences != null) {
                        // The key includes the login user id, so each account keeps its own closed
                        // flag.
                        sharedPreferences.putBoolean(getCloseGuideKey(), true);
                        sharedPreferences.apply();
                    }
                } catch (Throwable th) {
                    DynamicResUtil.logError(TAG, th);
                }
            }
            // The overlay is removed even when there was no visible tip, which leaves the helper
            // ready to build both views again on the next attachPopTip.
            View view2 = this.popTipLayer;
            if (!(view2 == null || view2.getParent() == null || !(view2.getParent() instanceof ViewGroup))) {
                ((ViewGroup) view2.getParent()).removeView(view2);
            }
            this.popTipLayer = null;
        }
    }

    /**
     * Can be called again with the same views: an existing tip is only repositioned, and the
     * existing overlay and scroll listener are reused. Any exception is logged instead of thrown.
     */
    public void attachPopTip(FrameLayout frameLayout, ViewGroup viewGroup, AUListView listView, Context context) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{frameLayout, viewGroup, listView, context, FrameLayout.class, ViewGroup.class, AUListView.class, Context.class, void.class}, this, changeQuickRedirect, "7").isSupported) {
            try {
                this.parentLayout = frameLayout;
                this.parentGroup = viewGroup;
                if (this.listView != listView) {
                    this.scrollListener = null;
                }
                this.listView = listView;
                // Moving to a different frameLayout detaches the old overlay and drops both views,
                // so that both are rebuilt inside the new layout below.
                if (this.popTipLayer != null && this.popTipLayer.getParent() != frameLayout) {
                    if (this.popTipLayer.getParent() instanceof ViewGroup) {
                        ((ViewGroup) this.popTipLayer.getParent()).removeView(this.popTipLayer);
                    }
                    this.popTipLayer = null;
                    this.popTip = null;
                }
                if (this.popTipLayer == null) {
                    // Full-size overlay on frameLayout with 12dp right padding. It is made once
                    // and reused until dismiss or until another layout is passed in.
                    this.popTipLayer = new FrameLayout(context);
                    this.popTipLayer.setPadding(0, 0, DensityUtil.dip2px(context, 12.0f), 0);
                    frameLayout.addView(this.popTipLayer, new FrameLayout.LayoutParams(-1, -1));
                }
                if (this.popTip == null) {
                    this.popTip = createPopTip(context);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                    Rect rect = new Rect();
                    // Offsetting an empty Rect from viewGroup into frameLayout's coordinates gives
                    // viewGroup's top-left corner inside frameLayout.
                    frameLayout.offsetDescendantRectToMyCoords(viewGroup, rect);
                    float textScale = getTextScale();
                    // The tip sits 34 dp below and 44 dp to the right of that corner, scaled by
                    // the text scale. For example, at a scale of 1.2 the offsets are 40.8 dp and
                    // 52.8 dp before conversion to pixels.
                    layoutParams.topMargin = rect.top + DensityUtil.dip2px(context, 34.0f * textScale);
                    layoutParams.leftMargin = rect.left + DensityUtil.dip2px(context, textScale * 44.0f);
                    this.popTipLayer.addView(this.popTip, layoutParams);
                    DynamicResUtil.logInfo(TAG, "showPopTip, first rect :" + rect);
                } else {
                    // An existing tip keeps its view and only has its margins recomputed and its
                    // visibility restored.
                    positionPopTip(frameLayout, viewGroup, context);
                }
                // Installed only once per list view. setOnScrollListener replaces any scroll listener
                // the list already had.
                if (this.listView != null && this.scrollListener == null) {
                    this.listView.setOnScrollListener(this.scrollListener = new ScrollListener(this));
                }
            } catch (Exception e) {
                DynamicResUtil.logError(TAG, e);
            }
        }
    }

    /**
     * Recomputes the same margins as attachPopTip on the tip's existing layout params and requests
     * a layout. A null tip, layout or group makes it a no-op. Each call also sets the tip to
     * VISIBLE.
     */
    public final void positionPopTip(FrameLayout frameLayout, ViewGroup viewGroup, Context context) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{frameLayout, viewGroup, context, FrameLayout.class, ViewGroup.class, Context.class, void.class}, this, changeQuickRedirect, "6").isSupported) {
            try {
                if (this.popTip != null && frameLayout != null && viewGroup != null) {
                    // The cast relies on the tip having been added to popTipLayer with
                    // FrameLayout.LayoutParams, as attachPopTip does.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.popTip.getLayoutParams();
                    Rect rect = new Rect();
                    frameLayout.offsetDescendantRectToMyCoords(viewGroup, rect);
                    float textScale = getTextScale();
                    layoutParams.topMargin = rect.top + DensityUtil.dip2px(context, 34.0f * textScale);
                    layoutParams.leftMargin = rect.left + DensityUtil.dip2px(context, textScale * 44.0f);
                    this.popTip.setVisibility(View.VISIBLE);
                    this.popTip.requestLayout();
                    DynamicResUtil.logInfo(TAG, "showPopTip, second rect :" + rect + "， rect: " + rect);
                }
            } catch (Exception e) {
                DynamicResUtil.logError(TAG, e);
            }
        }
    }

    /**
     * The scale factor is looked up from TextSizeService's current gear on each call, so both the
     * tip's size and its offsets follow the text-size setting.
     */
    public final float getTextScale() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "4", float.class);
            if (result.isSupported) {
                return ((Float) result.result).floatValue();
            }
        }
        TextSizeService textSizeService = MicroServiceUtil.getMicroService(TextSizeService.class);
        return textSizeService.getScaleByGear(textSizeService.getSizeGear());
    }

    public final AUV2PopTipView createPopTip(Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(context, this, changeQuickRedirect, "1", Context.class, AUV2PopTipView.class);
            if (result.isSupported) {
                return (AUV2PopTipView) result.result;
            }
        }
        // Builds the tip with a close button wired to dismiss, the action button hidden, text
        // resolved through HomeLanguageUtils, and the triangle placed 20 dp from the tip's left
        // edge.
        AUV2PopTipView popTipView = new AUV2PopTipView(context);
        popTipView.setCloseButtonOnClickListener(new CloseClickListener(this));
        popTipView.setTipText(HomeLanguageUtils.Resolver.INSTANCE.resolve(context, 856162468));
        popTipView.setScaleRate(getTextScale());
        popTipView.getActionButton().setVisibility(View.GONE);
        popTipView.setTriangleVisible(1);
        popTipView.setTriangleLeftMargin(DensityUtil.dip2px(context, 20.0f));
        return popTipView;
    }

    public static String getCloseGuideKey() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, changeQuickRedirect, "2", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // The key is a fixed prefix followed by the current login user id from AccountService.
        return "SETTING_CLOSE_NEW_GENERAL_GUIDE_" + MicroServiceUtil.getMicroService(AccountService.class).getCurrentLoginUserId();
    }
}
