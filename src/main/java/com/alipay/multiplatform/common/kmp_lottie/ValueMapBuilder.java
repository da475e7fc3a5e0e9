/*
 * Builds an insertion-ordered map from the KeyedItem list of an ItemHolder each time invoke runs.
 * Mode 0 keys items by name, and any other mode keys them by id. A null list yields an empty map.
 * When two items share a key, the later item replaces the earlier value while the key keeps its
 * first position, as LinkedHashMap does.
 */
package com.alipay.multiplatform.common.kmp_lottie;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class ValueMapBuilder implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int mode;
    public final ItemHolder source;

    public ValueMapBuilder(ItemHolder itemHolder, int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{itemHolder, Integer.valueOf(i)});
            if (code != null) {
                // A redirected construction must still assign both final fields, so it reads them
                // from the code by index: mode first, then source.
                this.mode = (Integer) code.getFieldValue(0);
                this.source = (ItemHolder) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = i;
        this.source = itemHolder;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // mode 0 keys the items by name, any other mode by id
        switch (this.mode) {
            case 0:
                Iterable items = this.source.items;
                // A missing list is treated as empty, so the result is an empty map rather than
                // null.
                if (items == null) {
                    items = CollectionsKt.emptyList();
                }
                // Capacity comes from the item count, or 10 when the Iterable is not a Collection,
                // scaled by mapCapacity and raised to at least 16. For 3 items mapCapacity gives 3
                // / 0.75 + 1 = 5, so 16 is used; for 30 items it gives 41.
                int coerceAtLeast = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(items, 10)), 16);
                LinkedHashMap linkedHashMap = new LinkedHashMap(coerceAtLeast);
                for (Object element$iv$iv : items) {
                    // Each element must be a KeyedItem, otherwise the cast throws
                    // ClassCastException.
                    String key = ((KeyedItem) element$iv$iv).getName();
                    // Items without a name share the empty-string key, so only the last unnamed
                    // item remains in the map.
                    if (key == null) {
                        key = "";
                    }
                    linkedHashMap.put(key, element$iv$iv);
                }
                return linkedHashMap;
            default:
                Iterable items2 = this.source.items;
                if (items2 == null) {
                    items2 = CollectionsKt.emptyList();
                }
                // Same sizing as mode 0, so both maps start with equal capacity for the same list.
                int coerceAtLeast2 = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(items2, 10)), 16);
                LinkedHashMap linkedHashMap2 = new LinkedHashMap(coerceAtLeast2);
                for (Object element$iv$iv2 : items2) {
                    // A null id maps to Integer.MIN_VALUE, so items without an id collide on that
                    // one key and the last one wins; an item whose real id is Integer.MIN_VALUE
                    // shares that key too.
                    Integer key2 = ((KeyedItem) element$iv$iv2).getId();
                    linkedHashMap2.put(Integer.valueOf(key2 != null ? key2.intValue() : Integer.MIN_VALUE), element$iv$iv2);
                }
                return linkedHashMap2;
        }
    }
}
