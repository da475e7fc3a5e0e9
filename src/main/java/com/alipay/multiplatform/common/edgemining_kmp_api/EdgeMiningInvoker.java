/*
 * Wraps one EdgeMining helper as a one-argument function, chosen by an integer index fixed at
 * construction. The invoke call passes its single argument to the helper for that index and
 * returns the helper's result, so one class can stand in for many small configuration and
 * conversion lambdas. The constructor and invoke first check the static quickRedirect hook through
 * PatchProxy. When the hook takes the call, its field values or result replace the normal path.
 * After construction the index is the only instance state.
 */
package com.alipay.multiplatform.common.edgemining_kmp_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.common.tecla_interface.callee.EdgeMiningCurrentPageTab;
import com.alipay.multiplatform.common.tecla_interface.callee.EdgeMiningMAEdgeMiningAppState;
import com.alipay.multiplatform.common.tecla_interface.callee.EdgeMiningMAEdgeMiningContent;
import com.alipay.multiplatform.common.tecla_interface.callee.EdgeMiningMAEdgeMiningContentScope;
import com.alipay.multiplatform.common.tecla_interface.callee.EdgeMiningMAEdgeMiningError;
import com.alipay.multiplatform.common.tecla_interface.callee.EdgeMiningMAEdgeMiningMiniProgramInfo;
import com.alipay.multiplatform.common.tecla_interface.callee.EdgeMiningMAEdgeMiningPageData;
import com.alipay.multiplatform.common.tecla_interface.callee.EdgeMiningMAEdgeMiningPageDataConfig;
import com.alipay.multiplatform.common.tecla_interface.callee.EdgeMiningMAEdgeMiningSizeInfo;
import com.alipay.multiplatform.common.tecla_interface.callee.EdgeMiningMAEdgeMiningSnapshotConfig;
import com.alipay.multiplatform.common.tecla_interface.callee.EdgeMiningMAEdgeMiningSnapshotInfo;
import com.alipay.multiplatform.common.tecla_interface.callee.EdgeMiningMAEdgeMiningUepInfo;
import com.alipay.multiplatform.common.tecla_interface.callee.EdgeMiningMAEdgeMiningXUIContext;

import kotlin.jvm.functions.Function1;

import app.json.JsonBuilder;

/**
 * Each index picks one target. Any value the switch does not list, including negatives and numbers
 * above 22, falls to the XUIContext JSON helper in the default branch.
 */
public final class EdgeMiningInvoker implements Function1 {
    /**
     * A static hook shared by every instance. When it is null, the constructor and invoke run
     * their plain code.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Read only by invoke's switch. It is set once, from the argument or from the value the hook
     * supplies.
     */
    public final int index;

    public EdgeMiningInvoker(int index) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // If the hook returns ConstructorCode, its slot 0 value is used instead of the
            // argument and afterSuper finishes setting up the instance. The early return skips the
            // plain assignment below.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(index)});
            if (code != null) {
                this.index = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // If the hook reports isSupported, its result is returned and no helper is called.
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Each index selects one helper of the EdgeMining types.
        switch (this.index) {
            case 0:
                // The JSON helper cases cast the argument to JsonBuilder, so any other type under
                // those indexes throws ClassCastException. The Companion converter cases take the
                // raw Object instead.
                return EdgeMiningCurrentPageTab.configureJson((JsonBuilder) obj);
            case 1:
                return EdgeMiningMAEdgeMiningAppState.configureJson((JsonBuilder) obj);
            case 2:
                return EdgeMiningMAEdgeMiningContent.applyJsonConfig((JsonBuilder) obj);
            case 3:
                // Indexes 3 to 6 pass the raw argument to the card, page, popover and banner
                // helpers, in that order.
                return EdgeMiningMAEdgeMiningContentScope.card(obj);
            case 4:
                return EdgeMiningMAEdgeMiningContentScope.page(obj);
            case 5:
                return EdgeMiningMAEdgeMiningContentScope.popover(obj);
            case 6:
                return EdgeMiningMAEdgeMiningContentScope.banner(obj);
            case 7:
                return EdgeMiningMAEdgeMiningContentScope.configureJson((JsonBuilder) obj);
            case 8:
                // The converter order does not follow the index order. Index 8 calls the third
                // converter, 9 the second, 10 the first and 11 the fourth.
                return EdgeMiningMAEdgeMiningContentScope.Companion.convertToStringThird(obj);
            case 9:
                return EdgeMiningMAEdgeMiningContentScope.Companion.convertToStringSecond(obj);
            case 10:
                return EdgeMiningMAEdgeMiningContentScope.Companion.convertToStringFirst(obj);
            case 11:
                return EdgeMiningMAEdgeMiningContentScope.Companion.convertToStringFourth(obj);
            case 12:
                return EdgeMiningMAEdgeMiningError.applyJsonSettings((JsonBuilder) obj);
            case 13:
                return EdgeMiningMAEdgeMiningMiniProgramInfo.configureJson((JsonBuilder) obj);
            case 14:
                return EdgeMiningMAEdgeMiningMiniProgramInfo.Companion.convertTabItem(obj);
            case 15:
                return EdgeMiningMAEdgeMiningPageData.configureJson((JsonBuilder) obj);
            case 16:
                return EdgeMiningMAEdgeMiningPageDataConfig.configureJson((JsonBuilder) obj);
            case 17:
                return EdgeMiningMAEdgeMiningSizeInfo.configureJson((JsonBuilder) obj);
            case 18:
                // Indexes 18 and 19 pass the raw argument to SizeInfo's plain and checked double
                // converters, in that order.
                return EdgeMiningMAEdgeMiningSizeInfo.Companion.convertToDouble(obj);
            case 19:
                return EdgeMiningMAEdgeMiningSizeInfo.Companion.convertToDoubleChecked(obj);
            case 20:
                return EdgeMiningMAEdgeMiningSnapshotConfig.configureJson((JsonBuilder) obj);
            case 21:
                return EdgeMiningMAEdgeMiningSnapshotInfo.configureJson((JsonBuilder) obj);
            case 22:
                return EdgeMiningMAEdgeMiningUepInfo.configureJson((JsonBuilder) obj);
            // Covers index 23 and every other value not listed above.
            default:
                return EdgeMiningMAEdgeMiningXUIContext.configureJson((JsonBuilder) obj);
        }
    }
}
