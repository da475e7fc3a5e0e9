/*
 * Runnable that places the font guide page's title and description text vertically, using the
 * activity's layout version, scale and measured sizes. With topTitleVersion it sets an absolute
 * translationY on both views from the given offset. Otherwise it moves both by a computed amount
 * with zero-duration animations, so each run adds to the current position. The activity owns every
 * value read here, and run() either executes the body directly or hands off to DexAOPEntry's run
 * proxy when bit 2 of DexAOPCenter.sFlag is set.
 */
package home.fontguide;

import com.alipay.android.phone.home.widget.activitydialog.FontPageGuideActivity;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class FontPageOffsetTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final float offset;
    public final FontPageGuideActivity activity;

    public FontPageOffsetTask(FontPageGuideActivity activity, float offset) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, Float.valueOf(offset)});
            if (code != null) {
                // Index 0 is offset and index 1 is activity, the reverse of the constructor's
                // argument order.
                this.offset = (Float) code.getFieldValue(0);
                this.activity = (FontPageGuideActivity) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.offset = offset;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (activity.topTitleVersion) {
            float titleHeight = activity.getResources().getDimensionPixelOffset(855900338);
            float defaultPadding = DensityUtil.dip2px(activity, 28.0F);
            // Title height is subtracted once. For example, offset 600, titleHeight 40, scale 1.5
            // and padding 84 (28 dp at density 3) give 600 - 60 - 126 = 414.
            float translation = offset - titleHeight * activity.scale - defaultPadding * activity.scale;
            activity.descriptionText.setTranslationY(translation);
            activity.titleText.setTranslationY(translation);
        } else {
            // Both int casts truncate toward zero. Example at density 3 and scale 1.5: 10 dp is 30
            // px, so diffNeedMove is 45; with targetCenterY 800, handSize 120 and a title height
            // of 60, the shift is 800 - 120 + 60 + 45 = 785 px.
            float fill_handdle_size_ratio = DensityUtil.dip2px(activity, 10.0F);
            int diffNeedMove = (int) (fill_handdle_size_ratio * activity.scale);
            int descriptionTranslationY = (int) (activity.targetCenterY - activity.handSize + activity.titleText.getHeight() + diffNeedMove);
            // translationYBy adds to the current translation, so running this branch twice moves
            // the text twice as far; titleText.getHeight() is 0 if the view has not been laid out
            // yet.
            activity.titleText.animate().translationYBy(descriptionTranslationY).setDuration(0).start();
            activity.descriptionText.animate().translationYBy(descriptionTranslationY).setDuration(0).start();
        }

    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Only an exact FontPageOffsetTask is sent through the proxy; subclasses always run
            // the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == FontPageOffsetTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FontPageOffsetTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
