/*
 * Handles taps on rows of the main city list. When the tapped adapter item is a CityVO, it goes to
 * the registered city callback and is then handed back to the owning SelectCityFragment through
 * returnCityDetail. The callback method chosen depends on the fragment's search box text, so one
 * listener serves both the full list and filtered search rows.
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

@MpaasClassInfo(BundleName = "android-phone-wallet-beecitypicker", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beecitypicker")
public class CityListItemClickListener implements AdapterView.OnItemClickListener {
    // 热补丁重定向，非空时由补丁接管方法调用
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The owning fragment; its search bar text and returnCityDetail are used on every click.
     */
    public final SelectCityFragment fragment;

    /**
     * When the hot-patch redirect returns a ConstructorCode, the field is read from that code's
     * slot 0 and afterSuper runs in place of the plain assignment below.
     */
    public CityListItemClickListener(SelectCityFragment fragment) {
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
            // Parent, view, position and id fill slots 0 to 3, their types fill slots 4 to 7, and
            // slot 8 holds the void return type; a supported result replaces the whole click.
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
        // An item that is not a CityVO, such as a null entry, ends the click with no callback and
        // no result.
        Object obj = parent.getItemAtPosition(position);
        if (obj != null && obj instanceof CityVO) {
            CitySelectService.ICityCallBack dataCallback = CityUtils.getCityCallBack();
            // The callback is optional, and without a CitySelectHandler the city is still
            // returned. An empty search box picks onClickNormalListItem and any text picks
            // onClickSearchListItem; each call gets a new empty Bundle.
            if (dataCallback instanceof CitySelectService.CitySelectHandler) {
                if (fragment.mSearchBar.getSearchEditView().getText().toString().isEmpty()) {
                    ((CitySelectService.CitySelectHandler) dataCallback).onClickNormalListItem((CityVO) obj, fragment.getActivity(), new Bundle());
                } else {
                    ((CitySelectService.CitySelectHandler) dataCallback).onClickSearchListItem((CityVO) obj, fragment.getActivity(), new Bundle());
                }
            }
            // Runs after the callback, so the handler is notified before the fragment gets the
            // city.
            fragment.returnCityDetail((CityVO) obj);
        }
    }
}
