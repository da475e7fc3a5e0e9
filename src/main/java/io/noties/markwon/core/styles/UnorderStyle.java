/*
 * Mutable holder for an unordered list's leading value, spacing and shape, configured by chained
 * setters that return the same instance and read back through same-named getters.
 */
package io.noties.markwon.core.styles;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Product = "\u5361\u7247\u5bb9\u5668(CardSdk)", Level = "container")
public class UnorderStyle {

    private int leading;
    private int leadingSpacing;
    private Shape shape;

    /**
     * Fields start at zero and shape at null until set; create adds nothing beyond this
     * constructor.
     */
    public UnorderStyle() {
    }

    public static UnorderStyle create() {
        return new UnorderStyle();
    }

    public UnorderStyle leading(int leading) {
        this.leading = leading;
        return this;
    }

    public UnorderStyle leadingSpacing(int spacing) {
        this.leadingSpacing = spacing;
        return this;
    }

    public UnorderStyle setShape(Shape shape) {
        this.shape = shape;
        return this;
    }

    public Shape shape() {
        return shape;
    }

    public int leading() {
        return leading;
    }

    public int leadingSpacing() {
        return leadingSpacing;
    }
}
