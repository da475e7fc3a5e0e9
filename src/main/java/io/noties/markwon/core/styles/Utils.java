/*
 * Converts dp values and CSS-like size strings to pixels and parses numbers, logging and falling
 * back to a default on bad input. No-context overloads use the application singleton's base
 * context.
 */
package io.noties.markwon.core.styles;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.mobile.cube.container.kernel.utils.CNKLogger;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Product = "\u5361\u7247\u5bb9\u5668(CardSdk)", Level = "container")
public class Utils {

    public static int dpToPx(float dp) {
        return dpToPx(AlipayApplication.getInstance().getBaseContext(), dp);
    }

    public static int dpToPx(Context context, float dp) {
        if (context != null) {
            // Rounds to the nearest pixel, e.g. 6dp at density 2.75 gives 16.5, rounded to 17.
            return Math.round(dp * context.getResources().getDisplayMetrics().density);
        } else {
            CNKLogger.info("markwon-utils", "dpToPx context == null, return dp*2");
            // Without a context the density is taken as 2, so 6dp becomes 12.
            return  Math.round(dp * 2);
        }
    }

    public static int parseDp(String value,int defaultInt) {
        return parseDp(AlipayApplication.getInstance().getBaseContext(),value,defaultInt);
    }

    public static int parseDp(Context context , String size,int defaultInt){
        String number=size;
        // A px suffix is treated as dp: "16px" and "16" both yield 16 times density.
        if(!TextUtils.isDigitsOnly(number)){
            if(number.endsWith("px")){
                number=number.substring(0,number.length()-2);
            }
        }
        // Any other non-digit text, including decimals like "1.5" or units like "1em", returns
        // defaultInt unscaled, unlike a parseFloat failure, whose default is scaled by dpToPx.
        if(!TextUtils.isDigitsOnly(number)){
            CNKLogger.error("markwon-utils","unexpected CSS property:"+number);
            return defaultInt;
        }
        return dpToPx(context,parseFloat(number,defaultInt));
    }

    public static float parseFloat(String str, float defVal) {
        float val = defVal;
        try {
            val = Float.parseFloat(str);
        } catch (Throwable e) {
            CNKLogger.error("ColorParseUtil", "parseFloat failed:str=" + str);
        }
        return val;
    }

    public static int parseInt(String str, int defVal) {
        int val = defVal;
        try {
            val = Integer.parseInt(str);
        } catch (Throwable e) {
            CNKLogger.error("markwon-utils", "parseInt failed:str=" + str);
        }
        return val;
    }
}
