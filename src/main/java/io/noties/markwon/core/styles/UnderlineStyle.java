/*
 * Mutable holder for an underline's height and color; setters return the same instance so calls
 * chain.
 */
package io.noties.markwon.core.styles;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Product = "\u5361\u7247\u5bb9\u5668(CardSdk)", Level = "container")
public class UnderlineStyle {

    private int height;
    private int color;

    public UnderlineStyle() {
        // Default is 6dp in pixels via the application context, e.g. 18px at density 3; create
        // still runs this before overriding it.
        height = Utils.dpToPx(6.0F);
        color = 0x7A1677FF;
    }

    public static UnderlineStyle create(int height, int color) {
        // Height is stored as given, not converted from dp.
        return new UnderlineStyle().setColor(color)
                .setHeight(height);// 底纹高度
    }

    public int getColor() {
        return color;
    }

    public int getHeight() {
        return height;
    }

    public UnderlineStyle setColor(int color) {
        this.color = color;
        return this;
    }

    public UnderlineStyle setHeight(int height) {
        this.height = height;
        return this;
    }
}
