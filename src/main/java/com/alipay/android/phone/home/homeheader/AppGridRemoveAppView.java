/*
 * A header panel that lists apps offered for removal, with a title, a remove button, a close
 * button and an arrow pointing at a "more" view. createView builds it for a HomeV2View and wires
 * click, log and more-location listeners. setRemoveApps posts a RenderAppsTask that fills
 * appContainer and records showAppIds, and adjustmentArrow posts an AlignArrowTask; both tasks
 * wait on ViewUtils.postAfterMeasure. showAppIds is the shared state: RenderAppsTask rewrites it,
 * setRemoveApps compares against it and buildLogParams reports it.
 */
package com.alipay.android.phone.home.homeheader;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.util.DrawableUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.TextViewUtil;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AURelativeLayout;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;

import home.actions.NegativeRemoveClickListener;
import home.actions.PositiveRemoveClickListener;
import home.actions.RemoveAppLogListener;
import home.actions.RemoveButtonLogListener;
import home.actions.AppGridMoreLocationListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AppGridRemoveAppView extends AURelativeLayout {
    public static final int DEFAULT_INDEX;
    // Hot-patch hook: when set, a patched implementation may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView removeButton;
    public LinearLayout appContainer;
    public TextView titleView;
    public View arrowView;
    public ViewGroup rootContainer;
    public ImageView closeButton;
    /**
     * Ids of the apps now placed in appContainer, in left-to-right order. Only apps that fit are
     * listed, so this can be shorter than the last list passed to setRemoveApps.
     */
    public List<String> showAppIds = new ArrayList<>();

    /**
     * Every constructor calls initViews right after super, so the child view fields are set before
     * any other method reads them.
     */
    public AppGridRemoveAppView(Context context) {
        super(context);
        this.initViews();
    }

    public AppGridRemoveAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public AppGridRemoveAppView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    public final void initViews() {
        ChangeQuickRedirect redirect = AppGridRemoveAppView.changeQuickRedirect;
        if(redirect != null && PatchProxy.proxy(this, redirect, "7", void.class).isSupported) {
            return;
        }

        // Inflating with attachToRoot true makes the layout's views children of this view, and the
        // findViewById lookups below depend on that; placing the lookups before this line would
        // leave the fields null.
        LayoutInflater.from(this.getContext()).inflate(856096791, this, true);
        this.removeButton = this.findViewById(856031377);
        this.removeButton.setText(HomeLanguageUtils.LanguageResolver.instance.resolve(this.getContext(), 856162409));
        this.appContainer = this.findViewById(856031263);
        this.titleView = this.findViewById(856031422);
        this.titleView.setText(HomeLanguageUtils.LanguageResolver.instance.resolve(this.getContext(), 856162410));
        this.arrowView = this.findViewById(856031298);
        this.rootContainer = this.findViewById(856031272);
        this.closeButton = this.findViewById(856031284);
        this.closeButton.setContentDescription(HomeLanguageUtils.LanguageResolver.instance.resolve(this.getContext(), 856162324));
        this.titleView.getPaint().setFakeBoldText(true);
        // A configured text overrides the localized default only when it is non-empty; null or
        // empty keeps the resolved string. The button's configured text is passed through
        // TextViewUtil.truncateText with 10.
        String titleText = HomeConfig.getUnusedAppTitleText();
        if(!TextUtils.isEmpty(titleText)) {
            this.titleView.setText(titleText);
        }

        String buttonText = HomeConfig.getUnusedAppButtonText();
        if(!TextUtils.isEmpty(buttonText)) {
            this.removeButton.setText(TextViewUtil.truncateText(buttonText, 10));
        }

        HomeLoggerUtils.debug("AppGridRemoveAppView", "fitDark");
        // Backgrounds and colors are set in code from theme tokens: a rounded panel, a
        // brand-colored button with 4dp corners and white text, and an ArrowDrawable painted with
        // one of two fixed colors that AUTokenManager.getColor chooses between.
        this.rootContainer.setBackground(DrawableUtil.createRoundedBackground(this.getContext()));
        Context context = this.getContext();
        GradientDrawable buttonBackground = new GradientDrawable();
        buttonBackground.setCornerRadius(DensityUtil.dip2px(context, 4.0F));
        buttonBackground.setColor(AUTokenManager.getToken(context, ColorToken.COLOR_BRAND1));
        this.removeButton.setBackground(buttonBackground);
        ArrowDrawable arrowDrawable = new ArrowDrawable();
        int arrowColor = AUTokenManager.getColor(this.getContext(), Color.parseColor("#E9F2FD"), Color.parseColor("#FF1A1B1A"));
        arrowDrawable.paint.setColor(arrowColor);
        this.arrowView.setBackground(arrowDrawable);
        this.removeButton.setTextColor(AUTokenManager.getToken(this.getContext(), ColorToken.COLOR_WHITE));
        HomeLoggerUtils.debug("AppGridRemoveAppView", "fitDark finished");
        // Resource sizes are multiplied by the home scale. setTextSize unit 0 is pixels, so the
        // scaled value is used as is: a 14px dimension at scale 1.2 gives 16.8px text. The close
        // button's sizes are cut to int, so 24.6 becomes 24.
        float scale = HomeScaleUtil.getScale();
        this.titleView.setTextSize(0, this.getContext().getResources().getDimension(855900323) * scale);
        this.removeButton.setTextSize(0, this.getContext().getResources().getDimension(855900318) * scale);
        ViewGroup.LayoutParams closeParams = this.closeButton.getLayoutParams();
        closeParams.width = (int)(this.getContext().getResources().getDimension(855900320) * scale);
        closeParams.height = (int)(this.getContext().getResources().getDimension(855900319) * scale);
        this.closeButton.setLayoutParams(closeParams);
        // Margins are set only when the root container's params carry margins; start and end both
        // get the page space margin.
        ViewGroup.LayoutParams containerParams = this.rootContainer.getLayoutParams();
        if(containerParams instanceof ViewGroup.MarginLayoutParams) {
            int pageSpaceMargin = ViewUtils.getPageSpaceMargin(this.getContext());
            ((ViewGroup.MarginLayoutParams)containerParams).setMarginStart(pageSpaceMargin);
            ((ViewGroup.MarginLayoutParams)containerParams).setMarginEnd(pageSpaceMargin);
        }
    }

    public TextView getRemoveButton() {
        ChangeQuickRedirect redirect = AppGridRemoveAppView.changeQuickRedirect;
        if(redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "10", TextView.class);
            if(result.isSupported) {
                return (TextView)result.result;
            }
        }

        return this.removeButton;
    }

    public ImageView getCloseButton() {
        ChangeQuickRedirect redirect = AppGridRemoveAppView.changeQuickRedirect;
        if(redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "9", ImageView.class);
            if(result.isSupported) {
                return (ImageView)result.result;
            }
        }

        return this.closeButton;
    }

    /**
     * Shows the given apps and calls onFinished once they are in place. Neither argument is
     * checked for null: apps.size() and onFinished.run() are called on them directly. When the ids
     * already match, onFinished runs at once on the calling thread; otherwise it runs at the end
     * of the posted render.
     */
    public void setRemoveApps(List<App> apps, Runnable onFinished) {
        ChangeQuickRedirect redirect = AppGridRemoveAppView.changeQuickRedirect;
        if(redirect != null && PatchProxy.proxy(new Object[]{apps, onFinished, List.class, Runnable.class, void.class}, this, redirect, "13").isSupported) {
            return;
        }

        // Nothing to rebuild when the same apps are already shown.
        if(this.showAppIds != null && this.showAppIds.size() == apps.size()) {
            // The shortcut needs each app's id to be in showAppIds, and order is ignored, so
            // showing [a, b] and then passing [b, a] counts as the same. Because showAppIds lists
            // only apps that fit, passing five apps of which three were shown fails the size test
            // and renders again.
            Iterator<App> iterator = apps.iterator();
            App app;
            do {
                if(!iterator.hasNext()) {
                    HomeLoggerUtils.debug("AppGridRemoveAppView", "isSameWithShow");
                    onFinished.run();
                    return;
                }

                app = iterator.next();
            }
            while(this.showAppIds.contains(app.getAppId()));
        }

        // The render task reads appContainer's measured width, so it is posted with
        // postAfterMeasure on that container after being reported to DexAOPEntry as a new
        // Runnable.
        RenderAppsTask renderTask = new RenderAppsTask(this, apps, onFinished);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(renderTask);
        ViewUtils.postAfterMeasure(this.appContainer, renderTask);
    }

    public List<String> getShowAppIds() {
        ChangeQuickRedirect redirect = AppGridRemoveAppView.changeQuickRedirect;
        if(redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "11", List.class);
            if(result.isSupported) {
                return (List<String>)result.result;
            }
        }

        return this.showAppIds;
    }

    /**
     * moreView must be non-null, since its bounds are logged here. The arrow becomes visible at
     * once but is shifted only when the posted AlignArrowTask runs after arrowView is measured.
     */
    public void adjustmentArrow(View moreView) {
        ChangeQuickRedirect redirect = AppGridRemoveAppView.changeQuickRedirect;
        if(redirect != null && PatchProxy.proxy(moreView, this, redirect, "6", View.class, void.class).isSupported) {
            return;
        }

        HomeLoggerUtils.debug("AppGridRemoveAppView", "moreView:" + moreView.getLeft() + "," + moreView.getRight());
        this.arrowView.setVisibility(View.VISIBLE);
        AlignArrowTask alignTask = new AlignArrowTask(this, moreView);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(alignTask);
        ViewUtils.postAfterMeasure(this.arrowView, alignTask);
    }

    /**
     * Moves view so that its top-left on screen lands on target's top-left, either at once or
     * animated over duration milliseconds; onEnd may be null.
     */
    public static void overlapView(View view, View target, long duration, Runnable onEnd) {
        ChangeQuickRedirect redirect = AppGridRemoveAppView.changeQuickRedirect;
        if(redirect != null && PatchProxy.proxy(new Object[]{view, target, duration, onEnd, View.class, View.class, long.class, Runnable.class, void.class}, null, redirect, "12").isSupported) {
            return;
        }

        int[] srcLocation = new int[2];
        int[] targetLocation = new int[2];
        // Screen locations already include the current translation, so adding the on-screen
        // difference to the current translation lands on the target. Example: a view at (100, 500)
        // with translationX 10 and a target at (300, 200) give translationX 210 and a translationY
        // 300 lower than before.
        view.getLocationOnScreen(srcLocation);
        target.getLocationOnScreen(targetLocation);
        HomeLoggerUtils.debug("AppGridRemoveAppView", "srcInt :" + srcLocation[0] + "," + srcLocation[1]);
        HomeLoggerUtils.debug("AppGridRemoveAppView", "targetInt :" + targetLocation[0] + "," + targetLocation[1]);
        // A zero or negative duration jumps straight to the target and runs onEnd synchronously.
        if(duration <= 0) {
            view.setTranslationX(view.getTranslationX() + targetLocation[0] - srcLocation[0]);
            view.setTranslationY(view.getTranslationY() + targetLocation[1] - srcLocation[1]);
            if(onEnd != null) {
                onEnd.run();
            }
        }
        else {
            AnimatorSet animatorSet = new AnimatorSet();
            // The four alpha values are spread evenly over the animation's progress, so the view
            // stays opaque for the first two thirds and then fades to 0.35; alpha is not restored
            // afterwards. EndRunnableListener runs onEnd once, whether the set ends or is
            // canceled.
            animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationX", new float[]{view.getTranslationX(), view.getTranslationX() + targetLocation[0] - srcLocation[0]}), ObjectAnimator.ofFloat(view, "translationY", new float[]{view.getTranslationY(), view.getTranslationY() + targetLocation[1] - srcLocation[1]}), ObjectAnimator.ofFloat(view, "alpha", new float[]{1f, 1f, 1f, 0.35f}));
            animatorSet.setDuration(duration);
            animatorSet.addListener(new EndRunnableListener(onEnd));
            animatorSet.start();
        }
    }

    /**
     * Makes the icon square, with a side equal to the icon dimension times scale cut to int. The
     * name's pixel text size comes from the same dimension resource that initViews uses for the
     * title.
     */
    public static void applyItemScale(AppGridRemoveAppView view, float scale, TextView nameView, ImageView iconView) {
        ChangeQuickRedirect redirect = AppGridRemoveAppView.changeQuickRedirect;
        if(redirect != null && PatchProxy.proxy(new Object[]{view, scale, nameView, iconView, AppGridRemoveAppView.class, float.class, TextView.class, ImageView.class, void.class}, null, redirect, "4").isSupported) {
            return;
        }

        ViewGroup.LayoutParams iconParams = iconView.getLayoutParams();
        iconParams.height = iconParams.width = (int)(view.getContext().getResources().getDimensionPixelOffset(855900321) * scale);
        iconView.setLayoutParams(iconParams);
        nameView.setTextSize(0, view.getContext().getResources().getDimension(855900323) * scale);
    }

    // Shows the name cut to four characters and tells whether the item then fits in the given width.
    public static boolean fitsItemName(AppGridRemoveAppView view, int availableWidth, View itemView, TextView nameView, String name) {
        ChangeQuickRedirect redirect = AppGridRemoveAppView.changeQuickRedirect;
        if(redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, availableWidth, itemView, nameView, name, AppGridRemoveAppView.class, int.class, View.class, TextView.class, String.class, boolean.class}, null, redirect, "5");
            if(result.isSupported) {
                return (Boolean)result.result;
            }
        }

        // Only the first four characters are tested, so "Calendar" is measured as "Cale". name
        // must be non-null. The shortened text stays in nameView; RenderAppsTask sets the full
        // name back afterwards.
        nameView.setText(name.length() > 4 ? name.substring(0, 4) : name);
        // measure(0, 0) passes UNSPECIFIED specs, so the item reports the width it wants with no
        // limit; a width equal to availableWidth still counts as a fit.
        itemView.measure(0, 0);
        HomeLoggerUtils.debug("AppGridRemoveAppView", "itemView.getMeasuredWidth():" + itemView.getMeasuredWidth());
        return availableWidth >= itemView.getMeasuredWidth();
    }

    public static Map<String, String> buildLogParams(AppGridRemoveAppView view) {
        ChangeQuickRedirect redirect = AppGridRemoveAppView.changeQuickRedirect;
        if(redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(view, null, redirect, "3", AppGridRemoveAppView.class, Map.class);
            if(result.isSupported) {
                return (Map<String, String>)result.result;
            }
        }

        Map<String, String> params = new HashMap<>();
        // Reading through getShowAppIds means a redirect on that getter also applies here.
        List<String> appIds = view.getShowAppIds();
        // Example: [a, b, c] gives appNum "3" and appidList "a,b,c"; an empty list gives "0" and
        // ""; a null list leaves the map empty.
        if(appIds != null) {
            params.put("appNum", "" + appIds.size());
            StringBuilder builder = new StringBuilder();
            for(int i = 0; i < appIds.size(); ++i) {
                String appId = appIds.get(i);
                if(i != 0) {
                    builder.append(",");
                }

                builder.append(appId);
            }

            params.put("appidList", builder.toString());
        }

        return params;
    }

    /**
     * Creates the panel in homeView's context and wires it: a more-location listener on the
     * header, log tracking with fixed spm and biz codes plus a log listener on both buttons, and
     * click listeners that get both homeView and the new panel.
     */
    public static AppGridRemoveAppView createView(HomeV2View homeView) {
        ChangeQuickRedirect redirect = AppGridRemoveAppView.changeQuickRedirect;
        if(redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(homeView, null, redirect, "8", HomeV2View.class, AppGridRemoveAppView.class);
            if(result.isSupported) {
                return (AppGridRemoveAppView)result.result;
            }
        }

        AppGridRemoveAppView view = new AppGridRemoveAppView(homeView.getContext());
        homeView.getHomeHeadV2View().setMoreLocationChange(new AppGridMoreLocationListener(view));
        Torch.forView(view.getRemoveButton()).setSpm("a14.b62.c123023.d255426").setBizCode("ALIPAYHOME").addManualSpm(false).setLogEventListener(new RemoveButtonLogListener(view)).bind();
        view.getRemoveButton().setOnClickListener(new PositiveRemoveClickListener(homeView, view));
        Torch.forView(view.getCloseButton()).setSpm("a14.b62.c123023.d255429").setBizCode("ALIPAYHOME").addManualSpm(false).setLogEventListener(new RemoveAppLogListener(view)).bind();
        view.getCloseButton().setOnClickListener(new NegativeRemoveClickListener(homeView, view));
        return view;
    }

    static {
        DEFAULT_INDEX = 0;
    }
}
