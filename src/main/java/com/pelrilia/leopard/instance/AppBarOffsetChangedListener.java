/*
 * Relays each AppBarLayout offset change to
 * PostCollectionComponent.Companion.onAppBarOffsetChanged. It passes the layout and component
 * captured at construction, then the layout and offset the callback receives. The static
 * changeQuickRedirect is shared by every instance, and when it is set the constructor and
 * onOffsetChanged each consult PatchProxy first and may skip their default bodies.
 */
package com.pelrilia.leopard.instance;

import android.support.design.widget.AppBarLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.PostCollectionComponent;

/**
 * Forwards AppBarLayout offset changes to PostCollectionComponent.onAppBarOffsetChanged along with the
 * captured layout and component.
 */
public final class AppBarOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
    /** Hot-patch redirect for this class. */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured at construction and passed first to onAppBarOffsetChanged, so it may differ from
     * the layout given to onOffsetChanged; it stays null when patch constructor code runs instead.
     */
    public AppBarLayout appBarLayout;
    public PostCollectionComponent component;

    public AppBarOffsetChangedListener(AppBarLayout appBarLayout, PostCollectionComponent component) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Id "0" with the two arguments; a non-null result runs its code on this instance and
            // returns before either field is assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{appBarLayout, component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.appBarLayout = appBarLayout;
        this.component = component;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments, then their types, then the return type
            Object[] os = new Object[5];
            os[0] = appBarLayout;
            os[2] = AppBarLayout.class;
            os[1] = verticalOffset;
            os[3] = int.class;
            os[4] = void.class;
            // Id "1"; a handled call returns before anything is forwarded.
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        // verticalOffset is passed through unchanged, after both the captured and the callback
        // layout.
        PostCollectionComponent.Companion.onAppBarOffsetChanged(this.appBarLayout, this.component, appBarLayout, verticalOffset);
    }
}
