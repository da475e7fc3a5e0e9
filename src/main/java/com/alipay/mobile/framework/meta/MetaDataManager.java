/*
 * Keeps one MetaData per container id in a concurrent map and, on each non-empty update, hands
 * every registered listener a single map of changed ids to (new, old) pairs, on the updating
 * thread.
 */
package com.alipay.mobile.framework.meta;

import android.util.Pair;

import com.alipay.mobile.framework.MicroApplicationContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The containers' meta data by container id. An update tells the listeners each changed id with
 * the pair (new, old).
 */
public class MetaDataManager {
    private static final MetaDataManager INSTANCE = new MetaDataManager();
    private final Map<String, MetaData> mData = new ConcurrentHashMap<>();
    private final List<MicroApplicationContext.MetaDataChangeListener> mListeners = new CopyOnWriteArrayList<>();

    public static MetaDataManager getInstance() {
        return INSTANCE;
    }

    public MetaData getMetaData(String containerId) {
        // Null is checked first because a concurrent map throws on a null key.
        return containerId == null ? null : mData.get(containerId);
    }

    public void registerMetaDataChangeListener(MicroApplicationContext.MetaDataChangeListener listener) {
        // Null listeners and listeners already registered are ignored.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void updateMetaData(Map<String, MetaData> data) {
        Map<String, Pair<MetaData, MetaData>> changed = new HashMap<>();
        for (Map.Entry<String, MetaData> entry : data.entrySet()) {
            MetaData old = mData.put(entry.getKey(), entry.getValue());
            // Every given entry counts as changed, even one equal to the stored value; old is null
            // for a new id, so {"tab": m2} over a stored m1 yields "tab" mapped to (m2, m1).
            changed.put(entry.getKey(), new Pair<>(entry.getValue(), old));
        }
        // An empty update stores nothing and notifies no one.
        if (!changed.isEmpty()) {
            for (MicroApplicationContext.MetaDataChangeListener listener : mListeners) {
                listener.onMetaDataChange(changed);
            }
        }
    }
}
