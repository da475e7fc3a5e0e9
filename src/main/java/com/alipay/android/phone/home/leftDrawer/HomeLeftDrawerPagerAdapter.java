/*
 * Hands a fixed, caller-owned list of views to a ViewPager, using each view itself as the page
 * key, so pages are reused rather than rebuilt.
 */
package com.alipay.android.phone.home.leftDrawer;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** The home pager's fixed pages: 0 the left drawer's container, 1 the home view. */
public class HomeLeftDrawerPagerAdapter extends PagerAdapter {
    private final List<View> pages;

    public HomeLeftDrawerPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        // A view can have only one parent, and addView throws IllegalStateException otherwise, so
        // a page still attached to an earlier container is detached first.
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
