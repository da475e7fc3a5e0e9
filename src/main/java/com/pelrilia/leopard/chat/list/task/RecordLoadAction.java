/*
 * A no-argument Kotlin function that holds six values from construction. invoke passes them, in
 * the same order as the constructor parameters, to ListComponent.dispatchHistoryResult and returns
 * its result. A patch result from the redirect can replace that call.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ListComponent;

import kotlin.jvm.functions.Function0;

public final class RecordLoadAction implements Function0 {
    // Hotfix hook: when set, a patch may take over each method below.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These six fields are used only as arguments to dispatchHistoryResult.
     */
    public String chatId;
    public boolean flag;
    public boolean forceReload;
    public ListComponent list;
    public Function0 onComplete;
    public ChatRecordQueryResultPB recordResult;

    public RecordLoadAction(boolean flag, ListComponent list, String chatId, ChatRecordQueryResultPB recordResult, boolean forceReload, Function0 onComplete) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both booleans are boxed for the Object array, in constructor parameter order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Boolean.valueOf(flag), list, chatId, recordResult, Boolean.valueOf(forceReload), onComplete});
            // When ConstructorCode is returned, afterSuper runs and the constructor returns before
            // any field is set, leaving the booleans false and the references null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.flag = flag;
        this.list = list;
        this.chatId = chatId;
        this.recordResult = recordResult;
        this.forceReload = forceReload;
        this.onComplete = onComplete;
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
        // The argument order here must stay in step with dispatchHistoryResult's parameters. flag
        // comes first and list comes second, not the other way round.
        return ListComponent.dispatchHistoryResult(flag, list, chatId, recordResult, forceReload, onComplete);
    }
}
