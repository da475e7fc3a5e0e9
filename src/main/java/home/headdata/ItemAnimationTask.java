/*
 * Runnable that starts an asynchronous item-animation query for the home scene through
 * ItemAnimationManager, with results going to the stored IDynamicItemCallbackV2. The body does
 * nothing when Config.shouldRollBackHomeAppsItemAnimation() is true. Otherwise it gathers
 * king-kong app ids and decides whether the overseas layout applies. It then calls one of two
 * getItemAnimationAsync overloads, depending on whether the fold grid is enabled. run checks the
 * redirect target and the DexAOP flag before reaching the body.
 */
package home.headdata;

import android.app.Activity;
import android.content.Context;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.animation.IDynamicItemCallbackV2;
import com.alipay.android.phone.home.animation.ItemAnimationManager;
import com.alipay.android.phone.home.animation.ItemAnimationSceneEnum;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.usual.UsualHelper;
import com.alipay.android.phone.home.util.Config;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.widget.scrollview.OverseasDataHelper;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Collections;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ItemAnimationTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    public final String animationKey;
    public final IDynamicItemCallbackV2 callback;
    public final Context context;

    public ItemAnimationTask(Context context, String animationKey, IDynamicItemCallbackV2 callback) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, animationKey, callback});
            if (code != null) {
                // All three fields are final, so the redirect path fills them from the
                // ConstructorCode's field values 0, 1 and 2, in constructor-argument order.
                this.context = (Context) code.getFieldValue(0);
                this.animationKey = (String) code.getFieldValue(1);
                this.callback = (IDynamicItemCallbackV2) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
        this.animationKey = animationKey;
        this.callback = callback;
    }

    private void __run_stub_private() {
        if ($redirectTarget != null && PatchProxy.proxy(this, $redirectTarget, "2", void.class).isSupported) {
            return;
        }
        if (!Config.shouldRollBackHomeAppsItemAnimation()) {
            // King-kong ids are looked up only when homeKingKongDynamicRb() is false; otherwise
            // the manager receives null.
            List<String> kingKongAppIds = !HomeConfig.homeKingKongDynamicRb() ? DynamicResUtil.getKingKongIdList() : null;
            // An Activity context gets the Activity-based check. Any other Context, or a null one
            // (instanceof is false), falls back to isShowOverseasFast.
            boolean isShowOverseas = this.context instanceof Activity ? OverseasDataHelper.isShowOverseas((Activity) this.context) : OverseasDataHelper.isShowOverseasFast();
            if (GridPagerUtils.isFoldGridEnable()) {
                // Because && short-circuits, isOverseaUsualEnable is not queried when isV2 is
                // false, and usual app ids are fetched only when both are true.
                boolean isOverseaUsualEnable = UsualHelper.isV2() && UsualHelper.isOverseaUsualEnable();
                List usualAppIds = isOverseaUsualEnable ? UsualHelper.getUsualAppIds() : null;
                // The returned array is read by index, so it needs at least two elements. Element
                // 1 goes in the slot after usualAppIds, and element 0 goes in the slot after
                // animationKey.
                List<String>[] foldGridAppIds = DynamicResUtil.getHomeAppLists(isShowOverseas);
                // The return keeps the flat-list call below from also running after the fold-grid
                // request.
                ItemAnimationManager.getInstance().getItemAnimationAsync(isOverseaUsualEnable, true, usualAppIds, foldGridAppIds[1], kingKongAppIds, this.animationKey, foldGridAppIds[0], ItemAnimationSceneEnum.HOME.getScene(), Collections.emptyList(), this.callback, isShowOverseas);
                return;
            }
            // Without the fold grid, a single home app id list for the chosen region is sent, with
            // no usual ids.
            ItemAnimationManager.getInstance().getItemAnimationAsync(kingKongAppIds, this.animationKey, DynamicResUtil.getHomeAppIdList(isShowOverseas), ItemAnimationSceneEnum.HOME.getScene(), this.callback, isShowOverseas);
        }
    }

    @Override
    public void __run_stub() {
        if ($redirectTarget != null && PatchProxy.proxy(this, $redirectTarget, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            if ($redirectTarget != null && PatchProxy.proxy(this, $redirectTarget, "3", void.class).isSupported) {
                return;
            }
            // Let DexAOP intercept the call when run() hooking is enabled, but not for subclasses
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ItemAnimationTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ItemAnimationTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Exceptions from the redirect, DexAOP or the body leave run with their original type.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
