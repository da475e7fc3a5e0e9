/*
 * Adapts the home view to a bitmap-saving callback. preSaveBitmap calls access$5800 with 0.0f
 * while a skin is showing and then lets the access$900 object prepare. postSaveBitmap calls
 * access$2400 while a skin is showing, lets that object finish, and then passes access$1600's
 * value to _access$5900. shouldSaveCacheToSp returns true unless the redirect answers. When the
 * static redirect is set and reports a call as supported, that call ends early.
 */
package com.alipay.android.phone.home.homecontainer;

import android.graphics.Bitmap;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.LoadingCache.SaveBitmapCallback;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class BitmapSaveCallback implements SaveBitmapCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor, from the argument or from field 0 of the redirect's
     * ConstructorCode.
     */
    public final HomeV2View homeView;

    public BitmapSaveCallback(HomeV2View homeV2View) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the redirect yields a ConstructorCode, the field is read from it and afterSuper
            // runs in place of the plain assignment.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeV2View});
            if (code != null) {
                this.homeView = (HomeV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeV2View;
    }

    @Override
    public boolean shouldSaveCacheToSp(Bitmap bitmap) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The redirect's boxed result is unboxed here; without a supported redirect every
            // bitmap is allowed into the cache.
            PatchProxyResult result = PatchProxy.proxy(bitmap, this, redirect, "3", Bitmap.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return true;
    }

    @Override
    public void postSaveBitmap(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // The skin check is made again rather than remembered from preSaveBitmap, so a skin that
        // appears or disappears between the two calls makes only one side run.
        if (this.homeView.skinManager.isSkinShowing()) {
            HomeV2View.access$2400(this.homeView);
        }
        if (HomeV2View.access$900(this.homeView) != null) {
            HomeV2View.access$900(this.homeView).afterSaveBitmap();
        }
        // Runs even when no skin is showing and when the access$900 object is null.
        HomeV2View._access$5900(this.homeView, HomeV2View.access$1600(this.homeView));
    }

    @Override
    public void preSaveBitmap(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        if (this.homeView.skinManager.isSkinShowing()) {
            HomeV2View.access$5800(this.homeView, 0.0f);
        }
        if (HomeV2View.access$900(this.homeView) != null) {
            HomeV2View.access$900(this.homeView).preSaveBitmap();
        }
    }
}
