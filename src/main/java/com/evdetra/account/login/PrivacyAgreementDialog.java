/*
 * Builds the login privacy-agreement dialog on top of BaseDialog. It supplies the layout, fills in
 * the agreement text and wires the disagree and agree buttons to PrivacyAgreementDialog$1 and
 * PrivacyAgreementDialog$2. A non-empty carrier selects the carrier text variant and replaces the
 * title; otherwise the generic text is used and the title stays as the layout defines it. The
 * listener classes reach the inherited onAgreeListener through the four static access$ methods.
 * Each method first lets instantRunRedirect supply the result, tagging the call with its own index
 * from "0" to "6".
 */
package com.evdetra.account.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.evdetra.account.login.block.BaseDialog;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount",
        ExportJarName = "api", Level = "product", Product = "登录")
public class PrivacyAgreementDialog extends BaseDialog {
    private static final String TAG = "PrivacyAgreementDialog";

    // Hot-patch hook: when set, a patch may take over the body of each method.
    public static ChangeQuickRedirect instantRunRedirect;

    /**
     * Read only in initView, so it must be set before the view is built to affect the text. Null
     * and empty both select the generic text.
     */
    public String carrier;

    public PrivacyAgreementDialog() {
        super();
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // A null ConstructorCode is ignored here, because this constructor assigns no fields
            // of its own.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    // Accessors that let the click listener classes reach the inherited listener.
    public static BaseDialog.OnAgreeListener access$000(PrivacyAgreementDialog dialog) {
        // All four accessors share this shape and differ only in the patch index. Unpatched, each
        // returns the same onAgreeListener field, which may be null.
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // Because the method is static, the receiver argument is null and the dialog is passed
            // as the only parameter.
            PatchProxyResult result = PatchProxy.proxy(dialog, null, redirect, "1", PrivacyAgreementDialog.class,
                    BaseDialog.OnAgreeListener.class);
            if (result.isSupported) {
                return (BaseDialog.OnAgreeListener) result.result;
            }
        }
        return dialog.onAgreeListener;
    }

    public static BaseDialog.OnAgreeListener access$100(PrivacyAgreementDialog dialog) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(dialog, null, redirect, "2", PrivacyAgreementDialog.class,
                    BaseDialog.OnAgreeListener.class);
            if (result.isSupported) {
                return (BaseDialog.OnAgreeListener) result.result;
            }
        }
        return dialog.onAgreeListener;
    }

    public static BaseDialog.OnAgreeListener access$200(PrivacyAgreementDialog dialog) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(dialog, null, redirect, "3", PrivacyAgreementDialog.class,
                    BaseDialog.OnAgreeListener.class);
            if (result.isSupported) {
                return (BaseDialog.OnAgreeListener) result.result;
            }
        }
        return dialog.onAgreeListener;
    }

    public static BaseDialog.OnAgreeListener access$300(PrivacyAgreementDialog dialog) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(dialog, null, redirect, "4", PrivacyAgreementDialog.class,
                    BaseDialog.OnAgreeListener.class);
            if (result.isSupported) {
                return (BaseDialog.OnAgreeListener) result.result;
            }
        }
        return dialog.onAgreeListener;
    }

    @Override
    public int getLayoutId() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", int.class);
            if (result.isSupported) {
                // A patched result is unboxed from Integer, so a supporting patch has to return a
                // non-null Integer.
                return (Integer) result.result;
            }
        }
        return R.layout.biz_dialog_agentment;
    }

    @Override
    public void initView(View view) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "6", View.class, void.class).isSupported) {
            return;
        }
        // The three views are used without null checks, so the layout has to contain all of these
        // ids or the later setText and setOnClickListener calls throw.
        View disagreeBtn = view.findViewById(R.id.tv_login_agreement_disagree);
        View agreeBtn = view.findViewById(R.id.tv_login_agreement_agree);
        TextView content = (TextView) view.findViewById(R.id.tv_login_agreement_content);
        // These two labels become the first and second format arguments of the agreement string.
        // The carrier variant takes carrier as a third argument.
        String clickTxt1 = getString(R.string.service_agreement);
        String clickTxt2 = getString(R.string.privacy_policy);
        if (TextUtils.isEmpty(carrier)) {
            content.setText(getString(R.string.login_agreement_content, clickTxt1, clickTxt2));
        } else {
            // Besides choosing the carrier text, this branch overwrites the title with fixed text.
            // The generic branch leaves the title untouched.
            content.setText(getString(R.string.login_agreement_content_carrier, clickTxt1, clickTxt2, carrier));
            ((TextView) view.findViewById(R.id.tv_login_agreement_title)).setText("服务商认证服务");
        }

        // Each call creates a new listener holding this dialog, so running initView again replaces
        // the earlier listeners rather than adding to them.
        disagreeBtn.setOnClickListener(new PrivacyAgreementDialog$1(this));

        agreeBtn.setOnClickListener(new PrivacyAgreementDialog$2(this));

    }
}
