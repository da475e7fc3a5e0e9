/*
 * Records one measured height for a fixed list item. invoke receives a boxed r value, keeps the
 * low 32 bits of value.h() as an int, widens that to a float and stores it through the
 * WrappedLazyListScope's HeightMeasurer under the index given at construction. The mode and index
 * are fixed per instance, and each call fetches the measurer from the scope again through its
 * accessor. Every mode value takes the same steps and returns Unit.
 */
package com.alipay.multiplatform.kmp.widgets.antui.list;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import x.o3.r;

public final class HeightRecorder implements Function1<Object, Object> {

    // Hot-patch hook; when set, a patch may replace the constructor and invoke().
    public static ChangeQuickRedirect changeQuickRedirect;

    public final WrappedLazyListScope listScope;
    public final int           index;
    public final int           mode;

    public HeightRecorder(final WrappedLazyListScope listScope2, final int index, final int mode) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{listScope2, Integer.valueOf(index), Integer.valueOf(mode)});
            if (code != null) {
                // Patched construction reads mode from slot 0, the scope from slot 1 and the index
                // from slot 2.
                this.mode = (Integer) code.getFieldValue(0);
                this.listScope = (WrappedLazyListScope) code.getFieldValue(1);
                this.index = (Integer) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.listScope = listScope2;
        this.index = index;
    }

    @Override // invoke(Ljava/lang/Object;)Ljava/lang/Object;
    public final Object invoke(final Object n) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(n, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        final int k = this.mode;
        // An argument of any other type fails this cast with a ClassCastException before any
        // height is recorded.
        final r value = (r) n;
        // The low 32 bits of the packed value hold the height.
        if (k != 0) {
            if (k != 1) {
                HeightMeasurer measurer = WrappedLazyListScope.access$getMeasurer$p(listScope);
                // Example: if value.h() returns 0x0000001E00000050L, the mask keeps 0x50, so 80 is
                // recorded as 80.0f; a low word of 0x80000000 or above turns negative in the int
                // cast.
                float height = (int) (0xffffffffL & value.h());
                measurer.recordHeight(index, height);
                return Unit.INSTANCE;
            }
            HeightMeasurer measurer = WrappedLazyListScope.access$getMeasurer$p(listScope);
            float height = (int) (0xffffffffL & value.h());
            measurer.recordHeight(index, height);
            return Unit.INSTANCE;
        }
        // Mode 0 lands here, and modes 1 and above run the same steps in the branches above.
        HeightMeasurer measurer = WrappedLazyListScope.access$getMeasurer$p(listScope);
        float height = (int) (0xffffffffL & value.h());
        measurer.recordHeight(index, height);
        return Unit.INSTANCE;
    }
}
