/*
 * Pager adapter for the profile's three fixed pages, whose views already exist in the pager's
 * inflated layout. instantiateItem looks each page up by id inside the container instead of
 * creating and adding it, and isViewFromObject matches by identity. destroyItem only logs, so
 * pages are never removed and later instantiation finds the same views again.
 */
package com.alipay.android.phone.lens.emerald.profile;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product",  Product = ":multiplatform-phone-product_lens")
public final class ProfilePagerAdapter extends PagerAdapter {
    @Override
    public int getCount() {
        if (changeQuickRedirect != null) {
            final PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "2", Integer.TYPE);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
        }
        // Fixed at three pages, whether or not the creation grid was configured.
        return 3;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        if (changeQuickRedirect != null) {
            final PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, object, View.class, Object.class, Boolean.TYPE}, this, changeQuickRedirect, "4");
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        // Identity works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        if (changeQuickRedirect != null) {
            final PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{container, position, ViewGroup.class, Integer.TYPE, Object.class}, this, changeQuickRedirect, "3");
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        LogCatLog.d("ProfilePagerAdapter", "instantiateItem, position=" + position);
        // Position 0 maps to favorite, 1 to history, and every other position falls through to
        // creation; an id not found in the container yields null from findViewById.
        if (position == 0) return container.findViewById(R.id.profile_recycler_view_item_viewpager_favorite);
        if (position == 1) return container.findViewById(R.id.profile_recycler_view_item_viewpager_history);
        return container.findViewById(R.id.profile_recycler_view_item_viewpager_creation);
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object view) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{container, position, view, ViewGroup.class, Integer.TYPE, Object.class, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) {
            return;
        }
        // Nothing is removed from the container, so a page leaving the offscreen window stays
        // attached and is found again later.
        LogCatLog.d("ProfilePagerAdapter", "destroyItem, position=" + position);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
