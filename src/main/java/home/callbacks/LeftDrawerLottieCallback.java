/*
 * Callback that receives the result of showing the left-drawer lottie for a
 * LeftDrawerLottieInitializer. When the result is 1 and the home view is still showing, it marks
 * the lottie as shown and starts it. It then updates the drawer fatigue record (total plays, plays
 * in the current day and last play time) and persists it as JSON under the fatigue storage key.
 * Any other result, or a view that is no longer showing, hides the lottie instead.
 */
package home.callbacks;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.addtohome.AddToHomeFatigue;
import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.util.Callback;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.LeftDrawerHelper;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class LeftDrawerLottieCallback implements Callback {

    /**
     * Source of the home view; read on every result.
     */
    public LeftDrawerLottieInitializer owner;

    public LeftDrawerLottieCallback(LeftDrawerLottieInitializer owner) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{owner});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.owner = owner;
    }

    public static ChangeQuickRedirect $redirectTarget;

    @Override
    public final void onResult(Object result) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(result, this, redirect, "1", Object.class, void.class).isSupported) {
            return;
        }
        // The result is cast to Integer and unboxed, so it must be a non-null Integer.
        Integer showResult = (Integer) result;
        HomeLoggerUtils.info("HomeV2ViewLoggerLeftDrawerHelper",
                "showLeftDrawerLottie result:" + showResult + " isShowing:" + owner.homeView.isShowing);
        if (showResult.intValue() == 1) {
            HomeV2View homeView = owner.homeView;
            if (homeView.isShowing) {
                homeView.mLeftDrawerLottieShown = true;
                owner.homeView.startLeftDrawerLottie(true);
                LeftDrawerHelper.DrawerFatigue fatigue = LeftDrawerHelper.getDrawerFatigue();
                fatigue.playCount++;
                // The same timestamp is used for the day comparison and then stored as
                // lastPlayTime, so the next play compares against this one. For example, a last
                // play yesterday with playCountInDay 3 resets it to 1, and a last play earlier
                // today with 3 makes it 4.
                long currentTime = ToolUtils.getCurrentTime();
                // daily play count restarts when the last play was on another day
                if (AddToHomeFatigue.getInstance().isSameDay(currentTime, fatigue.lastPlayTime)) {
                    fatigue.playCountInDay++;
                } else {
                    fatigue.playCountInDay = 1;
                }
                fatigue.lastPlayTime = currentTime;
                HomeLogReplayHelper.saveString(LeftDrawerHelper.getFatigueStorageKey(), JSON.toJSONString(fatigue));
                HomeLoggerUtils.info("LeftDrawerHelper", "updatePlayCount:" + fatigue);
                // Returning here skips the hide at the end, which covers every other case.
                return;
            }
        }
        owner.homeView.hideLeftDrawerLottie();
    }
}
