/*
 * A FontSpec entry whose value is a FontSource, with a name and an optional order, read through
 * the FontSpec getters. The copy method duplicates the FontSource through its own copy method
 * while sharing the name string and the order, and a null value stays null. One constructor
 * assigns all three fields directly; the other takes a presence mask (1 value, 2 name, 4 order)
 * and leaves unset fields null. Each method and constructor runs its own body only when the static
 * redirect hook is unset or declines.
 */
package com.alipay.multiplatform.common.kmp_lottie;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class NestedNamedItem implements FontSpec {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FontSource value;
    public String name;
    public Integer order;

    @Override
    public final FontSpec copy() {
        ChangeQuickRedirect redirectController = changeQuickRedirect;
        if (redirectController != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectController, "2", FontSpec.class);
            if (proxy.isSupported) {
                return (FontSpec) proxy.result;
            }
        }
        FontSource value = this.value;
        // The null check guards the nested copy; e.g. an item with no FontSource copies to one
        // whose value is null, with the same name and order.
        return new NestedNamedItem(value != null ? value.copy() : null, this.name, this.order);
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
        return this.name;
    }

    @Override
    public final FontValue getValue() {
        ChangeQuickRedirect redirectController = changeQuickRedirect;
        if (redirectController != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectController, "5", FontValue.class);
            if (proxy.isSupported) {
                return (FontValue) proxy.result;
            }
        }
        // Hands back the FontSource held in the field as the FontValue, not a copy of it.
        return this.value;
    }

    /**
     * Used by copy; assigns each argument as given, nulls included. The hook key "1" tells it
     * apart from the mask constructor's "0".
     */
    public NestedNamedItem(FontSource fontSource, String str, Integer num) {
        ChangeQuickRedirect redirectController = changeQuickRedirect;
        if (redirectController != null) {
            ConstructorCode code = PatchProxy.proxy(redirectController, "1", new Object[]{fontSource, str, num});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.value = fontSource;
        this.name = str;
        this.order = num;
    }

    /**
     * A field whose bit is clear stays null even if an argument is passed; e.g. mask 6 drops the
     * FontSource and keeps the name and order.
     */
    public NestedNamedItem(int mask, FontSource fontSource, String str, Integer num) {
        ChangeQuickRedirect redirectController = changeQuickRedirect;
        if (redirectController != null) {
            ConstructorCode code = PatchProxy.proxy(redirectController, "0", new Object[]{Integer.valueOf(mask), fontSource, str, num});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        if ((mask & 1) == 0) {
            this.value = null;
        } else {
            this.value = fontSource;
        }
        if ((mask & 2) == 0) {
            this.name = null;
        } else {
            this.name = str;
        }
        if ((mask & 4) == 0) {
            this.order = null;
            return;
        }
        this.order = num;
    }
}
