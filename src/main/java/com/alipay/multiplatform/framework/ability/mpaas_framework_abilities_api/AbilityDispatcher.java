/*
 * Maps an integer index, fixed at construction, to one of twenty-three single-argument static
 * operations, so one class can serve as a Kotlin Function1 for many call sites. The constructor
 * stores the index, and invoke switches on it and forwards its argument, cast to the type that
 * operation takes, returning whatever that operation returns. Both members first consult the
 * shared static changeQuickRedirect. When it is set and the proxy handles the call, the proxy's
 * outcome replaces the normal body.
 */
package com.alipay.multiplatform.framework.ability.mpaas_framework_abilities_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.common.tecla_interface.callee.PermissionFortressBizContext;
import com.alipay.multiplatform.common.tecla_interface.callee.PermissionFortressBizPermissionChangeRequestInfo;
import com.alipay.multiplatform.common.tecla_interface.callee.PermissionFortressBizPermissionCheckParams;
import com.alipay.multiplatform.common.tecla_interface.callee.PermissionFortressBizPermissionCheckResult;
import com.alipay.multiplatform.common.tecla_interface.callee.PermissionFortressBizPermissionRequestParams;
import com.alipay.multiplatform.common.tecla_interface.callee.PermissionFortressBizPermissionRequestResult;
import com.alipay.multiplatform.common.tecla_interface.callee.PermissionFortressBizPermissionUpdateParams;
import com.alipay.multiplatform.common.tecla_interface.callee.PermissionFortressBizPermissionUpdateResult;
import com.alipay.multiplatform.common.tecla_interface.callee.PermissionFortressPermissionDialogInfo;
import com.alipay.multiplatform.common.tecla_interface.callee.PermissionFortressScenePermissionCheckParams;
import com.alipay.multiplatform.common.tecla_interface.callee.ScreenShotParams;
import com.alipay.multiplatform.common.tecla_interface.callee.ScreenShotRsp;
import com.alipay.multiplatform.common.tecla_interface.callee.UserModelService;
import com.alipay.multiplatform.common.tecla_interface.callee.UserModelServiceUserModelTagParams;
import com.alipay.multiplatform.common.tecla_interface.callee.UserModelServiceUserModelVersionParams;

import kotlin.jvm.functions.Function1;
import x.c7.f_2;

public final class AbilityDispatcher implements Function1 {
    /**
     * Shared by every instance; while it is null, the constructor and invoke run their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Selects the branch in invoke: 0 to 21 pick a named case, and any other value, negatives
     * included, falls to the default.
     */
    public final int abilityIndex;

    public AbilityDispatcher(int abilityIndex) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The proxy receives the requested index; when it returns constructor code, the stored
            // field takes that code's value instead of the argument, and afterSuper then runs on
            // the built object.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{abilityIndex});
            if (code != null) {
                this.abilityIndex = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }

        // Reached when no redirect is set or the proxy returns null for the constructor.
        this.abilityIndex = abilityIndex;
    }

    @Override
    public final Object invoke(Object p) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result;
        if (redirect != null) {
            // The proxy gets the argument, this instance and identifier "1" with Object as
            // argument and return type; only a supported result skips the dispatch below.
            result = PatchProxy.proxy(p, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }

        // Each case casts p to its target's parameter type, so the caller must pass the type
        // matching the index: index 15 needs a String and index 3 the f_2 type, and a mismatch
        // throws ClassCastException before the target runs.
        switch(this.abilityIndex) {
            case 0:
                return PermissionFortressBizContext.configureJson((f_2) p);
            case 1:
                return PermissionFortressBizPermissionChangeRequestInfo.configureJson((f_2) p);
            case 2:
                return PermissionFortressBizPermissionCheckParams.configureJson((f_2) p);
            case 3:
                return PermissionFortressBizPermissionCheckResult.configureJson((f_2) p);
            case 4:
                return PermissionFortressBizPermissionRequestParams.configureJson((f_2) p);
            case 5:
                return PermissionFortressBizPermissionRequestResult.configureJson((f_2) p);
            case 6:
                return PermissionFortressBizPermissionUpdateParams.configureJson((f_2) p);
            case 7:
                // Cases 7, 8 and 10 pass p uncast, leaving any type check to the target.
                return PermissionFortressBizPermissionUpdateParams.validateParam(p);
            case 8:
                return PermissionFortressBizPermissionUpdateParams.Companion.createFromMapItem(p);
            case 9:
                return PermissionFortressBizPermissionUpdateResult.configureJson((f_2) p);
            case 10:
                return PermissionFortressBizPermissionUpdateResult.Companion.createFromMapItem(p);
            case 11:
                return PermissionFortressPermissionDialogInfo.configureJson((f_2) p);
            case 12:
                return PermissionFortressScenePermissionCheckParams.configureJson((f_2) p);
            case 13:
                return ScreenShotParams.applyJsonConfig((f_2) p);
            case 14:
                return ScreenShotRsp.configureJson((f_2) p);
            case 15:
                // Cases 15 to 20 all take a String and forward it to UserModelService.
                return UserModelService.getUserModelVersionInternal((String) p);
            case 16:
                return UserModelService.setUserModelTagAsyncInternal((String) p);
            case 17:
                return UserModelService.getUserModelTagInternal((String) p);
            case 18:
                return UserModelService.getUserModelVersionAsyncInternal((String) p);
            case 19:
                return UserModelService.setUserModelTagInternal((String) p);
            case 20:
                return UserModelService.getUserModelTagAsyncInternal((String) p);
            case 21:
                return UserModelServiceUserModelTagParams.configureJson((f_2) p);
            // Catches every index outside 0 to 21, so an index such as 23 or -1 runs this
            // conversion rather than failing.
            default:
                return UserModelServiceUserModelVersionParams.configureJson((f_2) p);
        }
    }
}
