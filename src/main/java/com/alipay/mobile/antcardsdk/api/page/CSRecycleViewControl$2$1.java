/*
 * Handles the recycle data's processing result after a width change. A non-empty list of card
 * instances is wrapped in a refresh task and posted through the control's handler; that task
 * applies the list and refreshes the control.
 */
package com.alipay.mobile.antcardsdk.api.page;

import android.os.Handler;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-antcardsdk_api", Level = "container", Product = "卡片容器(CardSdk)")
public class CSRecycleViewControl$2$1 implements CSRecycleData.ProcessCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CSRecycleViewControl$2 outer;

    public CSRecycleViewControl$2$1(CSRecycleViewControl$2 outer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer});
            if (code != null) {
                this.outer = (CSRecycleViewControl$2) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = outer;
    }

    @Override
    public void callback(List<CSCardInstance> cardInstances) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(cardInstances, this, redirect, "1", List.class, void.class).isSupported) {
                return;
            }
            // A null or empty list posts nothing, so the current cards stay as they are.
            if (cardInstances != null && !cardInstances.isEmpty()) {
                // access$100 yields the Handler from the control. The new task is reported to
                // DexAOPEntry.java_lang_Runnable_newInstance_Created, then posted through
                // DexAOPEntry.hanlerPostProxy, so the refresh runs from the handler rather than
                // inside this callback.
                Handler handler = CSRecycleViewControl.access$100(outer.recycleViewControl);
                CSRecycleViewControl$2$1$1 refreshTask = new CSRecycleViewControl$2$1$1(this, cardInstances);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(refreshTask);
                DexAOPEntry.hanlerPostProxy(handler, refreshTask);
            }
        } catch (Throwable thrown) {
            // Rethrown unchanged, so a failure while posting reaches the caller of callback.
            throw rethrow(thrown);
        }
    }

    // 原样抛出任意异常，不做包装
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
