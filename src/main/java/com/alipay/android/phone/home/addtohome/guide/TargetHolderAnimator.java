/*
 * Runs on the grid after the shrink animation ends. It finds the holder of the selected item and
 * moves the floating targetIcon onto that item's icon. It then swaps their visibility, so the
 * floating copy seems to lift out of the grid, and grows it to 1.6 over 400ms. FirstScaleStep
 * continues the chain from there.
 */
package com.alipay.android.phone.home.addtohome.guide;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;

/**
 * Animator to move target app to top
 */
public class TargetHolderAnimator implements Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public final AnimationStarter starter;

    public TargetHolderAnimator(AnimationStarter starter){
        this.starter = starter;
    }

    @Override
    public void run() {
        if(redirectTarget != null && PatchProxy.proxy(this,redirectTarget,"2",void.class).isSupported){
            return;
        }
        // Note: only visible and complete view holder can be successfully returned
        RecyclerView.ViewHolder viewHolderForItemId =
                starter.guideView.recyclerView.findViewHolderForAdapterPosition(starter.guideView.adapter.selectedPosition);
        HomeLoggerUtils.debug("AddHomeGuideView", "viewHolderForItemId:"+viewHolderForItemId+",mAdapter.targetItemId:"+starter.guideView.adapter.selectedPosition);
        // If the selected position has no attached holder, the result is null, and the lift and
        // its whole chain of steps are skipped.
        if (viewHolderForItemId instanceof  AddToHomeGuideViewHolder){
            AddToHomeGuideViewHolder holder = (AddToHomeGuideViewHolder) viewHolderForItemId;
            if(holder.studentHatView != null) {
                holder.studentHatView.setVisibility(View.INVISIBLE);
            }
            View mSrcTarget = holder.iconView;

            // The icon is placed over the grid item while still invisible, so the visibility swap
            // below shows no jump.
            starter.guideView.overlapView(starter.guideView.targetIcon, mSrcTarget);

            //move
            starter.guideView.targetIcon.setVisibility(View.VISIBLE);
            mSrcTarget.setVisibility(View.INVISIBLE);

            starter.guideView.targetIcon.animate()
                    .scaleY(1.6f)
                    .scaleX(1.6f)
                    .setDuration(400)
                    .withEndAction(new FirstScaleStep(this, starter.guideView.targetIcon, holder))
                    .start();
        }
    }
}
