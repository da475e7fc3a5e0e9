/*
 * Runnable that carries one event report from reportAntEvent to the executor behind
 * SchemeLauncherMgr.execute, where it calls realReport on the captured SchemeLauncherLoggerInner.
 * It passes the event id, biz type, logger level, extra params, cached SchemeTaskModel and the
 * timestamp taken at enqueue time. run() and __run_stub() both end in __run_stub_private. When bit
 * 2 of DexAOPCenter.sFlag is set and the object is exactly this class, run() hands itself to
 * DexAOPEntry instead. The map and model are held by reference and are not copied here.
 */
package com.pelrilia.leopard.infra.biz.scheme.launch;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.biz.scheme.model.SchemeTaskModel;

import java.util.Map;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemeLauncherLoggerInner$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect ChangeQuickRedirect;
    final SchemeLauncherLoggerInner this$0;
    final String val$bizType;
    /**
     * Wall-clock time read in reportAntEvent before scheduling. realReport measures cost and
     * phaseCost against it, so time spent waiting in the executor does not enter those figures.
     */
    final long val$currentTimeMillis;
    final String val$eventId;
    final Map<String, String> val$extParams;
    /**
     * The model found in the LRU cache under the event's sl_tid. Holding it here keeps the report
     * working even after reportAntEvent removes that cache entry right after scheduling.
     */
    final SchemeTaskModel val$globalParam;
    final int val$loggerLevel;

    public SchemeLauncherLoggerInner$1(SchemeLauncherLoggerInner inner, String eventId, String bizType, int loggerLevel, Map<String, String> extParams, SchemeTaskModel globalParam, long currentTimeMillis) {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null) {
            // The getFieldValue indices follow the field declaration order (this$0, bizType,
            // currentTimeMillis, eventId, extParams, globalParam, loggerLevel), not the
            // constructor's parameter order. Keep them aligned if a field is added.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{inner, eventId, bizType, Integer.valueOf(loggerLevel), extParams, globalParam,
                            Long.valueOf(currentTimeMillis)});
            if (code != null) {
                this$0 = (SchemeLauncherLoggerInner) code.getFieldValue(0);
                val$bizType = (String) code.getFieldValue(1);
                val$currentTimeMillis = (Long) code.getFieldValue(2);
                val$eventId = (String) code.getFieldValue(3);
                val$extParams = (Map<String, String>) code.getFieldValue(4);
                val$globalParam = (SchemeTaskModel) code.getFieldValue(5);
                val$loggerLevel = (Integer) code.getFieldValue(6);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = inner;
        val$eventId = eventId;
        val$bizType = bizType;
        val$loggerLevel = loggerLevel;
        val$extParams = extParams;
        val$globalParam = globalParam;
        val$currentTimeMillis = currentTimeMillis;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        this$0.realReport(this.val$eventId, this.val$bizType, this.val$loggerLevel, this.val$extParams, this.val$globalParam, this.val$currentTimeMillis);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = ChangeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // The exact-class check keeps subclasses on the direct path. For an exact instance,
            // run() returns without calling the body itself.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SchemeLauncherLoggerInner$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SchemeLauncherLoggerInner$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original object is thrown as is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
