/*
 * Wraps a HeaderAdvertisementView inside an AUClipView container and passes that container's size
 * changes to one listener. The ad view is attached by the two-argument constructor or later by
 * setADView. The attribute-set constructors used for inflation attach nothing. When onSizeChanged
 * runs, the stored sizeChangeListener, if one is set, gets the new and old sizes. Every
 * constructor and method first offers its call to PatchProxy when changeQuickRedirect is set, and
 * returns early if the proxy reports the call supported.
 */
package com.alipay.android.phone.home.homeheader;

import android.content.Context;
import android.util.AttributeSet;

import com.alipay.android.phone.home.homeTopFour.KingKongContainerView;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AUClipView;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Product=":android-phone-wallet-openplatformhome", Level="product", BundleName="android-phone-wallet-openplatformhome")
public class APADViewWithThemeCompat
extends AUClipView {
    /**
     * Static and shared by all instances; while it is null, every constructor and method runs its
     * own body without consulting PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null by default, which makes onSizeChanged skip the notification; it is assigned through
     * setSizeChangeListener.
     */
    public ISizeListener sizeChangeListener;

    public APADViewWithThemeCompat(Context context, HeaderAdvertisementView headerAdvertisementView) {
        super(context);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "2", new Object[]{context, headerAdvertisementView});
            if (code != null) {
                code.afterSuper(this);
                // Returning here skips addView, so when the proxy takes over construction this
                // body does not attach the ad view.
                return;
            }
        }
        this.addView(headerAdvertisementView);
    }

    /**
     * This constructor adds no child, so an ad appears only after setADView attaches one.
     */
    public APADViewWithThemeCompat(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, attributeSet});
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    public APADViewWithThemeCompat(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{context, attributeSet, defStyleAttr});
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    public ISizeListener getSizeChangeListener() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", ISizeListener.class);
            if (result.isSupported) {
                return (ISizeListener) result.result;
            }
        }
        return this.sizeChangeListener;
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{width, height, oldWidth, oldHeight, int.class, int.class, int.class, int.class, void.class}, this, redirect, "4").isSupported) {
            return;
        }
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The listener is cast to KingKongContainerView.KingKongSizeListener before the call. Any
        // Throwable, such as a failed cast or an error inside the listener, is logged here and
        // does not escape into layout.
        try {
            ISizeListener iSizeListener = this.sizeChangeListener;
            if (iSizeListener != null) {
                ((KingKongContainerView.KingKongSizeListener)iSizeListener).onSizeChanged(width, height, oldWidth, oldHeight);
            }
        }
        catch (Throwable throwable) {
            HomeLoggerUtils.error("APADViewWithThemeCompat", throwable);
        }
    }

    public void setADView(HeaderAdvertisementView headerAdvertisementView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(headerAdvertisementView, this, redirect, "5", HeaderAdvertisementView.class, void.class).isSupported) {
            return;
        }
        // Each call adds another child. Android's addView throws IllegalStateException for a view
        // that already has a parent, so a given HeaderAdvertisementView can be attached only once.
        this.addView(headerAdvertisementView);
    }

    public void setSizeChangeListener(ISizeListener iSizeListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(iSizeListener, this, redirect, "6", ISizeListener.class, void.class).isSupported) {
            return;
        }
        this.sizeChangeListener = iSizeListener;
    }

    /**
     * Declares no methods; onSizeChanged can only notify implementations that are also
     * KingKongContainerView.KingKongSizeListener.
     */
    @MpaasClassInfo(ExportJarName="unknown", Product=":android-phone-wallet-openplatformhome", Level="product", BundleName="android-phone-wallet-openplatformhome")
    public static interface ISizeListener {
    }

}
