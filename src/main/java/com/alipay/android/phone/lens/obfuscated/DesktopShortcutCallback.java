/*
 * Receives the result of an ExtHub API request for adding a desktop shortcut and only logs it.
 * fail and success each write one debug line under the SettingsActivity tag with the result JSON,
 * or the text null when no result arrives. Each method first offers the call to PatchProxy through
 * the static changeQuickRedirect, and skips its own body when PatchProxy reports the call as
 * supported.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alibaba.exthub.api.ExtHubApiResponse;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class DesktopShortcutCallback implements ExtHubApiResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DesktopShortcutCallback() {
        super();
    }

    @Override // com.alibaba.exthub.api.ExtHubApiResponse
    public final void fail(JSONObject result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(result, this, redirect, "0", JSONObject.class, void.class).isSupported) {
            // Errors raised while logging are swallowed so they do not reach the ExtHub caller.
            try {
                LogCatLog.d("SettingsActivity", "addDeskTopShortcut, Notify failed called, " + (result != null ? result.toString() : "null"));
            } catch (Throwable ignored) {
            }
        }
    }

    @Override // com.alibaba.exthub.api.ExtHubApiResponse
    public final void success(JSONObject result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(result, this, redirect, "1", JSONObject.class, void.class).isSupported) {
            try {
                LogCatLog.d("SettingsActivity", "addDeskTopShortcut, Notify success called, " + (result != null ? result.toString() : "null"));
            } catch (Throwable ignored) {
            }
        }
    }
}
