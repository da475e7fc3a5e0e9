/*
 * View model for the login-method dialog. It keeps the dialog's data model in a state holder
 * seeded with an empty LoginMethodDialogDataModel, exposes it through dataModelFlow, and fills it
 * once from the "data" string in the init params. onStart registers a BridgeEventHandler with the
 * bridge and onStop unregisters it, so bridge events reach the handler only between those calls.
 * Both lifecycle methods leave the bridge alone when it is null.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge;
import com.alipay.common.antuser.antuser_kmp.page.dialog.loginmethod.LoginMethodDialogBridge;
import com.alipay.common.antuser.antuser_kmp.page.dialog.loginmethod.LoginMethodDialogDataModel;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import java.util.Map;

/**
 * 登录方式选择弹窗ViewModel
 * 处理登录方式选择弹窗的业务逻辑
 */
public final class LoginMethodDialogViewModel extends com.alipay.common.antuser.antuser_kmp.BaseViewModel {
    /**
     * super runs first with the same params and bridge. If a patch redirect supplies constructor
     * code, none of the fields below are assigned and the params are not parsed.
     */
    public LoginMethodDialogViewModel(LoginMethodDialogBridge bridge, Map initParams, long sessionTimeoutSeconds) {
        super(initParams, bridge);
        ChangeQuickRedirect changeQuickRedirect = $change;
        if (changeQuickRedirect != null) {
            ConstructorCode patchProxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{bridge, initParams, Long.valueOf(sessionTimeoutSeconds)});
            if (patchProxy != null) {
                patchProxy.afterSuper(this);
                return;
            }
        }
        this.sessionTimeout = sessionTimeoutSeconds;
        // dataModelState has to exist before parseDialogData at the end of the constructor,
        // because that method writes into it.
        this.dataModelState = x.p6.q0.a(new LoginMethodDialogDataModel());
        this.dataModelFlow = x.p6.h.b(dataModelState);
        this.bridge = bridge;
        // The handler wraps the context from createHandler; it is only built here and is attached
        // to the bridge later, in onStart.
        BridgeContext bridgeContext = createHandler();
        this.handler = new BridgeEventHandler(this, bridgeContext, 1);
        parseDialogData(initParams);
    }

    @Override // com.alipay.common.antuser.antuser_kmp.BaseViewModel
    public final void onStart() {
        ChangeQuickRedirect changeQuickRedirect = $change;
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
                return;
            }
        }
        super.onStart();
        BaseBridge baseBridge = this.bridge;
        // The same handler instance registered here is the one removed in onStop.
        if (baseBridge != null) {
            baseBridge.registerHandler(handler);
        }
    }

    @Override // com.alipay.common.antuser.antuser_kmp.BaseViewModel
    public final void onStop() {
        ChangeQuickRedirect changeQuickRedirect = $change;
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
                return;
            }
        }
        super.onStop();
        BaseBridge baseBridge = this.bridge;
        if (baseBridge != null) {
            baseBridge.unregisterHandler(handler);
        }
    }

    /**
     * 解析弹窗数据
     */
    public final void parseDialogData(Map initParams) {
        ChangeQuickRedirect changeQuickRedirect = $change;
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(initParams, this, changeQuickRedirect, "3", Map.class, void.class).isSupported) {
                return;
            }
        }
        // Parsing happens only for a non-empty String under "data". A null map, a missing key, a
        // non-String value or "" all leave the state at its current model. Any throwable from
        // decoding, such as malformed input, is logged under the class tag and swallowed.
        try {
            if (initParams == null) {
                return;
            }
            if (initParams.containsKey("data")) {
                Object obj = initParams.get("data");
                if (obj instanceof String) {
                    if (((CharSequence) obj).length() <= 0) {
                        return;
                    }
                    x.c7.b_2 json = x.c7.b_2.d;
                    String data = (String) obj;
                    json.a();
                    LoginMethodDialogDataModel.Companion.getClass();
                    DataModelSerializerCompanion.serializer();
                    // Decodes the string with json.f and LoginMethodDialogDataModelSerializer into
                    // a new model; the results of the three calls before it are not used.
                    LoginMethodDialogDataModel dataModel = (LoginMethodDialogDataModel) json.f(LoginMethodDialogDataModelSerializer.INSTANCE, data);
                    x.p6.a0 mutableStateFlow = this.dataModelState;
                    // The loop reads the current value and repeats until mutableStateFlow.a(value,
                    // dataModel) returns true. The read value is not otherwise used, so the
                    // decoded model is passed whatever the state held.
                    while (true) {
                        Object value = mutableStateFlow.getValue();
                        LoginMethodDialogDataModel dataModel2 = (LoginMethodDialogDataModel) value;
                        if (mutableStateFlow.a(value, dataModel)) {
                            return;
                        }
                    }
                }
            }
        } catch (Throwable th) {
            AppLogger.error("LoginMethodDialogViewModel", th);
        }
    }
    public long sessionTimeout;
    public LoginMethodDialogBridge bridge;
    public BridgeEventHandler handler;
    public x.p6.a0 dataModelState;
    public x.p6.o0 dataModelFlow;
    public static ChangeQuickRedirect $change;
}
