package com.alipay.android.phone.wallet.aompnetwork.prefetch.cache;

import com.alipay.android.phone.wallet.aompnetwork.api.PreRpcPO;

import java.util.concurrent.ConcurrentHashMap;

/** In-memory store of prefetched RPC responses by request id. */
public class MemoryCache {
    private static final MemoryCache INSTANCE = new MemoryCache();
    private final ConcurrentHashMap<String, PreRpcPO> entries = new ConcurrentHashMap<>();

    public static MemoryCache getInstance() {
        return INSTANCE;
    }

    public void put(String requestId, PreRpcPO po) {
        if (requestId != null && po != null) {
            entries.put(requestId, po);
        }
    }
}
