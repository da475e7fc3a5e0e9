/*
 * Decides whether a one-time scroll hint over the home grid may be shown, and tears that hint
 * down. shouldShowGuide combines a layout check, an overseas check, the app locale, a stored flag
 * and a config switch. stopAnimation ends both the Lottie overlay and the grid-scroll animator.
 * The player, its listener, the animator and the tag are public fields that nothing here assigns;
 * this class reads them and clears only scrollAnimator. Every method first offers the call to
 * changeQuickRedirect through PatchProxy and returns that result instead of running its body when
 * isSupported is true.
 */
package com.alipay.android.phone.home.tip;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.Monitor;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.widget.scrollview.OverseasDataHelper;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayer;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.locale.LocaleHelper;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class GridScrollGuideTip
{

    public static boolean guideEnabled = false;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only in the stopAnimation log line.
     */
    public String animationTag;
    /**
     * Detached from the Lottie player in removeLottieView before the view itself is removed.
     */
    public AnimatorListenerAdapter animatorListener;
    public BeeLottiePlayer lottiePlayer;
    public HomeHeadV2View headView;
    /**
     * Set to null once cancelled in stopAnimation, so a second stop call skips the log and the
     * scroll-back.
     */
    public ValueAnimator scrollAnimator;
    public boolean stopped;

    public GridScrollGuideTip(HomeHeadV2View homeheadv2view)
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null)
        {
            // When the redirect returns constructor code, that code completes construction and the
            // assignments below are skipped, leaving headView unset.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeheadv2view});
            if (code != null)
            {
                code.afterSuper(this);
                return;
            }
        }
        stopped = false;
        headView = homeheadv2view;
    }

    public final boolean shouldShowGuide()
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null)
        {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", boolean.class);
            if (result.isSupported)
                return (Boolean) result.result;
        }
        boolean flag;
        // All five tests must pass; for example, with the locale reported as "zh-Hant" the third
        // test fails and false is returned whatever the stored flag holds.
        if (GridPagerUtils.isLuoHan() && !OverseasDataHelper.isShowOverseasFast() && "zh-Hans".equals(LocaleHelper.getInstance().getAlipayLocaleDes()) && !Monitor.getBoolean(ToolUtils.getSpKey("grid_scroll_guide_tip"), false) && !HomeConfig.gridScrollGuideTipRb())
            flag = true;
        else
            flag = false;
        return flag;
    }

    public final void removeLottieView()
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
            return;
        // Without a player this method does nothing.
        if (lottiePlayer != null)
        {
            lottiePlayer.removeAnimatorListener(animatorListener);
            ViewParent viewparent = lottiePlayer.getParent();
            // A player with no parent, or a parent that is not a ViewGroup, stays where it is;
            // only its listener is dropped.
            if (viewparent instanceof ViewGroup)
                ((ViewGroup)viewparent).removeView(lottiePlayer);
        }
    }

    public void stopAnimation()
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported)
            return;
        // Set first, so the flag reads true even when neither the player nor the animator is
        // active.
        stopped = true;
        // Only an attached player is stopped and removed; a detached one is left untouched,
        // listener included.
        if (lottiePlayer != null && lottiePlayer.getParent() != null)
        {
            lottiePlayer.stop();
            removeLottieView();
        }
        // Only a running animator triggers the log, cancel and scroll-back; a finished one is
        // neither cancelled nor cleared.
        if (scrollAnimator != null && scrollAnimator.isRunning())
        {
            StringBuilder stringbuilder = new StringBuilder();
            stringbuilder.append("stopAnimation ");
            stringbuilder.append(animationTag);
            HomeLoggerUtils.info("GridScrollGuideTip", stringbuilder.toString());
            scrollAnimator.cancel();
            scrollAnimator = null;
            // headView is used without a null check, so it must be set by this point; the grid is
            // then smoothly returned to its first item.
            RecyclerView recyclerview = headView.getHomeGridView();
            if (recyclerview != null)
                recyclerview.smoothScrollToPosition(0);
        }
    }
}
