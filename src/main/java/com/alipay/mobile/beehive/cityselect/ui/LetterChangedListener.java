/*
 * Reacts to a letter picked on the side letter index. It notifies the registered CitySelectHandler
 * through onClickBladeView, then scrolls the fragment's city list to the position stored for that
 * letter in letterMap.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.cityselect.service.CitySelectService;
import com.alipay.mobile.beehive.cityselect.util.CityUtils;
import com.alipay.mobile.beehive.cityselect.view.LetterView;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-beecitypicker", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beecitypicker")
public class LetterChangedListener implements LetterView.OnLetterChangedListener {
    // 热补丁重定向，非空时由补丁接管方法调用
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SelectCityFragment fragment;

    public LetterChangedListener(SelectCityFragment fragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment});
            if (code != null) {
                this.fragment = (SelectCityFragment) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String s) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported patch result replaces the whole method.
        if (redirect != null && PatchProxy.proxy(s, this, redirect, "1", String.class, void.class).isSupported) {
            return;
        }
        // A letter absent from letterMap does nothing, not even the callback. The stored value is
        // the list position given to setSelection, and the map is read a second time below, so the
        // entry must not change in between.
        if (fragment.letterMap.get(s) != null) {
            CitySelectService.ICityCallBack dataCallback = CityUtils.getCityCallBack();
            if (dataCallback instanceof CitySelectService.CitySelectHandler) {
                ((CitySelectService.CitySelectHandler) dataCallback).onClickBladeView(fragment.getActivity(), new Bundle());
            }
            fragment.mCityListView.setSelection(fragment.letterMap.get(s));
        }
    }
}
