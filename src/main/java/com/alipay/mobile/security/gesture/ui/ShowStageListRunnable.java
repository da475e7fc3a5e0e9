/*
 * Switches the host settings screen to the staged option: in stage-list layout it rebuilds the
 * stage container with one GestureSettingListItemView per configured stage, labelled for the
 * current locale and switched from stored or first-run state. It then selects the dynamic row,
 * hides the NFC pay row and guide bubble, mirrors gesture and fingerprint registration onto
 * switches, shows the stage texts and starts showAnimator. It raises gridRect and launchNoMode and
 * cancels hideAnimator and ComposeCompanionHelper so looping mode animations are not restarted,
 * and ends with updateStageUi; it mirrors ShowNormalModeRunnable, which selects the convenient row
 * instead.
 */
package com.alipay.mobile.security.gesture.ui;

import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.mobile.antui.utils.DrawableUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.locale.LocaleHelper;
import com.alipay.mobile.framework.service.ext.security.AuthenticateMode;
import com.alipay.mobile.security.gesture.data.GestureLocalViewModel;
import com.alipay.mobile.security.gesture.data.GestureSettingNewLogicHelper;

import brasanix.obf.util.GestureTrackerUtil;
import brasanix.gesture.ui.GestureSettingItemListener;

import java.util.List;
import java.util.Set;

/**
 * 显示阶段化列表.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-brasanix", ExportJarName = "unknown", Level = "product", Product = "解锁产品")
public class ShowStageListRunnable implements Runnable {
    
    public final GestureSceneSettingActivity host;
    
    public ShowStageListRunnable(GestureSceneSettingActivity host) {
        this.host = host;
    }
    
    @Override
    public void run() {
        // The container is rebuilt only in stage-list layout; otherwise existing items stay as
        // they are.
        if (host.inStageList) {
            host.stageContainer.removeAllViews();
            host.normalModeItem.setVisibility(View.GONE);
            host.TextFieldAction.setVisibility(View.VISIBLE);
            
            List<GestureLocalViewModel> stages = GestureSettingNewLogicHelper.getInstance().getUseConfigStage();
            for (int i = 0; i < stages.size(); i++) {
                GestureLocalViewModel model = stages.get(i);
                GestureSettingListItemView item = new GestureSettingListItemView(host, model.getStageId());
                String language = LocaleHelper.getInstance().getAlipayLocaleDes();
                // Locale picks the label index: zh-HK 1, zh-Hant 2, en 3, and zh-Hans or any other
                // locale 0.
                int pos = 0;
                if ("zh-HK".equals(language)) {
                    pos = 1;
                } else if ("zh-Hant".equals(language)) {
                    pos = 2;
                } else if ("en".equals(language)) {
                    pos = 3;
                } else if ("zh-Hans".equals(language)) {
                    pos = 0;
                }
                
                // Show text holds comma-separated names indexed by pos; for "A,B" under en (pos 3)
                // the index is past the end, so the loop breaks and neither this stage nor any
                // later one is added.
                String[] itemName = model.getShowText().split(",");
                if (itemName != null) {
                    if (pos < itemName.length) {
                        // The second argument is false only for the first item.
                        item.setItemText(itemName[pos], i != 0);
                        // While firstRunPending holds, stages before 20000056 are closed and saved
                        // closed if both gesture and fingerprint switches are off; reaching
                        // 20000056 opens and saves it and clears the flag, so later stages use
                        // model.isOpen(). Example: stages A, 20000056, B with both switches off
                        // give A off, 20000056 on, B from stored state; if 20000056 is absent the
                        // flag stays set. The switch states read here are those from before this
                        // run; they are refreshed from the auth service further down.
                        if (host.firstRunPending && model.getStageId().equals("20000056")) {
                            GestureSettingNewLogicHelper.getInstance().updateLocalState("20000056", true);
                            item.setSwitchState(true);
                            host.firstRunPending = false;
                        } else if (host.firstRunPending
                                && !host.gestureSwitch.isSwitchOn()
                                && !host.containerView.isSwitchOn()) {
                            item.setSwitchState(false);
                            GestureSettingNewLogicHelper.getInstance().updateLocalState(model.getStageId(), false, true);
                        } else {
                            item.setSwitchState(model.isOpen());
                        }
                    } else {
                        break;
                    }
                }
                // The stage id is stored as the view tag, and each item gets a
                // GestureSettingItemListener built with the host.
                item.setTag(model.getStageId());
                item.setItemListener(new GestureSettingItemListener(host));
                host.stageContainer.addView(item);
            }
        }
        
        if (host.isNormalMode) {
            host.normalModeItem.setText(R.string.gestureSettingLaunchPwd);
        } else {
            host.normalModeItem.setText(R.string.gestureSettingLaunchNoPwd);
        }
        
        // The dynamic row becomes the selected one (checked icon, white background, description
        // shown); the normal and convenient rows are unselected with a grey background.
        host.normalRadio.setChecked(false);
        host.normalRadio.setCompoundDrawablesWithIntrinsicBounds(host.uncheckedIcon, null, null, null);
        host.normalRow.setBackgroundResource(R.color.ui_color_fafafa);
        host.normalDesc.setVisibility(View.GONE);
        host.normalDivider.setBackgroundResource(R.color.ui_color_fafafa);
        host.convenientRadio.setChecked(false);
        host.convenientRadio.setCompoundDrawablesWithIntrinsicBounds(host.uncheckedIcon, null, null, null);
        host.convenientRow.setBackgroundResource(R.color.ui_color_fafafa);
        host.convenientDesc.setVisibility(View.GONE);
        host.convenientDivider.setBackgroundResource(R.color.ui_color_fafafa);
        host.dynamicInfoWrapper.setChecked(true);
        host.dynamicInfoWrapper.setCompoundDrawablesWithIntrinsicBounds(host.checkedIcon, null, null, null);
        host.dynamicRow.setBackgroundResource(R.color.ui_color_ffffff);
        host.dynamicDesc.setVisibility(View.VISIBLE);
        host.dynamicDivider.setBackgroundResource(1862533144);
        
        host.lottieView.setVisibility(View.VISIBLE);
        
        StateListDrawable gradientDrawable2 = DrawableUtils.getAUTokenStyleStateListDrawable(
            host.lottieView.getContext(),
            Color.parseColor("#FFFFFF"),
            new float[] {16, 16, 16, 16, 16, 16, 16, 16},
            Color.parseColor("#EEEEEE"),
            GestureTrackerUtil.dpToPx(host.lottieView.getContext(), 0.5f)
            );
        host.lottieView.setBackground(gradientDrawable2);
        
        // The NFC pay row and the guide bubble view are hidden in this layout, unlike the
        // convenient layout.
        host.nfcPayItem.setVisibility(View.GONE);
        Torch.visibilityChanged(host.nfcPayItem);
        
        host.ClickAction.setVisibility(View.GONE);
        
        Set<AuthenticateMode> modes = host.authService.getRegisteredAuthModeSet();
        if (modes.contains(AuthenticateMode.GESTURE)) {
            //设置了手势
            host.gestureSwitch.setSwitchStatus(true);
            host.cornerBadge.setVisibility(View.VISIBLE);
        } else {
            host.gestureSwitch.setSwitchStatus(false);
            host.cornerBadge.setVisibility(View.GONE);
        }
        
        host.containerView.setSwitchStatus(modes.contains(AuthenticateMode.FINGERPRINT));
        host.stageTitle.setVisibility(View.VISIBLE);
        host.stageSubtitle.setVisibility(View.VISIBLE);
        host.stageFooter.setVisibility(View.VISIBLE);
        host.stageHint.setVisibility(View.VISIBLE);
        //需要动画
        host.showAnimator.start();
        
        // gridRect and launchNoMode are the flags DelayedAnimationStart checks, so setting both
        // makes any pending restart of gestureNoMode or gestureLauncMode do nothing.
        host.gridRect = true;
        host.hideAnimator.cancel();
        host.introView.setVisibility(View.GONE);
        
        host.launchNoMode = true;
        // ComposeCompanionHelper is cancelled and its loading container hidden, the reverse of the
        // convenient layout, which starts it.
        host.ComposeCompanionHelper.cancel();
        host.loadingContainer.setVisibility(View.GONE);
        GestureSceneSettingActivity.updateStageUi(host);
    }
}
