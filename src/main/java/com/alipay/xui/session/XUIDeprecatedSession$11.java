/*
 * Runnable that stops one chat and passes val$exitReason along with the cancel. If access$1000
 * returns true, it calls access$1100 with an empty string. Otherwise it sends status 5 with an
 * empty card to the chat's registered text-query callback. It then cancels the chat's XUIQueryTask
 * and sends a cancel carrying "exitReason" over the chat's stream client, then closes and removes
 * that client. Last, it drains the CountDownLatch that access$900 maps to the chat, so any waiting
 * thread resumes only after the cancel has been sent.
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
import java.util.Map;
import java.util.concurrent.CountDownLatch;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUIDeprecatedSession$11 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final String val$chatId;
    final String val$exitReason;
    final XUIDeprecatedSession this$0;

    public XUIDeprecatedSession$11(XUIDeprecatedSession session, String chatId, String exitReason) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may take over construction
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session, chatId, exitReason});
            if (code != null) {
                this.this$0 = (XUIDeprecatedSession) code.getFieldValue(0);
                this.val$chatId = (String) code.getFieldValue(1);
                this.val$exitReason = (String) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = session;
        this.val$chatId = chatId;
        this.val$exitReason = exitReason;
    }

    /**
     * Both run and __run_stub reach this body unless the redirect reports the call as supported.
     */
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            if (XUIDeprecatedSession.access$1000(this.this$0, this.val$chatId)) {
                // Here access$1100 always gets an empty string, never caller-supplied text.
                XUIDeprecatedSession.access$1100(this.this$0, this.val$chatId, "");
            } else {
                XUITextQueryCallback callback = (XUITextQueryCallback) this.this$0.mXUIContext.getQueryCallback().get(this.val$chatId);
                if (callback != null) {
                    XLog.i("XUIQueryTask", "onCardStatusChange stopQuery no item, callback");
                    // Status 5 and a new XUICardInfo are delivered even though no item was found,
                    // so the callback still receives a status change.
                    callback.onCardStatusChange(((XUISession) this.this$0).mSessionId, this.val$chatId, "", 5, new XUICardInfo());
                }
            }
            XUIQueryTask task = (XUIQueryTask) this.this$0.mXUIContext.getQueryTaskMap().get(this.val$chatId);
            if (task != null) {
                task.cancelQuery(new JSONObject());
            }
            LUIStreamHubClient client = ((XUISession) this.this$0).mClients.get(this.val$chatId);
            if (client != null) {
                // A task whose getProtocalVersion equals "2.0" cancels through sendCmdV2 with an
                // extra map. A missing task or any other version builds a LUIRequestInfo with
                // actionType "CANCEL" and JSON encoding. Both paths carry the same single
                // "exitReason" entry.
                if (task == null || !TextUtils.equals(task.getProtocalVersion(), "2.0")) {
                    LUIRequestInfo requestInfo = new LUIRequestInfo();
                    requestInfo.chatId = this.val$chatId;
                    requestInfo.actionType = "CANCEL";
                    Map map = new HashMap<>();
                    requestInfo.extParams = map;
                    requestInfo.contentEncoding = "json";
                    requestInfo.chunkId = ((XUISession) this.this$0).chunkId;
                    String reason = this.val$exitReason;
                    // A null reason becomes "", so the map never holds null under "exitReason".
                    // For example, exitReason null gives {"exitReason": ""}.
                    if (reason == null) {
                        reason = "";
                    }
                    map.put("exitReason", reason);
                    client.input(requestInfo);
                } else {
                    Map hashMap = new HashMap();
                    String reason = this.val$exitReason;
                    // Same null-to-empty rule as the other branch, so both protocol versions send
                    // identical reason values.
                    if (reason == null) {
                        reason = "";
                    }
                    hashMap.put("exitReason", reason);
                    this.this$0.sendCmdV2(this.val$chatId, "cancel", "", hashMap);
                }
                // Closing and removing after the cancel means a repeated run for this chat finds
                // no client and sends no second cancel.
                client.close();
                ((XUISession) this.this$0).mClients.remove(this.val$chatId);
            }
            // Releases every thread still waiting on this chat
            CountDownLatch latch = (CountDownLatch) XUIDeprecatedSession.access$900(this.this$0).get(this.val$chatId);
            if (latch != null) {
                // Counts down until zero rather than once. For example, a latch at count 3 takes
                // three countDown calls here; getCount then reads 0 and await returns.
                while (latch.getCount() > 0) {
                    latch.countDown();
                }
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
        if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != XUIDeprecatedSession$11.class) {
            __run_stub_private();
        } else {
            DexAOPEntry.java_lang_Runnable_run_proxy(XUIDeprecatedSession$11.class, this);
        }
    }
}
