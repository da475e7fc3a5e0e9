/*
 * Runnable that, when run, calls the run method of the layout's forwardSlideAction; the field is
 * read at run time, so the action set then is the one that runs.
 */
package home.addtohome;

import com.alipay.android.phone.home.addtohome.guide.MantleGuideLayout;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class GuideRelayoutTask implements Runnable {
    public final MantleGuideLayout layout;

    public GuideRelayoutTask(MantleGuideLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        this.layout.forwardSlideAction.run();
    }
}
