/*
 * Event carrying a chat query id, a chat session id and an entry flag, identified through
 * BaseEvent by an activity hash and a sender hash. An instance is built either from two ready-made
 * hashes or from a Context and sender object, and is then filled through setters. Every
 * constructor and accessor first checks the static changeQuickRedirect. When that is set and
 * reports a supported result, the result replaces the normal body; otherwise the plain field is
 * read or written.
 */
package com.alipay.android.phone.scancode.apibundle.event;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-scancode-lens_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-scancode-lens_api")
public final class AmaSuggestListRequestEvent extends BaseEvent {
    /**
     * Hides BaseEvent's field of the same name, so a redirect installed here covers only this
     * class's members, while BaseEvent's constructors still consult their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mChatQueryId;
    private String mChatSessionId;
    /**
     * Public, so callers can also write it directly, and such writes skip the redirect check in
     * setForAmaEntry.
     */
    public boolean mIsForAmaEntry;

    public AmaSuggestListRequestEvent(int activityHashCode, int senderHashCode) {
        // Boxes both hashes into one array so that the redirect lookup and the super call below
        // see the same values; id "0" marks this constructor.
        this(activityHashCode, senderHashCode, new Object[]{activityHashCode, senderHashCode});
    }

    private AmaSuggestListRequestEvent(int activityHashCode, int senderHashCode, Object[] args) {
        this(activityHashCode, senderHashCode, args, proxyConstructor("0", args));
    }

    /**
     * With a replacement (code non-null), super is fed from args rather than from the parameters,
     * so whatever the redirect left in the array reaches BaseEvent; afterSuper then runs the
     * replacement body on the new object. Without one, the parameters pass straight through.
     */
    private AmaSuggestListRequestEvent(int activityHashCode, int senderHashCode, Object[] args, ConstructorCode code) {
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
            // Id "2" names this getter to the redirect; its result is returned only when
            // isSupported is true, and the stored field is returned otherwise.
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

    public boolean isForAmaEntry() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return this.mIsForAmaEntry;
    }

    public void setChatQueryId(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported redirect takes over the write entirely, so in that case the field is left
        // untouched.
        if (redirect != null && PatchProxy.proxy(str, this, redirect, "5", String.class, void.class).isSupported) {
            return;
        }
        this.mChatQueryId = str;
    }

    public void setChatSessionId(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(str, this, redirect, "6", String.class, void.class).isSupported) {
            return;
        }
        this.mChatSessionId = str;
    }

    public void setForAmaEntry(boolean forAmaEntry) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The flag is boxed because the redirect takes its arguments as objects.
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(forAmaEntry), this, redirect, "7", boolean.class,
                void.class).isSupported) {
            return;
        }
        this.mIsForAmaEntry = forAmaEntry;
    }

    /**
     * Context-based route, kept apart from the hash-based constructor by id "1"; BaseEvent derives
     * both hashes from these two arguments.
     */
    public AmaSuggestListRequestEvent(Context context, Object obj) {
        this(context, obj, new Object[]{context, obj});
    }

    private AmaSuggestListRequestEvent(Context context, Object obj, Object[] args) {
        this(context, obj, args, proxyConstructor("1", args));
    }

    private AmaSuggestListRequestEvent(Context context, Object obj, Object[] args, ConstructorCode code) {
        super(code != null ? (Context) args[0] : context, code != null ? args[1] : obj);
        if (code != null) {
            code.afterSuper(this);
        }
    }
}
