/*
 * Click listener that holds a click action, a card template, a position and a capsule view, and
 * passes a click on to CapsuleView.handleCapsuleClick together with the clicked view. onClick
 * first offers the call to the static patch redirect, then always passes it through DexAOPEntry's
 * click proxy. The handleCapsuleClick call sits in __onClick_stub_private, which __onClick_stub
 * reaches after its own redirect check. The constructor and every method consult the same static
 * changeQuickRedirect before doing their own work.
 */
package com.pelrilia.leopard.async;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.model.CardTemplate;
import com.pelrilia.leopard.chat.widget.CapsuleView;

import kotlin.jvm.functions.Function2;

public final class CapsuleClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * 补丁重定向，非空时先交给补丁代理处理
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CapsuleClickListener(Function2 onClickAction, CardTemplate capsuleDataRow, int position, CapsuleView capsuleView) {
        super();
        // The static redirect is read once into a local, so the null check and the proxy call see
        // the same value. When the proxy returns constructor code, afterSuper runs on this object
        // and the four fields below are not assigned by this constructor.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{onClickAction, capsuleDataRow, Integer.valueOf(position), capsuleView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.onClickAction = onClickAction;
        this.capsuleDataRow = capsuleDataRow;
        this.position = position;
        this.capsuleView = capsuleView;
    }

    /**
     * 参数引用
     */
    public Function2 onClickAction;

    public CardTemplate capsuleDataRow;

    /**
     * 位置
     */
    public int position;

    /**
     * 胶囊视图
     */
    public CapsuleView capsuleView;

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // All four stored values are passed as captured, with no null checks, so a null given at
        // construction reaches handleCapsuleClick unchanged.
        CapsuleView.handleCapsuleClick(onClickAction, capsuleDataRow, position, capsuleView, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    /**
     * 点击事件处理
     * @param view 点击的视图
     */
    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Unlike the Runnable tasks in this package, there is no sFlag test here. Every click
            // the redirect does not take goes to the proxy with this class and instance, and
            // nothing in this class calls __onClick_stub itself.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CapsuleClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // Any throwable, checked or not, leaves onClick as itself rather than wrapped, because
            // rethrow$ throws it through an erased generic cast. The RuntimeException return type
            // only lets this line be written as a throw.
            throw rethrow$(undeclared$);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
