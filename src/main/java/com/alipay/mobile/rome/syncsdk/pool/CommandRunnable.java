/*
 * Wraps a task that TypeOrderThreadPools schedules on one PoolSlot. Each run goes either through
 * DexAOPEntry's proxy or straight to the task. A failure in the task is logged and swallowed, so
 * it never reaches the executor. On a failure the wrapper also takes its key out of the slot's key
 * list, which lowers that slot's count when selectSlot places new keys.
 */
package com.alipay.mobile.rome.syncsdk.pool;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;

@MpaasClassInfo(BundleName = "android-phone-wallet-syncsdk", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk")
public class CommandRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect redirectTarget;
    
    public final Runnable command;
    public final String tag;
    public final TypeOrderThreadPools.PoolSlot slot;

    /**
     * When redirectTarget is set and PatchProxy returns a ConstructorCode, the three final fields
     * are filled from that code instead of from the arguments.
     */
    public CommandRunnable(TypeOrderThreadPools.PoolSlot slot, Runnable command, String tag) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{slot, command, tag});
            if (code != null) {
                this.command = (Runnable) code.getFieldValue(0);
                this.tag = (String) code.getFieldValue(1);
                this.slot = (TypeOrderThreadPools.PoolSlot) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.slot = slot;
        this.command = command;
        this.tag = tag;
    }

    private void __run_stub_private() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            return;
        }
        try {
            command.run();
        } catch (Throwable throwable) {
            LogUtils.w("TypeOrderThreadPools", "[run] Exception = " + throwable.toString());
            slot.keys.remove(tag);
        }
    }

    @Override
    public void __run_stub() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
            return;
        }
        // route through the AOP proxy when interception is enabled
        if ((DexAOPCenter.sFlag & 1) != 0 && getClass() == CommandRunnable.class) {
            DexAOPEntry.bg_java_lang_Runnable_run_proxy(CommandRunnable.class, this);
            return;
        }
        __run_stub_private();
    }
}
