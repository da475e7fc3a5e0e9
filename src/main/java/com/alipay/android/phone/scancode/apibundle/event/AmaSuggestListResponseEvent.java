/*
 * Reply counterpart of the suggest-list request. It carries the same chat query id, session id and
 * entry flag, plus a list of EmeraldEyesFunFactItem, on top of BaseEvent's activity and sender
 * hashes. An instance is built from either two hashes or a Context and sender object, and its
 * fields are then set one by one. Every constructor and accessor asks the static
 * changeQuickRedirect first and uses its result when it reports support; otherwise it falls back
 * to the plain field.
 */
package com.alipay.android.phone.scancode.apibundle.event;

import android.content.Context;

import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-scancode-lens_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-scancode-lens_api")
public final class AmaSuggestListResponseEvent extends BaseEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mChatQueryId;
    private String mChatSessionId;
    public boolean mIsForAmaEntry;
    /**
     * Holds the reference passed to setSuggestList without copying it, so later changes to the
     * caller's list show through getSuggestList; it stays null until set.
     */
    private List<EmeraldEyesFunFactItem> mSuggestList;

    public AmaSuggestListResponseEvent(int activityHashCode, int senderHashCode) {
        this(activityHashCode, senderHashCode, new Object[]{activityHashCode, senderHashCode});
    }

    private AmaSuggestListResponseEvent(int activityHashCode, int senderHashCode, Object[] args) {
        // Id "0" for this constructor. Ids in this class run from "0" to "9" and are numbered per
        // class: isForAmaEntry is "5" here but "4" in the request event.
        this(activityHashCode, senderHashCode, args, proxyConstructor("0", args));
    }

    private AmaSuggestListResponseEvent(int activityHashCode, int senderHashCode, Object[] args, ConstructorCode code) {
        // When a replacement exists, super reads the hashes back from args and afterSuper then
        // runs the replacement body; with none, the parameters go straight to BaseEvent.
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

    public String getChatQueryId() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return this.mChatQueryId;
    }

    public String getChatSessionId() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return this.mChatSessionId;
    }

    public List<EmeraldEyesFunFactItem> getSuggestList() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The redirect is asked for a List, which is cast unchecked to the element type; a
            // supported result replaces mSuggestList for this call.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        return this.mSuggestList;
    }

    public boolean isForAmaEntry() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return this.mIsForAmaEntry;
    }

    public void setChatQueryId(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(str, this, redirect, "6", String.class, void.class).isSupported) {
            return;
        }
        this.mChatQueryId = str;
    }

    public void setChatSessionId(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(str, this, redirect, "7", String.class, void.class).isSupported) {
            return;
        }
        this.mChatSessionId = str;
    }

    public void setForAmaEntry(boolean forAmaEntry) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(forAmaEntry), this, redirect, "8", boolean.class,
                void.class).isSupported) {
            return;
        }
        this.mIsForAmaEntry = forAmaEntry;
    }

    public void setSuggestList(List<EmeraldEyesFunFactItem> list) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported redirect consumes the call, and the stored list is not replaced.
        if (redirect != null && PatchProxy.proxy(list, this, redirect, "9", List.class, void.class).isSupported) {
            return;
        }
        this.mSuggestList = list;
    }

    public AmaSuggestListResponseEvent(Context context, Object obj) {
        this(context, obj, new Object[]{context, obj});
    }

    private AmaSuggestListResponseEvent(Context context, Object obj, Object[] args) {
        this(context, obj, args, proxyConstructor("1", args));
    }

    private AmaSuggestListResponseEvent(Context context, Object obj, Object[] args, ConstructorCode code) {
        // Mirrors the hash path: with a replacement, the Context and sender come back out of args,
        // and BaseEvent computes the hashes from them.
        super(code != null ? (Context) args[0] : context, code != null ? args[1] : obj);
        if (code != null) {
            code.afterSuper(this);
        }
    }
}
