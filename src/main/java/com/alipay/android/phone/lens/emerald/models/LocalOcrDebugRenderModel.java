/*
 * Render model for one locally recognised OCR text region in debug mode. It holds the text, an
 * optional bounding rectangle, point coordinates, a label, a visibility flag and a type code.
 * translatedText is not set by the constructor and stays null until assigned.
 */
package com.alipay.android.phone.lens.emerald.models;

import android.graphics.RectF;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 本地Ocr Debug模式用数据模型
 */
@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="multiplatform-phone-product_lens", Product=":multiplatform-phone-product_lens")
public final class LocalOcrDebugRenderModel {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public String translatedText;
    public static ChangeQuickRedirect changeQuickRedirect;
    public int type;
    public RectF bounds;
    /**
     * Copy of the constructor's first coordinate array; its length follows that array.
     */
    public float[] points;
    public String text;
    public String label;
    public boolean visible;

    public LocalOcrDebugRenderModel(String text, RectF bounds, float[] coordsFirst, float[] coordsSecond, String label, boolean visible, int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{text, bounds, coordsFirst, coordsSecond, label, Boolean.valueOf(visible), Integer.valueOf(type)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.text = text;
        // A null rectangle stays null; any other is copied so the caller can reuse its own
        // instance.
        this.bounds = bounds != null ? new RectF(bounds) : null;
        // Both coordinate arrays are read for their length, so passing null for either one throws.
        points = new float[coordsFirst.length];
        System.arraycopy(coordsFirst, 0, points, 0, coordsFirst.length);
        // The second coordinates are copied but not kept.
        System.arraycopy(coordsSecond, 0, new float[coordsSecond.length], 0, coordsSecond.length);
        this.label = label;
        this.visible = visible;
        this.type = type;
    }
}
