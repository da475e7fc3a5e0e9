/*
 * Replays either a Lottie-Mars delivery view or an image delivery view from AccountFormKt, chosen
 * by classId. Both share the same sizing (margins, corner radius, width and height) and scene
 * identity (id, key and source). The scene data is held as Object and cast only in invoke, so its
 * type must fit the classId: non-zero needs a LottieMarsSceneData, and zero needs an
 * ImageSceneData. Fields are final and come either from the constructor arguments or, when
 * PatchProxy supplies a ConstructorCode, from its indexed field values.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;

import com.alipay.common.antuser.antuser_kmp.provider.deliver.ImageSceneData;
import com.alipay.common.antuser.antuser_kmp.provider.deliver.LottieMarsSceneData;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import app.expr.ChangeFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SceneMediaComposable implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int classId;
    public final float $marginBottom;
    public final float $cornerRadius;
    public final float $width;
    public final float $marginTop;
    public final float $height;
    public final Long $sceneId;
    public final String $sceneKey;
    public final String $sceneSource;
    public final int $changed;
    /**
     * The type is settled by invoke's branch rather than here, so a mismatched type fails with
     * ClassCastException at invoke, not at construction.
     */
    public final Object $sceneData;

    public SceneMediaComposable(Object sceneData, float marginBottom, float cornerRadius, float width, float marginTop,
            float height, Long sceneId, String sceneKey, String sceneSource, int changed, int classId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{sceneData, Float.valueOf(marginBottom), Float.valueOf(cornerRadius),
                    Float.valueOf(width), Float.valueOf(marginTop), Float.valueOf(height), sceneId, sceneKey,
                    sceneSource, Integer.valueOf(changed), Integer.valueOf(classId)});
            if (code != null) {
                // The index order is classId, the five floats, id, key, source, flags and finally
                // sceneData at 10, unlike the constructor, where sceneData comes first. Each Float
                // or Integer is unboxed into a primitive field.
                this.classId = (Integer) code.getFieldValue(0);
                this.$marginBottom = (Float) code.getFieldValue(1);
                this.$cornerRadius = (Float) code.getFieldValue(2);
                this.$width = (Float) code.getFieldValue(3);
                this.$marginTop = (Float) code.getFieldValue(4);
                this.$height = (Float) code.getFieldValue(5);
                this.$sceneId = (Long) code.getFieldValue(6);
                this.$sceneKey = (String) code.getFieldValue(7);
                this.$sceneSource = (String) code.getFieldValue(8);
                this.$changed = (Integer) code.getFieldValue(9);
                this.$sceneData = code.getFieldValue(10);
                code.afterSuper(this);
                return;
            }
        }
        this.classId = classId;
        this.$sceneData = sceneData;
        this.$marginBottom = marginBottom;
        this.$cornerRadius = cornerRadius;
        this.$width = width;
        this.$marginTop = marginTop;
        this.$height = height;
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
        // A non-zero classId takes the Lottie-Mars path. A null $sceneData passes either cast
        // unchanged.
        if (this.classId != 0) {
            Composer composer = (Composer) o;
            ((Integer) o1).getClass();
            int changed = ChangeFlags.updateChangedFlags($changed | 1);
            AccountFormKt.lottieMarsDeliverView((LottieMarsSceneData) $sceneData, $marginBottom, this.$cornerRadius,
                    $width, $marginTop, $height, $sceneId, $sceneKey, $sceneSource, composer, changed);
            return Unit.INSTANCE;
        }
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The flag rule is the same as in the other branch: a stored $changed of 0 is passed as
        // updateChangedFlags(1).
        int changed = ChangeFlags.updateChangedFlags($changed | 1);
        // The float order must stay marginBottom, cornerRadius, width, marginTop, height to match
        // the callee. Swapping two of these same-typed floats would still compile.
        AccountFormKt.ImageDeliverView((ImageSceneData) $sceneData, $marginBottom, this.$cornerRadius, $width,
                $marginTop, $height, $sceneId, $sceneKey, $sceneSource, composer, changed);
        return Unit.INSTANCE;
    }
}
