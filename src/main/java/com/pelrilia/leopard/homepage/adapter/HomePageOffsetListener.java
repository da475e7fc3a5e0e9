/*
 * An app bar offset listener that captures an app bar, five int measurements, the home page
 * component and its title bar. On every offset change, it forwards all of them, plus the reporting
 * layout and the new vertical offset, to FlashAppHomePageComponentV2.onAppBarOffsetChanged. The
 * captured values are written only in the unpatched constructor, and the listener never changes
 * them itself. A hot-patch can intercept construction or each callback.
 */
package com.pelrilia.leopard.homepage.adapter;

import android.support.design.widget.AppBarLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.homepage.FlashAppHomePageComponentV2;
import com.pelrilia.leopard.flashApp.homepage.HomePageTitleBarLayoutV2;

public final class HomePageOffsetListener implements AppBarLayout.OnOffsetChangedListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * The captured app bar; the callback passes both this and the layout argument it receives.
	 */
	public AppBarLayout appBarLayout;
	public int collapsedOffset;
	public FlashAppHomePageComponentV2 homePageComponent;

	/**
	 * Field declaration order differs from the constructor and forward order; only the parameter
	 * order in the two calls matters.
	 */
	public int scrollRange;
	public HomePageTitleBarLayoutV2 titleBarLayout;
    public int statusBarHeight;
    public int expandedOffset;
    public int toolbarHeight;

    public HomePageOffsetListener(AppBarLayout appBarLayout, int collapsedOffset, int expandedOffset, FlashAppHomePageComponentV2 flashAppHomePageComponentV2, int toolbarHeight, int statusBarHeight, int scrollRange, HomePageTitleBarLayoutV2 homePageTitleBarLayoutV2) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// Each int is boxed with Integer.valueOf so it fits the Object array handed to the
			// patch.
			ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{appBarLayout, Integer.valueOf(collapsedOffset), Integer.valueOf(expandedOffset), flashAppHomePageComponentV2, Integer.valueOf(toolbarHeight), Integer.valueOf(statusBarHeight), Integer.valueOf(scrollRange), homePageTitleBarLayoutV2});
			if (proxy != null) {
				proxy.afterSuper(this);
				// A handled construction returns here, so the ints stay 0 and the references stay
				// null.
				return;
			}
		}
		this.appBarLayout = appBarLayout;
		this.collapsedOffset = collapsedOffset;
        this.expandedOffset = expandedOffset;
		this.homePageComponent = flashAppHomePageComponentV2;
        this.toolbarHeight = toolbarHeight;
        this.statusBarHeight = statusBarHeight;
        this.scrollRange = scrollRange;
        this.titleBarLayout = homePageTitleBarLayoutV2;
	}

	@Override
	public final void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		// Arguments first, then their types, then the return type
		if (redirect == null || !PatchProxy.proxy(new Object[]{layout, Integer.valueOf(verticalOffset), AppBarLayout.class, Integer.TYPE, Void.TYPE}, this, redirect, "1").isSupported) {
			// Arguments go out in the constructor's own parameter order, then the callback's
			// layout and offset; reordering either side silently swaps the int values.
			FlashAppHomePageComponentV2.onAppBarOffsetChanged(this.appBarLayout, this.collapsedOffset, this.expandedOffset, this.homePageComponent, this.toolbarHeight, this.statusBarHeight, this.scrollRange, this.titleBarLayout, layout, verticalOffset);
		}
	}
}
