/*
 * Float menu built on AUV2FloatMenu that remembers which item list it last showed so it can redraw
 * that list in place. showFloatMenu records the list reference before calling showDrop.
 * refreshWithData redraws only while the menu is showing and is given that very list object; in
 * any other case it returns false and the caller has to show the menu again. The scale from
 * HomeMarketScaleUtil is applied once, at construction.
 */
package com.alipay.android.phone.home.titlebar.menu;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.alipay.android.launcher.HomeMarketScaleUtil;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.dialog.AUV2FloatMenu;
import com.alipay.mobile.antui.iconfont.model.MessagePopItem;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome", Level="product")
public class HomeFloatMenuV2 extends AUV2FloatMenu {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 1.0 unless HomeMarketScaleUtil reports a different scale.
     */
    private float mFloatMenuScaleRate = 1.0F;
    @Nullable
    private ArrayList<MessagePopItem> mCurrentItemsRef;

    public HomeFloatMenuV2(Context context) {
        super(context);
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        // setScaleRate is called only for a non-default scale: a reported 1.2 is stored and
        // applied, while 1.0 leaves the base menu's own rate in place.
        if(1.0F != HomeMarketScaleUtil.getHomeFloatMenuScale()) {
            mFloatMenuScaleRate = HomeMarketScaleUtil.getHomeFloatMenuScale();
            this.setScaleRate(this.mFloatMenuScaleRate);
        }

        // Icons are fitted inside their view with their aspect ratio kept.
        this.setIconScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public boolean refreshWithData(@NonNull View parent, @NonNull ArrayList<MessagePopItem> data) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, data, View.class, ArrayList.class, boolean.class}, this, changeQuickRedirect, "1");
            if (proxyResult.isSupported) {
                return ((Boolean)proxyResult.result).booleanValue();
            }
        }

        if(this.isShowing()) {
            // Reference equality, so a new ArrayList with equal contents does not match; to
            // refresh in place the caller must change the same list it showed.
            if(mCurrentItemsRef == data) {
                this.refreshListView(data);
                return true;
            }
        }

        // False means nothing was redrawn, either because the menu is hidden or because the list
        // is a different object.
        return false;
    }

    public void showFloatMenu(@NonNull View parent, @NonNull ArrayList<MessagePopItem> data) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{parent, data, View.class, ArrayList.class, void.class}, this, changeQuickRedirect, "2").isSupported) {
            // Recorded before showDrop so that a later refreshWithData with this list can match.
            this.mCurrentItemsRef = data;
            this.showDrop(parent, data);
        }
    }
}
