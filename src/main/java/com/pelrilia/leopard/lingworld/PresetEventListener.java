/*
 * Tracking-log event listener that holds one LingWorldEditorPreset and passes it, along with each
 * LogEvent it receives, to LingWorldEditorListAdapter.VH.logPresetEvent. A patch can take over the
 * constructor, leaving preset null. It can also take over OnEvent, which then returns without
 * calling logPresetEvent.
 */
package com.pelrilia.leopard.lingworld;

import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.lingworld.LingWorldEditorListAdapter;
import com.pelrilia.leopard.creative.lingworld.LingWorldEditorPreset;

public final class PresetEventListener implements OnEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LingWorldEditorPreset preset;

    public PresetEventListener(LingWorldEditorPreset lingWorldEditorPreset) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{lingWorldEditorPreset});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.preset = lingWorldEditorPreset;
    }

    @Override
    public final void OnEvent(LogEvent logEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(logEvent, this, redirect, "1", LogEvent.class, void.class).isSupported) {
            return;
        }
        // The same preset reference is sent with every event, so changes made to that object
        // between events are visible to the logger.
        LingWorldEditorListAdapter.VH.logPresetEvent(this.preset, logEvent);
    }
}
