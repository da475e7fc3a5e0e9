/*
 * A FontSpec entry holding a label, an optional order and a ValueType value; the label is what
 * getName returns. The mask constructor assigns each field only when its bit is set (1 label, 2
 * order, 4 value), and copy passes 7 to carry over all three. Each method runs its own body only
 * when the static redirect hook is unset or declines the call.
 */
package com.alipay.multiplatform.common.kmp_lottie;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.internal.Reflection;

public final class NamedItem implements FontSpec {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String label;
    public Integer order;
    public ValueType value;
    /**
     * A per-field serializer table in field order: the label and order slots are null, and only
     * the value slot names a ClassSerializer for ValueType.
     */
    public static final x.x6.e_2[] $childSerializers = {null, null, new ClassSerializer(Reflection.getOrCreateKotlinClass(ValueType.class), 0)};

    @Override
    public final FontSpec copy() {
        ChangeQuickRedirect redirectController = changeQuickRedirect;
        if (redirectController != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectController, "2", FontSpec.class);
            if (proxy.isSupported) {
                return (FontSpec) proxy.result;
            }
        }
        // Mask 7 sets bits 1, 2 and 4, so all three fields carry over; the value object itself is
        // passed by reference, so the copy and the original share it.
        return new NamedItem(7, this.label, this.order, this.value);
    }

    @Override
    public final Integer getOrder() {
        ChangeQuickRedirect redirectController = changeQuickRedirect;
        if (redirectController != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectController, "3", Integer.class);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
        }
        return this.order;
    }

    @Override
    public final String getName() {
        ChangeQuickRedirect redirectController = changeQuickRedirect;
        if (redirectController != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectController, "4", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.label;
    }

    /**
     * The stored ValueType is returned as the FontValue the interface asks for.
     */
    @Override
    public final FontValue getValue() {
        ChangeQuickRedirect redirectController = changeQuickRedirect;
        if (redirectController != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectController, "5", FontValue.class);
            if (proxy.isSupported) {
                return (FontValue) proxy.result;
            }
        }
        return this.value;
    }

    /**
     * Fields without their bit stay null; e.g. mask 5 keeps the label and value but leaves order
     * null. When the hook handles construction, afterSuper runs and no field is taken from the
     * arguments.
     */
    public NamedItem(int mask, String str, Integer num, ValueType valueType) {
        ChangeQuickRedirect redirectController = changeQuickRedirect;
        if (redirectController != null) {
            ConstructorCode code = PatchProxy.proxy(redirectController, "1", new Object[]{Integer.valueOf(mask), str, num, valueType});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        if ((mask & 1) == 0) {
            this.label = null;
        } else {
            this.label = str;
        }
        if ((mask & 2) == 0) {
            this.order = null;
        } else {
            this.order = num;
        }
        if ((mask & 4) == 0) {
            this.value = null;
            return;
        }
        this.value = valueType;
    }

    /**
     * Leaves all three fields null and does not consult the redirect hook.
     */
    public NamedItem() {
    }
}
