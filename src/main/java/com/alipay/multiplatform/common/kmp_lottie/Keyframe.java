/*
 * Describes one animation keyframe: start and end values, a time, a hold flag byte and optional
 * start and end tangents, exposed through KeyframeInfo. The mask constructor sets the fields and
 * then builds a KeyframeData from them, and getInterpolator resolves its value from that
 * KeyframeData.
 */
package com.alipay.multiplatform.common.kmp_lottie;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class Keyframe implements KeyframeInfo
{
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Six slots: the first two hold DefaultEntry(1), the remaining four are null.
     */
    public static final x.x6.e_2[] DEFAULT_OPTIONS;
    public AnimatedNodeValue end;
    /**
     * Built once in the constructor from the values stored then; reassigning start, end or the
     * tangents afterward does not change what data received.
     */
    public KeyframeData data;
    public float time;
    public byte hold;
    public LayerLists endTangent;
    public AnimatedNodeValue start;
    public LayerLists startTangent;
    
    @Override
    public final Object getEnd() {
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(this, $change, "2", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return this.end;
    }
    
    @Override
    public final float getTime() {
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(this, $change, "3", float.class);
            if (proxy.isSupported) {
                return (float) proxy.result;
            }
        }
        return this.time;
    }
    
    @Override
    public final Object getInterpolator() {
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(this, $change, "4", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The resolved value is cast to AnimatedNodeValue, so a different type throws
        // ClassCastException here.
        return (AnimatedNodeValue) this.data.resolveValue();
    }
    
    @Override
    public final Object getStart() {
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(this, $change, "5", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return this.start;
    }
    
    static {
        DEFAULT_OPTIONS = new x.x6.e_2[] { new DefaultEntry(1), new DefaultEntry(1), null, null, null, null };
    }
    
    public Keyframe(final int n, final AnimatedNodeValue start, final AnimatedNodeValue end, final float time, final BooleanInt booleanInt, final LayerLists startTangent, final LayerLists endTangent) {
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            final ConstructorCode code = PatchProxy.proxy($change, "1", new Object[] { Integer.valueOf(n), start, end, Float.valueOf(time), booleanInt, startTangent, endTangent });
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // n is a presence mask; the time field (bit 0x4) is required
        if (0x4 != (n & 0x4)) {
            x.b7.b2.a(n, 4, DefaultEasing.descriptor);
        }
        // Bits 0x1 start, 0x2 end, 0x10 startTangent and 0x20 endTangent each keep their argument
        // when set and store null when clear.
        if ((n & 0x1) == 0x0) {
            this.start = null;
        }
        else {
            this.start = start;
        }
        if ((n & 0x2) == 0x0) {
            this.end = null;
        }
        else {
            this.end = end;
        }
        this.time = time;
        byte value;
        // booleanInt is only dereferenced when bit 0x8 is set, so it may be null otherwise; the
        // hold byte then defaults to 0.
        if ((n & 0x8) == 0x0) {
            value = 0;
        }
        else {
            value = booleanInt.value;
        }
        this.hold = value;
        if ((n & 0x10) == 0x0) {
            this.startTangent = null;
        }
        else {
            this.startTangent = startTangent;
        }
        if ((n & 0x20) == 0x0) {
            this.endTangent = null;
        }
        else {
            this.endTangent = endTangent;
        }
        // Uses the masked fields rather than the raw arguments, so a cleared bit reaches
        // KeyframeData as null. For n = 0x1D, start, time, hold and startTangent are kept while
        // end and endTangent are null.
        this.data = new KeyframeData(this.start, this.end, time, value, this.startTangent, this.endTangent);
    }
}
