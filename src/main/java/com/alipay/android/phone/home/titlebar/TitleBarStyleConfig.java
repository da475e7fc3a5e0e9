package com.alipay.android.phone.home.titlebar;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Colours and text style of the home title bar's parts for the current decoration: the "+" menu
 * icon takes the foreground colour, the search button's text the decoration colour; the city view
 * has its own text style per home version.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleBarStyleConfig {
    public final PlusConfig plusConfig = new PlusConfig();
    public final SearchButtonConfig searchButtonConfig = new SearchButtonConfig();

    public static TitleBarStyleConfig create(boolean hasSkin, int foregroundColor, int decorationColor) {
        TitleBarStyleConfig config = new TitleBarStyleConfig();
        config.plusConfig.color = foregroundColor;
        config.searchButtonConfig.buttonTextColor = decorationColor;
        return config;
    }

    public static class PlusConfig {
        public int color;
    }

    public static class SearchButtonConfig {
        public int buttonTextColor;
    }

    /** City name: size in px, typeface style, longest name shown (Chinese / other characters). */
    public static class LocationViewStyleConfig {
        public float textSize;
        public int typeFace;
        public int maxChnTextLength;
        public int maxEngTextLength;

        /** The teenager (large text) version shows a larger, bold, shorter name. */
        public LocationViewStyleConfig(Context context, String version) {
            boolean large = TextUtils.equals(version, "teenager");
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, large ? 18 : 16,
                    context.getResources().getDisplayMetrics());
            typeFace = large ? Typeface.BOLD : Typeface.NORMAL;
            maxChnTextLength = large ? 3 : 4;
            maxEngTextLength = large ? 6 : 8;
        }
    }
}
