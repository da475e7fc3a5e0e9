/*
 * Shows the SMS code screen for a phone number passed in the arguments, masks that number in a
 * prompt, runs a 60-second resend countdown and sends the typed code to SmartAssistantUserManager
 * for login or phone binding depending on biz_scene. Lifecycle calls enter through the overridden
 * Fragment methods, which run the matching Impl method directly for subclasses and otherwise hand
 * off to DexAOPEntry; the stub-interface methods also forward to the Impl methods. onCreate must
 * run first because it sets routeType, which onCreateView reads to pick the layout. onCreateView
 * must run before onViewCreated, because it creates the Handler that startCountDown posts to. Most
 * methods first let a set patchRedirect replace their body through PatchProxy.
 */
package com.evdetra.account.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.ali.user.mobile.utils.CommonUtil;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onCreateView_androidviewLayoutInflater$androidviewViewGroup$androidosBundle_stub;
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onCreate_androidosBundle_stub;
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onDestroy__stub;
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onViewCreated_androidviewView$androidosBundle_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.evdetra.account.login.block.LoginSMSInputView;
import com.evdetra.account.manager.LeopardLoginMonitor;
import com.evdetra.account.manager.SmartAssistantUserManager;
import com.evdetra.account.util.AccountClipboardMonitor;
import com.evdetra.account.util.InnerNetworkDetection;
import com.evdetra.account.util.LoginUtil;
import com.evdetra.account.util.ViewUtil;

/**
 * 验证码界面
 **/
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class VerifyPhoneFragment extends Fragment
        implements Fragment_onCreateView_androidviewLayoutInflater$androidviewViewGroup$androidosBundle_stub,
        Fragment_onCreate_androidosBundle_stub, Fragment_onDestroy__stub,
        Fragment_onViewCreated_androidviewView$androidosBundle_stub {

    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String REGION_CODE = "regionCode";
    /**
     * Scene sent with resend requests; startVerifySMS routes on it, so only MOBILE_LOGIN and
     * BIND_MOBILE lead to a verification call and any other value does nothing.
     */
    private String bizScene = "MOBILE_LOGIN";
    private String mRegionCode;
    private String phoneNumber;
    private static final String TAG = "VerifyPhoneFragment";
    /**
     * When non-null, each guarded method asks PatchProxy first and returns its result instead of
     * running its own body whenever the result reports isSupported.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created on the main looper in onCreateViewImpl and nulled in onDestroyImpl; startCountDown
     * assumes it already exists.
     */
    Handler countDownHandler;
    /**
     * Deadline of the countdown in SystemClock.elapsedRealtime milliseconds; 0 means no countdown
     * is active, so the next startCountDown sets a fresh 60-second deadline.
     */
    long countDownTime = 0L;
    /**
     * Whole seconds left before resend is allowed, shown by updateCountDownTime; recomputed from
     * the deadline on every tick rather than decremented, so delayed messages do not make it
     * drift.
     */
    long countDownCode = 0L;

    TextView smsResendPrompt;
    LoginSMSInputView smsInputView;
    /**
     * Token from the arguments that must be non-empty before startVerifySMS sends anything.
     */
    String smsToken;

    /**
     * Kept current by handleWindowInsets from the IME insets; the root view's click handler only
     * closes the keyboard while this is true.
     */
    boolean isKeyBoardShowing = false;
    private AccountClipboardMonitor clipboardMonitor; // 剪切板监听
    /**
     * Read from the arguments in onCreateImpl; change_phone and bind_phone select the light
     * layout.
     */
    String routeType;

    /**
     * When a patch is installed, PatchProxy may return constructor code that runs on this instance
     * after super().
     */
    public VerifyPhoneFragment() {
        super();
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "15");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    private View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A supported patch result is returned as the view and skips both the Handler setup
            // and the inflation below.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState, LayoutInflater.class, ViewGroup.class, Bundle.class, View.class}, this, redirect, "17");
            if (result.isSupported) {
                return (View) result.result;
            }
        }
        // Each message is one tick; the handler re-posts itself every second until the deadline is
        // near and then restores the resend prompt.
        countDownHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // 根据截止时间计算剩余秒数
                countDownCode = (countDownTime - SystemClock.elapsedRealtime()) / 1000L;
                // Integer division means this fires once fewer than 2000 ms remain, so the prompt
                // becomes clickable without showing a count of 1 or 0.
                if (countDownCode <= 1) {
                    SmartAssistantUserLog.i(TAG, "handleMessage: countDownCode <=1, finished");
                    LeopardLoginMonitor.countSmsIdentifyButton("2");
                    setSmsResendPromptClickable(true);
                    setSmsResendPromptText("点我重新发送");
                    setSmsResendPromptTextColor(Color.parseColor("#1FB0EB"));
                    // Clearing the deadline makes the next startCountDown start a new 60-second
                    // window instead of resuming the old one.
                    countDownTime = 0L; // 下次发送时重新计时
                    countDownHandler.removeMessages(0);
                } else {
                    updateCountDownTime(); // 更新时间
                    sendEmptyMessageDelayed(0, 1000L); // 继续发
                }
            }
        };

        // Both routes that change or bind a number use the light layout; every other routeType,
        // including the empty default, gets the standard one.
        if ("change_phone".equals(routeType) || "bind_phone".equals(routeType)) {
            return inflater.inflate(R.layout.biz_fragment_phone_verify_light, container, false);
        }
        return inflater.inflate(R.layout.biz_fragment_phone_verify, container, false);
    }

    private void onCreateImpl(Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "19", Bundle.class, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Missing arguments give an empty routeType, which selects the standard layout.
        routeType = getArguments() != null ? getArguments().getString("routeType", "") : "";
        try {
            //初始化剪切板管理器
            if ("yes".equalsIgnoreCase(LoginUtil.enableMonitorClipboardManager())) {
                clipboardMonitor = new AccountClipboardMonitor(getActivity());
                clipboardMonitor.setOnSixDigitCodeDetectedListener(new AccountClipboardMonitor.OnSixDigitCodeDetectedListener() {
                    @Override
                    public void onSixDigitCodeDetected(String sixDigitCode) {
                        LeopardLoginMonitor.countClickboardVerifyCodeFound();
                        // 将验证码设置到输入框
                        if (!TextUtils.isEmpty(sixDigitCode) && smsInputView != null) {
                            smsInputView.setText(sixDigitCode);
                            // The monitor is told which code was filled in, after the text has
                            // already been set on the input view.
                            clipboardMonitor.setLatestSuccessCode(sixDigitCode); //记录
                            LeopardLoginMonitor.countClickboardVerifyCodeFillSuccess();
                        }
                    }
                });
                clipboardMonitor.start();
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "onCreate: " + e.getMessage(), e);
        }

    }

    private void onDestroyImpl() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "21", void.class).isSupported) {
            return;
        }
        // The keyboard close is queued on the UI thread and checks smsInputView for null, so it
        // still works after the view is gone.
        closeKeyBoard();
        // Pending ticks are removed before the Handler is dropped, so no tick runs against a
        // destroyed fragment.
        if (countDownHandler != null) {
            countDownHandler.removeMessages(0);
            countDownHandler = null;
        }

        try {
            //停止剪切板监听
            if (clipboardMonitor != null) {
                clipboardMonitor.stop();
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "onDestroy: " + e.getMessage());
        }

        // The host activity receives result code 200 whenever this fragment is destroyed,
        // whichever way the screen was left.
        getActivity().setResult(200);
        super.onDestroy();
    }

    private void onViewCreatedImpl(final View view, Bundle savedInstanceState) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{view, savedInstanceState, View.class, Bundle.class, void.class}, this, redirect, "23").isSupported) {
                return;
            }
            super.onViewCreated(view, savedInstanceState);

            // Without a phone number the fragment removes itself and sets up no views, listeners
            // or countdown.
            if (getArguments() == null || TextUtils.isEmpty(getArguments().getString(PHONE_NUMBER))) {
                SmartAssistantUserLog.d(TAG, "arguments or phoneNumber is null");
                getFragmentManager().beginTransaction()
                        .remove(VerifyPhoneFragment.this)
                        .commit();
                return;
            }

            // 控制键盘呼起隐藏
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 仅在键盘激活的情况下收起键盘
                    try {
                        if (isKeyBoardShowing) {
                            closeKeyBoard();
                        }
                    } catch (Exception e) {
                        SmartAssistantUserLog.e(TAG, "Exception:" + e);
                    }
                }
            });

            phoneNumber = getArguments().getString(PHONE_NUMBER);
            mRegionCode = getArguments().getString(REGION_CODE);
            smsToken = getArguments().getString("smsToken");
            // Falls back to MOBILE_LOGIN when the caller passes no biz_scene.
            bizScene = getArguments().getString("biz_scene", "MOBILE_LOGIN");


            // 回退页面
            ImageView mBackView = (ImageView) view.findViewById(R.id.iv_verify_back);
            smsInputView = view.findViewById(R.id.lsi_verify_sms_input_view);
            smsResendPrompt = view.findViewById(R.id.tv_send_sms);

            // Back closes the whole host activity and then hides the keyboard using the window
            // token of the tapped view.
            mBackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LeopardLoginMonitor.countSmsIdentifyButton("3");
                    getActivity().finish(); // 返回上页

                    // 隐藏键盘
                    try {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    } catch (Exception e) {
                        SmartAssistantUserLog.e(TAG, "initActionBar hide keyboard failed:" + e.toString());
                    }
                }
            });

            // 手机号脱敏展示
            String secretPhoneNumber;
            int len = phoneNumber.length();
            // Eleven digits keep the first three and the last two and mask six in between, for
            // example 13812345678 becomes 138******78 after the region code.
            if (len == 11) { // 兼容国内手机号
                secretPhoneNumber = mRegionCode + " " + phoneNumber.substring(0, 3) + "******" + phoneNumber.substring(9);
            } else {
                // Other lengths mask four digits centred in the number, with the odd extra digit
                // kept at the end: length 10 gives start 3 and masks indices 3 to 6, while length
                // 9 gives start 2 and masks indices 2 to 5.
                int start = (len - 4 - len % 2) / 2; //计算起始位置
                String beforeStr = phoneNumber.substring(0, start);
                String afterStr = phoneNumber.substring(start + 4);
                secretPhoneNumber = mRegionCode + " " + beforeStr + "****" + afterStr;
            }
            String textTips = getString(R.string.verified_code_sent_to_number, secretPhoneNumber);
            TextView verifyCodeTips = view.findViewById(R.id.tv_verify_phone);
            verifyCodeTips.setText(textTips); // 设置[国家码] + 手机号码

            // 验证码监听
            smsInputView.setInputListener(new LoginSMSInputView.SMSInputListener() {
                @Override
                public void finishInput(String code) {
                    startVerifySMS();
                }
            });

            // 设置倒计时文字
            ((TextView) view.findViewById(R.id.tv_send_sms)).setText(getString(R.string.resend, 60));
            // initAction binds to smsResendPrompt and smsInputView, so it must run after the
            // findViewById calls above.
            initAction();
            startCountDown(); // 开启倒计时

            View ivBg = view.findViewById(R.id.iv_verify_bg);
            // The background view is stretched to the full screen height regardless of the
            // container size.
            ivBg.getLayoutParams().height = ViewUtil.getScreenHeight();

            // 展示网络切换告警
            Runnable innerNetworkTip = new Runnable() {
                @Override
                public void run() {
                    //检查是否处于内网链接
                    InnerNetworkDetection.InnerType innerType = InnerNetworkDetection.getInnerNetwork();
                    if (innerType == InnerNetworkDetection.InnerType.INNER) { //内网链接
                        Toast.makeText(view.getContext(), "检测到内网接口切换，如无法登录，可尝试重置", Toast.LENGTH_LONG).show();
                    }
                }
            };
            DexAOPEntry.java_lang_Runnable_newInstance_Created(innerNetworkTip);
            // Posting delays the check until after this method returns, and by then the state
            // below has been reset to UNKNOWN and a new check started, so the toast appears only
            // if getInnerNetwork reports INNER when the runnable finally runs.
            smsResendPrompt.post(innerNetworkTip);
            InnerNetworkDetection.setInnerNetwork(InnerNetworkDetection.InnerType.UNKNOWN);
            InnerNetworkDetection.startCheckInnerNetwork(getContext());
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 清除输入框焦点
     */
    final void clearEditFocus() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "24", void.class).isSupported) {
            return;
        }
        SmartAssistantUserLog.i(TAG, "clearEditFocus");
        // Safe to call before the view exists; it only logs and returns.
        if (smsInputView == null) {
            return;
        }
        smsInputView.clearFocus();
        // Focus is disabled in both modes so a later touch cannot give the input focus again.
        smsInputView.setFocusable(false);
        smsInputView.setFocusableInTouchMode(false);
    }

    /**
     * 开始倒计时
     */
    final void startCountDown() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "41", void.class).isSupported) {
            return;
        }
        // A countdown that is still running keeps its deadline, so calling this again mid-count
        // resumes rather than restarting at 60.
        if (countDownTime <= 0L) { //重新设置倒计时间
            countDownTime = SystemClock.elapsedRealtime() + 1000L * 60;
            countDownCode = 60L;
        }
        SmartAssistantUserLog.i(TAG, "startCountDown");
        // The prompt shows the remaining time at once instead of waiting for the first tick one
        // second later.
        updateCountDownTime(); // 更新并展示时间
        setSmsResendPromptClickable(false);
        setSmsResendPromptTextColor(Color.parseColor("#757880"));
        // Message what 0 is the same value the Handler removes when the count ends or the fragment
        // is destroyed.
        Message message = countDownHandler.obtainMessage(0); // 60S count down
        countDownHandler.sendMessageDelayed(message, 1000L);
    }

    /**
     * 清空验证码输入框
     */
    public void clearSMSInputText() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "25", void.class).isSupported) {
            return;
        }
        try {
            if (smsInputView == null) {
                return;
            }
            smsInputView.clear();
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "clearSMSInputText error: " + e);
        }
    }

    /**
     * 关闭键盘
     */
    public void closeKeyBoard() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "26", void.class).isSupported) {
                return;
            }
            Activity activity = getActivity();
            if (activity == null) {
                SmartAssistantUserLog.w(TAG, "closeKeyBoard: activity is null");
                return;
            }
            // The close runs on the UI thread, so callers on other threads may use this method,
            // and smsInputView is read only when the task runs.
            Runnable closeTask = new Runnable() {
                @Override
                public void run() {
                    if (smsInputView != null) {
                        smsInputView.closeKeyBoard();
                    }
                }
            };
            DexAOPEntry.java_lang_Runnable_newInstance_Created(closeTask);
            activity.runOnUiThread(closeTask);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 获取验证码输入内容
     *
     * @return String
     */
    public String getSMSInputText() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "27", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Returns an empty string, never null, when the view, its text view or its text is
        // missing, so the verify bundle always gets a string.
        if (smsInputView == null || smsInputView.getTextView() == null || TextUtils.isEmpty(smsInputView.getTextView().getText())) {
            return "";
        }
        return smsInputView.getTextView().getText().toString();
    }

    /**
     * 初始化action
     */
    public final void initAction() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "28", void.class).isSupported) {
            return;
        }
        //onclick listeners
        smsResendPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新发送
                resendIdentifyCode();
            }
        });

        //键盘显示交互、弹窗大小
        ViewCompat.setOnApplyWindowInsetsListener(smsInputView, this::handleWindowInsets);
    }

    /**
     * 生成脱敏手机号提示并开始倒计时
     */
    public void initInformation() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "29", void.class).isSupported) {
            return;
        }

        // Masks every character except the first three and the last two, for example 13812345678
        // becomes 138******78; an empty number skips the text and still starts the countdown.
        if (!TextUtils.isEmpty(phoneNumber)) {
            StringBuilder info = new StringBuilder();
            for (int i = 0; i < phoneNumber.length(); i++) {
                if (i <= 2 || i >= phoneNumber.length() - 2) {
                    info.append(phoneNumber.charAt(i));
                } else {
                    info.append("*");
                }
            }

            String showPhoneNumber = String.format("已向号码 %s 发送验证码", info);
            SpannableString spannableString = new SpannableString(showPhoneNumber);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1f3b63")), 5, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        startCountDown();
    }

    public final WindowInsetsCompat handleWindowInsets(View v, WindowInsetsCompat insets) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v, insets, View.class, WindowInsetsCompat.class, WindowInsetsCompat.class}, this, redirect, "30");
            if (result.isSupported) {
                return (WindowInsetsCompat) result.result;
            }
        }

        // 记录键盘是否弹出
        isKeyBoardShowing = insets.isVisible(WindowInsetsCompat.Type.ime());
        SmartAssistantUserLog.i(TAG, "isKeyBoardShowing: keyBoardIsShow=" + isKeyBoardShowing);

        // The insets are returned unchanged, so the view still applies them as usual.
        return insets;
    }

    /**
     * 重新发送验证码
     */
    public void resendIdentifyCode() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "35", void.class).isSupported) {
            return;
        }
        SmartAssistantUserLog.i(TAG, "resendIdentifyCode");

        // Stops when CommonUtil reports no network; that call is also where the no-network dialog
        // is shown.
        if (CommonUtil.checkShowNoNetWorkDialog(getActivity())) {
            SmartAssistantUserLog.i(TAG, "resendIdentifyCode: network error");
            return;
        }

        if (TextUtils.isEmpty(this.phoneNumber)) {
            SmartAssistantUserLog.i(TAG, "resendIdentifyCode: phoneNumber is empty, ignore");
            return;
        }

        // Same keys as the verify bundle, minus the code and token, plus biz_scene so the resend
        // keeps the current scene.
        Bundle bundle = new Bundle();
        bundle.putString("biz_scene", bizScene);
        bundle.putString("phoneNumber", this.phoneNumber);
        bundle.putString("regionCode", mRegionCode);

        // 发送验证码
        SmartAssistantUserManager.sendSMSIdentifyCode(bundle, new VerifyPhoneFragment$8(this, getActivity()));
    }

    /**
     * 控制重新发送文字是否可以被点击
     *
     * @param clickable 是否可以被点击
     */
    public void setSmsResendPromptClickable(boolean clickable) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(clickable), this, redirect, "36", boolean.class, void.class).isSupported) {
            return;
        }
        // Each prompt setter is a no-op until onViewCreatedImpl has bound smsResendPrompt, so
        // countdown ticks cannot crash before the view is ready.
        if (smsResendPrompt == null) {
            return;
        }
        smsResendPrompt.setClickable(clickable);
    }

    public void setSmsResendPromptText(String smsResendPromptText) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(smsResendPromptText, this, redirect, "37", String.class, void.class).isSupported) {
            return;
        }
        if (smsResendPrompt == null) {
            return;
        }
        smsResendPrompt.setText(smsResendPromptText);
    }


    public void setSmsResendPromptTextColor(int smsResendPromptTextColor) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(smsResendPromptTextColor), this, redirect, "38", int.class, void.class).isSupported) {
            return;
        }
        if (smsResendPrompt == null) {
            return;
        }
        smsResendPrompt.setTextColor(smsResendPromptTextColor);
    }

    /**
     * 控制重新发送文字大小
     *
     * @param textSize 文字大小
     */
    public void setSmsResendPromptTextSize(int textSize) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(textSize), this, redirect, "39", int.class, void.class).isSupported) {
            return;
        }
        if (smsResendPrompt == null) {
            return;
        }
        // The size is read in dp, so it scales with screen density.
        smsResendPrompt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }


    public void showKeyBoard() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "40", void.class).isSupported) {
                return;
            }
            Activity activity = getActivity();
            if (activity == null) {
                SmartAssistantUserLog.w(TAG, "showKeyBoard: activity is null");
                return;
            }
            // Runs on the UI thread like closeKeyBoard and does nothing if the input view has not
            // been bound.
            Runnable showTask = new Runnable() {
                @Override
                public void run() {
                    if (smsInputView != null) {
                        smsInputView.showKeyBoard();
                    }
                }
            };
            DexAOPEntry.java_lang_Runnable_newInstance_Created(showTask);
            activity.runOnUiThread(showTask);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 启动验证码验证
     */
    public void startVerifySMS() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "42", void.class).isSupported) {
            return;
        }
        SmartAssistantUserLog.i(TAG, "startVerifySMS");

        //检查参数
        if (TextUtils.isEmpty(bizScene)) {
            SmartAssistantUserLog.i(TAG, "startVerifySMS: bizScene is empty, ignore");
            return;
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            SmartAssistantUserLog.i(TAG, "startVerifySMS: phoneNumber is empty, ignore");
            return;
        }
        if (TextUtils.isEmpty(smsToken)) {
            SmartAssistantUserLog.i(TAG, "startVerifySMS: smsToken is empty, ignore");
            return;
        }

        //先关闭键盘窗口
        closeKeyBoard();

        Bundle bundle = new Bundle();
        bundle.putString("phoneNumber", phoneNumber);
        // The code is read from the input at this moment; an empty input is sent as an empty
        // string.
        bundle.putString("smsIdentifyCode", getSMSInputText());
        bundle.putString("smsToken", smsToken);
        bundle.putString("regionCode", mRegionCode);
        // Switching on a String is fine here because the checks above ruled out a null bizScene.
        switch (bizScene) {
            case "MOBILE_LOGIN":
                verifySMSForLogin(bundle);
                break;
            case "BIND_MOBILE":
                verifySMSForBind(bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Static bridge that forwards to handleWindowInsets so callers outside the instance can reach
     * it.
     */
    static WindowInsetsCompat handleWindowInsetsLambda(VerifyPhoneFragment fragment, View v, WindowInsetsCompat insets) {
        return fragment.handleWindowInsets(v, insets);
    }

    /**
     * Static bridge that lets code outside this class refresh the countdown text.
     */
    static void _$$Nest$mupdateCountDownTime(VerifyPhoneFragment fragment) {
        fragment.updateCountDownTime();
    }

    /**
     * 更新时间
     */
    public final void updateCountDownTime() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "43", void.class).isSupported) {
            return;
        }
        // With countDownCode 59 the prompt reads 重新发送 59s.
        setSmsResendPromptText(String.format(
                "%s %ss",
                "重新发送",
                countDownCode
        ));
    }

    /**
     * 绑定手机号
     */
    public final void verifySMSForBind(final Bundle bundle) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(bundle, this, redirect, "44", Bundle.class, void.class).isSupported) {
            return;
        }
        SmartAssistantUserLog.i(TAG, "verifySMSForBind");

        // With no network, a final bind result with code 1004 is recorded and no request is made.
        if (CommonUtil.checkShowNoNetWorkDialog(getActivity())) {
            //无网络错误
            SmartAssistantUserLog.i(TAG, "verifySMSForBind: network error");
            LeopardLoginMonitor.countBindMobileFinal("1004", null);
            return;
        }

        // The verifySms step is recorded only after the network check passes, right before the
        // bind request goes out.
        LeopardLoginMonitor.countBindMobileStep("verifySms");
        // 绑定手机号
        SmartAssistantUserManager.bindLogon(bundle, new VerifyPhoneFragment$11(this, getActivity(), bundle));
    }

    /**
     * 登录
     */
    public final void verifySMSForLogin(Bundle bundle) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(bundle, this, redirect, "45", Bundle.class, void.class).isSupported) {
            return;
        }
        SmartAssistantUserLog.i(TAG, "verifySMSForLogin");

        // Unlike the bind path, the login path records no monitor event when the network is
        // missing.
        if (CommonUtil.checkShowNoNetWorkDialog(getActivity())) {
            SmartAssistantUserLog.i(TAG, "verifySMSForLogin: network error");
            return;
        }

        // 校验验证码并登录
        SmartAssistantUserManager.verifySMSIdentifyCode(bundle, new VerifyPhoneFragment$12(this, getActivity()));

    }

    @Override
    public View __onCreateView_stub(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState, LayoutInflater.class, ViewGroup.class, Bundle.class, View.class}, this, redirect, "16");
            if (result.isSupported) {
                return (View) result.result;
            }
        }
        // Entry point declared by the stub interface; forwards to the Impl method unless a patch
        // takes over.
        return onCreateViewImpl(inflater, container, savedInstanceState);
    }

    @Override
    public void __onCreate_stub(Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "18", Bundle.class, void.class).isSupported) {
            return;
        }
        onCreateImpl(savedInstanceState);
    }

    @Override
    public void __onDestroy_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "20", void.class).isSupported) {
            return;
        }
        onDestroyImpl();
    }

    @Override
    public void __onViewCreated_stub(View view, Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{view, savedInstanceState, View.class, Bundle.class, void.class}, this, redirect, "22").isSupported) {
            return;
        }
        onViewCreatedImpl(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "31", Bundle.class, void.class).isSupported) {
                return;
            }
            // 子类直接执行，本类交由 DexAOP 分发
            if (getClass() != VerifyPhoneFragment.class) {
                onCreateImpl(savedInstanceState);
                return;
            }
            DexAOPEntry.android_support_v4_app_Fragment_onCreate_proxy(VerifyPhoneFragment.class, this, savedInstanceState);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState, LayoutInflater.class, ViewGroup.class, Bundle.class, View.class}, this, redirect, "32");
                if (result.isSupported) {
                    return (View) result.result;
                }
            }
            // Same dispatch as onCreate: subclasses inflate directly, and this class returns
            // whatever the DexAOPEntry proxy yields.
            if (getClass() != VerifyPhoneFragment.class) {
                return onCreateViewImpl(inflater, container, savedInstanceState);
            }
            return DexAOPEntry.android_support_v4_app_Fragment_onCreateView_proxy(VerifyPhoneFragment.class, this,
                    inflater, container, savedInstanceState);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onDestroy() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "33", void.class).isSupported) {
                return;
            }
            // Subclasses run onDestroyImpl directly, which also calls super.onDestroy.
            if (getClass() != VerifyPhoneFragment.class) {
                onDestroyImpl();
                return;
            }
            DexAOPEntry.android_support_v4_app_Fragment_onDestroy_proxy(VerifyPhoneFragment.class, this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{view, savedInstanceState, View.class, Bundle.class, void.class}, this, redirect, "34").isSupported) {
                return;
            }
            // Subclasses run onViewCreatedImpl directly, which also calls super.onViewCreated.
            if (getClass() != VerifyPhoneFragment.class) {
                onViewCreatedImpl(view, savedInstanceState);
                return;
            }
            DexAOPEntry.android_support_v4_app_Fragment_onViewCreated_proxy(VerifyPhoneFragment.class, this, view,
                    savedInstanceState);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 原样抛出异常，不要求声明受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so checked exceptions escape without a throws
        // clause; the RuntimeException return type lets callers write throw, and the method never
        // actually returns.
        throw (T) thrown;
    }
}
