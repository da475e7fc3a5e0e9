/*
 * Handles taps in the grid that shows the located city. Only the first cell acts, and only once
 * the fragment holds a located city with a non-empty name. It reports that city to a registered
 * CitySelectHandler through onClickLocateItem, then returns it through returnCityDetail. Disabled
 * cells are logged and ignored.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.cityselect.service.CitySelectService;
import com.alipay.mobile.beehive.cityselect.util.CityUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-beecitypicker", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beecitypicker")
public class LocatedCityClickListener implements AdapterView.OnItemClickListener {
    // 热补丁重定向，非空时由补丁接管方法调用
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SelectCityFragment fragment;

    public LocatedCityClickListener(SelectCityFragment fragment) {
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[9];
            args[0] = parent;
            args[4] = AdapterView.class;
            args[1] = view;
            args[5] = View.class;
            args[2] = position;
            args[6] = int.class;
            args[3] = id;
            args[7] = long.class;
            args[8] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // The adapter decides which cells accept taps; a disabled cell is logged with its position
        // and the click stops here.
        if (!fragment.mLocatedCityGridAdapter.isEnabled(position)) {
            RVLogger.d("RVCity:SelectCityFragment", "onItemClick: not enabled " + position);
            return;
        }
        // Every condition must hold. For example, an enabled cell at position 1, or position 0
        // while the city name is still empty, falls through and does nothing. getLocatedCity is
        // called again for the callback and the return, so it must keep giving the same city
        // during the click.
        if (fragment.getLocatedCity() != null && !TextUtils.isEmpty(fragment.getLocatedCity().city) && position == 0) {
            CitySelectService.ICityCallBack dataCallback = CityUtils.getCityCallBack();
            if (dataCallback instanceof CitySelectService.CitySelectHandler) {
                ((CitySelectService.CitySelectHandler) dataCallback).onClickLocateItem(fragment.getLocatedCity(), fragment.getActivity(), new Bundle());
            }
            // Reached even when no handler is registered.
            fragment.returnCityDetail(fragment.getLocatedCity());
        }
    }
}
