/*
 * Builds, on each call to invoke, a fresh insertion-ordered map from each entry's name to the
 * entry, reading the owner's entries at call time. The owner and an index are fixed at
 * construction. Invoke first lets the static redirect hook supply the result, and builds the map
 * itself only when no hook is set or the hook declines. Both index branches run the same steps
 * over the same list, so the index does not change the result.
 */
package com.alipay.multiplatform.common.kmp_lottie;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class EntriesByNameFactory implements Function0<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int index;
    public final EntryParent owner;

    /**
     * When the redirect hook returns constructor code, the fields come from its stored values
     * (slot 0 the index, slot 1 the owner) rather than the arguments, and afterSuper runs before
     * returning.
     */
    public EntriesByNameFactory(EntryParent owner, int index) {
        ChangeQuickRedirect redirectController = changeQuickRedirect;
        if (redirectController != null) {
            ConstructorCode code = PatchProxy.proxy(redirectController, "0", new Object[]{owner, Integer.valueOf(index)});
            if (code != null) {
                this.index = (Integer) code.getFieldValue(0);
                this.owner = (EntryParent) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirectController = changeQuickRedirect;
        if (redirectController != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectController, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        if (this.index != 0) {
            Iterable iterable = this.owner.entries;
            // Capacity comes from the entry count (10 when the iterable is not a Collection)
            // through mapCapacity so the map need not grow, but is never below 16; e.g. 20 entries
            // give mapCapacity 27, while 5 entries give 7, which is raised to 16.
            int coerceAtLeast = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10)), 16);
            Map linkedHashMap = new LinkedHashMap<>(coerceAtLeast);
            for (Object namedEntry : iterable) {
                // A repeated name keeps the later entry as the value, while the key keeps its
                // first insertion position; a null name would become a null key, which
                // LinkedHashMap accepts.
                linkedHashMap.put(((NamedEntry) namedEntry).getName(), namedEntry);
            }
            return linkedHashMap;
        }
        Iterable iterable2 = this.owner.entries;
        int coerceAtLeast2 = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable2, 10)), 16);
        Map linkedHashMap2 = new LinkedHashMap<>(coerceAtLeast2);
        for (Object namedEntry2 : iterable2) {
            linkedHashMap2.put(((NamedEntry) namedEntry2).getName(), namedEntry2);
        }
        return linkedHashMap2;
    }
}
