/*
 * Skin callback that repaints parts of the search button. On completion it sets the text color
 * from the skin style's bgColor, and when a second view exists it fills that view's
 * GradientDrawable background with the same color.
 */
package com.alipay.android.phone.home.titlebar;

import android.graphics.drawable.GradientDrawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.skincenter.basic.AntSkinStyle;
import com.alipay.mobile.skincenter.basic.SkinStyleCallback;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleSearchButton$13 implements SkinStyleCallback {
    /**
     * This field is shared by every instance. While it is null, the constructor and onCompletion
     * never call PatchProxy.
     */
    public static ChangeQuickRedirect quickRedirect;
    public final TitleSearchButton titleSearchButton;

    public TitleSearchButton$13(TitleSearchButton button) {
        if (quickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0", new Object[]{button});
            if (constructorCode != null) {
                this.titleSearchButton = (TitleSearchButton) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.titleSearchButton = button;
    }

    @Override
    public void onCompletion(AntSkinStyle antSkinStyle) {
        if (quickRedirect == null || !PatchProxy.proxy(antSkinStyle, this, quickRedirect, "1", AntSkinStyle.class, void.class).isSupported) {
            // The view from access$3900 is used without a null check, so it must exist when the
            // callback fires. Its text gets bgColor, the same value that is applied to the
            // background below.
            TitleSearchButton.access$3900(this.titleSearchButton).setTextColor(antSkinStyle.bgColor);
            // The background view is optional. When it is present, its background must be a
            // GradientDrawable, or the cast throws ClassCastException.
            if (TitleSearchButton.access$4000(this.titleSearchButton) != null) {
                ((GradientDrawable) TitleSearchButton.access$4000(this.titleSearchButton).getBackground()).setColor(antSkinStyle.bgColor);
            }
        }
    }
}
