/*
 * A keyframe record that stores start and end lists, a duration, a hold flag and two optional
 * LayerLists, and bundles them into a KeyframeData built once in the constructor. The start, end
 * and duration getters read the fields, while getValues delegates to that KeyframeData, so
 * reassigning the public fields later does not change what getValues sees. The constructor takes a
 * presence mask in which duration is required and every other field defaults to null or 0. Each
 * method first offers the call to the static redirect hook.
 */
package com.alipay.multiplatform.common.kmp_lottie;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.List;

public final class ShapeKeyframes implements KeyframeInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float duration;
    public LayerLists firstLists;
    public LayerLists secondLists;
    public List end;
    public List start;
    /**
     * Holds 0 unless mask bit 8 supplied a hold value.
     */
    public byte flag;
    public KeyframeData keyframes;
    /**
     * Six slots, one per masked constructor parameter; only the first two hold serializers.
     */
    public static final x.x6.e_2[] $childSerializers = {new x.b7.f_2(x.b7.k0.a), new x.b7.f_2(x.b7.k0.a), null, null, null, null};

    @Override
    public final Object getEnd() {
        ChangeQuickRedirect redirectController = changeQuickRedirect;
        if (redirectController != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectController, "2", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return this.end;
    }

    @Override
    public final float getDuration() {
        ChangeQuickRedirect redirectController = changeQuickRedirect;
        if (redirectController != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectController, "3", float.class);
            if (proxy.isSupported) {
                return ((Float) proxy.result).floatValue();
            }
        }
        return this.duration;
    }

    @Override
    public final Object getValues() {
        ChangeQuickRedirect redirectController = changeQuickRedirect;
        if (redirectController != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectController, "4", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The result is cast to List; keyframes is assigned only by the constructor's own body,
        // not when the hook handles construction.
        return (List) this.keyframes.getValues();
    }

    @Override
    public final Object getStart() {
        ChangeQuickRedirect redirectController = changeQuickRedirect;
        if (redirectController != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectController, "5", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return this.start;
    }

    /**
     * Mask bits: 1 start, 2 end, 4 duration, 8 hold, 0x10 firstLists, 0x20 secondLists.
     */
    public ShapeKeyframes(int mask, List start, List end, float duration, BooleanInt hold, LayerLists firstLists, LayerLists secondLists) {
        ChangeQuickRedirect redirectController = changeQuickRedirect;
        if (redirectController != null) {
            ConstructorCode code = PatchProxy.proxy(redirectController, "1",
                    new Object[]{Integer.valueOf(mask), start, end, Float.valueOf(duration), hold, firstLists, secondLists});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Each bit of mask tells whether the matching field was present; bit 4 (duration) is required.
        if (4 != (mask & 4)) {
            // Receives the actual mask, the required bits (4) and the serializer descriptor, which
            // holds the field names.
            x.b7.b2.a(mask, 4, ShapeKeyframesSerializer.descriptor);
        }
        if ((mask & 1) == 0) {
            this.start = null;
        } else {
            this.start = start;
        }
        if ((mask & 2) == 0) {
            this.end = null;
        } else {
            this.end = end;
        }
        this.duration = duration;
        // Without bit 8 the flag is 0 and hold is never read, so it may be null; the value is also
        // kept in flagValue for KeyframeData.
        byte flagValue = this.flag = (mask & 8) == 0 ? (byte) 0 : hold.value;
        if ((mask & 0x10) == 0) {
            this.firstLists = null;
        } else {
            this.firstLists = firstLists;
        }
        if ((mask & 0x20) == 0) {
            this.secondLists = null;
        } else {
            this.secondLists = secondLists;
        }
        // Built last so it gets the masked fields, with null for absent parts, rather than the raw
        // arguments; e.g. mask 0x07 passes start, end, the duration, flag 0 and two null
        // LayerLists.
        this.keyframes = new KeyframeData(this.start, this.end, duration, flagValue, this.firstLists, this.secondLists);
    }
}
