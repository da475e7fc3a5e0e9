/*
 * Kotlin two-argument callback that sends a checked flag and an app id to
 * MyCreativeFlashAppFragment.handleMenuItemSecondClick, along with the fragment and
 * FlashAppInfoVOPB captured when it was created. invoke returns that handler's result, unless the
 * static changeQuickRedirect is set and PatchProxy reports a supported call, in which case the
 * patch's result is returned.
 */
package com.pelrilia.leopard.creative.flash.callbacks;

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.my.flash.MyCreativeFlashAppFragment;

import kotlin.jvm.functions.Function2;

/**
 * 菜单项回调
 */
public final class FlashAppMenuItemSecondClickHandler implements Function2 {
    // 热修复重定向，非空时由补丁接管
    public static ChangeQuickRedirect changeQuickRedirect;
    public MyCreativeFlashAppFragment fragment;
    public FlashAppInfoVOPB appInfo;

    public FlashAppMenuItemSecondClickHandler(MyCreativeFlashAppFragment fragment, FlashAppInfoVOPB appInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode finishes construction through afterSuper and leaves
            // fragment and appInfo null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment, appInfo});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
        this.appInfo = appInfo;
    }

    @Override
    public final Object invoke(Object checked, Object appId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The two arguments take slots 0 and 1. Slots 2 through 4 are all Object.class, and
            // the out-of-order writes still fill every slot.
            Object[] args = new Object[5];
            args[0] = checked;
            args[2] = Object.class;
            args[1] = appId;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // checked must be a Boolean or null and appId a String or null. Any other type fails the
        // cast with ClassCastException.
        return MyCreativeFlashAppFragment.handleMenuItemSecondClick(fragment, appInfo, (Boolean) checked, (String) appId);
    }
}
