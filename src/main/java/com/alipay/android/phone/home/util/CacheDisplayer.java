/*
 * Implements APDisplayer so an image loader can hand back a loaded drawable. Each non-null
 * drawable is first stored through HomeGridCacheUtil under the key prefix + suffix, along with
 * prefix, appLevel and the grid adapter. It is then set on the target view when that view is an
 * ImageView. The four values are fixed in the constructor, so one displayer always writes to the
 * same cache key.
 */
package com.alipay.android.phone.home.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.alipay.android.phone.home.cache.HomeGridCacheUtil;
import com.alipay.android.phone.home.homegrid.HomeGridRecyclerAdapter;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APDisplayer;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product")
public class CacheDisplayer implements APDisplayer {
    public final String appLevel;
    public final HomeGridRecyclerAdapter gridAdapter;
    public final String prefix;
    public final String suffix;
    public static ChangeQuickRedirect redirectTarget;

    /**
     * Arguments map in order to prefix, suffix, appLevel and gridAdapter. When PatchProxy returns
     * a ConstructorCode, the field values it holds are used instead, and afterSuper runs before
     * returning.
     */
    public CacheDisplayer(String string, String string2, String string3, HomeGridRecyclerAdapter homeGridRecyclerAdapter) {
        if (redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{string, string2, string3, homeGridRecyclerAdapter});
            if (constructorCode != null) {
                this.prefix = (String) constructorCode.getFieldValue(0);
                this.suffix = (String) constructorCode.getFieldValue(1);
                this.appLevel = (String) constructorCode.getFieldValue(2);
                this.gridAdapter = (HomeGridRecyclerAdapter) constructorCode.getFieldValue(3);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.prefix = string;
        this.suffix = string2;
        this.appLevel = string3;
        this.gridAdapter = homeGridRecyclerAdapter;
    }

    @Override
    public void display(View view, Drawable drawable, String s) {
        // The arguments are followed by their parameter types and then void as the return type,
        // which is the form PatchProxy takes for this redirect.
        Object[] arrobject = new Object[]{view, drawable, s, View.class, Drawable.class, String.class, void.class};
        if (redirectTarget != null) {
            if (PatchProxy.proxy(arrobject, this, redirectTarget, "1").isSupported) {
                return;
            }
        }
        // A null drawable does nothing: nothing is cached and the view keeps whatever it showed
        // before.
        if (drawable != null) {
            // The cache is written before the view is touched, so the entry exists even when view
            // is not an ImageView. Example: prefix "p" and suffix "_x" store the drawable under
            // key "p_x".
            HomeGridCacheUtil.getInstance().setHomeGridCache(this.prefix + this.suffix, drawable, this.prefix, this.appLevel, this.gridAdapter);
            if (view instanceof ImageView) {
                ((ImageView)view).setImageDrawable(drawable);
            }
        }
    }
}
