/*
 * Builds one of three lookup maps over a LayerGroup's model, chosen by the index fixed at
 * construction: 0 maps named shapes by name to ShapeWrapper objects, 1 maps layers by name, and
 * any other value maps layers by their index. Each call to invoke rebuilds the map from the
 * model's current lists, after the static redirect hook has had the first chance to supply a
 * result. All the maps are LinkedHashMaps, so iteration follows the source order, and a later item
 * with a repeated key replaces the earlier value.
 */
package com.alipay.multiplatform.common.kmp_lottie;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class GroupMapFactory implements Function0<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int index;
    public final LayerGroup owner;

    /**
     * A hook-supplied constructor result fills index from slot 0 and owner from slot 1 instead of
     * the arguments.
     */
    public GroupMapFactory(LayerGroup owner, int index) {
        ChangeQuickRedirect redirectController = changeQuickRedirect;
        if (redirectController != null) {
            ConstructorCode code = PatchProxy.proxy(redirectController, "0", new Object[]{owner, Integer.valueOf(index)});
            if (code != null) {
                this.index = (Integer) code.getFieldValue(0);
                this.owner = (LayerGroup) code.getFieldValue(1);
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
        int index = this.index;
        if (index != 0) {
            if (index != 1) {
                // Layers keyed by their index, Integer.MIN_VALUE when it is missing
                Iterable layers = this.owner.model.layers;
                // Sized for the layer count without rehashing, but at least 16; e.g. 30 layers
                // give mapCapacity 41.
                int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(layers,
                        10)), 16);
                Map map = new LinkedHashMap<>(capacity);
                for (Object layer : layers) {
                    Integer layerIndex = ((LayerItem) layer).getIndex();
                    // Every layer without an index shares the one Integer.MIN_VALUE key, so only
                    // the last of them remains in the map.
                    map.put(layerIndex != null ? layerIndex.intValue() : Integer.MIN_VALUE, layer);
                }
                return map;
            }
            // Layers keyed by their name
            Iterable layers = this.owner.model.layers;
            int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(layers,
                    10)), 16);
            Map map = new LinkedHashMap<>(capacity);
            for (Object layer : layers) {
                String name = ((LayerItem) layer).getName();
                // Null names collapse to the empty-string key, so an unnamed layer can be replaced
                // by another unnamed layer or by one whose name is empty.
                if (name == null) {
                    name = "";
                }
                map.put(name, layer);
            }
            return map;
        }
        // Named shapes keyed by their name, each wrapped
        Iterable shapes = this.owner.model.shapes;
        // Shapes that are not NamedShape are dropped first, so the capacity below counts only the
        // shapes that will be keyed.
        ArrayList list = new ArrayList<>();
        for (Object shape : shapes) {
            if (shape instanceof NamedShape) {
                list.add(shape);
            }
        }
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list,
                10)), 16);
        LinkedHashMap byName = new LinkedHashMap<>(capacity);
        int size = list.size();
        int position = 0;
        // An index-based loop over the filtered list; position advances before the cast, so each
        // element is visited once.
        while (position < size) {
            Object shape = list.get(position);
            position++;
            String name = ((NamedShape) shape).name;
            if (name == null) {
                name = "";
            }
            byName.put(name, shape);
        }
        // The second pass walks the deduplicated map, making one ShapeWrapper per distinct name in
        // first-seen name order; this capacity has no floor of 16, e.g. 2 names give 3.
        Map wrapped = new LinkedHashMap<>(MapsKt.mapCapacity(byName.size()));
        for (Map.Entry entry : (Set<Map.Entry>) byName.entrySet()) {
            wrapped.put(entry.getKey(), new ShapeWrapper((NamedShape) entry.getValue()));
        }
        return wrapped;
    }
}
