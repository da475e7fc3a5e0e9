/*
 * Keeps the arguments of one AUPopTipViewKt.PopTipTriangle call so Compose can run it again on
 * recomposition. The constructor stores the TriangleVisible value, two nullable Integer offsets, a
 * long and a change mask. invoke replays PopTipTriangle with them on the supplied composer and
 * returns Unit.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopTipViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.TriangleVisible;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda that calls the pop tip triangle composable again with the captured arguments.
 */
public final class PopTipContent implements Function2 {
    /**
     * Static hot-patch hook. While it is non-null, construction and invoke are first offered to
     * PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TriangleVisible triangleVisible;
    /**
     * Declared as a boxed Integer, so it can hold null, which is passed to PopTipTriangle
     * unchanged; endOffset works the same way.
     */
    public Integer startOffset;
    public Integer endOffset;
    public long duration;
    public int changedFlags;

    public PopTipContent(TriangleVisible triangleVisible,
            Integer startOffset,
            Integer endOffset,
            long duration,
            int changedFlags) {
        // Hot-patch redirect, if one is installed
        if (changeQuickRedirect != null) {
            // duration is boxed with Long.valueOf because the proxy takes its arguments as an
            // Object array. A non-null ConstructorCode means the patch owns construction, and the
            // assignments below are skipped.
            ConstructorCode patchProxy = PatchProxy.proxy(
                    changeQuickRedirect, "0", new Object[] {
                            triangleVisible, startOffset, endOffset, Long.valueOf(duration),
                            changedFlags
                    });
            if (patchProxy != null) {
                patchProxy.afterSuper(this);
                return;
            }
        }
        this.triangleVisible = triangleVisible;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.duration = duration;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[] { composer, changed, Object.class, Object.class, Object.class },
                    this, changeQuickRedirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer $composer = (Composer) composer;
        int $changed = ((Integer) changed).intValue();
        // Only one mask is captured here, so PopTipTriangle receives just the change mask with bit
        // 0 set, and no default-argument mask.
        AUPopTipViewKt.PopTipTriangle(triangleVisible, startOffset, endOffset, duration, $composer,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }

}
