/*
 * Keeps string values in a static in-memory map, each stored under a key built from the caller's
 * key and business name, with a time-to-live in milliseconds. Writes stamp the current time
 * through MemoryStorage.setTtl, and reads compare the clock with save time plus ttl, so expiry is
 * only detected when getItem runs. Because the map is static, every instance of this ability
 * shares the same entries. Failures surface as TeclaErrorResult exceptions with code 601 or 602.
 */
package com.alipay.multiplatform.common.common_teclabilities.base_ability;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.common.tecla.base.TeclaContext;
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult;
import com.alipay.multiplatform.common.tecla_interface.callee.MemoryKVStorageAbility;
import com.alipay.multiplatform.common.tecla_interface.callee.MemoryKVStorageGetStorageParam;
import com.alipay.multiplatform.common.tecla_interface.callee.MemoryKVStorageStorageParam;
import com.alipay.multiplatform.common.tecla_interface.callee.MemoryKVStorageStorageTTlParam;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-mpaas_common_teclabilities")
public class TeclaMemoryKVStorageAbilityImpl extends MemoryKVStorageAbility {
    private static final String TAG = "MemoryKVStorageAbility";
    /**
     * Shared by all instances and callers; the ConcurrentHashMap lets concurrent calls read and
     * write without external locking.
     */
    private static final Map<String, MemoryStorage> sDataMemory = new ConcurrentHashMap<String, MemoryStorage>();

    @Override
    public String getItem(TeclaContext context, MemoryKVStorageGetStorageParam param) {
        String key = getSaveKey(param.getKey(), param.getBusiness());
        MemoryStorage data = sDataMemory.get(key);
        if (!sDataMemory.containsKey(key) || data == null) {
            throw new TeclaErrorResult(601, "数据没有存在，请确认是否存储过数据");
        }
        LoggerFactory.getTraceLogger().info(TAG, "getItem data =" + data.getValue());
        // Expiry is strict: an entry saved at 1000 with ttl 500 is still returned at 1500 and
        // rejected from 1501, and the stale entry is dropped before throwing.
        if (getNowTime() > data.getExpireTime()) {
            sDataMemory.remove(key);
            throw new TeclaErrorResult(602, "数据已过期");
        }
        // A one-shot entry is removed from the map but its value is still returned to this caller.
        if (Boolean.TRUE.equals(data.isRemoveAfterRead())) {
            sDataMemory.remove(key);
        }
        return data.getValue();
    }

    @Override
    public long getItemTTL(TeclaContext context, MemoryKVStorageGetStorageParam param) {
        MemoryStorage storage = sDataMemory.get(getSaveKey(param.getKey(), param.getBusiness()));
        if (storage == null) {
            throw new TeclaErrorResult(601, "未找到对应数据，请查看key是否正确");
        }
        // Returns the configured ttl, not the time remaining, and does not check expiry, so an
        // expired entry that no getItem has yet removed still answers here.
        return storage.getTtl();
    }

    @Override
    public boolean removeItem(TeclaContext context, MemoryKVStorageGetStorageParam param) {
        // True only when an entry existed under the combined key.
        return sDataMemory.remove(getSaveKey(param.getKey(), param.getBusiness())) != null;
    }

    @Override
    public boolean setItem(TeclaContext context, MemoryKVStorageStorageParam param) {
        // A missing ttl counts as 0, so both null and non-positive values are rejected before
        // anything is stored.
        long ttl = param.getTtl() == null ? 0 : param.getTtl().longValue();
        if (ttl <= 0) {
            throw new TeclaErrorResult(601, "无效 ttl,ttl必须大于0");
        }
        MemoryStorage storage = new MemoryStorage();
        storage.setBiz(param.getBusiness());
        storage.setKey(param.getKey());
        // Also records the current time as the save time, which starts the expiry window.
        storage.setTtl(param.getTtl());
        storage.setValue(param.getValue());
        storage.setRemoveAfterRead(Boolean.TRUE.equals(param.getRemoveAfterRead()));
        // Replaces any earlier entry under the same key and business, discarding its value, ttl
        // and one-shot flag.
        sDataMemory.put(getSaveKey(param.getKey(), param.getBusiness()), storage);
        return true;
    }

    @Override
    public boolean setItemTTL(TeclaContext context, MemoryKVStorageStorageTTlParam param) {
        long ttl = param.getTtl() == null ? 0 : param.getTtl().longValue();
        if (ttl <= 0) {
            throw new TeclaErrorResult(601, "无效 ttl,ttl必须大于0");
        }
        MemoryStorage storage = sDataMemory.get(getSaveKey(param.getKey(), param.getBusiness()));
        // Setting the ttl restarts the window from now, so ttl 500 set at 2000 expires after 2500;
        // an entry already past expiry but not yet read is kept alive this way.
        if (null != storage) {
            storage.setTtl(param.getTtl());
            return true;
        }
        return false;
    }

    private long getNowTime() {
        return System.currentTimeMillis();
    }

    private String getSaveKey(String key, String business) {
        // For key "token" and business "pay" the map key is "token_pay"; string concatenation
        // turns a null part into "null".
        return key + "_" + business;
    }

    @MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-mpaas_common_teclabilities")
    public static class MemoryStorage {
        private long ttl;
        private long saveTime;
        private String value;
        private boolean removeAfterRead;
        private String biz;
        private String key;

        public void setBiz(String biz) {
            this.biz = biz;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setRemoveAfterRead(boolean removeAfterRead) {
            this.removeAfterRead = removeAfterRead;
        }

        public void setSaveTime(long saveTime) {
            this.saveTime = saveTime;
        }

        public void setTtl(long ttl) {
            this.ttl = ttl;
            // the expiry window restarts whenever the ttl is set
            setSaveTime(System.currentTimeMillis());
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getBiz() {
            return biz;
        }

        /**
         * Absolute time in milliseconds after which getItem rejects the entry.
         */
        public long getExpireTime() {
            return saveTime + ttl;
        }

        public String getKey() {
            return key;
        }

        public long getSaveTime() {
            return saveTime;
        }

        public long getTtl() {
            return ttl;
        }

        public String getValue() {
            return value;
        }

        public boolean isRemoveAfterRead() {
            return removeAfterRead;
        }
    }
}
