/*
 * Runnable that turns the dialog's data and options into a card list and hands that list to the
 * dialog's handler. It calls FlexExtendedDialog.access$000 with val$data and val$options. It wraps
 * the result, together with itself, in a FlexExtendedDialog$1$1, reports that task as created to
 * DexAOPEntry, and posts it through DexAOPEntry.hanlerPostProxy to the handler from access$600.
 * The posted task reads val$extras back from this object. Failures while building or posting are
 * logged and not rethrown.
 */
package com.alipay.mobile.alipassapp.alkb.flex;

import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "\u5361\u5305")
public class FlexExtendedDialog$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final JSONObject val$data;
    final JSONObject val$options;
    /**
     * Not read here. FlexExtendedDialog$1$1 reads it through this$1 when it converts the extras
     * into the dialog's map.
     */
    final JSONObject val$extras;
    final FlexExtendedDialog this$0;

    public FlexExtendedDialog$1(FlexExtendedDialog this$0, JSONObject jSONObject, JSONObject jSONObject2, JSONObject jSONObject3) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patched construction reads the fields from the ConstructorCode in the order data,
            // options, extras, outer dialog. This differs from the argument order, where the
            // dialog comes first.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0, jSONObject, jSONObject2, jSONObject3});
            if (code != null) {
                this.val$data = (JSONObject) code.getFieldValue(0);
                this.val$options = (JSONObject) code.getFieldValue(1);
                this.val$extras = (JSONObject) code.getFieldValue(2);
                this.this$0 = (FlexExtendedDialog) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
        this.val$data = jSONObject;
        this.val$options = jSONObject2;
        this.val$extras = jSONObject3;
    }

    private void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            try {
                // The list is computed inside this run call. Every change to the shown cards
                // happens later, in the posted task.
                List cards = FlexExtendedDialog.access$000(this.this$0, this.val$data, this.val$options);
                Handler handler = FlexExtendedDialog.access$600(this.this$0);
                FlexExtendedDialog$1$1 task = new FlexExtendedDialog$1$1(this, cards);
                // The task is reported to DexAOPEntry as created before it is posted, so that call
                // sees it before it is queued.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                DexAOPEntry.hanlerPostProxy(handler, task);
            } catch (Exception e) {
                AlipassLogger.logError(FlexExtendedDialog.access$500(), e);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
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
            // With bit 2 of DexAOPCenter.sFlag set and this exact class, execution goes through
            // DexAOPEntry.java_lang_Runnable_run_proxy instead of the body.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == FlexExtendedDialog$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FlexExtendedDialog$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows without wrapping. Because it never returns normally, the throw at the call site is
     * never reached.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
