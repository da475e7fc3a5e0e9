/*
 * Phone-number entry page shared by the login, change-phone and bind-phone flows, chosen through
 * the routeType and biz_scene arguments read in onCreate. onViewCreated wires the page: the text
 * watcher gates the login button, the prefix opens the region picker, and the login button sends
 * the SMS code. The InputPhoneFragment$N classes carry out each action on this fragment's
 * package-visible fields. A successful send replaces the verify container with a
 * VerifyPhoneFragment carrying number, region, token and scene; failures reopen the keyboard. Each
 * lifecycle method checks its redirect, then runs its body or routes through the DexAOP proxy.
 */
package com.evdetra.account.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.ali.user.mobile.login.rds.RDSWraper;
import com.ali.user.mobile.utils.CommonUtil;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onCreateView_androidviewLayoutInflater$androidviewViewGroup$androidosBundle_stub;
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onCreate_androidosBundle_stub;
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onStart__stub;
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onViewCreated_androidviewView$androidosBundle_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.pelrilia.leopard.infra.config.LeopardConfigService;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil;
import com.evdetra.account.manager.LeopardLoginMonitor;
import com.evdetra.account.manager.SmartAssistantUserManager;
import com.evdetra.account.util.ExecutorUtils;
import com.evdetra.account.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class InputPhoneFragment extends Fragment
        implements Fragment_onCreateView_androidviewLayoutInflater$androidviewViewGroup$androidosBundle_stub,
        Fragment_onCreate_androidosBundle_stub, Fragment_onStart__stub,
        Fragment_onViewCreated_androidviewView$androidosBundle_stub {
     /**
      * Defaults to "MOBILE_LOGIN", and onCreate overwrites it from the biz_scene argument.
      * startSendSMS treats only "BIND_MOBILE" as the bind flow.
      */
     String bizScene = "MOBILE_LOGIN";
     /**
      * Null until onCreate finds arguments, then the routeType argument or "". "change_phone" and
      * "bind_phone" select the light layout, retitle the page, and make back finish the activity.
      */
     String routeType;
     /**
      * These views are package-visible so the helper classes can read and change them directly.
      * They stay null until onViewCreated assigns them.
      */
     TextView tvPrefix;
     EditText editText;
     TextView tvLogin;
     /**
      * Set true by the show-keyboard task and false by the close-keyboard task.
      */
     boolean isKeyBoardShowing = false;
    private ImageView ivInputBack;
    private TextView tvPhone;
    private TextView tvPhoneDes;
    ImageView ivClear;
    /**
     * Starts as "+86" and changes only through the region picker. It selects the watcher's length
     * rule and is sent with the SMS request and to the verify page.
     */
    String mRegionCode = "+86";

    /**
     * Cached by the region task on its first open with a non-null result; null until then.
     */
    RDSWraper rdsWraper;

    /**
     * Created with the fragment and kept as a field so the region callback can re-run it after a
     * region change. onViewCreated attaches it to the number field.
     */
    TextWatcher mTextWatcher = new InputPhoneFragment$1(this);

    /**
     * Public and used by every helper class as its log tag.
     */
    public static String TAG = "InputPhoneFragment";
    public static ChangeQuickRedirect instantRunRedirect;

    public InputPhoneFragment() {
        super();
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // This constructor copies no fields from constructor code; it only lets the redirect
            // run its after-super step.
            ConstructorCode code = PatchProxy.proxy(redirect, "13");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    private View __onCreateView_stub_private(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            Object[] args = new Object[7];
            args[0] = inflater;
            args[3] = LayoutInflater.class;
            args[1] = container;
            args[4] = ViewGroup.class;
            args[2] = savedInstanceState;
            args[5] = Bundle.class;
            args[6] = View.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "15");
            if (result.isSupported) {
                return (View) result.result;
            }
        }
        // Both checks call equals on the constant, so a null routeType picks the standard layout.
        if ("change_phone".equals(routeType) || "bind_phone".equals(routeType)) {
            return inflater.inflate(R.layout.biz_fragment_phone_input_light, container, false);
        } else {
            return inflater.inflate(R.layout.biz_fragment_phone_input, container, false);
        }
    }

    private void __onCreate_stub_private(Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "17", Bundle.class, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        //绑定手机和更换手机、登录三个流程
        Bundle bundle = getArguments();
        // Without arguments, routeType stays null and bizScene keeps "MOBILE_LOGIN". With
        // arguments but a missing key, they become "" and "MOBILE_LOGIN" respectively.
        if (bundle != null) {
            routeType = bundle.getString("routeType", "");
            bizScene = bundle.getString("biz_scene", "MOBILE_LOGIN");
        }
    }

    private void __onStart_stub_private() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "19", void.class).isSupported) {
            return;
        }
        super.onStart();
    }

    private void __onViewCreated_stub_private(View view, Bundle savedInstanceState) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = view;
                args[2] = View.class;
                args[1] = savedInstanceState;
                args[3] = Bundle.class;
                args[4] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "21").isSupported) {
                    return;
                }
            }
            super.onViewCreated(view, savedInstanceState);

            // A click listener on the root view consumes taps that hit no child.
            view.setOnClickListener(new InputPhoneFragment$2(this));
            View rootView = view.findViewById(R.id.rl_login_input);
            ViewUtil.adapterPadForMatchParent(getActivity(), rootView);
            ivInputBack = view.findViewById(R.id.iv_input_back);

            tvPhone = view.findViewById(R.id.tv_phone);
            tvPhoneDes = view.findViewById(R.id.tv_phone_des);
            tvPhoneDes.setVisibility(View.GONE);
            tvPrefix = view.findViewById(R.id.tv_prefix);

            HashMap<String, String> spm = new HashMap<>();
            // The title is read from the layout before initChangePhoneView or initBindPhoneView
            // retitle the page, so the shared map keeps the layout's text for every route.
            spm.put("title", tvPhone.getText().toString());
            LPSpmUtil.bindPage(view, "a5053.b141252", spm);
            // The overseas setting defaults to true when absent. When it is off, the prefix gets
            // no listener and its arrow is hidden, so the region stays "+86".
            if (LeopardConfigService.instance().getConfigBoolean("LP_ENABLE_OVERSEAS_PHONE_LOGIN", true, null)) {
                tvPrefix.setOnClickListener(new InputPhoneFragment$3(this, spm));

                view.findViewById(R.id.iv_prefix_arrow).setOnClickListener(new InputPhoneFragment$4(this, spm));

            } else {
                view.findViewById(R.id.iv_prefix_arrow).setVisibility(View.GONE);
            }

            tvLogin = view.findViewById(R.id.tv_login);
            editText = view.findViewById(R.id.et_input_text_phone);

            tvLogin.setOnClickListener(new InputPhoneFragment$5(this));

            InputPhoneFragment$6 scrollTask = new InputPhoneFragment$6(this, view);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(scrollTask);
            // Posted to the login button so the scroll setup reads the button's bounds after
            // layout instead of during onViewCreated.
            tvLogin.post(scrollTask);

            //清除按钮
            ivClear = view.findViewById(R.id.iv_clear);
            ivClear.setOnClickListener(new InputPhoneFragment$7(this));

            // The watcher is attached before any text is entered, so its first run comes with the
            // first edit. Until then the login button keeps whatever enabled state the layout
            // gives it.
            editText.addTextChangedListener(mTextWatcher);
            InputPhoneFragment$8 showInputTask = new InputPhoneFragment$8(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(showInputTask);
            // Defers the focus and keyboard request by 300 ms, and leaves isKeyBoardShowing
            // untouched.
            editText.postDelayed(showInputTask, 300);

            // The two route checks are independent, but a routeType can match only one of them.
            if (!TextUtils.isEmpty(routeType) && TextUtils.equals(routeType, "change_phone")) {
                initChangePhoneView();
            }

            if (!TextUtils.isEmpty(routeType) && TextUtils.equals(routeType, "bind_phone")) {
                initBindPhoneView();
            }

            // The back arrow's action depends on routeType, which is already known from onCreate.
            ivInputBack.setOnClickListener(new InputPhoneFragment$9(this));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 绑定手机页
     */
    private void initBindPhoneView() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "25", void.class).isSupported) {
            return;
        }
        // Called from onViewCreated after the views are found. It replaces the layout title and
        // shows the description that onViewCreated hid.
        SmartAssistantUserLog.i(TAG, "initBindPhoneView");
        tvPhone.setText(getString(R.string.login_text_phone_bind));
        tvPhoneDes.setVisibility(View.VISIBLE);
        tvPhoneDes.setText(getString(R.string.login_text_bind_phone_des));
    }

    /**
     * 更换手机页
     */
    private void initChangePhoneView() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "26", void.class).isSupported) {
            return;
        }
        SmartAssistantUserLog.i(TAG, "initChangePhoneView");
        tvPhone.setText(getString(R.string.login_text_phone_change));
        tvPhoneDes.setVisibility(View.VISIBLE);
        tvPhoneDes.setText(getString(R.string.login_text_change_phone_des));
    }

    /**
     * 获取输入焦点
     */
    final void requestEditFocus() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "31", void.class).isSupported) {
            return;
        }
        SmartAssistantUserLog.i(TAG, "requestEditFocus");
        // Focusability is restored first because clearEditFocus turns it off, and requestFocus
        // does not give focus to an unfocusable view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * 取消输入焦点
     */
    public final void clearEditFocus() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "22", void.class).isSupported) {
            return;
        }
        SmartAssistantUserLog.i(TAG, "clearEditFocus");
        // Focus is cleared before focusability is removed, and the field stays unfocusable until
        // requestEditFocus runs.
        editText.clearFocus();
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }

    public void closeKeyBoard() throws Throwable {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "23", void.class).isSupported) {
            return;
        }
        InputPhoneFragment$12 closeTask = new InputPhoneFragment$12(this);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(closeTask);
        // Posted to the field, so the keyboard closes on a later UI pass even when this is called
        // from another thread.
        editText.post(closeTask);

    }

    public final void gotoVerify(String smsToken) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(smsToken, this, redirect, "24", String.class, void.class).isSupported) {
            return;
        }
        // getFragmentManager returns null once the fragment is detached, so this expects an
        // attached fragment.
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        VerifyPhoneFragment verifyPhoneFragment = new VerifyPhoneFragment();
        Bundle bundle = new Bundle();
        // routeType is passed only when non-empty, so in the plain login route the verify page
        // sees no routeType key.
        if (!TextUtils.isEmpty(routeType)) {
            bundle.putString("routeType", routeType);
        }
        // The number is read from the field now, not taken from what was sent, so an edit made
        // while the request was pending goes to the verify page.
        bundle.putString("phoneNumber", editText.getText().toString());
        bundle.putString("regionCode", mRegionCode);
        bundle.putString("smsToken", smsToken);
        bundle.putString("biz_scene", bizScene);
        verifyPhoneFragment.setArguments(bundle);
        transaction.replace(R.id.fl_login_verify_container, verifyPhoneFragment);
        // commitAllowingStateLoss lets the transaction run even after the activity has saved its
        // state, at the cost of the change being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    public void showKeyBoard() {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "32", void.class).isSupported) {
                return;
            }
            InputPhoneFragment$11 showTask = new InputPhoneFragment$11(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(showTask);
            // Posted to the field so callers on any thread, such as the send callbacks, reach the
            // keyboard on the UI thread.
            editText.post(showTask);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void showRegionCodeDialog() {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "33", void.class).isSupported) {
                return;
            }
            InputPhoneFragment$13 regionTask = new InputPhoneFragment$13(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(regionTask);
            // The region task is handed to ExecutorUtils.runNotOnMain instead of running on the
            // caller's thread; its failure callback moves toasts back to the main looper when
            // needed.
            ExecutorUtils.runNotOnMain(regionTask);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void startSendSMS() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "34", void.class).isSupported) {
            return;
        }
        try {
            SmartAssistantUserLog.i(TAG, "startSendSMS");
            // When the network check reports a problem, the send is abandoned without reopening
            // the keyboard.
            if (CommonUtil.checkShowNoNetWorkDialog(getContext())) {
                SmartAssistantUserLog.i(TAG, "startSendSMS: network error");
                return;
            }

            try {
                // A fast click is only counted and logged, and the send still goes ahead. A
                // failure inside the check is logged without stopping the send.
                if (CommonUtil.isFastClick()) {
                    Map<String, String> spmCnt = new HashMap<>();
                    spmCnt.put("bizScene", "sendSMS");
                    PerfMonitorManager.commonCount("4049", 1, spmCnt);
                    SmartAssistantUserLog.i(TAG, "startSendSMS: isFastClick=true");
                }
            } catch (Throwable e) {
                SmartAssistantUserLog.e(TAG, "startSendSMS: isFastClick error", e);
            }

            // The same number goes into the request bundle, the monitor parameters and the
            // callback.
            final String phoneNumber = editText.getText().toString();
            Bundle bundle = new Bundle();
            bundle.putString("biz_scene", bizScene);
            bundle.putString("phoneNumber", phoneNumber);
            bundle.putString("regionCode", mRegionCode);
            final Map<String, String> logParams = new HashMap<>();
            logParams.put("phoneNumber", phoneNumber);

            // Only an exact "BIND_MOBILE" scene counts as binding; "MOBILE_LOGIN" or any other
            // value uses the login counters.
            final boolean isBindMobile = TextUtils.equals(bizScene, "BIND_MOBILE");
            if (isBindMobile) {
                LeopardLoginMonitor.countBindMobileStep("sendSms");
            }

            SmartAssistantUserManager.sendSMSIdentifyCode(bundle,
                    new InputPhoneFragment$10(this, getActivity(), isBindMobile, logParams, phoneNumber));
        } catch (Exception e) {
            // Any exception while building or sending the request is logged and the keyboard
            // reopened, with no toast.
            SmartAssistantUserLog.e(TAG, "startSendSMS error: " + e);
            showKeyBoard();
        }
    }

    @Override
    public View __onCreateView_stub(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This and the other stub-interface entries check their own redirect tag, then call the
        // shared private body.
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            Object[] args = new Object[7];
            args[0] = inflater;
            args[3] = LayoutInflater.class;
            args[1] = container;
            args[4] = ViewGroup.class;
            args[2] = savedInstanceState;
            args[5] = Bundle.class;
            args[6] = View.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "14");
            if (result.isSupported) {
                return (View) result.result;
            }
        }
        return __onCreateView_stub_private(inflater, container, savedInstanceState);
    }

    @Override
    public void __onCreate_stub(Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "16", Bundle.class, void.class).isSupported) {
            return;
        }
        __onCreate_stub_private(savedInstanceState);
    }

    @Override
    public void __onStart_stub() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "18", void.class).isSupported) {
            return;
        }
        __onStart_stub_private();
    }

    @Override
    public void __onViewCreated_stub(View view, Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = view;
            args[2] = View.class;
            args[1] = savedInstanceState;
            args[3] = Bundle.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "20").isSupported) {
                return;
            }
        }
        __onViewCreated_stub_private(view, savedInstanceState);
    }

    // Subclasses run the body directly; this class is dispatched through the DexAOP proxy.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "27", Bundle.class, void.class).isSupported) {
                return;
            }
            if (getClass() != InputPhoneFragment.class) {
                __onCreate_stub_private(savedInstanceState);
                return;
            }
            DexAOPEntry.android_support_v4_app_Fragment_onCreate_proxy(InputPhoneFragment.class, this, savedInstanceState);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                Object[] args = new Object[7];
                args[0] = inflater;
                args[3] = LayoutInflater.class;
                args[1] = container;
                args[4] = ViewGroup.class;
                args[2] = savedInstanceState;
                args[5] = Bundle.class;
                args[6] = View.class;
                PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "28");
                if (result.isSupported) {
                    return (View) result.result;
                }
            }
            // onCreateView, onStart and onViewCreated follow the same exact-class split as
            // onCreate.
            if (getClass() != InputPhoneFragment.class) {
                return __onCreateView_stub_private(inflater, container, savedInstanceState);
            }
            return DexAOPEntry.android_support_v4_app_Fragment_onCreateView_proxy(InputPhoneFragment.class, this,
                    inflater, container, savedInstanceState);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onStart() {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "29", void.class).isSupported) {
                return;
            }
            if (getClass() != InputPhoneFragment.class) {
                __onStart_stub_private();
                return;
            }
            DexAOPEntry.android_support_v4_app_Fragment_onStart_proxy(InputPhoneFragment.class, this);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = view;
                args[2] = View.class;
                args[1] = savedInstanceState;
                args[3] = Bundle.class;
                args[4] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "30").isSupported) {
                    return;
                }
            }
            if (getClass() != InputPhoneFragment.class) {
                __onViewCreated_stub_private(view, savedInstanceState);
                return;
            }
            DexAOPEntry.android_support_v4_app_Fragment_onViewCreated_proxy(InputPhoneFragment.class, this, view,
                    savedInstanceState);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets the lifecycle overrides pass any throwable on unchanged, though
        // they declare none.
        throw (T) thrown;
    }
}
