/*
 * Puts the host activity's settings screen into the state where the convenient option row is
 * selected, then refreshes related widgets from shared services. It reads and writes host fields
 * directly: it swaps the stage container for the single normal-mode item, restyles the three
 * option rows and the lottie card, shows the NFC pay row from gesture-skip config and the NFCPAY
 * white list, may show a timed guide bubble, mirrors gesture and fingerprint registration onto
 * switches, and starts ComposeCompanionHelper. It sets gridRect so a pending gestureNoMode restart
 * is dropped, and ends with updateBubbleState and updateStageUi.
 */
package com.alipay.mobile.security.gesture.ui;

import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.mobile.antui.utils.DrawableUtils;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.AuthenticateMode;
import com.alipay.mobile.security.gesture.data.GestureSettingNormalModeWhiteListHelper;
import com.alipay.mobile.security.gesture.util.GestureDataCenter;

import brasanix.obf.util.GestureTrackerUtil;
import brasanix.obf.ui.GuideBubbleHandlerTask;
import brasanix.obf.ui.ButtonColors2;

import java.util.Set;

/**
 * 显示常规/便捷模式.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-brasanix", ExportJarName = "unknown", Level = "product", Product = "解锁产品")
public class ShowNormalModeRunnable implements Runnable {
    
    public final GestureSceneSettingActivity host;
    
    public ShowNormalModeRunnable(GestureSceneSettingActivity host) {
        this.host = host;
    }
    
    @Override
    public void run() {
        // In stage-list layout the stage items are replaced by the single normal-mode item and
        // TextFieldAction is hidden; outside it the container is left unchanged.
        if (host.inStageList) {
            host.stageContainer.removeAllViews();
            host.stageContainer.addView(host.normalModeItem);
            host.normalModeItem.setVisibility(View.VISIBLE);
            host.TextFieldAction.setVisibility(View.GONE);
        }
        
        // The label depends only on isNormalMode, not on which row is selected below.
        if (host.isNormalMode) {
            host.normalModeItem.setText(R.string.gestureSettingNMLaunchPwd);
        } else {
            host.normalModeItem.setText(R.string.gestureSettingNMLaunchNoPwd);
        }
        
        // The convenient row becomes the selected one (checked icon, white background, description
        // shown); the normal and dynamic rows get the unchecked icon, grey background and hidden
        // description.
        host.normalRadio.setChecked(false);
        host.normalRadio.setCompoundDrawablesWithIntrinsicBounds(host.uncheckedIcon, null, null, null);
        host.normalRow.setBackgroundResource(R.color.ui_color_fafafa);
        host.normalDesc.setVisibility(View.GONE);
        host.normalDivider.setBackgroundResource(R.color.ui_color_fafafa);
        host.convenientRadio.setChecked(true);
        host.convenientRadio.setCompoundDrawablesWithIntrinsicBounds(host.checkedIcon, null, null, null);
        host.convenientRow.setBackgroundResource(R.color.ui_color_ffffff);
        host.convenientDesc.setVisibility(View.VISIBLE);
        host.convenientDivider.setBackgroundResource(1862533144);
        host.dynamicInfoWrapper.setChecked(false);
        host.dynamicInfoWrapper.setCompoundDrawablesWithIntrinsicBounds(host.uncheckedIcon, null, null, null);
        host.dynamicRow.setBackgroundResource(R.color.ui_color_fafafa);
        host.dynamicDesc.setVisibility(View.GONE);
        host.dynamicDivider.setBackgroundResource(R.color.ui_color_fafafa);
        
        host.lottieView.setVisibility(View.VISIBLE);
        
        // Card background: white fill, a radius of 16 on each of the eight corner values, and a
        // #EEEEEE border whose width comes from GestureTrackerUtil.dpToPx with 0.5.
        StateListDrawable gradientDrawable = DrawableUtils.getAUTokenStyleStateListDrawable(
            host.lottieView.getContext(),
            Color.parseColor("#FFFFFF"),
            new float[] {16, 16, 16, 16, 16, 16, 16, 16},
            Color.parseColor("#EEEEEE"),
            GestureTrackerUtil.dpToPx(host.lottieView.getContext(), 0.5f)
            );
        host.lottieView.setBackground(gradientDrawable);
        
        // The NFC pay row is shown only when gesture skipping is enabled for NFCPAY;
        // Torch.visibilityChanged is called on both branches so each change is reported.
        if (GestureDataCenter.getInstance().isSkipGestureEnabled("NFCPAY")) {
            host.nfcPayItem.setVisibility(View.VISIBLE);
            Torch.visibilityChanged(host.nfcPayItem);
        } else {
            host.nfcPayItem.setVisibility(View.GONE);
            Torch.visibilityChanged(host.nfcPayItem);
        }
        
        // Without an account service the NFC switch and white list are left untouched.
        if (host.accountService != null) {
            boolean isWhiteList = GestureSettingNormalModeWhiteListHelper.getInstance().getWhiteList(
                host.accountService.getCurrentLoginUserId(), "NFCPAY");
            //在白名单中时开关为关闭态
            boolean switchOn = !isWhiteList;
            // A user on the NFCPAY white list sees the switch off; the switch is set only when it
            // differs, and the same value is written back for the current user.
            if (switchOn != host.nfcPayItem.isSwitchOn()) {
                host.nfcPayItem.setSwitchStatus(switchOn);
            }
            GestureSettingNormalModeWhiteListHelper.getInstance().setWhiteList(
                host.accountService.getCurrentLoginUserId(), "NFCPAY", isWhiteList);
        }
        
        // bubbleReady is raised whether or not the bubble is shown below.
        host.bubbleReady = true;
        // The guide bubble needs all of: not shown yet, allowed, guideBizCode equal to NFCPAY, a
        // bubble view, and the current user not on the NFCPAY white list; each failed check only
        // logs. With no account service the white-list check is skipped and the bubble can still
        // show.
        if (!host.hasShownGuide && host.canShowTouchBubble) {
            if (!TextUtils.isEmpty(host.guideBizCode) && "NFCPAY".equals(host.guideBizCode)) {
                if (host.ClickAction == null) {
                    LoggerFactory.getTraceLogger().info("GestureSceneSettingActivity", "mTouchBubble is null");
                } else if (host.accountService != null && GestureSettingNormalModeWhiteListHelper.getInstance().getWhiteList(
                    host.accountService.getCurrentLoginUserId(), "NFCPAY")) {
                    LoggerFactory.getTraceLogger().info("GestureSceneSettingActivity", "show guide bubble fail, isWhiteList");
                } else {
                    host.ClickAction.setVisibility(View.VISIBLE);
                    host.ClickAction.setBgColor(Color.parseColor("#BF000000"), 16);
                    host.ClickAction.setTriangleVisible(-1);
                    host.ClickAction.setTriangleRightMargin(90);
                    // Marked before scheduling so a later run does not show the bubble again.
                    host.hasShownGuide = true;
                    String localeNFCPayGuid;
                    // A non-empty guideText overrides the default localized guide string.
                    if (TextUtils.isEmpty(host.guideText)) {
                        localeNFCPayGuid = host.getString(R.string.LocaleNFCPayGuid);
                    } else {
                        localeNFCPayGuid = host.guideText;
                    }
                    host.ClickAction.setTipText(localeNFCPayGuid);
                    LoggerFactory.getTraceLogger().info("GestureSceneSettingActivity", "guide bubble show success");
                    // A GuideBubbleHandlerTask is posted 2000 ms later on the host handler;
                    // without a handler a ButtonColors2 is posted on the bubble view instead, and
                    // any throwable from that is logged, not rethrown.
                    if (host.handler != null) {
                        host.handler.postDelayed(new GuideBubbleHandlerTask(host), 2000L);
                    } else {
                        LoggerFactory.getTraceLogger().info("GestureSceneSettingActivity", "mHandler is null");
                        if (host.ClickAction != null) {
                            try {
                                host.ClickAction.postDelayed(new ButtonColors2(host), 2000L);
                            } catch (Throwable e) {
                                LoggerFactory.getTraceLogger().error("GestureSceneSettingActivity", e);
                            }
                        }
                    }
                }
            } else {
                LoggerFactory.getTraceLogger().info("GestureSceneSettingActivity", "show guide bubble fail, mGuideBizCode：" + host.guideBizCode);
            }
        } else {
            LoggerFactory.getTraceLogger().info("GestureSceneSettingActivity", "show guide bubble fail, mHasShowGuideBubble：" + host.hasShownGuide + "  mCanShowTouchBubble:" + host.canShowTouchBubble);
        }
        
        // GESTURE registration drives the gesture switch and corner badge; FINGERPRINT drives the
        // containerView switch.
        Set<AuthenticateMode> modes = host.authService.getRegisteredAuthModeSet();
        if (modes.contains(AuthenticateMode.GESTURE)) {
            host.gestureSwitch.setSwitchStatus(true);
            host.cornerBadge.setVisibility(View.VISIBLE);
        } else {
            host.gestureSwitch.setSwitchStatus(false);
            host.cornerBadge.setVisibility(View.GONE);
        }
        
        host.containerView.setSwitchStatus(modes.contains(AuthenticateMode.FINGERPRINT));
        
        // The loading container is shown and ComposeCompanionHelper started here, the reverse of
        // the stage-list layout, which cancels it.
        host.loadingContainer.setVisibility(View.VISIBLE);
        //未启动时才启动动画
        if (!host.ComposeCompanionHelper.isStarted()) {
            host.ComposeCompanionHelper.start();
        }
        
        // gridRect is the flag DelayedAnimationStart checks for gestureNoMode, so setting it makes
        // any pending restart of that mode do nothing.
        host.gridRect = true;
        host.hideAnimator.cancel();
        host.introView.setVisibility(View.GONE);
        
        // These refreshes run last so they see every flag and view set above.
        host.updateBubbleState();
        GestureSceneSettingActivity.updateStageUi(host);
    }
}
