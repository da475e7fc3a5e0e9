package home.tip;

import com.alipay.android.phone.home.tip.TipFatigueManager;
import com.alipay.android.phone.home.tip.TipTargetModel;

/** Forgets the fatigue record of one tip type (its show count and server tag), so the tip may show again. */
public class ClearTipFatigueTask implements Runnable {
    public final TipFatigueManager manager;
    public final TipTargetModel.TYPE type;
    public final String extra;

    public ClearTipFatigueTask(TipFatigueManager manager, TipTargetModel.TYPE type, String extra) {
        this.manager = manager;
        this.type = type;
        this.extra = extra;
    }

    @Override
    public void run() {
        if (manager.prefs != null) {
            manager.prefs.remove(manager.getShowTimesKey(type));
            manager.prefs.remove(manager.getServerTagKey(type));
            manager.prefs.commit();
        }
    }
}
