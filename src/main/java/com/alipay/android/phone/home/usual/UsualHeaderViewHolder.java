/*
 * Holds the header cell that GridUsualAdapter creates for view type 1. All styling happens once in
 * the constructor, and no data is bound to it. The background is a card-colored shape with only
 * its right corners rounded, and the title and indicator are sized by the home scale factor.
 */
package com.alipay.android.phone.home.usual;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.WalletVersionUtil;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.tokens.SizeToken;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class UsualHeaderViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    public TextView titleView;
    public View indicatorView;

    public UsualHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        GradientDrawable drawable = new GradientDrawable();
        float radius = AUTokenManager.getToken(context, SizeToken.SIZE_RADIUS_M);
        // Radii pairs are in the order top-left, top-right, bottom-right, bottom-left, so only the
        // right-hand corners are rounded.
        drawable.setCornerRadii(new float[]{0,0,radius, radius, radius, radius, 0, 0});
        drawable.setColor(AUTokenManager.getToken(context, ColorToken.COLOR_CARD));
        itemView.setBackground(drawable);
        titleView = (TextView) itemView.findViewById(R.id.title);
        indicatorView = itemView.findViewById(R.id.indicator);

        float scale = HomeScaleUtil.getScale();
        // Pixels are computed by hand as 9dp times scale, so passing the PX unit avoids scaling
        // twice; at scale 1.2 a 27px base becomes 32.4px.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(context,9f) * scale);

        // English builds use a bold title and all others use the regular typeface.
        if (WalletVersionUtil.isEnglishVersion()) {
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            titleView.setTypeface(Typeface.DEFAULT);
        }

        ViewGroup.LayoutParams indicatorParams = indicatorView.getLayoutParams();
        // The indicator is 20 by 36 dp scaled, truncated to whole pixels. The existing params
        // object is modified in place.
        indicatorParams.width = (int) (DensityUtil.dip2px(context,20f) * scale);
        indicatorParams.height = (int) (DensityUtil.dip2px(context,36f) * scale);
    }
}
