/*
 * Defers a call to one of ten static ability functions on ImageServiceAbilityWrapper. It packages
 * the entity, wrapper, context and callback so the call can run later as a zero-argument
 * Function0. invoke switches on the index fixed at construction and passes the same four values,
 * in the same order, to the chosen function, returning its result. The redirect hook may take over
 * both construction and invocation.
 */
package com.alipay.multiplatform.multimediakmp.mpaas_multimediakmp_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.common.tecla.base.ITeclaAPIEntity;
import com.alipay.multiplatform.common.tecla.base.TeclaCallback;
import com.alipay.multiplatform.common.tecla.base.TeclaContext;
import com.alipay.multiplatform.common.tecla_interface.wrapper.ImageServiceAbilityWrapper;

import kotlin.jvm.functions.Function0;

public final class ImageServiceAbilityInvoker implements Function0 {
    // Selects which wrapper ability is invoked.
    public final int index;
    /**
     * Request entity forwarded as the first argument to whichever ability runs.
     */
    public final ITeclaAPIEntity entity;
    public final ImageServiceAbilityWrapper wrapper;
    public final TeclaContext context;
    /**
     * Forwarded unchanged; this class never calls it itself, so any completion reporting belongs
     * to the chosen ability.
     */
    public final TeclaCallback callback;
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Indexes 0 through 8 map one-to-one to the first through ninth abilities; every other
        // value, e.g. 9, 12 or -1, reaches invokeTenthAbility through default, so an out-of-range
        // index does not throw here.
        switch (this.index) {
            case 0:
                return ImageServiceAbilityWrapper.invokeFirstAbility(this.entity, this.wrapper, this.context, this.callback);
            case 1:
                return ImageServiceAbilityWrapper.invokeSecondAbility(this.entity, this.wrapper, this.context, this.callback);
            case 2:
                return ImageServiceAbilityWrapper.invokeThirdAbility(this.entity, this.wrapper, this.context, this.callback);
            case 3:
                return ImageServiceAbilityWrapper.invokeFourthAbility(this.entity, this.wrapper, this.context, this.callback);
            case 4:
                return ImageServiceAbilityWrapper.invokeFifthAbility(this.entity, this.wrapper, this.context, this.callback);
            case 5:
                return ImageServiceAbilityWrapper.invokeSixthAbility(this.entity, this.wrapper, this.context, this.callback);
            case 6:
                return ImageServiceAbilityWrapper.invokeSeventhAbility(this.entity, this.wrapper, this.context, this.callback);
            case 7:
                return ImageServiceAbilityWrapper.invokeEighthAbility(this.entity, this.wrapper, this.context, this.callback);
            case 8:
                return ImageServiceAbilityWrapper.invokeNinthAbility(this.entity, this.wrapper, this.context, this.callback);
            default:
                return ImageServiceAbilityWrapper.invokeTenthAbility(this.entity, this.wrapper, this.context, this.callback);
        }
    }

    public ImageServiceAbilityInvoker(ITeclaAPIEntity entity, ImageServiceAbilityWrapper wrapper, TeclaContext context, TeclaCallback callback, int index) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{entity, wrapper, context, callback, Integer.valueOf(index)});
            if (constructorCode != null) {
                // ConstructorCode lists index first, then entity, wrapper, context and callback,
                // unlike the parameter order, where index comes last.
                this.index = (Integer) constructorCode.getFieldValue(0);
                this.entity = (ITeclaAPIEntity) constructorCode.getFieldValue(1);
                this.wrapper = (ImageServiceAbilityWrapper) constructorCode.getFieldValue(2);
                this.context = (TeclaContext) constructorCode.getFieldValue(3);
                this.callback = (TeclaCallback) constructorCode.getFieldValue(4);
                constructorCode.afterSuper(this);
                return;
            }
        }
        // On the plain path all five values are stored as given, with no validation of index or
        // nulls.
        this.index = index;
        this.entity = entity;
        this.wrapper = wrapper;
        this.context = context;
        this.callback = callback;
    }
}
