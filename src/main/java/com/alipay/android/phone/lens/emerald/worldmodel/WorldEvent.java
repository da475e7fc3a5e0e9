/*
 * Holds one interaction event as four public strings (event id, icon, prompt, toast), set once by
 * the constructor, with a toString that shortens the prompt for logging.
 */
package com.alipay.android.phone.lens.emerald.worldmodel;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * WorldModel interaction events
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Product = ":multiplatform-phone-product_lens", Level = "product")
public final class WorldEvent {
    public static ChangeQuickRedirect $redirectTarget;
    public String eventId;
    public String icon;
    public String prompt;
    public String toast;

    /**
     * When a patch redirect is installed and returns constructor code, that code runs after the
     * super call and the four fields are left unassigned, so they stay null.
     */
    public WorldEvent(String eventId, String icon, String prompt, String toast) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{eventId, icon, prompt, toast});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.eventId = eventId;
        this.icon = icon;
        this.prompt = prompt;
        this.toast = toast;
    }

    @Override
    public final String toString() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // Each method passes its own id string to PatchProxy; when the result reports
            // isSupported, the patched value replaces the body.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Prompts longer than 32 characters are cut to their first 32 and given a "..." suffix, so
        // a 40-character prompt prints as 35 characters; the other fields print whole.
        String str = this.prompt;
        if (str.length() > 32) {
            str = this.prompt.substring(0, 32) + "...";
        }
        return "WorldEvent{eventId='" + this.eventId + '\'' + ", icon='" + this.icon + '\'' + ", prompt='" + str + '\'' + ", toast='" + this.toast + '\'' + '}';
    }
}
