/*
 * Carries a fun-fact container, a view and a millisecond time value as a
 * FunFactModifyContentListener. All three are public fields, set once by the constructor and
 * readable or replaceable afterwards.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class FunFactModifyListener implements FunFactModifyContentListener {

    // Set by the hot-patch runtime; when present, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseFunFactContainer container;



    public View view;





    public long timeMillis;





    /**
     * If the hot-patch redirect returns constructor code, its afterSuper runs and the constructor
     * returns early. In that case container, view and timeMillis stay null, null and 0 unless that
     * code sets them.
     */
    public FunFactModifyListener(BaseFunFactContainer container, View view, long timeMillis) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container, view, Long.valueOf(timeMillis)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.container = container;
        this.view = view;
        this.timeMillis = timeMillis;
    }


}
