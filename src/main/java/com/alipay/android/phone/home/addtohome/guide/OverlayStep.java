/*
 * Last step of the icon animation chain. It reaches the guide view, the animated icon and the grid
 * holder through the references each earlier step keeps. It loads a student hat for the icon's id
 * and the holder's grid item and, when one is returned, moves it over the animated icon with
 * overlapView. A null hat ends the chain with nothing more done.
 */
package com.alipay.android.phone.home.addtohome.guide;

import com.alipay.android.phone.home.addtohome.BaseAddToHomeViewHolder;
import com.alipay.android.phone.home.homeheader.StudentHatViewCreator;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.basic.AUCircleImageView;

/**
 * Places the student hat, if any, over the target icon
 */
public class OverlayStep implements Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public final ThirdScaleStep thirdStep;

    public OverlayStep(ThirdScaleStep thirdStep){
        this.thirdStep = thirdStep;
    }

    @Override
    public void run() {
        if(redirectTarget != null && PatchProxy.proxy(this,redirectTarget,"2",void.class).isSupported){
            return;
        }
        BaseAddToHomeViewHolder holder = thirdStep.secondStep.firstStep.holder;
        AUCircleImageView targetStudentHatView = StudentHatViewCreator.loadStudentHat(
                thirdStep.secondStep.firstStep.targetAnimator.starter.guideView, null,
                thirdStep.secondStep.firstStep.targetView.getId(), holder.gridItem);
        if(targetStudentHatView != null){
            thirdStep.secondStep.firstStep.targetAnimator.starter.guideView.
                    overlapView(targetStudentHatView, thirdStep.secondStep.firstStep.targetView);
        }
    }
}
