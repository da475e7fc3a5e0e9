/*
 * A full-screen edit dialog: the user changes a fun-fact text in an input box, submits it, and
 * sees the result. onCreate looks up and styles the views once. onStart calls init on every start
 * to reset the text, listeners and visibility, force the host activity to full screen, and raise
 * the keyboard. While a request runs, a progress button stands in for the confirm button.
 * onReceiveEditResult then restores the confirm button and shows a toast, an error banner, or
 * dismisses the dialog. Views, the listener and the flags are public fields that the click, text
 * and dismiss handlers built around this instance read and write.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.android.phone.lens.obfuscated.ActionClickListener;
import com.alipay.android.phone.lens.obfuscated.DialogDismissHandler;
import com.alipay.android.phone.lens.obfuscated.DialogTextWatcher;
import com.alipay.android.phone.lens.obfuscated.FunFactDialogClickListener;
import com.alipay.android.phone.lens.obfuscated.CardPostRunnable;
import com.alipay.android.phone.lens.obfuscated.TextLayoutUtils;
import com.alipay.mobile.antui.R;
import com.alipay.mobile.antui.basic.AUDialog;
import com.alipay.mobile.antui.basic.AUProcessButton;
import com.alipay.mobile.antui.basic.AUToast;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.util.DimensionUtil;

import java.util.Collections;
import java.util.Map;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "multiplatform-phone-product_lens", Product = ":multiplatform-phone-product_lens", Level = "product")
public class FunFactModifyContentDialog extends AUDialog {
    // Class-init marker the obfuscated pieces read (value unused).
    public static final int initMarker = 0;
    public static final int unusedFlags = 0;
    // State the task pieces (obfuscated/*) and the containers read and write.
    public View maskView, modifyContentView;

    /**
     * Opacity for the submit controls, set through setSubmitEnabled: fully opaque when submitting
     * is allowed and 0.45 when it is not.
     */
    private static final float DIALOG_ALPHA_ENABLED = 1.0f;
    private static final float DIALOG_ALPHA_DISABLED = 0.45f;

    // 子视图及布局
    public ViewGroup bodyLayout;
    public ViewGroup errorBanner;
    public ViewGroup submitArea;
    // 状态图标
    public ImageView statusIcon;
    // 状态文字
    public TextView statusText;
    // 输入框
    public EditText contentInput;
    public ImageView clearButton;
    // 提交按钮
    public ImageView confirmButton;
    // 提交中的加载按钮
    public AUProcessButton processButton;
    // 用于获取宿主 Activity 的视图
    public View anchorView;
    public View placeholderView;
    public View spareView;
    // 修改文案监听
    public FunFactModifyContentListener contentListener;
    /**
     * Whether the host activity's window already had FLAG_FULLSCREEN before init forced it on, so
     * the earlier state stays known.
     */
    public boolean hasActivityFullScreen;
    public DialogTextWatcher textWatcher;
    // 输入框初始文案
    public String originalContent;
    public String draftContent;
    /**
     * Set true only on the success branch of onReceiveEditResult, just before dismiss(); reset to
     * false on create and on every start.
     */
    public boolean editSucceeded = false;
    /**
     * Defaults to an immutable empty map, so reading it before anything is assigned never meets
     * null, but callers cannot put entries into the default.
     */
    public Map<String, ?> extras = Collections.emptyMap();
    /**
     * Taken from the constructor's context and used by tryShowSoftInput; stays null if the service
     * is unavailable, and the keyboard call is then skipped.
     */
    public InputMethodManager inputMethodManager;

    public FunFactModifyContentDialog(Context context) {
        super(context, R.style.noTitleTransBgDialogStyle);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The dismiss handler is given this dialog, so it can read state such as editSucceeded
        // after the dialog closes.
        setOnDismissListener(new DialogDismissHandler(6, this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogCatLog.d("FunFactModifyContentDialog", "onCreate");
        setContentView(698810427);
        // Cleared on every create, so a rebuilt dialog never reports an earlier success.
        editSucceeded = false;
        ViewGroup rootLayout = findViewById(698745146);
        bodyLayout = findViewById(698745125);
        errorBanner = findViewById(698745180);
        ViewGroup deleteLayout = findViewById(698744918);
        submitArea = findViewById(698744914);
        statusIcon = findViewById(698745181);
        statusText = findViewById(698745183);
        contentInput = findViewById(698744915);
        clearButton = findViewById(698744887);
        confirmButton = findViewById(698744913);
        processButton = findViewById(698745108);
        // Every lookup is null-checked before use, here and throughout, so a layout without some
        // of these views still works with reduced behaviour.
        if (processButton != null) {
            processButton.setProcessStyle(1);
            processButton.setBackground(null);
            processButton.setProcessColor(Color.WHITE);
        }
        if (rootLayout != null) {
            rootLayout.setOnClickListener(new FunFactDialogClickListener(this, 0));
        }
        if (errorBanner != null) {
            // The error banner and the delete layout get the same listener kind with the same
            // argument.
            errorBanner.setOnClickListener(new ActionClickListener(2));
        }
        if (deleteLayout != null) {
            deleteLayout.setOnClickListener(new ActionClickListener(2));
        }
        if (contentInput != null) {
            // From API 28 on, the line height is set to a dimension resource; older versions
            // instead add 2dp of extra spacing between lines, with a multiplier of 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                TextLayoutUtils.setEditLineHeight(contentInput, getContext().getResources()
                        .getDimensionPixelSize(698614096));
            } else {
                contentInput.setLineSpacing(DimensionUtil.dip2px(getContext(), 2f), 1f);
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogCatLog.d("FunFactModifyContentDialog", "onAttachedToWindow");
    }

    @Override
    public final void onStart() {
        super.onStart();
        LogCatLog.d("FunFactModifyContentDialog", "onStart");
        // init runs on every start, not only on the first create, so a dialog shown again is reset
        // to originalContent and the default visibility.
        editSucceeded = false;
        init();
    }

    @Override
    public final void show() {
        LogCatLog.d("FunFactModifyContentDialog", "show");
        Window window = getWindow();
        if (window == null) {
            LogCatLog.w("FunFactModifyContentDialog", "show, window is null");
            return;
        }
        window.setWindowAnimations(-1);
        // Keeps the keyboard visible when the window gains focus, and resizes the content so the
        // input stays above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setDimAmount(0f);
        // 去除宽度限制，铺满屏幕
        setWindowMaxWidth(0);
        // Full-screen is set before super.show(), so the window is created without a status bar.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.show();
        // Applied after super.show(), so the match-parent size is the last layout set on the
        // window.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 初始化弹窗
     * 事件监听器初始化
     * 初始状态
     */
    private void init() {
        LogCatLog.d("FunFactModifyContentDialog", "init");
        if (clearButton != null) {
            clearButton.setOnClickListener(new FunFactDialogClickListener(this, 1));
        }
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new FunFactDialogClickListener(this, 2));
        }
        if (contentInput != null) {
            // The cursor is placed after the last character; with null text there is nothing to
            // select, so the call is skipped.
            contentInput.setText(originalContent);
            if (originalContent != null) {
                contentInput.setSelection(originalContent.length());
            }
            if (textWatcher != null) {
                // Removing the earlier watcher first keeps repeated starts from stacking watchers
                // that would each react to every edit.
                contentInput.removeTextChangedListener(textWatcher);
            }
            textWatcher = new DialogTextWatcher(this, 1);
            contentInput.addTextChangedListener(textWatcher);
        }
        if (contentListener != null) {
            // The listener must be a FunFactModifyListener, or this cast throws
            // ClassCastException; it switches that listener's container into modify-content mode.
            FunFactModifyListener listener = (FunFactModifyListener) contentListener;
            LogCatLog.d("BaseFunFactContainer", "ModifyContentListener, onModifyContent");
            listener.container.modifyContentMode = true;
        }
        if (errorBanner != null) {
            // INVISIBLE rather than GONE keeps the banner's space, so showing it later does not
            // shift the layout.
            errorBanner.setVisibility(View.INVISIBLE);
        }
        if (confirmButton != null) {
            confirmButton.setVisibility(View.VISIBLE);
        }
        if (processButton != null) {
            processButton.stopProcess();
            processButton.setVisibility(View.GONE);
        }
        if (bodyLayout != null) {
            bodyLayout.setVisibility(View.INVISIBLE);
        }
        // Only a host view whose context is an Activity can reach the activity window; otherwise
        // the host's full-screen state is left as it is.
        if (anchorView != null && anchorView.getContext() instanceof Activity) {
            Window window = ((Activity) anchorView.getContext()).getWindow();
            if (window == null) {
                LogCatLog.e("FunFactModifyContentDialog", "setActivityFullScreen, window is null");
            } else {
                hasActivityFullScreen = (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
                LogCatLog.d("FunFactModifyContentDialog", "setActivityFullScreen, mHasActivitySetFullScreen=" + hasActivityFullScreen);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        tryShowSoftInput();
    }

    // 未获得焦点时延迟重试弹出键盘
    public CardPostRunnable showInputRunnable = new CardPostRunnable(18, this);

    public final void tryShowSoftInput() {
        if (contentInput != null) {
            // requestFocus returns false when the view cannot take focus yet, for example before
            // it is laid out; in that case the keyboard is not requested now and a retry is posted
            // instead.
            boolean hasFocus = contentInput.requestFocus();
            LogCatLog.d("FunFactModifyContentDialog", "tryShowSoftInput, requestFocus=" + hasFocus);
            if (hasFocus) {
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(contentInput, 0);
                }
            } else {
                // The retry is posted on the input view itself, so it runs on that view's UI
                // thread after about 10 ms.
                contentInput.postDelayed(showInputRunnable, 10L);
            }
        }
    }

    /**
     * 收到编辑结果回调
     * @param success 是否修改成功
     * @param resultMsg 结果信息
     * @param resultCode 结果码
     * @param exception 请求异常，为空表示请求正常返回
     */
    public final void onReceiveEditResult(boolean success, String resultMsg, String resultCode, Exception exception) {
        LogCatLog.d("FunFactModifyContentDialog", "onReceiveEditResult, success=" + success
                + ", resultMsg=" + resultMsg + ", resultCode=" + resultCode);
        // Each result first restores the confirm button and stops and hides the progress button,
        // so the user can submit again after any outcome.
        if (confirmButton != null) {
            confirmButton.setVisibility(View.VISIBLE);
        }
        if (processButton != null) {
            processButton.stopProcess();
            processButton.setVisibility(View.GONE);
        }
        // A request exception shows only a toast; the banner and the submit state stay unchanged.
        // For example, exception=null and success=false shows the error banner and dims the submit
        // controls to 0.45.
        if (exception != null) {
            AUToast.makeToast(getContext(), 698876037, Toast.LENGTH_SHORT).show();
        } else if (!success) {
            if (statusIcon != null) {
                statusIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), 698548338)));
                statusIcon.setImageTintMode(PorterDuff.Mode.SRC_IN);
            }
            if (statusText != null) {
                statusText.setText(698876036);
            }
            if (errorBanner != null) {
                errorBanner.setBackgroundResource(698679654);
                errorBanner.setVisibility(View.VISIBLE);
            }
            // After a rejected edit, submitting stays disabled until something calls
            // setSubmitEnabled(true).
            setSubmitEnabled(false);
        } else {
            AUToast.makeToast(getContext(), 698876038, Toast.LENGTH_SHORT).show();
            editSucceeded = true;
            // dismiss() fires the handler set in the constructor, which then sees editSucceeded as
            // true.
            dismiss();
        }
    }

    /**
     * 开启或禁用提交按钮
     * @param enabled 是否可用
     */
    public final void setSubmitEnabled(boolean enabled) {
        if (confirmButton != null) {
            confirmButton.setEnabled(enabled);
            confirmButton.setAlpha(enabled ? DIALOG_ALPHA_ENABLED : DIALOG_ALPHA_DISABLED);
        }
        // The submit area is only dimmed, not disabled; if the confirm button is missing, the area
        // is still dimmed.
        if (submitArea != null) {
            submitArea.setAlpha(enabled ? DIALOG_ALPHA_ENABLED : DIALOG_ALPHA_DISABLED);
        }
    }

    /**
     * Uses the same banner views as the failure branch of onReceiveEditResult, but with a
     * different tint, text and background, and it leaves the submit state unchanged.
     */
    public final void showDefaultHint() {
        if (statusIcon != null) {
            statusIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), 698548339)));
            statusIcon.setImageTintMode(PorterDuff.Mode.SRC_IN);
        }
        if (statusText != null) {
            statusText.setText(698876034);
        }
        if (errorBanner != null) {
            errorBanner.setBackgroundResource(698679655);
            errorBanner.setVisibility(View.VISIBLE);
        }
    }

}
