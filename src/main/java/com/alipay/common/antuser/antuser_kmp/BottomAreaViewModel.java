/*
 * Keeps two observable values for a bottom area, an item list and a page tag, and fills them from
 * a page-parameter map. Each value lives in an x.p6.a0 holder that starts as an empty list or
 * empty string, and the matching x.p6.o0 field is derived from it through x.p6.h.b. Construction
 * stores the bridge, applies the initial map and then builds the handler. onCreate registers that
 * handler with the bridge and onDispose unregisters the same instance, so the two calls are
 * expected in pairs.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge;
import com.alipay.common.antuser.antuser_kmp.page.login.bottomArea.BottomAreaBridge;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class BottomAreaViewModel extends BaseViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long sequenceId;
    public x.p6.a0 itemsFlow;
    public x.p6.o0 items;
    public x.p6.a0 pageTagFlow;
    public x.p6.o0 pageTag;
    public BottomAreaBridge bridge;
    public BottomAreaBridgeHandler handler;

    public BottomAreaViewModel(BottomAreaBridge bridge, Map map, long sequenceId) {
        // The array is built once, so the same argument values reach both the redirect hook and
        // the super call.
        this(new Object[]{bridge, map, sequenceId}, bridge, map, sequenceId);
    }

    // The patch proxy has to run before the super constructor, so it is resolved in a chained call.
    private BottomAreaViewModel(Object[] os, BottomAreaBridge bridge, Map map, long sequenceId) {
        this(proxyConstructor(os), os, bridge, map, sequenceId);
    }

    private BottomAreaViewModel(ConstructorCode code, Object[] os, BottomAreaBridge bridge, Map map,
            long sequenceId) {
        // When the hook returns code, super takes the map and bridge from os[1] and os[0]; through
        // the public constructor these are the same objects as the parameters.
        super(code != null ? (Map) os[1] : map, code != null ? (BaseBridge) os[0] : bridge);
        if (code != null) {
            // With a hook, afterSuper handles the rest of construction and every field below keeps
            // its default value.
            code.afterSuper(this);
            return;
        }
        this.sequenceId = sequenceId;
        // Both holders must exist before applyPageParams runs, because it writes into itemsFlow
        // and pageTagFlow.
        itemsFlow = x.p6.q0.a(CollectionsKt.emptyList());
        items = x.p6.h.b(itemsFlow);
        pageTagFlow = x.p6.q0.a("");
        pageTag = x.p6.h.b(pageTagFlow);
        this.bridge = bridge;
        // applyPageParams calls map.isEmpty() outside its try blocks, so a null map has to be
        // filtered out here.
        if (map != null) {
            applyPageParams(map);
        }
        HandlerScope handlerScope = createHandler();
        handler = new BottomAreaBridgeHandler(this, handlerScope, 0);
    }

    private static ConstructorCode proxyConstructor(Object[] os) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Returns null when no redirect is installed, which sends the chained constructor down its
        // normal path.
        return redirect != null ? PatchProxy.proxy(redirect, "0", os) : null;
    }

    @Override
    public final void onCreate() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        super.onCreate();
        BaseBridge bridge = this.bridge;
        if (bridge != null) {
            bridge.registerHandler(handler);
        }
    }

    @Override
    public final void onDispose() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        super.onDispose();
        BaseBridge bridge = this.bridge;
        if (bridge != null) {
            bridge.unregisterHandler(handler);
        }
    }

    public final void applyPageParams(Map map) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(map, this, redirect, "3", Map.class, void.class).isSupported) {
            return;
        }
        // Each key has its own try block, so a bad data value still lets pageTag be applied.
        if (!map.isEmpty() && map.containsKey("data")) {
            try {
                Object data = map.get("data");
                if (data instanceof String && ((CharSequence) data).length() > 0) {
                    // "data" holds a JSON list that replaces the current items when it is not empty
                    x.c7.b_2 json = x.c7.b_2.d;
                    String text = (String) data;
                    json.a();
                    Collection decoded = (List) json.f(new x.b7.f_2(x.b7.v2.a), text);
                    if (!decoded.isEmpty()) {
                        x.p6.a0 itemsFlow = this.itemsFlow;
                        Object current;
                        // Re-reads the value and retries until a(current, decoded) returns true;
                        // the list written never depends on current.
                        do {
                            current = itemsFlow.getValue();
                        } while (!itemsFlow.a(current, decoded));
                    }
                }
            } catch (Throwable e) {
                // Errors are logged and swallowed, so the previous items stay in place.
                AppLogger.error("BottomAreaViewModel", e);
            }
        }
        if (!map.isEmpty() && map.containsKey("pageTag")) {
            try {
                Object tag = map.get("pageTag");
                // Example: {pageTag=home} without a data key skips the list block and sets the tag
                // to home; a non-string or empty tag is ignored.
                if (tag instanceof String && ((CharSequence) tag).length() > 0) {
                    x.p6.a0 pageTagFlow = this.pageTagFlow;
                    Object current;
                    do {
                        current = pageTagFlow.getValue();
                    } while (!pageTagFlow.a(current, (String) tag));
                }
            } catch (Throwable e) {
                AppLogger.error("BottomAreaViewModel", e);
            }
        }
    }
}
