/*
 * Toggles the no-prompt-again check when the button layout is clicked and reports the click with
 * the app id and edit source. The view's tag is the checked state that
 * AddHomeGuideView.saveNoPromptAgain reads later, so the tag and the image are always flipped
 * together.
 */
package com.alipay.android.phone.home.addtohome.guide;

import android.view.View;

import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Toggles the no prompt again check and reports the click
 */
public class AppClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirectTarget;
    public final AddHomeGuideView guideView;
    public final String appId;
    public final String editSource;

    public AppClickListener(AddHomeGuideView guideView, String appId, String editSource){
        this.guideView = guideView;
        this.appId = appId;
        this.editSource = editSource;
    }

    @Override
    public void onClick(View v) {
        if(redirectTarget != null && PatchProxy.proxy(v,this,redirectTarget,"2",View.class,void.class).isSupported){
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("appid", appId);
        params.put("editSource", editSource);
        // 点击
        if((boolean)guideView.noPromptCheck.getTag() == true) {
            guideView.noPromptCheck.setImageResource(R.drawable.ic_unchecked);
            guideView.noPromptCheck.setTag(false);
        }else{
            guideView.noPromptCheck.setImageResource(R.drawable.ic_checked);
            guideView.noPromptCheck.setTag(true);
        }
        SpmTracker.click(guideView.context, "a14.b3453.c117055.d242785", "ALIPAYHOME",params);
    }

}
