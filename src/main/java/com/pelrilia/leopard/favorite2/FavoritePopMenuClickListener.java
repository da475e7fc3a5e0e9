/*
 * Click listener that carries seven values for one item of a favorites pop menu and passes them,
 * with the clicked View, to the static FavoritePopMenu.onAvatarClick. onClick does not call that
 * method itself; it hands the listener's class, the listener and the view to DexAOPEntry. The stub
 * interface adds __onClick_stub, which delegates to __onClick_stub_private, where onAvatarClick is
 * called. Each method first lets PatchProxy take the call when changeQuickRedirect is set.
 */
package com.pelrilia.leopard.favorite2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.record.favorite.FavoritePopMenu;
import com.pelrilia.leopard.flashApp.fragment.record.favorite.model.FavoriteAppCardItem;

public final class FavoritePopMenuClickListener extends Object implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean selected;

    public FavoritePopMenu popMenu;

    public boolean enabled;

    public String appId;

    public String appName;

    public FavoriteAppCardItem cardItem;

    public boolean pinned;

    public FavoritePopMenuClickListener(final boolean selected, final FavoritePopMenu popMenu, final boolean enabled,
                                        final String appId, final String appName,
                                        final FavoriteAppCardItem cardItem, final boolean pinned) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode _lancet = PatchProxy.proxy(redirect,"0",new Object[]{selected, popMenu, enabled, appId, appName, cardItem, pinned});
            if (_lancet != null) {
                _lancet.afterSuper(this);
                return;
            }
        }
        // Values are kept in constructor order and passed to onAvatarClick in that same order,
        // followed by the View.
        this.selected = selected;
        this.popMenu = popMenu;
        this.enabled = enabled;
        this.appId = appId;
        this.appName = appName;
        this.cardItem = cardItem;
        this.pinned = pinned;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Redirects are checked here as well as in __onClick_stub. A redirect can therefore
        // replace either the whole stub path or only the final onAvatarClick call.
        if (redirect != null && PatchProxy.proxy(v,this,redirect,"2",View.class,void.class).isSupported) {
            return;
        }
        FavoritePopMenu.onAvatarClick(this.selected, this.popMenu, this.enabled, this.appId, this.appName, this.cardItem, this.pinned, v);
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v,this,redirect,"1",View.class,void.class).isSupported) {
            return;
        }
        this.__onClick_stub_private(v);
    }

    @Override
    public final void onClick(View v) {
        // Any throwable from the proxy check or from DexAOPEntry goes through rethrow, so it
        // leaves onClick unchanged even though onClick declares no checked exceptions.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v,this,redirect,"3",View.class,void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FavoritePopMenuClickListener.class, this, v);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked and the original throwable propagates as is.
        // The RuntimeException return type only lets callers write throw rethrow(...) so the
        // compiler treats that path as ending.
        throw (T) thrown;
    }
}
