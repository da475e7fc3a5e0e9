/*
 * Runnable that reacts to a configuration change for one CSRecycleViewControl. Its body logs the
 * screen width and tag, then asks the control's recycle data to handle a template width change. It
 * passes a CSRecycleViewControl$2$1 callback that later posts the refresh. run consults PatchProxy
 * first, may then route through DexAOPEntry, and otherwise calls the private body.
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

@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-antcardsdk_api", Level = "container", Product = "卡片容器(CardSdk)")
public class CSRecycleViewControl$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CSRecycleViewControl recycleViewControl;
    /**
     * Used only in log lines here and in the nested refresh task.
     */
    final int tag;

    public CSRecycleViewControl$2(CSRecycleViewControl recycleViewControl, int tag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{recycleViewControl, Integer.valueOf(tag)});
            if (code != null) {
                this.recycleViewControl = (CSRecycleViewControl) code.getFieldValue(0);
                this.tag = (Integer) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.recycleViewControl = recycleViewControl;
        this.tag = tag;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        CSLogger.info("recycle_view  : main onConfigurationChanged : " + CommonUtil.getScreenWidth() + " tag:" + tag);
        // access$000 supplies the first argument from the control. The callback keeps this
        // runnable, so the refresh task can reach both the control and the tag.
        recycleViewControl.getRecycleData()
                .templateWidthChange(CSRecycleViewControl.access$000(recycleViewControl), new CSRecycleViewControl$2$1(this));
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
            // When bit value 2 of DexAOPCenter.sFlag is set and this object is exactly this class,
            // not a subclass, the call is handed to DexAOPEntry.java_lang_Runnable_run_proxy and
            // run returns.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == CSRecycleViewControl$2.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CSRecycleViewControl$2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // 原样抛出任意异常，不做包装
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked throwables escape run, whose signature declares none.
        // Callers write throw rethrow(...) only to end the path.
        throw (T) thrown;
    }
}
