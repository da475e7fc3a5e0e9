/*
 * Runs a screen that waits until InnerNetworkDetection reports an inner network and then, if the
 * launching intent asks for it, collects a test code. onCreate reads the needNetworkDetect and
 * needCommonTest extras and then does one of three things: it hosts the shared detection WebView,
 * shows the code input, or hands off to the presenter's doFinish. Three places re-evaluate the
 * network state using the same show/hide rules: the detection callback, each later onResume
 * through checkInnerNetwork, and a self-rescheduling page reload on the main-thread handler. The
 * handler, WebView and presenter are set up during creation and released in onDestroy, which also
 * ends the reload loop.
 */
package com.evdetra.account.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.ali.user.mobile.utils.CommonUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.evdetra.account.util.InnerNetworkDetection;
import com.evdetra.account.util.KeyBoardScrollHelper;
import com.evdetra.account.util.KeyBoardUtil;
import com.evdetra.account.util.ViewUtil;

import java.lang.ref.WeakReference;

@MpaasClassInfo(BundleName="com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName="api", Level="product", Product="登录")
public class CommonTestActivity extends BaseFragmentActivity
{
  /**
   * 110000 ms is 110 seconds, the interval at which the detection page is reloaded below.
   */
  private static final long NETWORK_DETECT_TIMEOUT = 110000;
  private static final String TAG = "CommonTestActivity";
  /**
   * Bound to the main looper in initView, so posted work runs on the UI thread. initWebView needs
   * it to exist already to schedule the first reload.
   */
  Handler handler;
  View inputViewLayout;
  /**
   * Nulled in onDestroy. The network callback checks for null and finishes the activity itself in
   * that case.
   */
  CommonTestPresenter mCommonTestPresenter;
  EditText mEtTestNumber;
  WebView webView;
  FrameLayout webViewLayout;
  /**
   * Lets checkInnerNetwork skip exactly one call, the first one.
   */
  private boolean isFirst = true;
  /**
   * Both flags are set from intent extras in onCreate. They stay false when an extra is absent or
   * when reading the intent throws.
   */
  boolean needCommonTest = false;
  boolean needNetwork = false;
  // Reloads the detection page periodically while the network check is still pending
  private Runnable runnable = new Runnable()
  {
    public void run()
    {
      SmartAssistantUserLog.i("CommonTestActivity", "runnable: run");
      if ((CommonTestActivity.this.needNetwork) && (CommonTestActivity.this.webView != null))
      {
        SmartAssistantUserLog.i("CommonTestActivity", "runnable: run needNetwork=true webview not null reload");
        InnerNetworkDetection.reloadWebView("https://render.example/p/page/index.html?redirectUrl=https%3A%2F%2Fintranet.example");
        if (CommonTestActivity.this.handler != null) {
          // Reschedules itself, so reloads repeat every 110 s until needNetwork is false, the
          // WebView is null, or onDestroy empties the handler's queue.
          CommonTestActivity.this.handler.postDelayed(this, 110000L);
        }
      }
    }
  };
  
  private void initStatusAndNavigationBar()
  {
    ViewUtil.setTransparentStatusBar(this);
    ViewUtil.updateStatusTextColor(this);
    ViewUtil.setTransparentNavigationBar(this);
  }
  
  private void initView()
  {
    this.handler = new Handler(getMainLooper());
    this.inputViewLayout = findViewById(R.id.sc_test_input);
    ViewUtil.adapterPadForMatchParent(this, findViewById(R.id.sc_test_input));
    final TextView localTextView = (TextView)findViewById(R.id.tv_test_next);
    this.mEtTestNumber = ((EditText)findViewById(R.id.et_test_number));
    localTextView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        // Taps that CommonUtil.isFastClick flags are ignored, so a quick double tap starts only
        // one verification.
        if (CommonUtil.isFastClick())
        {
          SmartAssistantUserLog.i("CommonTestActivity", "onClick: commonTestVerifyButton fast click");
          return;
        }
        CommonTestActivity.this.mCommonTestPresenter.verifyCommonTestCode(CommonTestActivity.this);
      }
    });
    localTextView.post(new Runnable()
    {
      public void run()
      {
        // Posted so it runs after layout, once the next button's visible rect is known. The helper
        // receives that rect's bottom edge plus 20 dp.
        KeyBoardScrollHelper.assistActivity((ScrollView)CommonTestActivity.this.findViewById(R.id.sc_test_input), ViewUtil.getVisibleRect(localTextView).bottom + ViewUtil.dp2px(20));
      }
    });
    // Gives the spacer view the full screen height, adding that much scrollable content below the
    // input.
    findViewById(R.id.v_test_empty).getLayoutParams().height = ViewUtil.getScreenHeight();
    final ImageView localImageView = (ImageView)findViewById(R.id.iv_test_clear);
    localImageView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        CommonTestActivity.this.mEtTestNumber.setText(null);
      }
    });
    this.mEtTestNumber.addTextChangedListener(new TextWatcher()
    {
      public void afterTextChanged(Editable paramAnonymousEditable)
      {
        // 0 is View.VISIBLE and 8 is View.GONE. Typing the first character shows the clear icon
        // and enables the next button; deleting the last character hides the icon and disables the
        // button.
        int i;
        if (paramAnonymousEditable.length() > 0) {
          i = 0;
        } else {
          i = 8;
        }
        localImageView.setVisibility(i);
        boolean bool;
        if (paramAnonymousEditable.length() > 0) {
          bool = true;
        } else {
          bool = false;
        }
        localTextView.setEnabled(bool);
      }
      
      public void beforeTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {}
      
      public void onTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {}
    });
    this.mEtTestNumber.setOnEditorActionListener(new TextView.OnEditorActionListener()
    {
      public boolean onEditorAction(TextView paramAnonymousTextView, int paramAnonymousInt, KeyEvent paramAnonymousKeyEvent)
      {
        // 5 is EditorInfo.IME_ACTION_NEXT, which triggers the same verification as the next
        // button. Returning false leaves the default editor-action handling in place as well.
        if (paramAnonymousInt == 5) {
          CommonTestActivity.this.mCommonTestPresenter.verifyCommonTestCode(CommonTestActivity.this);
        }
        return false;
      }
    });
    // needCommonTest must already hold the intent value here, which is why onCreate reads the
    // extras before calling initView.
    if ((InnerNetworkDetection.isInnerNetwork()) && (this.needCommonTest)) {
      showInput();
    }
  }
  
  final void showInput()
  {
    SmartAssistantUserLog.i("CommonTestActivity", "showInput: --");
    // "input_method" is Context.INPUT_METHOD_SERVICE. Focus and the keyboard request are posted on
    // the EditText with a 400 ms delay; callers make the input layout visible just before calling
    // this.
    this.mEtTestNumber.postDelayed(new Runnable()
    {
      public void run()
      {
        CommonTestActivity.this.mEtTestNumber.requestFocus();
        ((InputMethodManager)getSystemService("input_method")).showSoftInput(CommonTestActivity.this.mEtTestNumber, 0);
      }
    }, 400L);
  }
  
  public final void checkInnerNetwork()
  {
    SmartAssistantUserLog.i("CommonTestActivity", "checkInnerNetwork: onResume");
    // The first resume follows onCreate, which has already checked the network
    if (this.isFirst)
    {
      this.isFirst = false;
      SmartAssistantUserLog.i("CommonTestActivity", "checkInnerNetwork: onResume  isFirst");
      return;
    }
    boolean bool = InnerNetworkDetection.isInnerNetwork();
    SmartAssistantUserLog.i("CommonTestActivity", "checkInnerNetwork: onResume isInnerNetwork=" + bool);
    byte b;
    // On an inner network the WebView container becomes invisible (4 is View.INVISIBLE) and the
    // input or finish path follows. Otherwise the container is shown (0) and the page is reloaded.
    if (bool) {
      b = 4;
    } else {
      b = 0;
    }
    this.webViewLayout.setVisibility(b);
    if (bool)
    {
      SmartAssistantUserLog.i("CommonTestActivity", "checkInnerNetwork: onResume isInnerNetwork= true, needCommonTest=" + this.needCommonTest);
      if (this.needCommonTest) {
        this.inputViewLayout.setVisibility(View.VISIBLE);
        showInput();
      } else {
        this.mCommonTestPresenter.doFinish();
      }
    }
    else
    {
      SmartAssistantUserLog.i("CommonTestActivity", "checkInnerNetwork: onResume isInnerNetwork= false reload url");
      InnerNetworkDetection.reloadWebView("https://render.example/p/page/index.html?redirectUrl=https%3A%2F%2Fintranet.example");
    }
  }
  
  public void closeKeyBoard()
  {
    SmartAssistantUserLog.i("CommonTestActivity", "closeKeyBoard");
    KeyBoardUtil.closeInputMethod(this.mEtTestNumber);
  }
  
  public String getCommonTestInputText()
  {
    EditText localEditText = this.mEtTestNumber;
    if (localEditText == null) {
      // Returns an empty string, rather than throwing, when the EditText is null.
      return "";
    }
    return localEditText.getText().toString();
  }
  
  public final void initWebView()
  {
    // Starts a new check only when InnerNetworkDetection holds no WebView; otherwise the existing
    // WebView is reused.
    if (InnerNetworkDetection.getWebView() == null)
    {
      InnerNetworkDetection.startCheckInnerNetwork(this);
      SmartAssistantUserLog.i("CommonTestActivity", "initWebView: startCheckInnerNetwork webview is null");
    }
    this.webView = InnerNetworkDetection.getWebView();
    // Depends on webViewLayout, which onCreate assigns before calling this method.
    this.webViewLayout.addView(this.webView);
    Handler localHandler = this.handler;
    if (localHandler != null) {
      // The first reload comes 110 s after this; the runnable then reschedules itself.
      localHandler.postDelayed(this.runnable, 110000L);
    }
    InnerNetworkDetection.setInnerNetworkCallback(new InnerNetworkDetection.InnerNetworkCallback()
    {
      public void onResult(boolean paramAnonymousBoolean, String paramAnonymousString)
      {
        // A false result changes nothing here. The periodic reload and later onResume checks try
        // again.
        if (paramAnonymousBoolean)
        {
          SmartAssistantUserLog.i("CommonTestActivity", "InnerNetworkCallback: isInnerNetwork=true");
          CommonTestActivity.this.webViewLayout.setVisibility(View.GONE);
          if (CommonTestActivity.this.needCommonTest)
          {
            SmartAssistantUserLog.i("CommonTestActivity", "InnerNetworkCallback: needCommonTest=true,showInput");
            CommonTestActivity.this.inputViewLayout.setVisibility(View.VISIBLE);
            CommonTestActivity.this.showInput();
          }
          else if (CommonTestActivity.this.mCommonTestPresenter != null)
          {
            SmartAssistantUserLog.i("CommonTestActivity", "InnerNetworkCallback: needCommonTest=false,finish");
            CommonTestActivity.this.mCommonTestPresenter.doFinish();
          }
          else
          {
            SmartAssistantUserLog.i("CommonTestActivity", "InnerNetworkCallback: needCommonTest=false,finish mCommonTestPresenter=null");
            CommonTestActivity.this.closeKeyBoard();
            CommonTestActivity.this.setResult(100);
            CommonTestActivity.this.finish();
          }
        }
      }
    });
  }
  
  public void onBackPressed()
  {
    // Result code 200 marks a back-press exit, distinct from the 100 set on the presenter-less
    // finish path.
    setResult(200);
    super.onBackPressed();
  }
  
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_zhixiaobao_common_test);
    this.mCommonTestPresenter = new CommonTestPresenter(new WeakReference<>(this), getIntent());
    try
    {
      // If reading the extras throws, both flags keep their false defaults and the no-network,
      // no-input path is taken.
      this.needCommonTest = getIntent().getBooleanExtra("needCommonTest", false);
      this.needNetwork = getIntent().getBooleanExtra("needNetworkDetect", false);
    }
    catch (Exception localException)
    {
      SmartAssistantUserLog.e("CommonTestActivity", "onCreate: getIntent error", localException);
    }
    initStatusAndNavigationBar();
    initView();
    boolean bool = InnerNetworkDetection.isInnerNetwork();
    SmartAssistantUserLog.i("CommonTestActivity", "onCreate: isInnerNetwork=" + bool + ", needNetwork=" + this.needNetwork + ", needCommonTest=" + this.needCommonTest);
    // Assigned after initView has run. initWebView and checkInnerNetwork both need it to be
    // non-null.
    this.webViewLayout = ((FrameLayout)findViewById(R.id.sc_webview_layout));
    int i;
    // Starts with exactly one of the two layouts shown. On an inner network the input is visible
    // and the WebView container invisible; otherwise it is the reverse. The branches below may
    // override this.
    if (bool) {
      i = 4;
    } else {
      i = 0;
    }
    this.webViewLayout.setVisibility(i);
    if (bool) {
      i = 0;
    } else {
      i = 4;
    }
    this.inputViewLayout.setVisibility(i);
    if (this.needNetwork)
    {
      SmartAssistantUserLog.i("CommonTestActivity", "onCreate: needNetwork=true, isInnerNetwork=" + bool);
      // Off the inner network, the WebView container is shown and detection starts. The network
      // callback later switches to the input or finishes.
      if (!bool)
      {
        SmartAssistantUserLog.i("CommonTestActivity", "不在内网内，展示webview");
        this.webViewLayout.setVisibility(View.VISIBLE);
        initWebView();
      }
      else if (this.needCommonTest)
      {
        SmartAssistantUserLog.i("CommonTestActivity", "onCreate: needNetwork=true isInnerNetwork=true needCommonTest=true");
        this.inputViewLayout.setVisibility(View.VISIBLE);
        showInput();
      }
      else
      {
        SmartAssistantUserLog.e("CommonTestActivity", "onCreate: needNetwork=true isInnerNetwork=true needCommonTest=false");
        this.mCommonTestPresenter.doFinish();
      }
    }
    else
    {
      SmartAssistantUserLog.i("CommonTestActivity", "onCreate: needNetwork=false");
      if (this.needCommonTest)
      {
        this.inputViewLayout.setVisibility(View.VISIBLE);
        showInput();
      }
      else
      {
        // With neither network detection nor a code needed, there is nothing to show, so the
        // presenter finishes right away.
        this.mCommonTestPresenter.doFinish();
      }
    }
  }
  
  public void onDestroy()
  {
    // Cleared first so that any detection callback arriving during teardown takes the
    // presenter-null path.
    this.mCommonTestPresenter = null;
    try
    {
      if (this.webViewLayout != null) {
        // Detaches the shared WebView from this layout before InnerNetworkDetection releases it.
        this.webViewLayout.removeAllViews();
      }
    }
    catch (Exception localException)
    {
      SmartAssistantUserLog.e("CommonTestActivity", "onDestroy: removeAllViews error", localException);
    }
    Handler localHandler = this.handler;
    if (localHandler != null) {
      // Passing null removes every pending message and callback, which stops the reload loop.
      localHandler.removeCallbacksAndMessages(null);
    }
    InnerNetworkDetection.releaseWebView();
    super.onDestroy();
  }
  
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // 4 is KeyEvent.KEYCODE_BACK. Returning true consumes the key-down event without passing it to
    // the superclass.
    if (paramInt == 4) {
      return true;
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  public void onResume()
  {
    super.onResume();
    // Without network detection there is nothing to re-check on resume.
    if (!this.needNetwork)
    {
      SmartAssistantUserLog.i("CommonTestActivity", "onResume: needNetwork=false return");
      return;
    }
    try
    {
      checkInnerNetwork();
    }
    catch (Exception localException)
    {
      // Errors from the check are logged so that a failure does not propagate out of onResume.
      SmartAssistantUserLog.e("CommonTestActivity", "onResume: checkInnerNetwork error", localException);
    }
  }
}
