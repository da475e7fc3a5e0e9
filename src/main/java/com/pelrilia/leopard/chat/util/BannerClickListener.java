/*
 * Forwards every click, with the clicked view, to PromotionBannerHelper.onBannerClick. The public
 * config field is read at click time, so replacing it affects later clicks.
 */
package com.pelrilia.leopard.chat.util;

import android.view.View;

public final class BannerClickListener implements View.OnClickListener {

    public PromotionBannerHelper.BannerSpmConfig bannerSpmConfig;

    public BannerClickListener(PromotionBannerHelper.BannerSpmConfig bannerSpmConfig) {
        this.bannerSpmConfig = bannerSpmConfig;
    }

    @Override
    public final void onClick(View v) {
        this.handleClick(v);
    }

    private final void handleClick(View v) {
        PromotionBannerHelper.onBannerClick(this.bannerSpmConfig, v);
    }

}
