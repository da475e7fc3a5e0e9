/*
 * Lazily builds Torch log text for page-start and common-end state handling from an integer key
 * and a label. kinds 0 and 3, and every value outside 0 to 4, give the handlePageStartState text.
 * kinds 1, 2 and 4 give the handleCommonEndState text, which also reports whether the key is
 * present in an exposure-consumed map kept by TorchKt. Two constructors take the same values in
 * different argument orders, use hook ids "0" and "1", and fill the same fields.
 */
package com.alipay.multiplatform.common.kmp_framework_auto_tracker;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchKt;

import kotlin.jvm.functions.Function0;

public final class TorchStateMessage implements Function0 {
    public static ChangeQuickRedirect quickRedirect;
    public final int kind;
    /**
     * Boxed to an Integer when passed to containsKey.
     */
    public final int key;
    public final String label;

    public TorchStateMessage(int key, String label, int kind) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Integer.valueOf(key), label, Integer.valueOf(kind)});
            if (code != null) {
                // In both constructors the hook's slot order is kind, key, label, whatever the
                // argument order.
                this.kind = (Integer) code.getFieldValue(0);
                this.key = (Integer) code.getFieldValue(1);
                this.label = (String) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.key = key;
        this.label = label;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // This uses hook id "2" because the two constructors use "0" and "1".
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "2", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        int key = this.key;
        String label = this.label;
        int kind = this.kind;
        // The nested checks pick the text: 0 and 3 give page-start, 1, 2 and 4 give common-end,
        // and anything else gives page-start.
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        if (kind != 4) {
                            return "ComposeTorch internal handlePageStartState " + label + " " + key;
                        }
                        // kind 4 reads the map through TorchKt's accessor method, while kinds 1
                        // and 2 read TorchKt.exposureConsumedMap directly.
                        return "ComposeTorch internal handleCommonEndState "
                                + TorchKt.access$getTorchExposureConsumedMap$p().containsKey(key) + " " + label + " " + key;
                    }
                    String tag = TorchKt.TAG_TORCH;
                    return "ComposeTorch internal handlePageStartState " + label + " " + key;
                }
                // For key 7, label "home" and 7 present in the map, the result is "ComposeTorch
                // internal handleCommonEndState true home 7".
                return "ComposeTorch internal handleCommonEndState " + TorchKt.exposureConsumedMap.containsKey(key) + " " + label + " " + key;
            }
            return "ComposeTorch internal handleCommonEndState " + TorchKt.exposureConsumedMap.containsKey(key) + " " + label + " " + key;
        }
        String tag = TorchKt.TAG_TORCH;
        // For label "home" and key 7, the result is "ComposeTorch internal handlePageStartState
        // home 7".
        return "ComposeTorch internal handlePageStartState " + label + " " + key;
    }

    /**
     * Takes label first, then key. This lets callers with either argument order build the same
     * message.
     */
    public TorchStateMessage(String label, int key, int kind) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1",
                    new Object[]{label, Integer.valueOf(key), Integer.valueOf(kind)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.key = (Integer) code.getFieldValue(1);
                this.label = (String) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.label = label;
        this.key = key;
    }
}
