/*
 * Extends DispatchThreadPoolsImpl with a second TypeOrderThreadPools, vipPools, which only
 * schedulePeriodTask uses. The inherited execute still uses only the normal pools and the
 * exclusive executor. A periodic task goes to the exclusive executor for CONFIGSDK-NOTIFY, to
 * vipPools when its biz type is on the DispatchVipWhitelistManager whitelist, or when it may be
 * promoted and no normal slot holds it yet, and to the normal pools in all other cases.
 */
package com.alipay.mobile.rome.syncsdk.pool;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.config.DispatchVipWhitelistManager;
import com.alipay.mobile.rome.syncsdk.executor.SyncExecutorMonitor;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk", BundleName = "android-phone-wallet-syncsdk")
public class DispatchThreadPoolsV2Impl extends DispatchThreadPoolsImpl {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * A separate set of typed slots, with thread names ending in "-vip", that keeps promoted and
     * whitelisted periodic work apart from the normal pools.
     */
    public TypeOrderThreadPools vipPools;

    public DispatchThreadPoolsV2Impl(int corePoolSize, String name) {
        super(corePoolSize, name);
        if(DispatchThreadPoolsV2Impl.changeRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(DispatchThreadPoolsV2Impl.changeRedirect, "0", new Object[]{Integer.valueOf(corePoolSize), name});
            if(code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.vipPools = new TypeOrderThreadPools(corePoolSize, name + "-vip");
        // The shutdown flag set here is what schedulePeriodTask reads to tag logExt with vip=T
        // when vipPools is chosen.
        this.vipPools.shutdown = true;
    }

    @Override
    public ScheduledFuture<?> schedulePeriodTask(String bizType, Runnable task, int expectInterval, boolean canPromoteHighPriorityToHighWorker, Map<String, String> logExt) {
        TypeOrderThreadPools selectedPools;
        if(DispatchThreadPoolsV2Impl.changeRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{bizType, task, Integer.valueOf(expectInterval), Boolean.valueOf(canPromoteHighPriorityToHighWorker), logExt, String.class, Runnable.class, Integer.TYPE, Boolean.TYPE, Map.class, ScheduledFuture.class}, this, DispatchThreadPoolsV2Impl.changeRedirect, "1");
            if(result.isSupported) {
                return (ScheduledFuture<?>) result.result;
            }
        }

        SyncExecutorMonitor currentMonitor = this.monitor;
        if(currentMonitor != null) {
            currentMonitor.onExecute(this.name, task);
        }

        if("CONFIGSDK-NOTIFY".equals(bizType)) {
            LogUtils.d("DispatchThreadPoolsV2Impl", "schedule period task on exclusive pool for CONFIGSDK-NOTIFY " + task);
            return this.exclusiveExecutor.scheduleAtFixedRate(task, 0, ((long)expectInterval), TimeUnit.SECONDS);
        }

        // A null or empty biz type skips the whitelist and promotion checks and goes to the normal
        // pools.
        if(TextUtils.isEmpty(bizType)) {
            selectedPools = this.pools;
        }
        else {
            boolean bizTypeVip = DispatchVipWhitelistManager.getInstance().hasBizVipWhiteList(bizType);
            boolean goVip = bizTypeVip;
            // A promotable type that is not yet bound to a slot of the normal pools goes to the vip pools
            if(!bizTypeVip && canPromoteHighPriorityToHighWorker) {
                TypeOrderThreadPools normalPools = this.pools;
                boolean inPools = false;
                // Walks the normal slots while holding the normal pools' monitor. For example, if
                // a slot's keys already contain "chat", a promotable "chat" task stays in the
                // normal pools; if no slot holds it, the task goes to vipPools.
                synchronized(normalPools) {
                    Iterator<TypeOrderThreadPools.PoolSlot> slotIterator = normalPools.slots.iterator();
                    while(slotIterator.hasNext()) {
                        if(slotIterator.next().keys.contains(bizType)) {
                            LogUtils.d("TypeOrderThreadPools", "type " + bizType + " in pools");
                            inPools = true;
                            break;
                        }
                    }
                }
                goVip = !inPools;
            }

            if(goVip) {
                LogUtils.d("DispatchThreadPoolsV2Impl", "[getTypeOrderThreadPools] Hit vip, biz = " + bizType + ", isVip=" + bizTypeVip + ", canhighPriGoVip=" + canPromoteHighPriorityToHighWorker);
                selectedPools = this.vipPools;
            }
            else {
                selectedPools = this.pools;
            }
        }

        // logExt may be null and is written only when it is non-null. The map is changed in place,
        // so the caller must pass a mutable map.
        if((selectedPools.shutdown) && !(logExt == null)) {
            logExt.put("vip", "T");
        }

        return selectedPools.schedulePeriodic(bizType, task, expectInterval);
    }
}
