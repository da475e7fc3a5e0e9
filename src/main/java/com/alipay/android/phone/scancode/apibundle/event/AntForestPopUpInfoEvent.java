/*
 * Event carrying a GenerationActivityInfo and a deprecated PopupInfo over BaseEvent's activity and
 * sender hashes, with a fixed name string held in EVENT_NAME. An instance is built from either two
 * hashes or a Context and sender, then filled through setters. Each constructor and accessor
 * defers to changeQuickRedirect when that is set and supplies a result; otherwise it uses the
 * field.
 */
package com.alipay.android.phone.scancode.apibundle.event;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.GenerationActivityInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.PopupInfo;

@MpaasClassInfo(BundleName = "android-phone-scancode-lens_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-scancode-lens_api")
public final class AntForestPopUpInfoEvent extends BaseEvent {
    public static final String EVENT_NAME = "EVENT_ANT_FOREST_POP_UP_INFO";
    public static ChangeQuickRedirect changeQuickRedirect;
    private GenerationActivityInfo mGenerationActivityInfo;
    /**
     * Independent of mGenerationActivityInfo: setting one field never touches the other, and both
     * start as null.
     */
    @Deprecated
    private PopupInfo mPopupInfo;

    public AntForestPopUpInfoEvent(int activityHashCode, int senderHashCode) {
        this(activityHashCode, senderHashCode, new Object[]{activityHashCode, senderHashCode});
    }

    private AntForestPopUpInfoEvent(int activityHashCode, int senderHashCode, Object[] args) {
        // Id "0" tags this constructor for the redirect; the args array built by the public
        // constructor is reused for the super call below.
        this(activityHashCode, senderHashCode, args, proxyConstructor("0", args));
    }

    private AntForestPopUpInfoEvent(int activityHashCode, int senderHashCode, Object[] args, ConstructorCode code) {
        // With a replacement, the hashes are read back out of args before afterSuper runs the
        // replacement body; with none, the parameters are passed unchanged.
        super(code != null ? ((Integer) args[0]).intValue() : activityHashCode,
                code != null ? ((Integer) args[1]).intValue() : senderHashCode);
        if (code != null) {
            code.afterSuper(this);
        }
    }

    // Asks an installed patch for a replacement constructor; null when none applies.
    private static ConstructorCode proxyConstructor(String methodId, Object[] args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            return PatchProxy.proxy(redirect, methodId, args);
        }
        return null;
    }

    public GenerationActivityInfo getGenerationActivityInfo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Id "2": a supported redirect's result is cast to GenerationActivityInfo and returned
            // instead of the field.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", GenerationActivityInfo.class);
            if (result.isSupported) {
                return (GenerationActivityInfo) result.result;
            }
        }
        return this.mGenerationActivityInfo;
    }

    @Deprecated
    public PopupInfo getPopupInfo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", PopupInfo.class);
            if (result.isSupported) {
                return (PopupInfo) result.result;
            }
        }
        return this.mPopupInfo;
    }

    public void setGenerationActivityInfo(GenerationActivityInfo generationActivityInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The write is skipped when the redirect handles id "4"; otherwise the reference is stored
        // as given, null included.
        if (redirect != null && PatchProxy.proxy(generationActivityInfo, this, redirect, "4",
                GenerationActivityInfo.class, void.class).isSupported) {
            return;
        }
        this.mGenerationActivityInfo = generationActivityInfo;
    }

    @Deprecated
    public void setPopupInfo(PopupInfo popupInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Same guard under id "5": the deprecated field changes only when no redirect claims the
        // call.
        if (redirect != null
                && PatchProxy.proxy(popupInfo, this, redirect, "5", PopupInfo.class, void.class).isSupported) {
            return;
        }
        this.mPopupInfo = popupInfo;
    }

    public AntForestPopUpInfoEvent(Context context, Object obj) {
        this(context, obj, new Object[]{context, obj});
    }

    private AntForestPopUpInfoEvent(Context context, Object obj, Object[] args) {
        this(context, obj, args, proxyConstructor("1", args));
    }

    private AntForestPopUpInfoEvent(Context context, Object obj, Object[] args, ConstructorCode code) {
        // With a replacement, the Context and sender are taken from args, and BaseEvent turns them
        // into hashes.
        super(code != null ? (Context) args[0] : context, code != null ? args[1] : obj);
        if (code != null) {
            code.afterSuper(this);
        }
    }
}
