/*
 * Binds one feedback option click to the context it came from: the option, the full option list,
 * the option's index, the owning list item and its position. When invoke runs, it forwards all of
 * these to a five-argument callback, but only if the option reports itself clickable and a
 * callback was given. The result is always Unit.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUFeedbackListItem;
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUFeedbackOptionItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;

public final class FeedbackItemClickHandler implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int position;
    public AUFeedbackListItem listItem;
    public AUFeedbackOptionItem option;
    public int index;
    /**
     * May be null; invoke then does nothing.
     */
    public Function5 onClick;
    public List options;

    /**
     * The constructor's parameter order differs from the order in which invoke passes these values
     * to onClick.
     */
    public FeedbackItemClickHandler(AUFeedbackOptionItem option, Function5 onClick, List options, int index, AUFeedbackListItem listItem, int position) {
        ConstructorCode redirectParams = null;
        if (changeQuickRedirect != null) {
            redirectParams = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{option, onClick, options, Integer.valueOf(index), listItem, Integer.valueOf(position)});
        }
        // A non-null ConstructorCode skips the field stores, so every field keeps its Java default
        // on this path.
        if (redirectParams != null) {
            redirectParams.afterSuper(this);
            return;
        }
        this.option = option;
        this.onClick = onClick;
        this.options = options;
        this.index = index;
        this.listItem = listItem;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy;
            if ((proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class)).isSupported) {
                return proxy.result;
            }
        }
        AUFeedbackOptionItem clickedOption = this.option;
        // option must be non-null, because getItemClickable is called before any other check. A
        // non-clickable option returns before onClick is looked at.
        if (!clickedOption.getItemClickable()) {
            return Unit.INSTANCE;
        }
        Function5 callback = this.onClick;
        if (callback == null) {
            return Unit.INSTANCE;
        }
        // The callback receives options, index, listItem, position and the clicked option, in that
        // order; index and position are boxed as Integer.
        callback.invoke(this.options, Integer.valueOf(this.index), this.listItem, Integer.valueOf(this.position), clickedOption);
        return Unit.INSTANCE;
    }

}
