/*
 * Abstract service for adding mini apps to the home grid and My Apps, checking whether an app is
 * already there, and removing it. It also reports component events and shows reminder dialogs.
 * Implementations supply every abstract operation, and several operations come as overloads that
 * answer either by return value or through AddHomeCompletion or AddToHomeCallback. The nested
 * model classes hold dialog and component data, and the static converters copy that data into the
 * same-named classes in the component model package. Each converter, like the constructors, first
 * hands over to PatchProxy when patchRedirect is set.
 */
package com.alipay.mobile.openplatform.biz;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.ExternalService;
import com.alipay.mobile.openplatform.biz.enums.ReportType;
import com.alipay.mobile.openplatform.biz.utils.AddToHomeCallback;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformbiz", ExportJarName = "unknown", Level = "product", Product = "宫格&更多")
public abstract class AddToHomeService extends ExternalService {
    /**
     * A single static hook is shared by the constructor and all three static converters.
     */
    public static ChangeQuickRedirect patchRedirect;

    public AddToHomeService() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            // A non-null ConstructorCode makes the constructor run afterSuper and return before
            // any later code.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public abstract boolean addAppId(@NonNull String appId);

    public abstract boolean addAppId(@NonNull String appId, String scene);

    /**
     * Deprecated; the overload below takes an AddHomeCompletion so the caller can receive the
     * outcome.
     */
    @Deprecated
    public abstract void addAppIdByStartActivity(@NonNull String appId);

    public abstract void addAppIdByStartActivity(@NonNull String appId, AddHomeCompletion completion);

    public abstract void addAppIdWithCallBack(@NonNull String appId, HomeAddCallback homeAddCallback);

    public abstract void addAppIdWithCallBack(@NonNull String appId, boolean isGreyAddingHome, HomeAddCallback homeAddCallback);

    public abstract void addToHomeRestricted(String appId, AddHomeCompletion completion);

    public abstract void addToHomeRestricted(String appId, AddToHomeCallback callback);

    /**
     * The result pairs an int code with optional dialog info, which
     * convertDialogCheckByFatigueResult maps to the component model type.
     */
    public abstract AddToHomeWithDialogCheckByFatigueResult addToHomeWithDialogCheckByFatigue(String appId, String scene);

    public abstract boolean canAddAppToHome(@NonNull String appId);

    public abstract boolean canAddAppToHomeGrid(String appId);

    public abstract void canAddToHomeRestricted(String appId, AddHomeCompletion completion);

    public abstract void canAddToHomeRestricted(String appId, AddToHomeCallback callback);

    /**
     * Unlike the boolean checks, this returns an int, so implementations can report which
     * condition blocked the add.
     */
    public abstract int canAddToHomeV2Detailed(String appId);

    /**
     * Callbacks are keyed by Integer; this class never reads the map itself.
     */
    public abstract Map<Integer, AddHomeCompletion> getCallBack();

    @Nullable
    public abstract String getComponentContent(String eventId);

    @Nullable
    public abstract ComponentEventInfo getComponentContentByEventId(String appId, String eventId);

    public abstract boolean isAddToHomeComponentAvailable();

    public abstract boolean isAddToHomeTipsAvailable();

    public abstract boolean isAppInHomeGrid(@Nullable String appId);

    public abstract boolean isAppInHomeStage(@NonNull String appId);

    /**
     * Deprecated; returns its answer as a String, while isAppInMyAppsRestricted below answers
     * through a completion callback.
     */
    @Deprecated
    public abstract String isAppInMyApps(String appId);

    public abstract void isAppInMyAppsRestricted(String appId, AddHomeCompletion completion);

    public abstract boolean removeAppWithAppId(@NonNull String appId);

    /**
     * Deprecated synchronous form; the overload below reports its result through AddHomeCompletion
     * instead of returning AddToHomeResultEnum.
     */
    @Deprecated
    public abstract AddToHomeResultEnum removeFromMyAppsForTinyAppWithAppId(@NonNull String appId);

    public abstract void removeFromMyAppsForTinyAppWithAppId(@NonNull String appId, AddHomeCompletion completion);

    /**
     * The reportType argument is restricted by the ReportType annotation to its declared values.
     */
    public abstract void reportShowComponent(@ReportType String reportType, String appId, String eventId);

    public abstract void showAddToHomeDialog(String appId, String scene, boolean showTips, AddToHomeCallback callback);

    public abstract void showRemindAddToHomeDialog(RemindAddToHomeDialogInfo remindAddToHomeDialogInfo, AddToHomeCallback callback);

    public abstract String transformAppId(String tinyId);

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformbiz", ExportJarName = "unknown", Level = "product", Product = "宫格&更多")
    @Keep
    public static class ComponentEventInfo {
        public static ChangeQuickRedirect patchRedirect;
        public String appId;
        public String componentContent;
        public String eventId;
        public String eventName;

        public ComponentEventInfo() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformbiz", ExportJarName = "unknown", Level = "product", Product = "宫格&更多")
    @Keep
    public static class AddToHomeWithDialogCheckByFatigueResult {
        public static ChangeQuickRedirect patchRedirect;
        public RemindAddToHomeDialogInfo eventInfo;
        public int resultCode;

        public AddToHomeWithDialogCheckByFatigueResult() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformbiz", ExportJarName = "unknown", Level = "product", Product = "宫格&更多")
    @Keep
    public static class RemindAddToHomeDialogInfo {
        public static ChangeQuickRedirect patchRedirect;
        public String appId;
        public String confirmButtonText;
        public String eventId;
        public String eventName;
        public Map<String, String> ext;
        public String style;
        public String subTitle;
        public String title;

        public RemindAddToHomeDialogInfo() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    /**
     * componentDialogInfo must be non-null, because its fields are read directly and a null
     * argument throws NullPointerException.
     */
    public static RemindAddToHomeDialogInfo convertToRemindAddToHomeDialogInfo(com.alipay.mobile.openplatform.component.model.RemindAddToHomeDialogInfo componentDialogInfo) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // The argument, a null target for this static method, and the argument and result
            // types go to PatchProxy; a supported result is returned as is.
            PatchProxyResult proxy = PatchProxy.proxy(componentDialogInfo, null, redirect, "17",
                    com.alipay.mobile.openplatform.component.model.RemindAddToHomeDialogInfo.class,
                    RemindAddToHomeDialogInfo.class);
            if (proxy.isSupported) {
                return (RemindAddToHomeDialogInfo) proxy.result;
            }
        }
        RemindAddToHomeDialogInfo dialogInfo = new RemindAddToHomeDialogInfo();
        dialogInfo.appId = componentDialogInfo.appId;
        dialogInfo.confirmButtonText = componentDialogInfo.confirmButtonText;
        dialogInfo.eventId = componentDialogInfo.eventId;
        // The new HashMap means the result's ext is never null and is a separate map, so changing
        // either side's map later does not affect the other. For example, a null source ext yields
        // an empty map.
        dialogInfo.ext = new HashMap<>();
        if (componentDialogInfo.ext != null) {
            dialogInfo.ext.putAll(componentDialogInfo.ext);
        }
        dialogInfo.style = componentDialogInfo.style;
        dialogInfo.subTitle = componentDialogInfo.subTitle;
        dialogInfo.title = componentDialogInfo.title;
        dialogInfo.eventName = componentDialogInfo.eventName;
        return dialogInfo;
    }

    /**
     * h5ComponentEventInfo must be non-null; the four fields are copied as references into a new
     * component model object.
     */
    public static com.alipay.mobile.openplatform.component.model.ComponentEventInfo convertToComponentEventInfo(ComponentEventInfo h5ComponentEventInfo) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(h5ComponentEventInfo, null, redirect, "16",
                    ComponentEventInfo.class,
                    com.alipay.mobile.openplatform.component.model.ComponentEventInfo.class);
            if (proxy.isSupported) {
                return (com.alipay.mobile.openplatform.component.model.ComponentEventInfo) proxy.result;
            }
        }
        com.alipay.mobile.openplatform.component.model.ComponentEventInfo componentEventInfo = new com.alipay.mobile.openplatform.component.model.ComponentEventInfo();
        componentEventInfo.appId = h5ComponentEventInfo.appId;
        componentEventInfo.eventId = h5ComponentEventInfo.eventId;
        componentEventInfo.eventName = h5ComponentEventInfo.eventName;
        componentEventInfo.componentContent = h5ComponentEventInfo.componentContent;
        return componentEventInfo;
    }

    /**
     * h5Result must be non-null, but its eventInfo may be null.
     */
    public static com.alipay.mobile.openplatform.component.model.AddToHomeWithDialogCheckByFatigueResult convertDialogCheckByFatigueResult(AddToHomeWithDialogCheckByFatigueResult h5Result) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(h5Result, null, redirect, "15",
                    AddToHomeWithDialogCheckByFatigueResult.class,
                    com.alipay.mobile.openplatform.component.model.AddToHomeWithDialogCheckByFatigueResult.class);
            if (proxy.isSupported) {
                return (com.alipay.mobile.openplatform.component.model.AddToHomeWithDialogCheckByFatigueResult) proxy.result;
            }
        }
        com.alipay.mobile.openplatform.component.model.AddToHomeWithDialogCheckByFatigueResult addToHomeWithDialogCheckByFatigueResult = new com.alipay.mobile.openplatform.component.model.AddToHomeWithDialogCheckByFatigueResult();
        addToHomeWithDialogCheckByFatigueResult.resultCode = h5Result.resultCode;
        // eventInfo in the result is always a new, non-null object; when the source eventInfo is
        // null, all of its fields stay at their defaults.
        addToHomeWithDialogCheckByFatigueResult.eventInfo = new com.alipay.mobile.openplatform.component.model.RemindAddToHomeDialogInfo();
        if (h5Result.eventInfo != null) {
            addToHomeWithDialogCheckByFatigueResult.eventInfo.appId = h5Result.eventInfo.appId;
            addToHomeWithDialogCheckByFatigueResult.eventInfo.confirmButtonText = h5Result.eventInfo.confirmButtonText;
            addToHomeWithDialogCheckByFatigueResult.eventInfo.eventId = h5Result.eventInfo.eventId;
            // Unlike convertToRemindAddToHomeDialogInfo, ext is assigned by reference, so both
            // results share the same map and may hold null.
            addToHomeWithDialogCheckByFatigueResult.eventInfo.ext = h5Result.eventInfo.ext;
            addToHomeWithDialogCheckByFatigueResult.eventInfo.style = h5Result.eventInfo.style;
            addToHomeWithDialogCheckByFatigueResult.eventInfo.subTitle = h5Result.eventInfo.subTitle;
            addToHomeWithDialogCheckByFatigueResult.eventInfo.title = h5Result.eventInfo.title;
            addToHomeWithDialogCheckByFatigueResult.eventInfo.eventName = h5Result.eventInfo.eventName;
        }
        return addToHomeWithDialogCheckByFatigueResult;
    }
}
