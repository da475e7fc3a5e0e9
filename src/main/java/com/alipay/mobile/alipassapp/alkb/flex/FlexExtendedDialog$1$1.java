/*
 * Runnable that rebuilds the card content of the FlexExtendedDialog reached through this$1.this$0
 * from a list that is already prepared. It first clears the data source of the object returned by
 * access$100 and destroys its resources. If the list is null or empty it calls access$200.
 * Otherwise it appends the cards, passes access$302 a Map converted from the outer task's
 * val$extras, and calls access$400. FlexExtendedDialog$1 builds the list and posts this task to
 * the dialog's handler, so the body runs wherever that handler dispatches.
 */
package com.alipay.mobile.alipassapp.alkb.flex;

import com.alibaba.fastjson.JSON;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "\u5361\u5305")
public class FlexExtendedDialog$1$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Card list built by FlexExtendedDialog$1. A null list is handled the same way as an empty
     * one.
     */
    final List val$cards;
    final FlexExtendedDialog$1 this$1;

    public FlexExtendedDialog$1$1(FlexExtendedDialog$1 this$1, List list) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When a redirect returns a ConstructorCode, both fields are taken from it: index 0 is
            // the list and index 1 is the outer task. The arguments are ignored, and afterSuper is
            // given the new instance.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$1, list});
            if (code != null) {
                this.val$cards = (List) code.getFieldValue(0);
                this.this$1 = (FlexExtendedDialog$1) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
        this.val$cards = list;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        try {
            // Old content is cleared and released before the new list is checked, so even a null
            // or empty result removes what was shown.
            FlexExtendedDialog.access$100(this.this$1.this$0).clearDataSource();
            FlexExtendedDialog.access$100(this.this$1.this$0).destroyResource();
            if (this.val$cards == null || this.val$cards.isEmpty()) {
                // Ends here for a null or empty list. No cards are appended and the extras map is
                // not touched.
                FlexExtendedDialog.access$200(this.this$1.this$0);
                return;
            }
            FlexExtendedDialog.access$100(this.this$1.this$0).addListTailV2(this.val$cards);
            // Ensures the value from access$300 is non-null before clear() is called on it.
            if (FlexExtendedDialog.access$300(this.this$1.this$0) == null) {
                FlexExtendedDialog.access$302(this.this$1.this$0, new HashMap());
            }
            FlexExtendedDialog.access$300(this.this$1.this$0).clear();
            // The cleared map is then replaced by a new Map that fastjson converts from
            // val$extras, so the clear only empties the previous map object.
            FlexExtendedDialog.access$302(this.this$1.this$0, JSON.toJavaObject(this.this$1.val$extras, Map.class));
            FlexExtendedDialog.access$400(this.this$1.this$0);
        } catch (Exception e) {
            AlipassLogger.logError(FlexExtendedDialog.access$500(), e);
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
            // If bit 2 of DexAOPCenter.sFlag is set and this is exactly this class, the run is
            // handed to DexAOPEntry.java_lang_Runnable_run_proxy. A subclass, or a cleared bit,
            // runs the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == FlexExtendedDialog$1$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FlexExtendedDialog$1$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws any Throwable unchanged, checked or not, through the unchecked cast to the inferred
     * type. It never returns, so the caller's throw only satisfies the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
