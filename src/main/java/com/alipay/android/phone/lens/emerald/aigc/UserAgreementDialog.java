/*
 * Bottom-anchored dialog that asks the user to accept terms before continuing. onCreate fills the
 * body text and the agreement line from a UserAgreementDialogConfig. It makes the link part of
 * that line tappable and wires the check area and the reject and confirm buttons to listener
 * objects. The confirm button starts disabled and dimmed unless the check icon is already checked.
 * Each view also gets an analytics binding or exposure event tagged with videoUrl and outputType.
 * config, videoUrl and outputType are public fields read directly in onCreate, so they are
 * assigned before the dialog is created.
 */
package com.alipay.android.phone.lens.emerald.aigc;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.obfuscated.UserAgreementCheckListener;
import com.alipay.android.phone.lens.obfuscated.UserAgreementClickListener;
import com.alipay.android.phone.lens.obfuscated.ClientTimestampEventListener;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.mobile.antui.basic.AUDialog;
import com.alipay.mobile.antui.common.AUCheckIcon;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 用户协议弹窗，使用config控制弹窗文案
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class UserAgreementDialog extends AUDialog {
    // Class-init marker the obfuscated pieces read (value unused).
    public static final int zeroFlag = 0;
    public static final int ZERO_FLAG = 0;

    /**
     * 用户协议弹窗配置
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public static class UserAgreementDialogConfig {

        public boolean showAgreementCheck;
        public String contentText;
        public String confirmText;
        /**
         * Must contain agreementLink as an exact substring for any part to become tappable. Both
         * must be non-null, since onCreate calls contains on them.
         */
        public String agreementContent;
        public String agreementLink;
        // From the download RPC: whether the user already agreed, and the title of the terms.
        public boolean userAuthStatus;
        public String authTitle;

        public UserAgreementDialogConfig() {
        }
    }
    
    public RelativeLayout confirmButton;
    public RelativeLayout rejectButton;
    public TextView agreementText;
    /**
     * Must be assigned before onCreate runs; a null config throws at the first read of
     * contentText.
     */
    public UserAgreementDialogConfig config;

    public AUCheckIcon agreeCheckIcon;
    public String videoUrl;
    public String outputType;
    public AgreementDialogCallback callback;

    /**
     * Constructor
     *
     * @param context    context
     * @param theme      theme res
     */
    public UserAgreementDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public final void show() {
        Window window = getWindow();
        // Without a window the method returns before super.show, so the dialog is never displayed.
        if (window == null) {
            return;
        }
        // Animation and gravity are applied before super.show so they take effect on the first
        // display.
        if (canSetWindowAnimation()) {
            window.setWindowAnimations(R.style.DialogBottomToTopStyle);
        }
        window.setGravity(Gravity.BOTTOM);
        this.setWindowMaxWidth(ZERO_FLAG);
        super.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_user_agreement);
        
        // 获取文案信息
        TextView contentTextView = findViewById(R.id.tv_content);
        contentTextView.setText(config.contentText);

        // 埋点
        Torch.forView(contentTextView)
            .setBizCode("explore")
            .setSpm("a4435.b124708.c414544")
            .addExtParam("video_url", videoUrl)
            .addManualSpm(true)
            .addExtParam("client_timestamp", String.valueOf(System.currentTimeMillis()))
            .setLogEventListener(new ClientTimestampEventListener(0)).bind();

        agreeCheckIcon = findViewById(R.id.check_agree);
        // 让用户协议点击区域可以选中
        RelativeLayout checkBoxLayout = findViewById(R.id.rl_check_bg);
        // The whole check background is clickable, not just the small icon. The same listener
        // class serves the reject and confirm buttons below, told apart by the second argument: 0
        // here, 1 for reject, 2 for confirm.
        checkBoxLayout.setOnClickListener(new UserAgreementClickListener(this, 0));
        agreeCheckIcon.setButtonDrawable(new ColorDrawable(0));


        //阻塞按钮
        rejectButton = findViewById(R.id.rl_reject);
        confirmButton = findViewById(R.id.rl_confirm);
        // Each exposure event is marked expose-once and then started and ended back to back, so it
        // is recorded as soon as onCreate runs. The reject and agreement events below follow the
        // same pattern.
        TorchExposureEvent confirmExposure = AutoTrackerUtils
                .newExposureEvent(confirmButton)
                .spm("a4435.b124708.c414544.d570397")
                .addParams("video_url", videoUrl)
                .addParams("output_type", outputType);
        confirmExposure.exposeOnce(true);
        confirmExposure.exposureStart();
        confirmExposure.exposureEnd();
        TorchExposureEvent rejectExposure = AutoTrackerUtils
                .newExposureEvent(rejectButton)
                .spm("a4435.b124708.c414544.d570363")
                .addParams("video_url", videoUrl)
                .addParams("output_type", outputType);
        rejectExposure.exposeOnce(true);
        rejectExposure.exposureStart();
        rejectExposure.exposureEnd();

        rejectButton.setOnClickListener(new UserAgreementClickListener(this, 1));

        //确认按钮
        confirmButton.setOnClickListener(new UserAgreementClickListener(this, 2));

        // The checked state is read once at creation. If it is unchecked, confirm ignores taps and
        // shows at 60% alpha. Later changes go through the check listener attached next.
        boolean checked = agreeCheckIcon.isChecked();
        confirmButton.setClickable(checked);
        confirmButton.setAlpha(checked ? 1.0f : 0.6f);
        agreeCheckIcon.setOnCheckedChangeListener(new UserAgreementCheckListener(this));

        // 用户协议显示
        agreementText = findViewById(R.id.tv_agreement);
        String agreementContent = config.agreementContent;
        String agreementLink = config.agreementLink;
        SpannableString spannableString = new SpannableString(agreementContent);
        int startIndex = -1;

        if (agreementContent.contains(agreementLink)) {
            startIndex = agreementContent.indexOf(agreementLink);
        }
        // The span object is always created but only attached when a match was found, so an
        // unmatched link leaves the text without any tappable part.
        AgreementLinkSpan linkSpan = new AgreementLinkSpan(this);
        if (startIndex >= 0) {
            spannableString.setSpan(linkSpan, startIndex, startIndex + agreementLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        agreementText.setText(spannableString);

        // 使链接可点击，并取消点击时的选中高亮
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        // Color 0 is fully transparent ARGB, so tapping the link leaves no visible highlight.
        agreementText.setHighlightColor(ZERO_FLAG);
        TorchExposureEvent agreementExposure = AutoTrackerUtils
                .newExposureEvent(agreementText)
                .spm("a4435.b124708.c414544.d570819")
                .addParams("video_url", videoUrl)
                .addParams("output_type", outputType);
        agreementExposure.exposeOnce(true);
        agreementExposure.exposureStart();
        agreementExposure.exposureEnd();
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface AgreementDialogCallback {
    }
}
