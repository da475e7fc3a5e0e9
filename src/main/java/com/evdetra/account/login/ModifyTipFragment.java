/*
 * Shows a tip screen before an account change and sends the user onward: the arguments choose the
 * texts, and the next button either opens phone entry or starts account authorization. onCreate
 * reads routeType, biz_scene and subTitle from the arguments. onViewCreated then looks up the
 * views, picks the bind or phone texts from routeType and attaches the three listener classes,
 * which call back into goNextStep or finish the activity. Each lifecycle step and each UI helper
 * first consults the shared static redirect and skips its own body when that reports isSupported.
 */
package com.evdetra.account.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.user.mobile.log.SmartAssistantUserLog;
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
import com.evdetra.account.manager.LeopardLoginMonitor;
import com.evdetra.account.manager.SmartAssistantUserManager;
import com.evdetra.account.util.ViewUtil;

/**
 * Each lifecycle override has three layers. The public override checks the redirect, then passes
 * this exact class to the matching DexAOPEntry proxy, while a subclass calls the private body
 * directly. The __*_stub method from the stub interface checks the redirect again and calls the
 * private body. The private body checks it a third time and then does the real work.
 */
@MpaasClassInfo(ExportJarName="api",Level="product",Product="登录", BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount")
public class ModifyTipFragment extends Fragment
        implements Fragment_onCreateView_androidviewLayoutInflater$androidviewViewGroup$androidosBundle_stub,
        Fragment_onCreate_androidosBundle_stub, Fragment_onStart__stub,
        Fragment_onViewCreated_androidviewView$androidosBundle_stub {

    /**
     * Log tag, also used by ModifyTipFragment$3.
     */
    public static String TAG = "ModifyTipFragment";
    /**
     * One static redirect shared by all instances and consulted by every entry point; while it is
     * null, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String subTitle;
    private String bizScene = "MOBILE_LOGIN";
    /**
     * Package-private so ModifyTipFragment$3 can log it; null until onCreate runs with non-null
     * arguments, and empty when the argument key is absent.
     */
    String routeType;

    private ImageView ivInputBack;
    private TextView mainTitleTv, subAlipayTitleTv, subPhoneTitleTv, goNextTv;

    /**
     * When the redirect returns a ConstructorCode, afterSuper runs on the fresh instance after
     * super(); with no redirect or a null code, construction is just super().
     */
    public ModifyTipFragment() {
        super();
        // hot-patch hook
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "3");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[]{inflater, container, savedInstanceState,
                        LayoutInflater.class, ViewGroup.class, Bundle.class, View.class};
                // A supported result supplies the view to return in place of inflation.
                PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "18");
                if (result.isSupported) {
                    return (View) result.result;
                }
            }
            if (getClass() != ModifyTipFragment.class) {
                return __onCreateView_stub_private(inflater, container, savedInstanceState);
            }
            return DexAOPEntry.android_support_v4_app_Fragment_onCreateView_proxy(ModifyTipFragment.class, this,
                    inflater, container, savedInstanceState);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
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

    private View __onCreateView_stub_private(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{inflater, container, savedInstanceState,
                    LayoutInflater.class, ViewGroup.class, Bundle.class, View.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "5");
            if (result.isSupported) {
                return (View) result.result;
            }
        }
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself; attaching here as well would give the view a parent before that add.
        return inflater.inflate(R.layout.biz_fragment_modify_tip,
                container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "17", Bundle.class, void.class).isSupported) {
                return;
            }
            if (getClass() != ModifyTipFragment.class) {
                __onCreate_stub_private(savedInstanceState);
                return;
            }
            DexAOPEntry.android_support_v4_app_Fragment_onCreate_proxy(ModifyTipFragment.class, this, savedInstanceState);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void __onCreate_stub(Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "6", Bundle.class, void.class).isSupported) {
            return;
        }
        __onCreate_stub_private(savedInstanceState);
    }

    private void __onCreate_stub_private(Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "7", Bundle.class, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Arguments may be absent: then routeType and subTitle stay null and bizScene keeps
        // MOBILE_LOGIN.
        Bundle bundle = getArguments();

        if(bundle != null){
            // getString with a default falls back when the key is missing or mapped to null; for
            // example, a bundle holding only routeType=change_phone gives bizScene MOBILE_LOGIN
            // and subTitle empty.
            routeType = bundle.getString("routeType","");
            bizScene = bundle.getString("biz_scene", "MOBILE_LOGIN");
            subTitle = bundle.getString("subTitle","");
        }
    }

    @Override
    public void onStart() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "19", void.class).isSupported) {
                return;
            }
            if (getClass() != ModifyTipFragment.class) {
                __onStart_stub_private();
                return;
            }
            DexAOPEntry.android_support_v4_app_Fragment_onStart_proxy(ModifyTipFragment.class, this);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void __onStart_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "8", void.class).isSupported) {
            return;
        }
        __onStart_stub_private();
    }

    private void __onStart_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "9", void.class).isSupported) {
            return;
        }
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[]{view, savedInstanceState, View.class, Bundle.class, void.class};
                if (PatchProxy.proxy(args, this, redirect, "20").isSupported) {
                    return;
                }
            }
            if (getClass() != ModifyTipFragment.class) {
                __onViewCreated_stub_private(view, savedInstanceState);
                return;
            }
            DexAOPEntry.android_support_v4_app_Fragment_onViewCreated_proxy(ModifyTipFragment.class, this, view, savedInstanceState);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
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

    private void __onViewCreated_stub_private(View view, Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{view, savedInstanceState, View.class, Bundle.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "11").isSupported) {
                return;
            }
        }
        super.onViewCreated(view, savedInstanceState);
        // swallow clicks on the root view
        view.setOnClickListener(new ModifyTipFragment$1(this));

        ViewUtil.adapterPadForMatchParent(getActivity(), view.findViewById(R.id.sc_login_input));

        // These lookups must come before bindAlipayAccountShow and changePhoneNumberShow below,
        // which dereference the title and button fields without null checks.
        ivInputBack = (ImageView) view.findViewById(R.id.iv_input_back);
        mainTitleTv = (TextView) view.findViewById(R.id.tip_main_title);
        subAlipayTitleTv = (TextView) view.findViewById(R.id.tip_alipay_sub_title);
        subPhoneTitleTv = (TextView) view.findViewById(R.id.tip_phone_sub_title);
        goNextTv = (TextView) view.findViewById(R.id.tip_go_next_tv);
        // The next button leads to goNextStep whatever routeType is.
        goNextTv.setOnClickListener(new ModifyTipFragment$2(this));

        SmartAssistantUserLog.d(TAG, "subTitle:" + subTitle + " routeType:" + routeType);
        // Only these two exact values change the texts. For example, routeType change_phone with a
        // subTitle set shows that subTitle in the phone subtitle, while null, empty or any other
        // value leaves the layout's own texts.
        if (!TextUtils.isEmpty(routeType) && TextUtils.equals(routeType, "bind_alipay")) {
            bindAlipayAccountShow();
        } else if (!TextUtils.isEmpty(routeType) && TextUtils.equals(routeType, "change_phone")) {
            changePhoneNumberShow(subTitle);
        }

        // back button finishes the activity
        ivInputBack.setOnClickListener(new ModifyTipFragment$3(this));

    }

    /**
     * Catches any Throwable, such as the NullPointerException from getActivity() returning null
     * once the fragment is detached, and logs it instead of propagating it.
     */
    private void finishActivity(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "15", void.class).isSupported) {
            return;
        }
        try {
            SmartAssistantUserLog.i(TAG, "finish ModifyFragment activity");
            getActivity().finish();
        } catch (Throwable e) {
            SmartAssistantUserLog.e(TAG, "finish ModifyFragment activity error:" + e.getMessage(), e);
        }
    }

    /**
     * bind new alipay account
     */
    public final void bindAlipayAccountShow(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "12", void.class).isSupported) {
            return;
        }
        SmartAssistantUserLog.i(TAG, "bindAlipayAccount subTitle:");
        // Shows the Alipay subtitle and hides the phone one; changePhoneNumberShow does the
        // opposite, so after either call exactly one of the two subtitles is visible.
        mainTitleTv.setText(getString(R.string.modify_account_bind_alipay_title));
        subAlipayTitleTv.setVisibility(View.VISIBLE);
        subPhoneTitleTv.setVisibility(View.GONE);
        subAlipayTitleTv.setText(getString(R.string.modify_account_bind_alipay_sub_title));
        goNextTv.setText(getString(R.string.modify_account_bind_alipay_go_next));
    }

    /**
     * change bind alipay account
     */
    public final void changeAlipay(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "13", void.class).isSupported) {
            return;
        }
        SmartAssistantUserLog.i(TAG, "changeAlipay");
        // The bundle tags the auth request with authSource AUTH_FOR_BIND; the bind step is counted
        // as started before the auth flow is launched with the hosting activity.
        Bundle passBackData = new Bundle();
        passBackData.putString("authSource", "AUTH_FOR_BIND");
        LeopardLoginMonitor.countBindAlipayStep("start");
        SmartAssistantUserManager.startClientAlipayAuth(getActivity(), passBackData);
    }

    /**
     * bind new phone number
     */
    public final void changePhoneNumberShow(String phoneNumber){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(phoneNumber, this, redirect, "14", String.class, void.class).isSupported) {
            return;
        }
        SmartAssistantUserLog.i(TAG, "changePhoneNumber");
        // Uses the same title and button strings as the bind flow; only the subtitle differs,
        // filled from phoneNumber, which onViewCreated passes as subTitle.
        mainTitleTv.setText(getString(R.string.modify_account_bind_alipay_title));
        subAlipayTitleTv.setVisibility(View.GONE);
        subPhoneTitleTv.setVisibility(View.VISIBLE);
        subPhoneTitleTv.setText(phoneNumber);
        goNextTv.setText(getString(R.string.modify_account_bind_alipay_go_next));
    }

    /**
     * Any routeType other than bind_alipay, including change_phone, empty or null, replaces the
     * login input container with an InputPhoneFragment; bind_alipay starts the Alipay auth and
     * then finishes the activity.
     */
    public final void goNextStep(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "16", void.class).isSupported) {
            return;
        }
        if(!"bind_alipay".equals(routeType)){
            SmartAssistantUserLog.i(TAG, "goNextStep changeAlipay");
            LeopardLoginMonitor.countBindMobileStep("start");
            Fragment fragment = new InputPhoneFragment();
            Bundle bundle= new Bundle();
            // routeType is forwarded as is, null included, while biz_scene is set to BIND_MOBILE
            // regardless of this fragment's bizScene.
            bundle.putString("routeType",routeType);
            bundle.putString("biz_scene", "BIND_MOBILE");
            fragment.setArguments(bundle);
            // commitAllowingStateLoss commits even after the activity has saved its state, where
            // commit would throw an IllegalStateException; the change can then be lost if that
            // saved state is restored.
            getFragmentManager().beginTransaction().replace(R.id.fl_login_input_container, fragment)
                    .commitAllowingStateLoss();
        }else{
            SmartAssistantUserLog.i(TAG, "goNextStep changeAlipay");
            // The auth flow is launched from the activity before finishActivity finishes it.
            changeAlipay();
            finishActivity();
        }
    }

    /**
     * Throws the caught Throwable unchanged through an unchecked generic cast, so checked
     * exceptions from the lifecycle bodies pass without wrapping; the RuntimeException return type
     * only lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
