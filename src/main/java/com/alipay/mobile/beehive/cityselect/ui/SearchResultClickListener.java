/*
 * Handles taps on the search result list by passing the fragment's mSearchResults entry at the
 * tapped position to returnCityDetail. Unlike the other list listeners here, it sends nothing to
 * the city callback.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import android.view.View;
import android.widget.AdapterView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.cityselect.model.CityVO;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-beecitypicker", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beecitypicker")
public class SearchResultClickListener implements AdapterView.OnItemClickListener {
    // 热补丁重定向，非空时由补丁接管方法调用
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * mSearchResults is read at click time, so it must hold the same rows, in the same order, as
     * the adapter on screen.
     */
    public final SelectCityFragment fragment;

    public SearchResultClickListener(SelectCityFragment fragment) {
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
        // Out-of-range taps are ignored: with 3 results, position 3 or -1 returns, and only 0 to 2
        // reach returnCityDetail. This also covers a result list that shrank between display and
        // tap.
        if (position < 0 || position >= fragment.mSearchResults.size()) {
            return;
        }
        // The element is passed as it is, so a null entry would reach returnCityDetail as null.
        fragment.returnCityDetail(fragment.mSearchResults.get(position));
    }
}
