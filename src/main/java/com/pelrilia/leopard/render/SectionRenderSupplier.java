/*
 * Defers inserting a section at a fixed position. The renderer, section and index are captured
 * when the object is built, and invoke hands back whatever the insertion call returns.
 */
package com.pelrilia.leopard.render;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.lui.api.LuiSection;
import com.pelrilia.leopard.chat.lui.api.SectionRenderer;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that forwards the section renderer, the LuiSection and the index, in that order, to
 * SectionRenderer.insertSectionNow.
 */
public final class SectionRenderSupplier implements Function0 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fixed at construction. An instance built with 3 passes 3 on every invoke unless this public
     * field is reassigned.
     */
    public int index;
    public LuiSection luiSection;
    public SectionRenderer sectionRenderer;

    public SectionRenderSupplier(SectionRenderer sectionRenderer2, LuiSection luiSection2, int index2) {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (patchRedirect2 != null) {
            // The int is boxed with Integer.valueOf because the proxy takes its arguments as an
            // Object array.
            ConstructorCode code = PatchProxy.proxy(patchRedirect2, "0", new Object[]{sectionRenderer2, luiSection2, Integer.valueOf(index2)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.sectionRenderer = sectionRenderer2;
        this.luiSection = luiSection2;
        this.index = index2;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (patchRedirect2 != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect2, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The call's own return value, possibly null, is handed back unchanged rather than
        // replaced with Unit.
        return SectionRenderer.insertSectionNow(this.sectionRenderer, this.luiSection, this.index);
    }
}
