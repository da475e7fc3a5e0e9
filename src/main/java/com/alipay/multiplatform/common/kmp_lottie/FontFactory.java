/*
 * A no-argument function that turns a FontDescriptor into a FontInfo when invoked, resolving the
 * descriptor's origin byte to a FontOriginType through FontOrigin.fromType. The descriptor is read
 * on each invoke call, so every call builds a new FontInfo.
 */
package com.alipay.multiplatform.common.kmp_lottie;

import androidx.compose.ui.text.font.FontWeight;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class FontFactory implements Function0
{
    public static ChangeQuickRedirect redirectTarget;
    public final int variant;
    public final FontDescriptor descriptor;
    
    @Override
    public final Object invoke() {
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(this, $change, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Both branches read the same descriptor fields and build identical FontInfo values, so
        // variant does not change the result.
        if (this.variant != 0) {
            final FontDescriptor descriptor = this.descriptor;
            final String name = descriptor.name;
            final FontOrigin origin = descriptor.origin;
            // A null origin maps to FontOriginType.Unknown; otherwise the byte goes through
            // fromType, which also yields Unknown for bytes outside 0 to 3.
            final FontOriginType fromType = (origin != null) ? FontOrigin.fromType(origin.type) : FontOriginType.Unknown;
            final int index = descriptor.index;
            final FontWeight weight = descriptor.weight;
            final String path = descriptor.path;
            final float scale = descriptor.scale;
            // Note the constructor order: path comes before index, unlike the order the fields are
            // read in.
            return new FontInfo(name, path, index, weight, fromType, scale);
        }
        final FontDescriptor descriptor2 = this.descriptor;
        final String name2 = descriptor2.name;
        final FontOrigin origin2 = descriptor2.origin;
        final FontOriginType fromType2 = (origin2 != null) ? FontOrigin.fromType(origin2.type) : FontOriginType.Unknown;
        final int index2 = descriptor2.index;
        final FontWeight weight2 = descriptor2.weight;
        final String path2 = descriptor2.path;
        final float scale2 = descriptor2.scale;
        return new FontInfo(name2, path2, index2, weight2, fromType2, scale2);
    }
    
    public FontFactory(final FontDescriptor descriptor, final int variant) {
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            final ConstructorCode code = PatchProxy.proxy($change, "0", new Object[] { descriptor, Integer.valueOf(variant) });
            if (code != null) {
                // Both fields are final and must be assigned on every path, so on the hook path
                // they are taken from the returned code's field values 0 and 1.
                this.variant = (Integer) code.getFieldValue(0);
                this.descriptor = (FontDescriptor) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.variant = variant;
        this.descriptor = descriptor;
    }
}
