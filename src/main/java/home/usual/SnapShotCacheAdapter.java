/*
 * Supplies a SnapShotLayout with the grid view's snapshot behaviour: cache key, save callback,
 * validity checks, layout params and tap handling for the cached bitmap. Most answers come from
 * GridUsualView or UsualHelper given the grid view, and the class keeps no state beyond that
 * reference. Every method first asks patchRedirect, when it is set; when the proxy reports
 * isSupported, the method skips its own logic and returns the proxy's result where it has one.
 */
package home.usual;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.usual.GridUsualView;
import com.alipay.android.phone.home.usual.UsualHelper;
import com.alipay.android.phone.home.usual.UsualItem;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.widget.SnapShotLayout;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.LoadingCache.GeneralBitmapCacheUtil;
import com.alipay.mobile.framework.LoadingCache.LoadingViewInfo;
import com.alipay.mobile.framework.LoadingCache.SaveBitmapCallback;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SnapShotCacheAdapter extends SnapShotLayout.SnapShotAdapter {
    /**
     * The grid view queried by every method. It is assigned once, from the proxy's field value
     * when patchRedirect handles construction.
     */
    public final GridUsualView gridView;
    public static ChangeQuickRedirect patchRedirect;

    public SnapShotCacheAdapter(GridUsualView gridUsualView) {
        if (patchRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(patchRedirect, "0", new Object[]{gridUsualView});
            if (proxy != null) {
                this.gridView = (GridUsualView) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.gridView = gridUsualView;
    }

    @Override
    public String getCacheKey() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "1", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // The cache key is whatever snapshot style UsualHelper derives from access$100 of the
        // grid; the debug log reports it under the getExtString label.
        String snapShotStyle = UsualHelper.getSnapShotStyle(GridUsualView.access$100(this.gridView));
        HomeLoggerUtils.debug("UsualHelperusual_snapshot", "getExtString, result: " + snapShotStyle);
        return snapShotStyle;
    }

    @Override
    public SaveBitmapCallback getSaveCallback() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "2", SaveBitmapCallback.class);
            if (proxy.isSupported) {
                return (SaveBitmapCallback) proxy.result;
            }
        }
        // The save callback belongs to the grid view; this adapter only hands it over.
        return GridUsualView.getSaveBitmapCallback(this.gridView);
    }

    @Override
    public boolean checkLoadingView(LoadingViewInfo loadingViewInfo) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(loadingViewInfo, this, patchRedirect, "4", LoadingViewInfo.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // A loading view counts only if it exists and has a non-empty url; null info or an empty
        // url gives false.
        return (loadingViewInfo == null || TextUtils.isEmpty(loadingViewInfo.url)) ? false : true;
    }

    @Override
    public void initView(SnapShotLayout snapShotLayout, boolean hasRenderCache, GeneralBitmapCacheUtil.BitmapResultHolder bitmapResultHolder) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{snapShotLayout, hasRenderCache, bitmapResultHolder, SnapShotLayout.class, Boolean.TYPE, GeneralBitmapCacheUtil.BitmapResultHolder.class, Void.TYPE}, this, patchRedirect, "5").isSupported) {
            HomeLoggerUtils.info("UsualHelperusual_snapshot", "initContentView hasRenderCache:" + hasRenderCache + " hasInited:" + GridUsualView.hasInited(this.gridView));
            // The content view is initialised whether or not a render cache exists; hasRenderCache
            // and the grid's hasInited state are only logged.
            GridUsualView.initContentView(this.gridView);
        }
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "6", ViewGroup.LayoutParams.class);
            if (proxy.isSupported) {
                return (ViewGroup.LayoutParams) proxy.result;
            }
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitted to the
        // content.
        return new LinearLayout.LayoutParams(-1, -2);
    }

    @Override
    public ViewGroup.LayoutParams getExtraLayoutParams() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "7", ViewGroup.LayoutParams.class);
            if (proxy.isSupported) {
                return (ViewGroup.LayoutParams) proxy.result;
            }
        }
        // The extra view is WRAP_CONTENT (-2) in both dimensions.
        return new LinearLayout.LayoutParams(-2, -2);
    }

    @Override
    public void bindCacheView(LoadingViewInfo loadingViewInfo, GeneralBitmapCacheUtil.BitmapResultHolder bitmapResultHolder) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{loadingViewInfo, bitmapResultHolder, LoadingViewInfo.class, GeneralBitmapCacheUtil.BitmapResultHolder.class, Void.TYPE}, this, patchRedirect, "8").isSupported) {
            HomeLoggerUtils.debug("UsualHelperusual_snapshot", "onSchemeJump, loadingViewInfo: " + (loadingViewInfo != null));
            // A tap opens an app only when it is not a fast repeat click, the info is present and
            // its schemeType is 4. Every other case falls through after the debug log.
            if (!ToolUtils.isFastClick() && loadingViewInfo != null && loadingViewInfo.schemeType == 4) {
                if (TextUtils.isEmpty(loadingViewInfo.jsonStr)) {
                    HomeLoggerUtils.debug("UsualHelperusual_snapshot", "loadingViewInfo.jsonStr is empty");
                } else {
                    try {
                        // jsonStr is parsed with fastjson into a UsualItem and passed to
                        // UsualHelper.jumpApp. An exception from parsing or jumping is caught and
                        // logged instead of propagating out of this callback.
                        UsualHelper.jumpApp(GridUsualView.access$100(this.gridView), JSON.parseObject(loadingViewInfo.jsonStr, UsualItem.class));
                    } catch (Exception e) {
                        HomeLoggerUtils.error("UsualHelper", e);
                    }
                }
            }
        }
    }

    @Override
    public boolean needsRefresh() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "9", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Whether a fresh snapshot should be taken is left to the grid's canSnapshot; the log
        // labels the answer shouldDoCacheToBitmap.
        boolean canSnapshot = GridUsualView.canSnapshot(this.gridView);
        HomeLoggerUtils.info("UsualHelperusual_snapshot", "shouldDoCacheToBitmap canSnapshot:" + canSnapshot);
        return canSnapshot;
    }

    @Override
    public boolean isCacheAvailable(@Nullable GeneralBitmapCacheUtil.BitmapResultHolder bitmapResultHolder) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(bitmapResultHolder, this, patchRedirect, "10", GeneralBitmapCacheUtil.BitmapResultHolder.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // This check has a side effect: an invalid snapshot is deleted through
        // UsualHelper.deleteSnapShot before false is returned.
        boolean isSnapShotValid = UsualHelper.isSnapShotValid(GridUsualView.access$100(this.gridView));
        if (!isSnapShotValid) {
            UsualHelper.deleteSnapShot();
        }
        HomeLoggerUtils.info("UsualHelperusual_snapshot", "shouldUseBitmapCache:" + isSnapShotValid);
        return isSnapShotValid;
    }

    @Override
    @NonNull
    public String getSceneId() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "3", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // A constant scene id, the same for every instance and every grid state.
        return "HOME_USUAL_";
    }
}
