/*
 * IntUnaryOperator that combines a fixed operand, captured at construction, with each incoming int
 * through SquareBatchEventReporter.pickMax. This lets it serve as an update function, for example
 * for an atomic integer. Construction and applyAsInt are both first offered to PatchProxy through
 * $sinstantRedirect.
 */
package com.pelrilia.leopard.sampling;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.render.pref.SquareBatchEventReporter;

import java.util.function.IntUnaryOperator;

public final class ReporterIntOperator implements IntUnaryOperator {
    public static ChangeQuickRedirect $sinstantRedirect;

    /**
     * 操作数
     */
    public int operand;

    public ReporterIntOperator(int operand) {
        ChangeQuickRedirect redirect = $sinstantRedirect;
        if (redirect != null) {
            // The int is boxed for the proxy, and a handled construction returns early, leaving
            // operand at its default of 0.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(operand)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.operand = operand;
    }

    @Override
    public final int applyAsInt(int origin) {
        ChangeQuickRedirect redirect = $sinstantRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(origin), this, redirect, "1", int.class, int.class);
            if (result.isSupported) {
                // A redirected result is unboxed from Integer, so it must be a non-null Integer.
                return (Integer) result.result;
            }
        }
        // The stored operand goes first and the incoming value second.
        return SquareBatchEventReporter.pickMax(this.operand, origin);
    }
}
