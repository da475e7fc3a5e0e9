/*
 * Defers a call to FavoriteFragment.createListComponent as a no-argument Kotlin function. The
 * constructor captures two strings and a flag, and invoke later passes them in the same order to
 * that static method and returns its result. Both the constructor and invoke first check the
 * static changeQuickRedirect. When it is set, PatchProxy may take over the call and the normal
 * body is skipped.
 */
package com.pelrilia.leopard.favorite2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.record.favorite.FavoriteFragment;

import kotlin.jvm.functions.Function0;

public final class FavoriteFragmentThunk implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String firstText;
    public String secondText;
    public boolean flag;

    public FavoriteFragmentThunk(String firstText, String secondText, boolean flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode _lancet = PatchProxy.proxy(redirect,"0",new Object[]{firstText, secondText, flag});
            if (_lancet != null) {
                _lancet.afterSuper(this);
                return;
            }
        }
        // These assignments run only when no redirect is set or PatchProxy returns no
        // ConstructorCode; otherwise the fields stay null and false unless afterSuper sets them.
        this.firstText = firstText;
        this.secondText = secondText;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult _lancet = PatchProxy.proxy(this,redirect,"1", Object.class);
            if (_lancet.isSupported) {
                return _lancet.result;
            }
        }
        // The public fields are read at call time, so changing them after construction changes
        // what createListComponent receives.
        return FavoriteFragment.createListComponent(this.firstText, this.secondText, this.flag);
    }
}
