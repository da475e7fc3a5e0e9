/*
 * Logs a tip type and its extra string, then sends the type to a fatigue check chosen by type. The
 * two mini-app types go to shouldSkipTip on the injected manager. Every other type goes to
 * isTipClickedOrHasShowMaxTime on the instance from getInstance.
 */
package home.tip;

import com.alipay.android.phone.home.tip.TipFatigueManager;
import com.alipay.android.phone.home.tip.TipTargetModel;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TipShowRecordTask implements Runnable {
    public final TipFatigueManager fatigueManager;
    public final TipTargetModel.TYPE type;
    public final String ext;

	public TipShowRecordTask(TipFatigueManager fatigueManager, TipTargetModel.TYPE type, String ext) {
        this.fatigueManager = fatigueManager;
        this.type = type;
        this.ext = ext;
    }

    @Override
    public void run() {
        HomeLoggerUtils.debug("TipFatigueManager", "recordWillShowTip, type: " + type + ", ext: " + ext);
        // MINIAPP_COLLECT and MINIAPP_RECENTUSEV2 run the same call, and ext is used only in the
        // log line above.
        if(type == TipTargetModel.TYPE.MINIAPP_COLLECT) {
            fatigueManager.shouldSkipTip(type);
        } else if(type == TipTargetModel.TYPE.MINIAPP_RECENTUSEV2){
            fatigueManager.shouldSkipTip(type);
        } else {
        	TipFatigueManager.getInstance().isTipClickedOrHasShowMaxTime(type);
        }
    }
}
