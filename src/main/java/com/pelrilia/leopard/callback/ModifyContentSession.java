package com.pelrilia.leopard.callback;

import com.pelrilia.leopard.share.bridge.BizextShareReflection;
import com.pelrilia.leopard.share.bridge.LeopardShareResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * onResult of the bizext screenshot share (LeopardScreenShotShareRequest): takes the bizext result, path number and trans token and hands
 * them to the local listener through BizextShareReflection.notifyShareResultAlt.
 */
public final class ModifyContentSession implements Function3<Object, String, String, Unit> {
    public final Function3<LeopardShareResult, String, String, Unit> listener;

    public ModifyContentSession(Function3<LeopardShareResult, String, String, Unit> listener) {
        this.listener = listener;
    }

    @Override
    public Unit invoke(Object result, String pathNo, String transToken) {
        BizextShareReflection.notifyShareResultAlt(listener, result, pathNo, transToken);
        return Unit.INSTANCE;
    }
}
