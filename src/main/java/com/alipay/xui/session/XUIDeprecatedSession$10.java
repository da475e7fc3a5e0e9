/*
 * Runnable that stops one chat of a deprecated session. If access$1000 returns true it calls
 * access$1100 with the end message text. Otherwise it tells the chat's registered text-query
 * callback that the card status is now 5. It then cancels the chat's XUIQueryTask, if one exists.
 * If the chat has a stream client, it sends a cancel over that client, closes it and removes it
 * from mClients. The task is looked up before the client branch because its protocol version
 * decides how the cancel is sent.
 */
package com.alipay.xui.session;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.lui.api.LUIRequestInfo;
import com.alipay.mobile.lui.api.LUIStreamHubClient;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.request.XUICardInfo;
import com.alipay.xui.request.XUITextQueryCallback;
import com.alipay.xui.runtime.XUIQueryTask;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUIDeprecatedSession$10 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final String val$chatId;
    final XUIDeprecatedSession this$0;
    final String val$endMessgeText;

    public XUIDeprecatedSession$10(XUIDeprecatedSession session, String chatId, String endMessageText) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may take over construction
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session, chatId, endMessageText});
            if (code != null) {
                this.this$0 = (XUIDeprecatedSession) code.getFieldValue(0);
                this.val$chatId = (String) code.getFieldValue(1);
                this.val$endMessgeText = (String) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = session;
        this.val$chatId = chatId;
        this.val$endMessgeText = endMessageText;
    }

    /**
     * Holds the stop logic itself; both run and __run_stub end here unless the redirect claims the
     * call.
     */
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            if (XUIDeprecatedSession.access$1000(this.this$0, this.val$chatId)) {
                XUIDeprecatedSession.access$1100(this.this$0, this.val$chatId, this.val$endMessgeText);
            } else {
                XUITextQueryCallback callback = (XUITextQueryCallback) this.this$0.mXUIContext.getQueryCallback().get(this.val$chatId);
                if (callback != null) {
                    XLog.i("XUIQueryTask", "onCardStatusChange stopQuery no item, callback");
                    // The callback gets the session id, the chat id, an empty string, status 5 and
                    // a fresh XUICardInfo. This way listeners still see a status change when
                    // access$1000 returned false.
                    callback.onCardStatusChange(((XUISession) this.this$0).mSessionId, this.val$chatId, "", 5, new XUICardInfo());
                }
            }
            XUIQueryTask task = (XUIQueryTask) this.this$0.mXUIContext.getQueryTaskMap().get(this.val$chatId);
            if (task != null) {
                task.cancelQuery(new JSONObject());
            }
            LUIStreamHubClient client = ((XUISession) this.this$0).mClients.get(this.val$chatId);
            if (client != null) {
                // A task whose getProtocalVersion equals "2.0" cancels through sendCmdV2 with the
                // command "cancel" and no extra map. A missing task or any other version takes the
                // first branch. For example, task == null builds a LUIRequestInfo with actionType
                // "CANCEL", JSON encoding, an empty extParams map and the session's current
                // chunkId.
                if (task == null || !TextUtils.equals(task.getProtocalVersion(), "2.0")) {
                    LUIRequestInfo requestInfo = new LUIRequestInfo();
                    requestInfo.chatId = this.val$chatId;
                    requestInfo.actionType = "CANCEL";
                    requestInfo.extParams = new HashMap<>();
                    requestInfo.contentEncoding = "json";
                    requestInfo.chunkId = ((XUISession) this.this$0).chunkId;
                    client.input(requestInfo);
                } else {
                    this.this$0.sendCmdV2(this.val$chatId, "cancel", "", null);
                }
                // The client is closed and removed only after the cancel is sent, whichever branch
                // sent it. A later run for the same chat then finds no client and skips this
                // block.
                client.close();
                ((XUISession) this.this$0).mClients.remove(this.val$chatId);
            }
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // The body runs directly unless bit 2 of DexAOPCenter.sFlag is set and the instance is
        // exactly this class; only then does the call go through DexAOPEntry's Runnable proxy.
        // Subclasses always take the direct path.
        if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != XUIDeprecatedSession$10.class) {
            __run_stub_private();
        } else {
            DexAOPEntry.java_lang_Runnable_run_proxy(XUIDeprecatedSession$10.class, this);
        }
    }
}
