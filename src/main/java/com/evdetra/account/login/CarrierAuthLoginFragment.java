/*
 * Shows the one-tap carrier login screen: a masked phone number, the carrier name, an agreement
 * line with a protocol link, and controls to log in, switch to SMS entry or go back. onViewCreated
 * finds the views, attaches CarrierAuthLoginFragment$1 to $4 and fills the texts from
 * SmartAssistantUserManager.sCarrierMaskJson through refreshMaskInfo. A login tap reaches
 * startAuthLogin, which needs cbLogin ticked or else shows an agreement dialog;
 * startAuthLoginInner then checks the network and passes a CarrierAuthLoginFragment$7 callback to
 * startCarrierLoginToken. Each entry point first consults the static hot-patch redirect, and
 * lifecycle overrides route exact instances through DexAOPEntry and subclasses to private bodies.
 */
package com.evdetra.account.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.ali.user.mobile.utils.CommonUtil;
import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onCreateView_androidviewLayoutInflater$androidviewViewGroup$androidosBundle_stub;
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onCreate_androidosBundle_stub;
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onStart__stub;
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onViewCreated_androidviewView$androidosBundle_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil;
import com.evdetra.account.OnBackPressedListener;
import com.evdetra.account.login.block.BaseDialog;
import com.evdetra.account.manager.SmartAssistantUserManager;
import com.evdetra.account.util.SpanUtil;
import com.evdetra.account.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 运营商一键登录Fragment
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Product = "登录", Level = "product")
public class CarrierAuthLoginFragment extends Fragment
        implements Fragment_onCreateView_androidviewLayoutInflater$androidviewViewGroup$androidosBundle_stub,
        Fragment_onCreate_androidosBundle_stub, Fragment_onStart__stub,
        Fragment_onViewCreated_androidviewView$androidosBundle_stub, OnBackPressedListener {

    /**
     * Log tag shared by all the listener classes of this screen; it is public and not final, so
     * any code can reassign it.
     */
    public static String TAG = "CarrierAuthLoginFragment";

    // Hot-patch redirect; when set, a patch may take over the methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * View fields stay null until onViewCreated assigns them, so the view must be created before
     * refreshMaskInfo and startAuthLogin run.
     */
    private ImageView ivInputBack;
    private TextView tvCarrier, tvMask, tvAgreement;
    private TextView tvGoSms, tvLogin;

    /**
     * Protocol page address from the carrier mask data; null until refreshMaskInfo finds data, and
     * read by startServiceAgreement at tap time.
     */
    private String protocolUrl;

    /**
     * Package-private so the agreement dialog listener can tick it before starting the login.
     */
    CheckBox cbLogin;

    public CarrierAuthLoginFragment() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The constructor has no fields to restore, so a patch only gets its afterSuper hook.
            ConstructorCode code = PatchProxy.proxy(redirect, "3");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    private View __onCreateView_stub_private(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The argument array holds the three values, then their parameter classes and the
            // return class; a supported result is cast to the View to return.
            Object[] args = new Object[]{inflater, container, savedInstanceState,
                    LayoutInflater.class, ViewGroup.class, Bundle.class, View.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "5");
            if (result.isSupported) {
                return (View) result.result;
            }
        }
        SmartAssistantUserLog.d(TAG, "onCreateView");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.biz_fragment_carrier_auth_login, container, false);
    }

    private void __onCreate_stub_private(Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "7", Bundle.class, void.class).isSupported) {
            return;
        }
        // The patch check comes before super.onCreate, so a supported redirect also takes over the
        // framework call.
        super.onCreate(savedInstanceState);
        SmartAssistantUserLog.d(TAG, "onCreate");
    }

    private void __onStart_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "9", void.class).isSupported) {
            return;
        }
        super.onStart();
        SmartAssistantUserLog.d(TAG, "onCreateView");
    }

    private void __onViewCreated_stub_private(View view, Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{view, savedInstanceState, View.class, Bundle.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "11").isSupported) {
                return;
            }
        }
        super.onViewCreated(view, savedInstanceState);
        // The page is bound for SPM under a fixed code, with an empty parameter map, before the
        // listeners are attached.
        LPSpmUtil.bindPage(view, "a5053.b141251", new HashMap<String, String>());
        // Setting a listener makes the root view clickable, so taps on blank areas are taken in
        // here and don't reach views beneath the fragment.
        view.setOnClickListener(new CarrierAuthLoginFragment$1(this));
        ViewUtil.adapterPadForMatchParent(getActivity(), view.findViewById(R.id.rl_login_input));

        // Every later method relies on these lookups; an id missing from the layout leaves its
        // field null.
        ivInputBack = view.findViewById(R.id.iv_input_back);
        tvCarrier = view.findViewById(R.id.carrier_name_tv);
        tvMask = view.findViewById(R.id.phone_number_mask_tv);
        tvAgreement = view.findViewById(R.id.tv_agreement);
        tvGoSms  = view.findViewById(R.id.go_to_sms_tv);
        tvLogin = view.findViewById(R.id.tv_login);
        cbLogin = view.findViewById(R.id.cb_login);

        // A login tap goes to startAuthLogin, the SMS link replaces this screen with
        // InputPhoneFragment, and the back arrow calls back.
        tvLogin.setOnClickListener(new CarrierAuthLoginFragment$2(this));

        tvGoSms.setOnClickListener(new CarrierAuthLoginFragment$3(this));

        ivInputBack.setOnClickListener(new CarrierAuthLoginFragment$4(this));

        // Runs last so the mask and agreement views already exist; with no mask data the layout's
        // own texts remain.
        refreshMaskInfo();

    }

    @SuppressWarnings("AlibabaTransactionMustHaveCommit")
    public final void back() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "12", void.class).isSupported) {
            return;
        }
        SmartAssistantUserLog.i(TAG,  "login back");
        // Removes this fragment in a transaction that tolerates state loss, so the call goes
        // through even after the activity saved its state.
        FragmentTransaction mTransaction = getFragmentManager().beginTransaction();
        mTransaction.remove(CarrierAuthLoginFragment.this);
        mTransaction.commitAllowingStateLoss();
    }
    @Override
    public boolean onBackPressed() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "13", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        SmartAssistantUserLog.d(TAG, "onBackPressed");
        // Unless a patch handles it, the press is consumed by removing this fragment and returning
        // true.
        back();
        return true;
    }

    public final void refreshMaskInfo(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "18", void.class).isSupported) {
            return;
        }
        // Static mask data held by SmartAssistantUserManager; this screen only reads it and
        // changes nothing when it is null.
        JSONObject json = SmartAssistantUserManager.sCarrierMaskJson;
        if (json != null){
            SmartAssistantUserLog.d(TAG, "refreshMaskInfo json:" + json);
            tvMask.setText(json.getString("securityPhone"));
            tvCarrier.setText(json.getString("vendorNameDesc"));
            String protoName = json.getString("protocolName");
            // The protocol name is inserted into the carrier_auth_agreement format string, and its
            // position in the result gives the span bounds.
            String agreementTip = getResources().getString(R.string.carrier_auth_agreement, protoName);
            tvAgreement.setText(getResources().getString(R.string.carrier_auth_agreement, json.getString("protocolName")));
            protocolUrl = json.getString("protocolUrl");
            // Span range example: with agreementTip "Agree to ABC terms" and protoName "ABC", the
            // first indexOf match gives 9 and the end is 12. Only the name then becomes a link in
            // colour 0xff1677ff that calls CarrierAuthLoginFragment$5.
            CharSequence displayTitle = SpanUtil.toClickSpan(agreementTip,
                    agreementTip.indexOf(protoName), agreementTip.indexOf(protoName) + protoName.length(),
                    0xff1677ff, false,
                    new CarrierAuthLoginFragment$5(this));
            // This replaces the plain text set just above with the spanned version.
            tvAgreement.setText(displayTitle);
            // LinkMovementMethod is what lets a tap on the clickable span reach its listener.
            tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        } else{
            SmartAssistantUserLog.d(TAG, "refreshMaskInfo json is null");
        }
    }

    public void startAuthLogin(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "20", void.class).isSupported) {
            return;
        }
        // An unticked checkbox never starts the login directly; the dialog's agree action ticks
        // the box and starts it.
        if(!cbLogin.isChecked()){
            SmartAssistantUserLog.i(TAG,"click  to CarrierAuthPrivacyAgreementDialog");
            BaseDialog baseDialog = new CarrierAuthPrivacyAgreementDialog();
            baseDialog.setOnAgreeListener(new CarrierAuthLoginFragment$6(this));
            baseDialog.show(getActivity());
        } else{
            startAuthLoginInner();
        }
    }

    public void startAuthLoginInner(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "21", void.class).isSupported) {
            return;
        }
        try {
            try{
                // A fast repeated click is only counted and logged, and the login still goes on;
                // any error from the check is logged and ignored.
                if (CommonUtil.isFastClick()){
                    Map<String, String> info = new HashMap<>();
                    info.put("bizScene", "carrierAuth");
                    PerfMonitorManager.commonCount("4049", 1,info);
                    SmartAssistantUserLog.i(TAG,"startAuthLoginInner: isFastClick=true");
                }
            }catch (Throwable throwable){
                SmartAssistantUserLog.e(TAG,"startAuthLoginInner: isFastClick error",throwable);
            }

            // Counts every attempt that got past the patch check, before the network test.
            PerfMonitorManager.commonCount("4042", 1, new HashMap<String, String>());


            SmartAssistantUserLog.i(TAG, "start carrier auth");
            // When CommonUtil.checkShowNoNetWorkDialog returns true, a network failure is reported
            // and no token request is made.
            if (CommonUtil.checkShowNoNetWorkDialog(getContext())) {
                PerfMonitorManager.commonFailed("4042", 3880, "network failed", new HashMap<String, String>());
                SmartAssistantUserLog.i(TAG, "start carrier auth: network error");
                return;
            }
            final FragmentActivity activity =  getActivity();
            // The same activity is passed twice: once for the callback's super constructor and
            // once as the activity the response task uses.
            SmartAssistantUserManager.startCarrierLoginToken(activity, new CarrierAuthLoginFragment$7(this, activity, activity));
        }catch (Exception e){
            // Any exception here is logged, then showKeyBoard is called; no toast is shown.
            SmartAssistantUserLog.e(TAG, "startSendSMS error: " + e);
            showKeyBoard();
        }
    }

    public void startServiceAgreement(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "22", void.class).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        // protocolUrl may be null if this runs before refreshMaskInfo found data; it is put into
        // the bundle as it is.
        bundle.putString("url", protocolUrl);
        // Starts the app with id 20000067 through the framework's micro application context,
        // passing the URL under the url key.
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(null, "20000067", bundle);
    }

    public static void _$$Nest$mback(CarrierAuthLoginFragment fragment) {
        // Static forwarder that calls back on the given fragment.
        fragment.back();
    }

    @Override
    public View __onCreateView_stub(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{inflater, container, savedInstanceState,
                    LayoutInflater.class, ViewGroup.class, Bundle.class, View.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "4");
            if (result.isSupported) {
                return (View) result.result;
            }
        }
        return __onCreateView_stub_private(inflater, container, savedInstanceState);
    }

    @Override
    public void __onCreate_stub(Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "6", Bundle.class, void.class).isSupported) {
            return;
        }
        __onCreate_stub_private(savedInstanceState);
    }

    @Override
    public void __onStart_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "8", void.class).isSupported) {
            return;
        }
        __onStart_stub_private();
    }

    @Override
    public void __onViewCreated_stub(View view, Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{view, savedInstanceState, View.class, Bundle.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "10").isSupported) {
                return;
            }
        }
        __onViewCreated_stub_private(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "14", Bundle.class, void.class).isSupported) {
                return;
            }
            // Subclasses run the private body directly; an exact instance is passed to
            // DexAOPEntry's onCreate proxy with its class and argument.
            if (getClass() != CarrierAuthLoginFragment.class) {
                __onCreate_stub_private(savedInstanceState);
                return;
            }
            DexAOPEntry.android_support_v4_app_Fragment_onCreate_proxy(CarrierAuthLoginFragment.class, this, savedInstanceState);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[]{inflater, container, savedInstanceState,
                        LayoutInflater.class, ViewGroup.class, Bundle.class, View.class};
                PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "15");
                if (result.isSupported) {
                    return (View) result.result;
                }
            }
            if (getClass() != CarrierAuthLoginFragment.class) {
                return __onCreateView_stub_private(inflater, container, savedInstanceState);
            }
            // For an exact instance the view comes from DexAOPEntry's onCreateView proxy rather
            // than from the private body.
            return DexAOPEntry.android_support_v4_app_Fragment_onCreateView_proxy(CarrierAuthLoginFragment.class, this,
                    inflater, container, savedInstanceState);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onStart() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "16", void.class).isSupported) {
                return;
            }
            // Same routing as onCreate: subclasses run the body, and exact instances go to the
            // proxy.
            if (getClass() != CarrierAuthLoginFragment.class) {
                __onStart_stub_private();
                return;
            }
            DexAOPEntry.android_support_v4_app_Fragment_onStart_proxy(CarrierAuthLoginFragment.class, this);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[]{view, savedInstanceState, View.class, Bundle.class, void.class};
                if (PatchProxy.proxy(args, this, redirect, "17").isSupported) {
                    return;
                }
            }
            if (getClass() != CarrierAuthLoginFragment.class) {
                __onViewCreated_stub_private(view, savedInstanceState);
                return;
            }
            DexAOPEntry.android_support_v4_app_Fragment_onViewCreated_proxy(CarrierAuthLoginFragment.class, this, view,
                    savedInstanceState);
        } catch (Throwable throwable) {
            // Any throwable from the proxy or the body leaves unchanged, checked or not.
            throw rethrow(throwable);
        }
    }

    public void showKeyBoard(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "19", void.class).isSupported) {
            return;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception pass through methods that do not declare it.
        throw (T) thrown;
    }
}
