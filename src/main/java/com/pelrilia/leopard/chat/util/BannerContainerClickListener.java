/*
 * Forwards every click to PromotionBannerHelper.onBannerContainerClick, together with the config
 * and container given at construction. Both fields are public and read at click time, so
 * reassigning either changes later clicks.
 */
package com.pelrilia.leopard.chat.util;

import android.view.View;
import android.widget.FrameLayout;

public final class BannerContainerClickListener implements View.OnClickListener {

    public PromotionBannerHelper.BannerSpmConfig bannerSpmConfig;

    public FrameLayout container;

    public BannerContainerClickListener(PromotionBannerHelper.BannerSpmConfig bannerSpmConfig, FrameLayout container) {
        this.bannerSpmConfig = bannerSpmConfig;
        this.container = container;
    }

    @Override
    public final void onClick(View v) {
        this.handleClick(v);
    }

    private final void handleClick(View v) {
        PromotionBannerHelper.onBannerContainerClick(this.bannerSpmConfig, this.container, v);
    }

}
