/*
 * A one-argument Kotlin function that binds a HomeGuidePopComponent, a RenderData, a LocationType
 * and a text. Given a Drawable, it returns HomeGuidePopComponent.onDrawableLoaded called with all
 * five values. The four bound values are fixed at construction, and only the Drawable changes from
 * call to call. The static changeQuickRedirect can cut short both construction and invocation
 * through PatchProxy.
 */
package com.pelrilia.leopard.callbacks7;

import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.HomeGuidePopComponent;
import com.pelrilia.leopard.chat.element.LocationType;
import com.pelrilia.leopard.chat.model.RenderData;

import kotlin.jvm.functions.Function1;

public final class GuidePopDrawableFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeGuidePopComponent guidePopComponent;
    public RenderData renderData;
    /**
     * All four fields keep their default null if the constructor returns through the redirect
     * path.
     */
    public LocationType locationType;
    public String text;

    public GuidePopDrawableFunction(HomeGuidePopComponent guidePopComponent, RenderData renderData, LocationType locationType, String text) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The four arguments go to PatchProxy in parameter order inside one Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{guidePopComponent, renderData, locationType, text});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.guidePopComponent = guidePopComponent;
        this.renderData = renderData;
        this.locationType = locationType;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported result is returned in place of onDrawableLoaded's value.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The Drawable comes last, after the bound values; any other argument type makes the cast
        // throw ClassCastException.
        return HomeGuidePopComponent.onDrawableLoaded(this.guidePopComponent, this.renderData, this.locationType, this.text, (Drawable) obj);
    }
}
