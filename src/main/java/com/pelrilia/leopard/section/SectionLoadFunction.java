/*
 * Adapts SectionHelper.dispatchFlashAppRender to a Kotlin Function1 callback. The constructor
 * captures the list component, HTML item, app info, section and list. invoke later supplies the
 * one value that arrives at callback time and passes it on as a String. Whatever
 * dispatchFlashAppRender returns goes back to the caller unchanged as the callback's result.
 */
package com.pelrilia.leopard.section;

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection;
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper;
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.chat.lui.api.LuiList;

import kotlin.jvm.functions.Function1;

public final class SectionLoadFunction implements Function1<Object, Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListComponent listComponent;
    public HtmlItem htmlItem;
    public FlashAppInfoVOPB appInfo;
    public MiddleSection section;
    /**
     * All five fields are public and not final, and invoke reads them only when it is called, so
     * writes made after construction change what gets dispatched.
     */
    public LuiList list;

    public SectionLoadFunction(ListComponent listComponent, HtmlItem htmlItem,
                               FlashAppInfoVOPB appInfo, MiddleSection section, LuiList list) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The arguments go to the proxy in declaration order. If it returns a ConstructorCode,
            // afterSuper runs and the constructor returns before any assignment, so all five
            // fields stay null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent, htmlItem, appInfo, section, list});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.listComponent = listComponent;
        this.htmlItem = htmlItem;
        this.appInfo = appInfo;
        this.section = section;
        this.list = list;
    }

    @Override
    public final Object invoke(Object newData) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The argument and the Object return type are forwarded. When isSupported is true, the
            // proxy's result field replaces the normal dispatch entirely.
            PatchProxyResult result = PatchProxy.proxy(newData, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast lets null through but throws ClassCastException for any non-String argument,
        // because Function1 types the parameter only as Object.
        return SectionHelper.dispatchFlashAppRender(listComponent,
                htmlItem, appInfo, section, list, (String) newData);
    }
}
