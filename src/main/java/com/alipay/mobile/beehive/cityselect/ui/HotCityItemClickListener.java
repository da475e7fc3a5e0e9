/*
 * Handles taps in the hot-city grid. The tapped position is looked up in the city list given at
 * construction, the registered CitySelectHandler is notified through onClickHotListItem, and the
 * city goes back through the fragment's returnCityDetail. The position is matched against the
 * stored list, so that list must be in the same order as the grid.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.cityselect.model.CityVO;
import com.alipay.mobile.beehive.cityselect.service.CitySelectService;
import com.alipay.mobile.beehive.cityselect.util.CityUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-beecitypicker", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beecitypicker")
public class HotCityItemClickListener implements AdapterView.OnItemClickListener {
    // 热补丁重定向，非空时由补丁接管方法调用
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A raw list indexed by click position; each element is cast to CityVO, so an element of
     * another type throws ClassCastException when tapped.
     */
    public final List cities;
    public final SelectCityFragment fragment;

    public HotCityItemClickListener(SelectCityFragment fragment, List cities) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The patched path reads cities from slot 0 and fragment from slot 1.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment, cities});
            if (code != null) {
                this.cities = (List) code.getFieldValue(0);
                this.fragment = (SelectCityFragment) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
        this.cities = cities;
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
        // Guards the index: with 8 cities only positions 0 to 7 are used, and position 8 or -1
        // returns with no callback.
        if (position < 0 || position >= cities.size()) {
            return;
        }
        final CityVO cityVO = (CityVO) (cities.get(position));
        CitySelectService.ICityCallBack dataCallback = CityUtils.getCityCallBack();
        if (dataCallback instanceof CitySelectService.CitySelectHandler) {
            ((CitySelectService.CitySelectHandler) dataCallback).onClickHotListItem(cityVO, fragment.getActivity(), new Bundle());
        }
        // Called whether or not a handler is registered.
        fragment.returnCityDetail(cityVO);
    }
}
