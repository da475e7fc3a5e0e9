/*
 * Builds a guide that shows a header image, a grid of apps, a tip naming a target app and a
 * no-prompt-again check. It then animates the grid shrinking under the header and the target icon
 * lifting out of it. setApp submits AppLoader to the ordered executor, and AppLoader posts
 * AppDisplayTask to mainHandler, which fills the adapter and sets contentLoaded. tryPlayAnimation
 * sets animationRequested, and playAnimation acts only once both flags are true, so these two
 * paths may finish in either order. When the grid shrink ends, AnimationStarter begins a chain of
 * icon animations, each started as the previous one's end action.
 */
package com.alipay.android.phone.home.addtohome.guide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.homegrid.HomeGridLayoutManager;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.antui.basic.AULinearLayout;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.tokens.utils.ColorUtils;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.OrderedExecutor;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.socialcardwidget.businesscard.utils.CommonUtil;

import java.util.List;

/**
 * 加首页引导页View
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddHomeGuideView extends RelativeLayout {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Both services are fetched in field initializers, which run right after the super constructor
     * and before initView. orderedExecutor is therefore ready before setApp can submit to it.
     */
    public TaskScheduleService taskScheduleService = (TaskScheduleService) AlipayApplication.getInstance()
            .getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
    public OrderedExecutor orderedExecutor = taskScheduleService.acquireOrderedExecutor();
    public Context context;
    /**
     * app list to be displayed
     */
    public List<BaseGridItemModel> appList;

    /**
     * Head image
     */
    public ImageView headerImage;

    /**
     * Container for app list
     */
    public RecyclerView recyclerView;

    /**
     * Adapter for recycler view
     */
    public AddToHomeGuideAdapter adapter;

    /**
     * Indicate weather all contents has been loaded (app list and target app info)
     */
    public boolean contentLoaded = false;

    /**
     * Indicate weather animation execution has been triggered. Since worker thread is responsible for data loading,
     * this flag is set in UI thread. Starting animation only when this flag is set.
     */
    public boolean animationRequested = false;

    /**
     * GridDisplayModel
     */
    public HomeRevisionUtils.GridDisplayModel gridDisplayModel;

    /**
     * Text suggestion for user to select target app
     */
    public AUTextView titleView;

    /**
     * Text description
     */
    public TextView descriptionView;

    /**
     * Tip text naming the target app
     */
    public TextView tipView;

    /**
     * image view of target app in add to home guide view
     */
    public ImageView targetIcon;

    /**
     * Clickable layout toggling the no prompt again check
     */
    public AULinearLayout buttonLayout;

    /**
     * Check box for no prompt again
     */
    public AUImageView noPromptCheck;

    /**
     * Built in initView with gridDisplayModel.getmGridWidth(), the same grid width that AppLoader
     * and AppDisplayTask compare with COLUMN_COUNT_ELDER.
     */
    public GridLayoutManager layoutManager;

    /**
     * Bound to the main looper so that AppLoader, running on a worker thread, can hand
     * AppDisplayTask back to the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each constructor ends in initView, so the view gets the same child setup however it is
     * created.
     */
    public AddHomeGuideView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AddHomeGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AddHomeGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * init view
     */
    public final void initView(Context context){
        // When a redirect target is installed and PatchProxy reports the call as supported, the
        // method body is skipped; the same guard opens each method below.
        if(redirectTarget != null && PatchProxy.proxy(context,this,redirectTarget,"3",Context.class,void.class).isSupported){
            return;
        }
        this.context = context;
        // With attachToRoot set to true, inflate returns this view itself, so root.findViewById
        // and findViewById search the same tree.
        View root = LayoutInflater.from(context).inflate(R.layout.home_widget_native_add_to_home_guide_pop_view, this, true);
        recyclerView = (RecyclerView) findViewById(R.id.app_list);
        // Card-coloured gradient, transparent at the bottom, at half opacity
        HomeLoggerUtils.debug("DrawableUtilLog", "getAppGridBackground::" + AUTokenManager.isDarkMode(this.context));
        // The order of the array matters: under BOTTOM_TOP the first colour is drawn at the bottom
        // edge, so swapping the two would put the transparent end at the top.
        int[] colors = {ColorUtils.colorAddAlpha(AUTokenManager.getToken(this.context, ColorToken.COLOR_CARD), 0.0f),
                ColorUtils.colorAddAlpha(AUTokenManager.getToken(this.context, ColorToken.COLOR_CARD), 1.0f)};
        Drawable background = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        background.setAlpha(128);
        recyclerView.setBackground(background);
        titleView = (AUTextView) root.findViewById(R.id.guide_title);
        titleView.setText(HomeLanguageUtils.Holder.INSTANCE.getResString(context, R.string.add_to_home_guide_title));
        tipView = (TextView) root.findViewById(R.id.tip);

        headerImage = (ImageView) root.findViewById(R.id.header_image);

        targetIcon = (ImageView) root.findViewById(R.id.top_app_icon);

        descriptionView = (TextView) root.findViewById(R.id.description);
        descriptionView.setText(HomeLanguageUtils.Holder.INSTANCE.getResString(getContext(), R.string.add_to_home_guide_description));

        // Read once here; the layout manager, AppLoader.dealOlderApp and AppDisplayTask all use
        // this same instance's grid width.
        gridDisplayModel = HomeRevisionUtils.getGridDisplayModel(this.context);

        buttonLayout = (AULinearLayout)root.findViewById(R.id.button_layout);
        noPromptCheck = (AUImageView)root.findViewById(R.id.button_no_prompt);
        noPromptCheck.setImageResource(R.drawable.ic_unchecked);
        // The tag carries the checked state as a Boolean, which AppClickListener and
        // saveNoPromptAgain unbox with a cast, so it must be set before either can run.
        noPromptCheck.setTag(false);

        layoutManager = new HomeGridLayoutManager(
                this.context, gridDisplayModel.getmGridWidth()
        );
        layoutManager.setSmoothScrollbarEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new AddToHomeGuideAdapter(this.context);
        recyclerView.setAdapter(adapter);

        int screenWidth = CommonUtil.getScreenWidthNoCache(getContext());
        // Requested with the screen width for both size arguments; the height actually shown is
        // set later by HeaderImageSizer from the measured width.
        ToolUtils.getImageService().loadImage("A*Cq8oSL9gYsgAAAAAAAAAAAAADmx1AQ", headerImage,
                ContextCompat.getDrawable(context, R.drawable.default_top), screenWidth, screenWidth, "home");
        // The height is derived from the measured width, which exists only after measure, hence
        // the deferred callback.
        ViewUtils.postAfterMeasure(headerImage, new HeaderImageSizer(this));
        // In the seniors version the header gets 25dp side margins, with its top and bottom
        // margins kept; params of any other type are left alone.
        if(HomeRevisionUtils.isSeniorsVersion()){
            ViewGroup.LayoutParams layoutParams = headerImage.getLayoutParams();
            if(layoutParams instanceof ViewGroup.MarginLayoutParams) {
                int elderlyMargin = DensityUtil.dip2px(getContext(), 25f);
                ((MarginLayoutParams) layoutParams).setMargins(elderlyMargin,
                        ((MarginLayoutParams) layoutParams).topMargin,
                        elderlyMargin,
                        ((MarginLayoutParams) layoutParams).bottomMargin);
            }
        }
        float scale = HomeScaleUtil.getScale();
        // The seniors version always uses 1.3, and any other scale is capped at 1.3; for example
        // 1.5 becomes 1.3 while 1.1 stays 1.1.
        scale = Math.min(1.3f, HomeRevisionUtils.isSeniorsVersion() ? 1.3f : scale);
        // 描述
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                this.getContext().getResources().getDimensionPixelSize(R.dimen.add_home_guide_description)*scale);
        // 选中按钮
        int checkSize = (int)(getContext().getResources().getDimensionPixelSize(R.dimen.add_home_guide_check)*scale);
        // Changing the params fields alone does not trigger a new layout; passing them back
        // through setLayoutParams does.
        noPromptCheck.getLayoutParams().height = checkSize;
        noPromptCheck.getLayoutParams().width = checkSize;
        noPromptCheck.setLayoutParams(noPromptCheck.getLayoutParams());
        // 踢出目标的icon
        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) targetIcon.getLayoutParams();
        // Unlike the description and check sizes, the icon size uses HomeScaleUtil.getScale()
        // without the 1.3 cap.
        iconParams.height = (int)(getContext().getResources().getDimensionPixelOffset(R.dimen.floatball_icon_size)*HomeScaleUtil.getScale());
        iconParams.width = (int)(getContext().getResources().getDimensionPixelOffset(R.dimen.floatball_icon_size)*HomeScaleUtil.getScale());
        targetIcon.setLayoutParams(iconParams);
    }

    /**
     * Preloads the header image.
     */
    public static void preLoadPic(){
        // Requests the same image key at the same screen-width size as initView, but with no
        // target view and a null callback.
        if(redirectTarget != null && PatchProxy.proxy(null,redirectTarget,"18",void.class).isSupported){
            return;
        }
        int screenWidth = CommonUtil.getScreenWidthNoCache(AlipayApplication.getInstance().getBaseContext());
        ToolUtils.getImageService().loadImage("A*Cq8oSL9gYsgAAAAAAAAAAAAADmx1AQ", (APImageDownLoadCallback) null,  screenWidth, screenWidth, "home");
    }

    /**
     * get app list
     */
    public List<BaseGridItemModel> getAppList() {
        if(redirectTarget != null){
            PatchProxyResult redirectResult = PatchProxy.proxy(this,redirectTarget,"14",List.class);
            if(redirectResult.isSupported){
                return (List<BaseGridItemModel>) redirectResult.result;
            }
        }
        // Stays null until AppLoader has run on the worker thread and stored the unfiltered list
        // from DynamicResUtil.insertAppModel.
        return appList;
    }

    /**
     * get target app
     */
    public BaseGridItemModel getTargetApp(){
        if(redirectTarget != null){
            PatchProxyResult redirectResult = PatchProxy.proxy(this,redirectTarget,"15",BaseGridItemModel.class);
            if(redirectResult.isSupported){
                return (BaseGridItemModel) redirectResult.result;
            }
        }
        // The selection lives in the adapter, which AppDisplayTask fills through setAppList;
        // TargetHolderAnimator looks up the holder at the adapter's selectedPosition.
        return adapter.selectedApp;
    }

    /**
     * Moves holderView on screen so its top-left corner sits on view's top-left corner. For
     * example, with src at (100,200) and target at (40,500), the translation grows by (-60,300).
     */
    public void overlapView(View holderView, View view){
        if(redirectTarget != null && PatchProxy.proxy(new Object[]{holderView,view,View.class,View.class,void.class},this,redirectTarget,"16").isSupported){
            return;
        }
        int[] srcInt = new int[2];
        int[] targetInt = new int[2];
        holderView.getLocationOnScreen(srcInt);
        view.getLocationOnScreen(targetInt);
        HomeLoggerUtils.debug("AddHomeGuideView", "srcInt :" +
                srcInt[0] + "," + srcInt[1]
        );
        HomeLoggerUtils.debug("AddHomeGuideView", "targetInt :" +
                targetInt[0] + "," + targetInt[1]
        );
        // Screen positions already include any current translation, so the difference is added to
        // it rather than replacing it.
        holderView.setTranslationX(holderView.getTranslationX() + (targetInt[0] - srcInt[0]));
        holderView.setTranslationY(holderView.getTranslationY() + (targetInt[1] - srcInt[1]));
    }

    public void playAnimation(){
        if(redirectTarget != null && PatchProxy.proxy(this,redirectTarget,"17",void.class).isSupported){
            return;
        }
        // Both flags must be true; the flag set first leads to a call that does nothing here, and
        // the later call starts the animation.
        if (animationRequested & contentLoaded)  {
            // take recycler view's width as the measurement and then calculate the image's size
            int measuredWidth = recyclerView.getMeasuredWidth();
            // Before the first layout the width is 0. The listener calls playAnimation again once
            // a width exists, and both flags are still set at that point.
            if (measuredWidth <= 0) {
                // It seems that layout has not been performed. Adding a one time listener an wait for
                // onLayout event
                recyclerView.addOnLayoutChangeListener(new LayoutChangeListener(this));
                return;
            }
            // The shrink factor that makes the grid as wide as the header; for example, a 900px
            // header over a 1000px grid gives 0.9.
            float scalePercent = (float)headerImage.getMeasuredWidth() / (float)measuredWidth;

            // Scaling about the default centre pivot pulls each edge in by this amount. With a
            // 600px tall grid at 0.9, shifter is 600 × 0.1 / 2 = 30px, so the grid's bottom rises
            // 60px.
            float shifter = recyclerView.getMeasuredHeight() * (1-scalePercent) / 2;

            // Adjust the y location of buttonLayout to most up no matter recyclerView has been scaled or not.
            buttonLayout.setTranslationY(- 2 * shifter);

            // Adjust button layout position to be off screen
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) buttonLayout.getLayoutParams();
            // The bottom margin is cut by the same 2 × shifter (60px in the example), so the space
            // below the button layout matches its upward move.
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, (int)(layoutParams.bottomMargin - 2 * shifter));
            buttonLayout.setLayoutParams(layoutParams);

            // With the pivot at bottom centre, the scale below keeps the icon's bottom edge in
            // place while it shrinks.
            targetIcon.setPivotX(targetIcon.getWidth()/2.0f);
            targetIcon.setPivotY(targetIcon.getHeight());

            targetIcon.setScaleX(scalePercent);
            targetIcon.setScaleY(scalePercent);

            // Translating up by shifter would put the shrunk grid's top back at its old top;
            // subtracting 2dp leaves it 2dp lower. In the example that is 30px minus 2dp.
            recyclerView.animate()
                    .scaleX(scalePercent)
                    .scaleY(scalePercent)
                    // Adjust view to align with header image.
                    .translationYBy(-(shifter - DensityUtil.dip2px(getContext(),2)))
                    .setDuration(600)
                    .withEndAction(new AnimationStarter(this))
                    .start()
            ;
        }
    }

    public void saveNoPromptAgain() {
        if(redirectTarget != null && PatchProxy.proxy(this,redirectTarget,"19",void.class).isSupported){
            return;
        }
        // The preference is written only when the check is on; an unchecked state never clears a
        // value stored earlier.
        if((boolean)noPromptCheck.getTag() == true) {
            APSharedPreferences preferences = HomeLogReplayHelper.getPreferences();
            // The key includes the current user id, so each account keeps its own flag.
            preferences.putBoolean("HOME_NO_PROMPT_AGAIN_" + UserIdProcessor.getInstance().getCurrentUserId(), true);
            preferences.apply();
        }
    }

    /**
     * set add home info
     */
    public void setApp(String tappAppId, String editSource) {
        if(redirectTarget != null && PatchProxy.proxy(new Object[]{tappAppId,editSource,String.class,String.class,void.class},this,redirectTarget,"20").isSupported){
            return;
        }
        // App lookup and list building happen on the ordered executor under this key, and the
        // results reach the view through AppDisplayTask on mainHandler.
        orderedExecutor.submit("KEY_ADD_HOME_NOT_FULL",new AppLoader(this, tappAppId));
        // The listener keeps the app id and edit source only for the click report; the toggle
        // itself does not use them.
        buttonLayout.setOnClickListener(new AppClickListener(this, tappAppId, editSource));
    }

    public void tryPlayAnimation() {
        if(redirectTarget != null && PatchProxy.proxy(this,redirectTarget,"21",void.class).isSupported){
            return;
        }
        // The flag is set before the call, so if content is not loaded yet, AppDisplayTask's later
        // playAnimation call still starts the animation.
        animationRequested = true;
        playAnimation();
    }
}
