/*
 * Captures a View, a FrameLayout, a UserCommentPanel and a title string. A later no-argument
 * invoke calls UserCommentPanel.startShowAnimation with all four, in that order, and returns the
 * result. The patch hook may replace construction or the call.
 */
package com.pelrilia.leopard.comment.callback;

import android.view.View;
import android.widget.FrameLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.UserCommentPanel;

import kotlin.jvm.functions.Function0;

public final class UserCommentPanelShowThunk implements Function0 {

    /**
     * While this static is null, both members skip PatchProxy and run their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public View view;
    public FrameLayout container;
    public UserCommentPanel panel;
    public String title;

    public UserCommentPanelShowThunk(View view, FrameLayout container, UserCommentPanel panel, String title) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When this returns a ConstructorCode, none of the four fields is set and the
            // arguments reach only the patch.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, container, panel, title});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.container = container;
        this.panel = panel;
        this.title = title;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The arguments go in the same order as the constructor's: view, then container, then
        // panel, then title.
        return UserCommentPanel.startShowAnimation(view, container, panel, title);
    }

}
