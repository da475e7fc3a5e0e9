package home.annualbill;

import com.alipay.android.phone.home.homecontainer.HomeAnnualBillManager;

/** Applies the annual-bill super background decision on the main thread: shown (no skin, decoration or dark mode) or removed. */
public class UpdateSuperBgTask implements Runnable {
    public final HomeAnnualBillManager manager;
    public final boolean showSuperBg;

    public UpdateSuperBgTask(HomeAnnualBillManager manager, boolean showSuperBg) {
        this.manager = manager;
        this.showSuperBg = showSuperBg;
    }

    @Override
    public void run() {
        manager.isSuperType = showSuperBg;
        if (showSuperBg) {
            manager.showSuperTypeBgView();
        } else if (manager.annualBillView != null) {
            manager.annualBillView.hideSuperBgView();
        }
    }
}
