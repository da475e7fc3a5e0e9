/*
 * Routes view clicks for several unrelated screens through one listener: kind picks the branch,
 * and owner, payload and extra are cast to whatever that branch needs. Kinds 0 to 2 carry their
 * own logic for an AIGC editor tab switch, a fun-fact edit dialog and a popup button jump. Kinds 3
 * to 6 forward to static handlers on the live-call dialogs and the role adapter, and any other
 * kind forwards to onVoiceItemSelected. onClick hands the click to DexAOPEntry, and __onClick_stub
 * is the entry that runs the branch body. Each of these, like the constructor, lets PatchProxy
 * take the call first.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.PopupWindow;

import com.alipay.android.phone.lens.emerald.aigc.AigcEditorTabLayout;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterItem;
import com.alipay.android.phone.lens.emerald.widgets.funfact.BaseFunFactContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactModifyContentDialog;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactModifyListener;
import com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldEyesPopupDialog;
import com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldEyesPopupDialogCallback;
import com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldPopupInfo;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatRoleInfoVOPB;
import com.alipay.cognicore.biz.service.rpc.voice.model.VoiceInfoVOPB;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.widget.SimpleToast;
import com.pelrilia.leopard.livecall.ui.LiveCallRoleSelectDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallVoiceSelectDialog;
import com.pelrilia.leopard.livecall.ui.RoleListAdapter;

import java.util.HashMap;

public final class MultiTypeClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * This selects the branch in the click handler; any value outside 0 to 6 falls to the default
     * branch.
     */
    public final int kind;
    /**
     * The three objects are untyped and each branch casts them, so a wrong combination for a kind
     * fails with ClassCastException on click, not at construction.
     */
    public final Object owner;
    public final Object payload;
    public final Object extra;

    public MultiTypeClickListener(Object owner, Object payload, Object extra, int what) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{owner, payload, extra, Integer.valueOf(what)});
            if (code != null) {
                // On the patched path the final fields are filled from ConstructorCode in the
                // order kind, owner, payload, extra.
                this.kind = (Integer) code.getFieldValue(0);
                this.owner = code.getFieldValue(1);
                this.payload = code.getFieldValue(2);
                this.extra = code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = what;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        final Object owner = this.owner;
        final Object extra = this.extra;
        final Object payload = this.payload;
        switch (this.kind) {
            case 0: {
                AigcEditorTabLayout owner2 = (AigcEditorTabLayout) owner;
                // TextUtils.equals treats two nulls as equal. A null payload with no current type
                // is therefore skipped here as the same tab, and it reaches the null check below
                // only when a type is already set.
                if (TextUtils.equals(owner2.aigcType, (String) payload)) {
                    LogCatLog.w("AigcEditorTabLayout", "click, skip same tab");
                    return;
                }
                if (payload == null) {
                    LogCatLog.w("AigcEditorTabLayout", "click, aigcType is null");
                    return;
                } else {
                    // The new type is stored before updateSelection and the callback run, so both
                    // see the updated tab; extra is passed through as the filter item.
                    owner2.aigcType = (String) payload;
                    owner2.updateSelection((String) payload);
                    owner2.callback.onAigcTypeChanged((String) payload, (EmeraldEyesFilterItem) extra);
                    return;
                }
            }
            case 1: {
                int none = BaseFunFactContainer.NONE;
                final BaseFunFactContainer container = (BaseFunFactContainer) owner;
                LogCatLog.d("BaseFunFactContainer", "onClickModify");
                int batchId = container.currentBatchId;
                // Edited texts are kept per anchor view and then per batch id, and a missing view
                // entry or a missing batch entry both leave content null.
                HashMap contentsByView = container.contentManager.modifyContents;
                View anchor = (View) payload;
                SparseArray contents = (SparseArray) contentsByView.get(anchor);
                String content;
                if (contents != null) {
                    content = (String) contents.get(batchId);
                } else {
                    content = null;
                }
                boolean empty = TextUtils.isEmpty(content);
                EmeraldEyesFunFactItem item = (EmeraldEyesFunFactItem) extra;
                // Fall back to the intent name when no edited content exists for this batch
                if (empty) {
                    content = item.getIntentName();
                }
                // Taken at click time and handed to FunFactModifyListener together with the
                // anchor.
                long currentTimeMillis = System.currentTimeMillis();
                // The dialog is created once and reused. A click while the dialog is already
                // showing, or while no context is available, only logs, but the click is still
                // tracked below.
                Dialog dialog = container.modifyDialog;
                if (dialog != null && dialog.isShowing()) {
                    LogCatLog.w("BaseFunFactContainer", "showModifyContentDialog, Dialog is showing");
                } else if (container.getContext() == null) {
                    LogCatLog.e("BaseFunFactContainer", "showModifyContentDialog, context is null");
                } else {
                    if (container.modifyDialog == null) {
                        container.modifyDialog = new FunFactModifyContentDialog(container.getContext());
                    }
                    FunFactModifyContentDialog modifyDialog = container.modifyDialog;
                    // Each show gets a fresh listener, and the original and draft texts both start
                    // from the same content, such as the intent name when nothing was edited.
                    modifyDialog.contentListener = new FunFactModifyListener(container, anchor, currentTimeMillis);
                    modifyDialog.anchorView = anchor;
                    modifyDialog.originalContent = content;
                    modifyDialog.draftContent = content;
                    modifyDialog.extras = item.getTrackParams();
                    DexAOPEntry.android_app_Dialog_show_proxy(container.modifyDialog);
                }
                // Tracking runs on every modify click, including clicks where no dialog was shown.
                AutoTrackerUtils.createClickEvent(anchor).spm("a4435.b101915.c372488.d526907")
                        .addParams(item.getTrackParams()).click();
                return;
            }
            case 2: {
                int initFlag = EmeraldEyesPopupDialog.DEFAULT_MODE;
                Dialog dialog = (EmeraldEyesPopupDialog) owner;
                // actionButtonParams and its url must be non-null, since startsWith is called
                // directly.
                String jumpUrl = ((EmeraldPopupInfo) payload).actionButtonParams.url;
                LogCatLog.d("EmeraldEyesPopupDialog", "onClick, jumpUrl, buttonJumpUrl=" + jumpUrl);
                if (jumpUrl.startsWith("alipays://")) {
                    try {
                        Uri parse = Uri.parse(jumpUrl);
                        Intent intent = new Intent("android.intent.action.VIEW", parse);
                        intent.addFlags(268435456);
                        // When resolveActivity returns null, no installed activity handles the
                        // link, and the user gets the same toast as when starting the link fails.
                        if (intent.resolveActivity(dialog.getContext().getPackageManager()) != null) {
                            DexAOPEntry.android_content_Context_startActivity_proxy(dialog.getContext(), intent);
                        } else {
                            LogCatLog.w("EmeraldEyesPopupDialog", "onClick, alipay not found");
                            DexAOPEntry.android_widget_Toast_show_proxy(SimpleToast.makeToast(dialog.getContext(),
                                    0, dialog.getContext().getResources().getString(698876011), 1));
                        }
                    } catch (Exception e) {
                        // Parse or start errors are logged and answered with the same toast, so
                        // the dialog still calls back and closes below.
                        LogCatLog.e("EmeraldEyesPopupDialog", "onClick, jumpUrl", e);
                        DexAOPEntry.android_widget_Toast_show_proxy(SimpleToast.makeToast(dialog.getContext(),
                                0, dialog.getContext().getResources().getString(698876011), 1));
                    }
                } else {
                    AlipayUtils.openUrl(jumpUrl);
                }
                // The callback is optional, and it is told about the jump whether or not the link
                // actually opened; the dialog is then always dismissed.
                EmeraldEyesPopupDialogCallback callback = (EmeraldEyesPopupDialogCallback) extra;
                if (callback != null) {
                    callback.onJumpClick();
                }
                dialog.dismiss();
                return;
            }
            // Kinds 3 to 5 pass owner, payload, extra and the clicked view to their handler, while
            // kind 6 passes owner, payload and the view.
            case 3:
                LiveCallRoleSelectDialog.onDeleteConfirmClick((Dialog) owner, (LiveCallRoleSelectDialog) payload, (ChatRoleInfoVOPB) extra, view);
                return;
            case 4:
                LiveCallRoleSelectDialog.onDeleteMenuClick((PopupWindow) owner, (LiveCallRoleSelectDialog) payload, (ChatRoleInfoVOPB) extra, view);
                return;
            case 5:
                LiveCallVoiceSelectDialog.onDeleteConfirmClick((Dialog) owner, (LiveCallVoiceSelectDialog) payload, (VoiceInfoVOPB) extra, view);
                return;
            case 6:
                RoleListAdapter.onRoleItemClick((RoleListAdapter) owner, (ChatRoleInfoVOPB) payload, view);
                return;
            // The default branch ignores extra and the clicked view.
            default:
                LiveCallVoiceSelectDialog.onVoiceItemSelected((LiveCallVoiceSelectDialog) owner, (VoiceInfoVOPB) payload);
                return;
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
            return;
        }
        // The click is not handled here directly but is handed, with this class and instance, to
        // DexAOPEntry's click proxy.
        DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(MultiTypeClickListener.class, this, v);
    }
}
