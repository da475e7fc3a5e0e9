package com.alipay.mobile.luistorage;

import java.util.ArrayList;
import java.util.List;

/* Stand-in for the LUI card storage SDK (local card record store, not in this build): keeps records in memory. */
public final class LUIStorageService {
    private static final LUIStorageService INSTANCE = new LUIStorageService();
    private final List<LUIStorageDataInterface> records = new ArrayList<>();

    public static LUIStorageService getInstance() {
        return INSTANCE;
    }

    public synchronized void saveRecord(LUIStorageDataInterface record) {
        if (record != null) {
            records.add(record);
        }
    }
}
