/*
 * Pairs a ShapeValue with a TextGrouping, either of which may be null; one constructor takes both
 * directly, the other takes a bit mask choosing which arguments to keep.
 */
package com.alipay.multiplatform.common.kmp_lottie;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class ShapePair
{
    public static ChangeQuickRedirect redirectTarget;
    public ShapeValue primary;
    public TextGrouping secondary;
    
    public ShapePair(final int n, final ShapeValue primary, final TextGrouping secondary) {
        final ChangeQuickRedirect $change = this.redirectTarget;
        // When the static redirectTarget hook returns constructor code, afterSuper runs and the
        // fields below are left unset by this constructor.
        if ($change != null) {
            final ConstructorCode code = PatchProxy.proxy($change, "0", new Object[] { Integer.valueOf(n), primary, secondary });
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Bit 0x1 keeps primary and 0x2 keeps secondary; for n = 2, primary is null and secondary
        // is the argument.
        if ((n & 0x1) == 0x0) {
            this.primary = null;
        }
        else {
            this.primary = primary;
        }
        if ((n & 0x2) == 0x0) {
            this.secondary = null;
        }
        else {
            this.secondary = secondary;
        }
    }
    
    public ShapePair(final ShapeValue primary, final TextGrouping secondary) {
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            final ConstructorCode code = PatchProxy.proxy($change, "1", new Object[] { primary, secondary });
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.primary = primary;
        this.secondary = secondary;
    }
}
