/*
 * Logs animation start and cancel through the trace logger, and on start reports a result of 0 to
 * the target's item layout. The end and update callbacks do nothing. The controller passed to the
 * constructor is not kept, so the TipTargetModel is the only state the callbacks share.
 */
package home.tip;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.alipay.android.phone.home.tip.GridAppTipController;
import com.alipay.android.phone.home.tip.TipAnimator;
import com.alipay.android.phone.home.tip.TipTargetModel;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 气泡动画开始监听类
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TipStartListener extends TipAnimator.AnimListener {
    public final TipTargetModel target;

    public TipStartListener(GridAppTipController controller, TipTargetModel tipTargetModel) {
        this.target = tipTargetModel;
    }
    
    @Override
    public void onAnimationCancel(Animator animation) {
    	LoggerFactory.getTraceLogger().debug("GridAppTipController", "onAnimationCancel");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    	LoggerFactory.getTraceLogger().debug("GridAppTipController", "onAnimationStart");
        
        // If either the model or its itemLayout is null, the onResult call is skipped, but the
        // start log line above has already been written.
        if (target != null) {
            if (target.itemLayout != null) {
                target.itemLayout.onResult(0);
            }
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    }
    
}
