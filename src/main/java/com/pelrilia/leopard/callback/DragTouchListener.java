package com.pelrilia.leopard.callback;

import com.pelrilia.leopard.share.bridge.BizextShareReflection;
import com.pelrilia.leopard.share.bridge.LeopardShareResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * onResult of the bizext share panel (LeopardSharePanelRequest): takes the bizext result, path number and trans token and hands
 * them to the local listener through BizextShareReflection.notifyShareResult.
 */
public final class DragTouchListener implements Function3<Object, String, String, Unit> {
    public final Function3<LeopardShareResult, String, String, Unit> listener;

    public DragTouchListener(Function3<LeopardShareResult, String, String, Unit> listener) {
        this.listener = listener;
    }

    @Override
    public Unit invoke(Object result, String pathNo, String transToken) {
        BizextShareReflection.notifyShareResult(listener, result, pathNo, transToken);
        return Unit.INSTANCE;
    }
}
