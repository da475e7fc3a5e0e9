package com.alipay.android.phone.home.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alipay.mobile.antui.badge.AUBadgeView;
import com.alipay.mobile.framework.MpaasClassInfo;

/** The corner badge (ad text) of a home grid item: created over the icon's top right corner. */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeItemAdUtil {

    /** True while the badge shows a text. */
    public static boolean haveScript(AUBadgeView badge) {
        return badge != null && badge.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(badge.getContent());
    }

    /** The text the badge shows, "" when it shows none. */
    public static String getAdContent(AUBadgeView badge) {
        return haveScript(badge) ? badge.getContent() : "";
    }

    /** A hidden badge added to the card, aligned with the icon's top right corner. */
    public static AUBadgeView initBubbleView(Context context, RelativeLayout cardLayout, ImageView iconView) {
        AUBadgeView badge = new AUBadgeView(context);
        badge.setId(View.generateViewId());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (iconView != null) {
            if (iconView.getId() == View.NO_ID) {
                iconView.setId(View.generateViewId());
            }
            params.addRule(RelativeLayout.ALIGN_TOP, iconView.getId());
            params.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
            if (iconView.getLayoutParams() != null && iconView.getLayoutParams().width > 0) {
                params.leftMargin = -iconView.getLayoutParams().width / 3;
            }
        }
        badge.setVisibility(View.GONE);
        cardLayout.addView(badge, params);
        return badge;
    }
}
