/*
 * Replays one of two PayDeliverPanelKt views with the same scene data, id, key and source. A
 * classId of 0 selects PayDeliverMerchantView, and any other value selects PayDeliverDiscountView.
 * All fields are final and set once, either from the constructor arguments or, when PatchProxy
 * returns a ConstructorCode, from its field values.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;

import com.alipay.common.antuser.antuser_kmp.provider.deliver.PaySceneData;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import app.expr.ChangeFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaySceneComposable implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Chooses the view in invoke; only zero versus non-zero matters.
     */
    public final int classId;
    public final PaySceneData $sceneData;
    public final Long $sceneId;
    public final String $sceneKey;
    public final String $sceneSource;
    public final int $changed;

    public PaySceneComposable(PaySceneData sceneData, Long sceneId, String sceneKey, String sceneSource, int changed, int classId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{sceneData, sceneId, sceneKey, sceneSource, Integer.valueOf(changed), Integer.valueOf(classId)});
            if (code != null) {
                // Indexes follow field order with classId first, so index 0 is not the first
                // constructor argument.
                this.classId = (Integer) code.getFieldValue(0);
                this.$sceneData = (PaySceneData) code.getFieldValue(1);
                this.$sceneId = (Long) code.getFieldValue(2);
                this.$sceneKey = (String) code.getFieldValue(3);
                this.$sceneSource = (String) code.getFieldValue(4);
                this.$changed = (Integer) code.getFieldValue(5);
                code.afterSuper(this);
                return;
            }
        }
        this.classId = classId;
        this.$sceneData = sceneData;
        this.$sceneId = sceneId;
        this.$sceneKey = sceneKey;
        this.$sceneSource = sceneSource;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = o;
            os[2] = Object.class;
            os[1] = o1;
            os[3] = Object.class;
            os[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Both branches compute the flags the same way. For example, a $changed of 4 is forwarded
        // as updateChangedFlags(5).
        if (this.classId != 0) {
            Composer composer = (Composer) o;
            ((Integer) o1).getClass();
            int changed = ChangeFlags.updateChangedFlags($changed | 1);
            PayDeliverPanelKt.PayDeliverDiscountView($sceneData, this.$sceneId, $sceneKey, $sceneSource, composer, changed);
            return Unit.INSTANCE;
        }
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        int changed = ChangeFlags.updateChangedFlags($changed | 1);
        PayDeliverPanelKt.PayDeliverMerchantView($sceneData, this.$sceneId, $sceneKey, $sceneSource, composer, changed);
        return Unit.INSTANCE;
    }
}
