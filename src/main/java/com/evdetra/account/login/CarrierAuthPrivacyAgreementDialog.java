/*
 * Privacy-agreement dialog for carrier authentication. It supplies its layout, and in initView it
 * fills the agreement text from the protocol name in the shared static
 * SmartAssistantUserManager.sCarrierMaskJson and attaches agree and disagree click listeners.
 * Those listeners reach the inherited onAgreeListener only through the four static accessors, each
 * offering the call to the hot-patch redirect under its own index "1" to "4". sCarrierMaskJson
 * must be set before the view is built, or the buttons get no listeners. Every method begins with
 * the same check: when $change is set and the patch reports isSupported, its result replaces the
 * method body.
 */
package com.evdetra.account.login;

import android.view.View;
import android.widget.TextView;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.evdetra.account.login.block.BaseDialog;
import com.evdetra.account.manager.SmartAssistantUserManager;

/**
 * 运营商认证隐私协议弹框
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class CarrierAuthPrivacyAgreementDialog extends BaseDialog {
	// Hot-patch redirect; when set, patched methods take over
	public static ChangeQuickRedirect $change;

	/**
	 * Holds no state of its own; only the patch hook runs here.
	 */
	public CarrierAuthPrivacyAgreementDialog() {
		ChangeQuickRedirect redirect = $change;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0");
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
	}

	// Accessors for the inherited listener, used by the click listener classes
	public static BaseDialog.OnAgreeListener getOnAgreeListenerForDisagreeCheck(CarrierAuthPrivacyAgreementDialog dialog) {
		ChangeQuickRedirect redirect = $change;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(dialog, null, redirect, "1",
					CarrierAuthPrivacyAgreementDialog.class, BaseDialog.OnAgreeListener.class);
			// isSupported tells whether the patch handled the call. If not, the code falls through
			// to read the field directly.
			if (result.isSupported) {
				return (BaseDialog.OnAgreeListener) result.result;
			}
		}
		// May return null when no listener was set. Callers use the matching "Check" accessor
		// first, then call this pair's other accessor, so the field is read twice.
		return dialog.onAgreeListener;
	}

	public static BaseDialog.OnAgreeListener getOnAgreeListenerForDisagree(CarrierAuthPrivacyAgreementDialog dialog) {
		ChangeQuickRedirect redirect = $change;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(dialog, null, redirect, "2",
					CarrierAuthPrivacyAgreementDialog.class, BaseDialog.OnAgreeListener.class);
			if (result.isSupported) {
				return (BaseDialog.OnAgreeListener) result.result;
			}
		}
		return dialog.onAgreeListener;
	}

	public static BaseDialog.OnAgreeListener getOnAgreeListenerForAgreeCheck(CarrierAuthPrivacyAgreementDialog dialog) {
		ChangeQuickRedirect redirect = $change;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(dialog, null, redirect, "3",
					CarrierAuthPrivacyAgreementDialog.class, BaseDialog.OnAgreeListener.class);
			if (result.isSupported) {
				return (BaseDialog.OnAgreeListener) result.result;
			}
		}
		return dialog.onAgreeListener;
	}

	public static BaseDialog.OnAgreeListener getOnAgreeListenerForAgree(CarrierAuthPrivacyAgreementDialog dialog) {
		ChangeQuickRedirect redirect = $change;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(dialog, null, redirect, "4",
					CarrierAuthPrivacyAgreementDialog.class, BaseDialog.OnAgreeListener.class);
			if (result.isSupported) {
				return (BaseDialog.OnAgreeListener) result.result;
			}
		}
		return dialog.onAgreeListener;
	}

	@Override
	public int getLayoutId() {
		ChangeQuickRedirect redirect = $change;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", int.class);
			if (result.isSupported) {
				return (Integer) result.result;
			}
		}
		// The views that initView looks up by id come from this layout.
		return R.layout.biz_dialog_carrier_auth_agentment;
	}

	@Override
	public void initView(View rootView) {
		ChangeQuickRedirect redirect = $change;
		if (redirect != null && PatchProxy.proxy(rootView, this, redirect, "6", View.class, void.class).isSupported) {
			return;
		}
		// Without mask data there is no protocol name. initView then returns before any text or
		// listener is set, so tapping agree or disagree does nothing.
		if (SmartAssistantUserManager.sCarrierMaskJson == null) {
			SmartAssistantUserLog.d(TAG, "sCarrierMaskJson json is null");
			return;
		}
		View tv_disagree = rootView.findViewById(R.id.tv_login_agreement_disagree);
		View tv_agree = rootView.findViewById(R.id.tv_login_agreement_agree);
		TextView tv_login_agreement_content = (TextView) rootView.findViewById(R.id.tv_login_agreement_content);
		JSONObject carrierMaskJson = SmartAssistantUserManager.sCarrierMaskJson;
		SmartAssistantUserLog.d(TAG, "refreshMaskInfo json:" + carrierMaskJson);
		// This name fills the format argument of the carrier_auth_agreement string shown as the
		// dialog body.
		String protocolName = carrierMaskJson.getString("protocolName");

		String serviceAgreement = getString(R.string.service_agreement);
		String privacyPolicy = getString(R.string.privacy_policy);
		tv_login_agreement_content.setText(getResources().getString(R.string.carrier_auth_agreement, protocolName));
		// Each listener keeps this dialog, so a click can dismiss it and then notify its
		// onAgreeListener.
		tv_disagree.setOnClickListener(new CarrierAuthPrivacyAgreementDialogDisagreeClickListener(this));
		tv_agree.setOnClickListener(new CarrierAuthPrivacyAgreementDialogAgreeClickListener(this));
	}

	private static final String TAG = "CarrierAuthPrivacyAgreementDialog";

}
