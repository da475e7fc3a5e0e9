/*
 * Turns a drag offset into an index into a list and reports the item at that index. The
 * constructor captures the list, the item width, the callback and three pieces of shared state.
 * invoke takes a packed offset, adds the value read from offsetState, divides by
 * density.y0(itemWidth), clamps the quotient to the list bounds, writes it to indexState and
 * passes the matching item to onIndexChanged. mode chooses between two paths: mode 0 first sets
 * isDragging to true, and any other mode updates only when the isDragging accessor returns false.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUBladeKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class BladeDragHandler implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Zero selects the path that sets isDragging before it computes; any nonzero value selects the
     * path gated on isDragging.
     */
    public final int mode;
    public final x.f2.j0 density;
    public final float itemWidth;
    public final List items;
    public final Function1 onIndexChanged;
    public final androidx.compose.runtime.MutableState isDragging;
    public final x.b1.o1 offsetState;
    public final androidx.compose.runtime.MutableState indexState;

    public BladeDragHandler(x.f2.j0 density, float itemWidth, List items, Function1 onIndexChanged, androidx.compose.runtime.MutableState isDragging, x.b1.o1 offsetState, androidx.compose.runtime.MutableState indexState, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{density, Float.valueOf(itemWidth), items, onIndexChanged, isDragging, offsetState, indexState, Integer.valueOf(mode)});
            if (code != null) {
                // Field values come back by position, with mode at 0 even though it is the last
                // parameter. The getFieldValue indices must stay in step with the field order 0 to
                // 7.
                this.mode = (Integer) code.getFieldValue(0);
                this.density = (x.f2.j0) code.getFieldValue(1);
                this.itemWidth = (Float) code.getFieldValue(2);
                this.items = (List) code.getFieldValue(3);
                this.onIndexChanged = (Function1) code.getFieldValue(4);
                this.isDragging = (androidx.compose.runtime.MutableState) code.getFieldValue(5);
                this.offsetState = (x.b1.o1) code.getFieldValue(6);
                this.indexState = (androidx.compose.runtime.MutableState) code.getFieldValue(7);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.density = density;
        this.itemWidth = itemWidth;
        this.items = items;
        this.onIndexChanged = onIndexChanged;
        this.isDragging = isDragging;
        this.offsetState = offsetState;
        this.indexState = indexState;
    }

    @Override
    public final Object invoke(Object offsetArg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported proxy result replaces the whole computation: its result is returned, and
            // neither indexState nor onIndexChanged is touched.
            PatchProxyResult result = PatchProxy.proxy(offsetArg, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        int mode = this.mode;
        x.u1.e_2 offset = (x.u1.e_2) offsetArg;
        if (mode != 0) {
            // When _access$AUBlade_nbWgWpA$lambda$4 returns true for isDragging, this path returns
            // Unit without changing indexState or calling onIndexChanged.
            if (!AUBladeKt._access$AUBlade_nbWgWpA$lambda$4(isDragging)) {
                // The low 32 bits of the packed offset hold its y value
                int rawIndex = (int) ((Float.intBitsToFloat((int) (0xffffffffL & offset.r()))
                        + AUBladeKt._access$AUBlade_nbWgWpA$lambda$7(offsetState)) / density.y0(itemWidth));
                List items = this.items;
                // The (int) cast truncates toward zero. With a y of 250, an offsetState value of
                // 50 and a y0 result of 100, rawIndex is 3, and with three items the last index 2
                // caps it at 2. A sum of -150 gives -1.5, which truncates to -1 and is lifted to
                // 0. The outer coerceIn repeats the same bounds. An empty list makes the last
                // index -1, and coerceIn then throws IllegalArgumentException for the empty range.
                int coerceIn = RangesKt.coerceIn(RangesKt.coerceIn(rawIndex, 0,
                        CollectionsKt.getLastIndex(items)), 0, CollectionsKt.getLastIndex(items));
                androidx.compose.runtime.MutableState indexState = this.indexState;
                AUBladeKt._access$AUBlade_nbWgWpA$lambda$2(indexState, coerceIn);
                // The item is looked up by the index read back from indexState through the
                // lambda$1 accessor, not by the local coerceIn value.
                Object item = items.get(AUBladeKt._access$AUBlade_nbWgWpA$lambda$1(indexState));
                onIndexChanged.invoke(item);
            }
            return Unit.INSTANCE;
        }
        // Mode 0 sets isDragging to true through the lambda$5 accessor before every computation,
        // so it reports an item on each call whatever the flag held before.
        AUBladeKt._access$AUBlade_nbWgWpA$lambda$5(isDragging, true);
        // The low 32 bits of the packed offset hold its y value
        int rawIndex = (int) ((Float.intBitsToFloat((int) (0xffffffffL & offset.r()))
                + AUBladeKt._access$AUBlade_nbWgWpA$lambda$7(offsetState)) / density.y0(itemWidth));
        List items = this.items;
        // The same clamp applies here, including the exception on an empty list.
        int coerceIn = RangesKt.coerceIn(RangesKt.coerceIn(rawIndex, 0,
                CollectionsKt.getLastIndex(items)), 0, CollectionsKt.getLastIndex(items));
        androidx.compose.runtime.MutableState indexState = this.indexState;
        AUBladeKt._access$AUBlade_nbWgWpA$lambda$2(indexState, coerceIn);
        Object item = items.get(AUBladeKt._access$AUBlade_nbWgWpA$lambda$1(indexState));
        onIndexChanged.invoke(item);
        return Unit.INSTANCE;
    }
}
