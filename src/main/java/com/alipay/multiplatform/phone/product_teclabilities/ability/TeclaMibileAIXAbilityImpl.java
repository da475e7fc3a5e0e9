/*
 * Bridges the multiplatform AIX ability calls to Tangram. Registering wraps the action params and
 * events in a NoArgQueryTask and hands it to Tangram. Triggering copies the solution input map and
 * starts the trigger/action pair asynchronously. Unregistering removes an action by its id alone,
 * so an action registered through registerMobileAixAction is later removed through its action id.
 */
package com.alipay.multiplatform.phone.product_teclabilities.ability;

import android.support.annotation.Keep;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.tangram.api.Tangram;
import com.alipay.multiplatform.common.tecla.base.TeclaContext;
import com.alipay.multiplatform.common.tecla_interface.callee.MobileAixAbility;
import com.alipay.multiplatform.common.tecla_interface.callee.MobileAixActionEvents;
import com.alipay.multiplatform.common.tecla_interface.callee.MobileAixActionParams;
import com.alipay.multiplatform.common.tecla_interface.callee.MobileAixSolutionInputParams;
import com.alipay.multiplatform.phone.product_teclabilities.NoArgQueryTask;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * AIX能力.
 *
 */
@Keep
@MpaasClassInfo(BundleName = "multiplatform-phone-product_teclabilities", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_teclabilities")
public class TeclaMibileAIXAbilityImpl extends MobileAixAbility {
    /**
     * Every method below first checks changeQuickRedirect. When it is set and PatchProxy reports isSupported, the
     * method returns early and never reaches Tangram.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * If changeQuickRedirect is set and PatchProxy returns a ConstructorCode, afterSuper runs on this instance after
     * super(). Otherwise nothing else happens.
     */
    public TeclaMibileAIXAbilityImpl() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Id "0" tags the constructor for the hook; the three overridden methods use "1", "2"
            // and "3" in the order they appear.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override public void registerMobileAixAction(@NotNull TeclaContext teclaContext,
        @NotNull MobileAixActionParams mobileAixActionParams,
        @NotNull MobileAixActionEvents mobileAixActionEvents) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Final layout is the three argument values at 0–2, their declared types at 3–5 and
            // the void return type at 6; the slots are filled out of order, but only positions
            // matter to PatchProxy.
            Object[] args = new Object[7];
            args[0] = teclaContext;
            args[3] = TeclaContext.class;
            args[1] = mobileAixActionParams;
            args[4] = MobileAixActionParams.class;
            args[2] = mobileAixActionEvents;
            args[5] = MobileAixActionEvents.class;
            args[6] = void.class;
            // A supported result means the hook has already handled the call, so returning here
            // skips the Tangram registration entirely.
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // 注册自定义action
        Tangram.registerMobileAixAction(new NoArgQueryTask(mobileAixActionParams, mobileAixActionEvents));
    }

    @Override public void triggerAsync(@NotNull TeclaContext teclaContext,
        @NotNull MobileAixSolutionInputParams mobileAixSolutionInputParams) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Two argument values at 0–1, their declared types at 2–3 and the void return type at
            // 4.
            Object[] args = new Object[5];
            args[0] = teclaContext;
            args[2] = TeclaContext.class;
            args[1] = mobileAixSolutionInputParams;
            args[3] = MobileAixSolutionInputParams.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return;
            }
        }
        // Tangram always receives a fresh map: a null input map yields an empty map rather than
        // being passed through. Because putAll copies the entries, changes made to this map after
        // the call do not reach the caller's map.
        HashMap<String, Object> inputParams = new HashMap<>();
        // The null check is needed because HashMap.putAll throws NullPointerException on a null
        // argument.
        if (mobileAixSolutionInputParams.getInputParams() != null) {
            inputParams.putAll(mobileAixSolutionInputParams.getInputParams());
        }
        // Trigger id and action id are forwarded unchecked; any null here reaches Tangram as is.
        Tangram.triggerAsync(mobileAixSolutionInputParams.getTriggerId(), mobileAixSolutionInputParams.getActionId(),
                inputParams);
    }

    /**
     * Only the action id is used to unregister. teclaContext is ignored unless the changeQuickRedirect path handles
     * the call.
     */
    @Override public void unRegisterMobileAixAction(@NotNull TeclaContext teclaContext,
        @NotNull MobileAixActionParams mobileAixActionParams) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Same five-slot layout as in triggerAsync.
            Object[] args = new Object[5];
            args[0] = teclaContext;
            args[2] = TeclaContext.class;
            args[1] = mobileAixActionParams;
            args[3] = MobileAixActionParams.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
                return;
            }
        }
        // 注销自定义action
        Tangram.unRegisterMobileAixAction(mobileAixActionParams.getActionId());
    }
}
