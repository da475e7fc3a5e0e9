/*
 * Captures a View, a UserCommentItemDelegate and a UserCommentItem as a no-argument Kotlin
 * function. Its invoke calls UserCommentItemDelegate.dispatchReportClick and returns that result.
 * The static redirectTarget is shared by every instance. When it is set, PatchProxy may supply the
 * result instead.
 */
package com.pelrilia.leopard.square.callbacks2;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItemDelegate;

import kotlin.jvm.functions.Function0;

public final class ViewUserCommentFunction0 implements Function0 {
    public static ChangeQuickRedirect redirectTarget;
    public View view;
    public UserCommentItemDelegate delegate;
    public UserCommentItem item;

    /**
     * The view comes first, matching the first parameter of dispatchReportClick. On a non-null
     * ConstructorCode the fields are left unassigned by this constructor.
     */
    public ViewUserCommentFunction0(View view, UserCommentItemDelegate userCommentItemDelegate, UserCommentItem userCommentItem) {
        if (redirectTarget != null) {
            ConstructorCode redirect = PatchProxy.proxy(redirectTarget, "0", new Object[]{view, userCommentItemDelegate, userCommentItem});
            if (redirect != null) {
                redirect.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.delegate = userCommentItemDelegate;
        this.item = userCommentItem;
    }

    @Override
    public final Object invoke() {
        if (redirectTarget != null) {
            // A supported proxy result is returned directly, and dispatchReportClick is skipped.
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectTarget, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // All three arguments are the values captured at construction, because invoke receives
        // nothing at call time.
        return UserCommentItemDelegate.dispatchReportClick(this.view, this.delegate, this.item);
    }
}
