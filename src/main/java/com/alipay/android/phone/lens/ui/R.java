package com.alipay.android.phone.lens.ui;

/**
 * Resource ids of bundle multiplatform-phone-product_lens (package id 0x29), the ones this package uses.
 */
public final class R {
    public static final class attr {
        public static final int lensExtraMaskColor = 0x29a20041;
        public static final int lensExtraTorchDrawable = 0x29a20042;
        public static final int lensMaskColor = 0x29a20043;
        public static final int lensTorchDrawable = 0x29a20044;
    }
    public static final class string {
        public static final int lens_finish = 0x29a80165;
    }
    public static final class styleable {
        public static final int[] attrIds;
        public static final int[] extraAttrIds;

        static {
            // Order matters: index 0 is the mask color and index 1 the torch drawable. extraAttrIds
            // uses the same layout.
            attrIds = new int[]{R.attr.lensMaskColor, R.attr.lensTorchDrawable};
            extraAttrIds = new int[]{R.attr.lensExtraMaskColor, R.attr.lensExtraTorchDrawable};
        }
    }
}
