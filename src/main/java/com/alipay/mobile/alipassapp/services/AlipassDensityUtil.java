package com.alipay.mobile.alipassapp.services;

import android.content.Context;

import com.alipay.mobile.alipassapp.biz.common.AlipassHelper;

/** dp to px for the card pack's views, and the screen width. */
public class AlipassDensityUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int getScreenWidth() {
        return AlipassHelper.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }
}
