/*
 * Runnable posted after a width change; it stores the processed card instances in the control's
 * recycle data and then refreshes the control. It reaches the control and the tag through two
 * outer links, first the callback and then the configuration-change runnable. Its run method
 * passes through PatchProxy and DexAOPEntry in the same way as that runnable.
 */
package com.alipay.mobile.antcardsdk.api.page;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antcardsdk.CSLogger;
import com.alipay.mobile.antcardsdk.CommonUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-antcardsdk_api", Level = "container", Product = "卡片容器(CardSdk)")
public class CSRecycleViewControl$2$1$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CSRecycleViewControl$2$1 outer;
    /**
     * The list handed to the callback; it is non-empty whenever the callback creates this task.
     */
    final List cardInstances;

    public CSRecycleViewControl$2$1$1(CSRecycleViewControl$2$1 outer, List cardInstances) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, cardInstances});
            if (code != null) {
                this.outer = (CSRecycleViewControl$2$1) code.getFieldValue(0);
                this.cardInstances = (List) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = outer;
        this.cardInstances = cardInstances;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        CSLogger.info("recycle_view  : onConfigurationChanged refresh :" + CommonUtil.getScreenWidth() + " tag:" + outer.outer.tag);
        // The data is replaced before refresh is called, so the refresh works on the new
        // instances.
        outer.outer.recycleViewControl.getRecycleData().setCardInstances(cardInstances);
        outer.outer.recycleViewControl.refresh();
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Same DexAOP routing as the configuration-change runnable: with bit value 2 set and
            // the exact class, the call goes to DexAOPEntry instead of running the body here.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == CSRecycleViewControl$2$1$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CSRecycleViewControl$2$1$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves run unchanged.
            throw rethrow(thrown);
        }
    }

    // 原样抛出任意异常，不做包装
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
