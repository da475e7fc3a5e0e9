/*
 * Turns the agreement text in a UserAgreementDialog into a clickable link. A click logs, sends a
 * click event with the dialog's video URL and output type, and then opens the agreement link from
 * the dialog's config.
 */
package com.alipay.android.phone.lens.emerald.aigc;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.mobile.common.logging.LogCatLog;

/**
 * 设置可交互效果
 */
public final class AgreementLinkSpan extends ClickableSpan {
    public final UserAgreementDialog dialog;
    public AgreementLinkSpan(UserAgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View widget) {
        int ZERO_FLAG = UserAgreementDialog.ZERO_FLAG;
        LogCatLog.d("UserAgreementDialog", "clickableSpan clicked");
        AutoTrackerUtils.newClickEvent(dialog.agreementText)
                .spm("a4435.b124708.c414544.d570819")
                .addParams("video_url", dialog.videoUrl)
                .addParams("output_type", dialog.outputType)
                .click();
        // The link opens only after the click event has been sent.
        AlipayUtils.openUrl(dialog.config.agreementLink);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // 可以在这里自定义可点击文本的样式，例如颜色和下划线
        ds.setColor(Color.parseColor("#FF58AFFF")); // 设置链接文本的颜色
        ds.setUnderlineText(false); // 不显示下划线
    }

}
