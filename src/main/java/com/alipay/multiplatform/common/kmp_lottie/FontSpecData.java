/*
 * A mutable FontSpec holding a font source, name and order, each of which may be null. Two
 * constructors fill it: one copies all three arguments, the other takes a bit mask saying which
 * arguments are present and nulls the rest. copy builds a new instance through the three-argument
 * constructor, duplicating the source.
 */
package com.alipay.multiplatform.common.kmp_lottie;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class FontSpecData implements FontSpec
{
    public static ChangeQuickRedirect redirectTarget;
    public FontSource source;
    public String name;
    public Integer order;
    
    @Override
    public final FontSpec copy() {
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            // The static redirectTarget hook, when PatchProxy reports the call supported, supplies
            // the result in place of the body; each method and constructor here checks it first.
            final PatchProxyResult proxy = PatchProxy.proxy(this, $change, "2", FontSpec.class);
            if (proxy.isSupported) {
                return (FontSpec) proxy.result;
            }
        }
        final FontSource source = this.source;
        // Only the source is duplicated; name and order are shared, which is harmless because
        // String and Integer are immutable. A null source stays null.
        return new FontSpecData((source != null) ? source.duplicate() : null, this.name, this.order);
    }
    
    @Override
    public final Integer getOrder() {
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(this, $change, "3", Integer.class);
            if (proxy.isSupported) {
                return (Integer)proxy.result;
            }
        }
        return this.order;
    }
    
    @Override
    public final String getName() {
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(this, $change, "4", String.class);
            if (proxy.isSupported) {
                return (String)proxy.result;
            }
        }
        return this.name;
    }
    
    @Override
    public final FontValue getValue() {
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(this, $change, "5", FontValue.class);
            if (proxy.isSupported) {
                return (FontValue) proxy.result;
            }
        }
        // The source is handed out as this spec's FontValue, so a null source yields a null value.
        return this.source;
    }
    
    public FontSpecData(final int n, final FontSource source, final String name, final Integer order) {
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            final ConstructorCode code = PatchProxy.proxy($change, "0", new Object[] { Integer.valueOf(n), source, name, order });
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Bit 0x1 keeps source, 0x2 keeps name, 0x4 keeps order; a clear bit stores null whatever
        // was passed. For n = 5, source and order are kept and name is null.
        if ((n & 0x1) == 0x0) {
            this.source = null;
        }
        else {
            this.source = source;
        }
        if ((n & 0x2) == 0x0) {
            this.name = null;
        }
        else {
            this.name = name;
        }
        if ((n & 0x4) == 0x0) {
            this.order = null;
        }
        else {
            this.order = order;
        }
    }
    
    public FontSpecData(final FontSource source, final String name, final Integer order) {
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            final ConstructorCode code = PatchProxy.proxy($change, "1", new Object[] { source, name, order });
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.source = source;
        this.name = name;
        this.order = order;
    }
}
