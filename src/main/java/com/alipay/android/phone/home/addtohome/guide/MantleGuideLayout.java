/*
 * Guide overlay that shows a grid of apps and highlights one target app with its icon, name and a
 * hint, with a hand image that points at that app's cell. Callers pass the grid items, the target
 * app and an edit source to setData. setData finds the target's adapter index, fills the target
 * view and the grid, and adds layout-change listeners on the recycler view and the hand. Those
 * listeners receive this layout and, through the accessors at the end, can reach moveTargetApp.
 * moveTargetApp translates the target view, the tip and the hand onto the target's on-screen cell.
 * Both click trackers and both slide runnables read this view's public fields directly, so those
 * fields are shared state.
 */
package com.alipay.android.phone.home.addtohome.guide;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.homegrid.HomeGridLayoutManager;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils.GridDisplayModel;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.TextViewUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.socialcardwidget.businesscard.utils.CommonUtil;

import home.addtohome.GuideHandLayoutListener;
import home.addtohome.GuideRelayoutTask;
import home.addtohome.RecyclerLayoutListener;

import java.util.List;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class MantleGuideLayout extends FrameLayout {
    /**
     * Log tag for every debug line here; access$000 also returns it.
     */
    public static final String TAG = MantleGuideLayout.class.getSimpleName();
    public View                     actionButton;
    public ImageView                appIconView;
    public TextView                 appNameView;
    public RecyclerView             appRecyclerView;
    public RelativeLayout           iconContainer;
    public AddToHomeGuideAdapter    adapter;
    public GridLayoutManager        layoutManager;
    public TextView                 hintTextView;
    public View                     guideHandImage;
    public View                     targetAppLayout;
    public ImageView                firstImage;
    public ImageView                secondImage;
    public ImageView                thirdImage;
    /**
     * Set by setData. The click trackers read it at click time for the event's appid.
     */
    public BaseGridItemModel        targetApp;
    public LinearLayout             tipLayout;
    public String                   editSource;
    /**
     * Pixel distance that each slide runnable moves the hand along both axes. It is 10 dp
     * converted when the view is built, for example 30 px at density 3.
     */
    public int                      translateDistance = DensityUtil.dip2px(getContext(), 10.0F);
    /**
     * Each slide runnable starts the other when its animation ends.
     */
    public Runnable                 reverseSlideAction;
    public Runnable forwardSlideAction;
    /**
     * Adapter position of the target app in the list given to setData. It starts at -1, and
     * moveTargetApp looks up the ViewHolder at this position.
     */
    public int targetAppIndex = -1;

    /**
     * Every constructor builds the two slide runnables around this view and then inflates and
     * wires it with initView.
     */
    public MantleGuideLayout(@NonNull Context context) {
        super(context);
        forwardSlideAction = new SlideForwardRunnable(this);
        reverseSlideAction = new SlideReverseRunnable(this);
        initView();
    }

    /**
     * Optional. Both click trackers call it before logging; when null, clicks only log.
     */
    @Nullable
    public View.OnClickListener backClickListener;

    public MantleGuideLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        forwardSlideAction = new SlideForwardRunnable(this);
        reverseSlideAction = new SlideReverseRunnable(this);
        initView();
    }

    public MantleGuideLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        forwardSlideAction = new SlideForwardRunnable(this);
        reverseSlideAction = new SlideReverseRunnable(this);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MantleGuideLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        forwardSlideAction = new SlideForwardRunnable(this);
        reverseSlideAction = new SlideReverseRunnable(this);
        initView();
    }

    /**
     * Moves the target app view, the tip and the guide hand onto the target app's cell in the grid.
     */
    public static void moveTargetApp(MantleGuideLayout layout) {
        // Reads screen positions and measured sizes, so the grid and the target view must already
        // have been laid out.
        GridLayoutManager.SpanSizeLookup spanSizeLookup = layout.layoutManager.getSpanSizeLookup();
        RecyclerView.ViewHolder holder = layout.appRecyclerView.findViewHolderForAdapterPosition(layout.targetAppIndex);
        // If no laid-out cell has targetAppIndex, nothing moves and only a debug line is written.
        if (holder == null) {
            HomeLoggerUtils.debug(TAG, "moveTargetApp " + layout.targetAppIndex + " ViewHolder is null");
            return;
        }
        // Column of the target cell, from 0 to spanCount-1. It picks the tip gravity and which
        // screen edge is clamped.
        int spanIndex = spanSizeLookup.getSpanIndex(layout.targetAppIndex, layout.layoutManager.getSpanCount());
        int[] targetLayoutLocation = new int[2];
        int[] holderLocation = new int[2];
        holder.itemView.getLocationOnScreen(holderLocation);
        HomeLoggerUtils.debug(TAG, "viewHolderForAdapterPosition getLocationOnScreen:" + holderLocation[0] + "," + holderLocation[1]);
        // The translation that centers the target view on the cell is the difference between the
        // two centers. Example: a cell at x 300 with width 200 has center 400, and a target view
        // at x 500 with width 100 has center 550, so distanceX is -150.
        float holderCenterX = holderLocation[0] + holder.itemView.getMeasuredWidth() / 2.0F;
        float holderCenterY = holderLocation[1] + holder.itemView.getMeasuredHeight() / 2.0F;
        HomeLoggerUtils.debug(TAG, "targetCenter:" + holderCenterX + "," + holderCenterY);
        layout.targetAppLayout.getLocationOnScreen(targetLayoutLocation);
        HomeLoggerUtils.debug(TAG, "targetAppLayout getLocationOnScreen:" + targetLayoutLocation[0] + "," + targetLayoutLocation[1]);
        float layoutCenterX = targetLayoutLocation[0] + layout.targetAppLayout.getMeasuredWidth() / 2.0F;
        float layoutCenterY = targetLayoutLocation[1] + layout.targetAppLayout.getMeasuredHeight() / 2.0F;
        HomeLoggerUtils.debug(TAG, "targetCenter:" + layoutCenterX + "," + layoutCenterY);
        float distanceX = holderCenterX - layoutCenterX;
        float distanceY = holderCenterY - layoutCenterY;
        HomeLoggerUtils.debug(TAG, "distance:" + distanceX + "," + distanceY);
        // Margin kept from the screen edges, 12 dp in pixels.
        int padding = DensityUtil.dip2px(layout.getContext(), 12.0F);
        if (spanIndex == layout.layoutManager.getSpanCount() - 1) {
            // In the last column the view is shifted a further 12 dp to the left before clamping.
            distanceX -= (float) DensityUtil.dip2px(layout.getContext(), 12.0F);
            layout.tipLayout.setGravity(Gravity.RIGHT);
        }
        // Tip gravity follows the column. With 4 columns the middle is 2, so columns 0 and 1 get
        // LEFT, column 2 gets CENTER and column 3 gets RIGHT. With 5 columns the middle is also 2.
        int middleSpanIndex = layout.layoutManager.getSpanCount() / 2;
        if (spanIndex == middleSpanIndex) {
            layout.tipLayout.setGravity(Gravity.CENTER);
        } else if (spanIndex < middleSpanIndex) {
            layout.tipLayout.setGravity(Gravity.LEFT);
        } else {
            layout.tipLayout.setGravity(Gravity.RIGHT);
        }
        HomeLoggerUtils.debug(TAG,
                "spanIndex:" + spanIndex + " mLayoutManager.getSpanCount():" + layout.layoutManager.getSpanCount());
        int lastSpanIndex = layout.layoutManager.getSpanCount() - 1;
        float handOffsetX = 0.0F;
        if (spanIndex == lastSpanIndex) {
            // keep the target app view and the guide hand inside the screen on the last column
            float layoutRight = targetLayoutLocation[0] + layout.targetAppLayout.getMeasuredWidth() + distanceX;
            // If the moved view's right edge plus padding would pass the screen width, distanceX
            // is recomputed so that edge sits exactly padding from the screen's right side.
            // Example: screen 1080, view at x 900, width 200, padding 36 gives distanceX =
            // 1080-900-200-36 = -56.
            float paddingValue = padding;
            if (layoutRight + paddingValue > CommonUtil.getScreenWidthNoCache(layout.getContext())) {
                distanceX = CommonUtil.getScreenWidthNoCache(layout.getContext()) - targetLayoutLocation[0]
                        - layout.targetAppLayout.getMeasuredWidth() - padding;
            }
            int[] handLocation = new int[2];
            layout.guideHandImage.getLocationOnScreen(handLocation);
            float handDistance;
            // The hand gets its own extra offset. If its right edge after moving by distanceX,
            // plus padding, passes the screen width, handDistance is that overshoot as a negative
            // number; otherwise it is 0.
            if (handLocation[0] + layout.guideHandImage.getMeasuredWidth() + distanceX + paddingValue
                    > CommonUtil.getScreenWidthNoCache(layout.getContext())) {
                handDistance = CommonUtil.getScreenWidthNoCache(layout.getContext()) - handLocation[0]
                        - layout.guideHandImage.getMeasuredWidth() - distanceX - paddingValue;
            } else {
                handDistance = 0.0F;
            }
            HomeLoggerUtils.debug(TAG, "guideHandImage.getLeft():" + layout.guideHandImage.getLeft());
            HomeLoggerUtils.debug(TAG, "guideHandImageDistance:" + handDistance);
            HomeLoggerUtils.debug(TAG, "guideHandImageRect[0]:" + handLocation[0]);
            HomeLoggerUtils.debug(TAG, "guideHandImage.getMeasuredWidth():" + layout.guideHandImage.getMeasuredWidth());
            HomeLoggerUtils.debug(TAG, "distanceX:" + distanceX);
            HomeLoggerUtils.debug(TAG, "padding:" + padding);
            // Only a zero or negative handDistance is applied, so this offset can only pull the
            // hand left.
            if (!(handDistance > 0.0F)) {
                handOffsetX = handDistance;
            }
        } else if (spanIndex == 0) {
            // In the first column the view is kept at least padding from the left edge. Example:
            // layoutLeft 100, distanceX -90 and padding 36 give 10, which is below 36, so
            // distanceX becomes -64.
            int layoutLeft = targetLayoutLocation[0];
            if (layoutLeft + distanceX < padding) {
                distanceX = padding - layoutLeft;
            }
        }
        // A zero duration applies each offset at once. translation*By adds to the current
        // translation, so repeated calls stack. The tip moves only vertically; its horizontal
        // placement comes from the gravity set above.
        layout.targetAppLayout.animate().translationXBy(distanceX).translationYBy(distanceY).setDuration(0L).start();
        layout.tipLayout.animate().translationYBy(distanceY).setDuration(0L).start();
        ViewPropertyAnimator animator = layout.guideHandImage.animate().translationXBy(distanceX + handOffsetX)
                .translationYBy(distanceY).setDuration(0L);
        // GuideRelayoutTask runs once the hand's move has ended.
        animator.withEndAction(new GuideRelayoutTask(layout)).start();
    }

    /**
     * Asks the image service in advance for the same three images, square screen-width size and
     * tag that initView later binds to its image views. The null callback means the results are
     * not observed here.
     */
    public static void preLoadPic() {
        // 加载3张图片
        int screenWidth = CommonUtil.getScreenWidthNoCache(AlipayApplication.getInstance().getBaseContext());
        ToolUtils.getImageService().loadImage("A*34hTRL4WETkAAAAAAAAAAAAADmx1AQ", (APImageDownLoadCallback) null, screenWidth, screenWidth, "home");
        ToolUtils.getImageService().loadImage("A*86lxRZmlYKgAAAAAAAAAAAAADmx1AQ", (APImageDownLoadCallback) null, screenWidth, screenWidth, "home");
        ToolUtils.getImageService().loadImage("A*Q-hzS6tzzR8AAAAAAAAAAAAADmx1AQ", (APImageDownLoadCallback) null, screenWidth, screenWidth, "home");
    }

    public void initView() {
        // Inflates with attachToRoot true, so the lookups below search this view's own children.
        LayoutInflater.from(getContext()).inflate(R.layout.mantle_guide_layout, this, true);
        firstImage = (ImageView) findViewById(R.id.first_image);
        secondImage = (ImageView) findViewById(R.id.second_image);
        thirdImage = (ImageView) findViewById(R.id.third_image);
        appIconView = findViewById(R.id.app_icon);
        appNameView = findViewById(R.id.app_name);
        iconContainer = findViewById(R.id.icon_container);
        appRecyclerView = findViewById(R.id.mantle_recyclerview);
        targetAppLayout = findViewById(R.id.target_app_layout);
        guideHandImage = findViewById(R.id.guide_hand_image);
        hintTextView = findViewById(R.id.hint_text_view);
        tipLayout = findViewById(R.id.tip_layout);
        actionButton = findViewById(R.id.next_btn);

        // Sets gridDisplayModel, which setApps later passes to the adapter. Its grid width goes to
        // the layout manager.
        gridDisplayModel = HomeRevisionUtils.getGridDisplayModel(getContext());
        layoutManager = new HomeGridLayoutManager(getContext(), gridDisplayModel.getmGridWidth());
        layoutManager.setSmoothScrollbarEnabled(false);
        appRecyclerView.setLayoutManager(layoutManager);
        appRecyclerView.setNestedScrollingEnabled(false);
        adapter = new AddToHomeGuideAdapter(getContext());
        appRecyclerView.setAdapter(adapter);
        int screenWidth = CommonUtil.getScreenWidthNoCache(getContext());
        ToolUtils.getImageService().loadImage("A*34hTRL4WETkAAAAAAAAAAAAADmx1AQ", firstImage, screenWidth, screenWidth, "home");
        ToolUtils.getImageService().loadImage("A*86lxRZmlYKgAAAAAAAAAAAAADmx1AQ", secondImage, screenWidth, screenWidth, "home");
        ToolUtils.getImageService().loadImage("A*Q-hzS6tzzR8AAAAAAAAAAAAADmx1AQ", thirdImage, screenWidth, screenWidth, "home");
        // The trackers keep this layout and read targetApp, editSource and backClickListener only
        // when clicked, so setData can come later.
        targetAppLayout.setOnClickListener(new AppClickTracker1(this));
        actionButton.setOnClickListener(new AppClickTracker2(this));
        resizeItemView();
        // Scales the icon container to 1.2 times with zero duration. The animator starts itself on
        // the next frame.
        iconContainer.animate().scaleX(1.2f).scaleY(1.2f).setDuration(0);

    }

    public void resizeItemView() {
        // Every size below uses one factor: 1.3 in seniors mode, else the home scale. Example: a
        // 48 px icon at factor 1.3 becomes 62 px (62.4 truncated by the int cast).
        final float scale = HomeScaleUtil.getScale();
        float speicalScale = HomeRevisionUtils.isSeniorsVersion() ? 1.3F : scale;

        float v = getContext().getResources().getDimensionPixelOffset(R.dimen.icon_container_min_height);
        iconContainer.setMinimumHeight((int) (v * speicalScale));

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) appIconView.getLayoutParams();
        layoutParams.height = (int) (getContext().getResources().getDimensionPixelOffset(R.dimen.icon_size) * speicalScale);
        layoutParams.width = (int) (getContext().getResources().getDimensionPixelOffset(R.dimen.icon_size) * speicalScale);
        layoutParams.topMargin = (int) (getContext().getResources().getDimensionPixelOffset(R.dimen.app_icon_margin_top) * speicalScale);
        appIconView.setLayoutParams(layoutParams);

        // The hint size is multiplied in pixels only when it is non-zero. Like the hand size
        // below, it scales the current value, so each call multiplies again.
        if (hintTextView != null) {
            float textSize = hintTextView.getTextSize();
            if (textSize != 0) {
                hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * speicalScale);
            }
        }
        ViewUtils.resizeTextView(appNameView, speicalScale, null);
        ViewGroup.LayoutParams params = targetAppLayout.getLayoutParams();
        // The target view is made square from one dimension times the factor.
        params.width = (int) (getContext().getResources().getDimensionPixelOffset(R.dimen.dynamic_ivew_size) * speicalScale);
        params.height = (int) (getContext().getResources().getDimensionPixelOffset(R.dimen.dynamic_ivew_size) * speicalScale);
        targetAppLayout.setLayoutParams(params);
        // Top padding is 7 dp times the factor, for example 21 px at density 3 and factor 1.
        int padding = (int) (DensityUtil.dip2px(getContext(), 7) * speicalScale);

        targetAppLayout.setPadding(0, padding, 0, 0);

        ViewGroup.LayoutParams guideHandParams = guideHandImage.getLayoutParams();
        // The hand's width and height are scaled from whatever values its params hold now.
        if (guideHandParams != null) {
            guideHandParams.width = (int) (guideHandParams.width * speicalScale);
            guideHandParams.height = (int) (guideHandParams.height * speicalScale);
            guideHandImage.setLayoutParams(guideHandParams);
        }

    }

    public final void setApps(List<BaseGridItemModel> sourceItemModels) {
        // Gives the adapter the list together with the grid display model that initView set.
        adapter.setAppList(sourceItemModels, null, gridDisplayModel, true);
    }

    public void setBackClickListener(View.OnClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    public GridDisplayModel gridDisplayModel;

    public void setData(List<BaseGridItemModel> appItemModels, BaseGridItemModel targetApp, String editSource) {
        // Stores the target and source first, so the click trackers can read them.
        this.targetApp = targetApp;
        this.editSource = editSource;
        if (appItemModels == null || targetApp == null) {
            targetAppIndex = -1;
        }
        // Matches by app id with TextUtils.equals and stops at the first hit, so duplicates
        // resolve to the lowest index. With no match, targetAppIndex keeps its previous value, -1
        // on a fresh view.
        for (int i = 0; i < appItemModels.size(); i++) {
            if (TextUtils.equals(appItemModels.get(i).getAppId(), targetApp.getAppId())) {
                targetAppIndex = i;
                break;
            }
        }
        setTargetApp(targetApp);
        setApps(appItemModels);
        layoutManager.getSpanCount();
        // Each call adds new layout-change listeners to the grid and the hand, each built with
        // this layout.
        appRecyclerView.addOnLayoutChangeListener(new RecyclerLayoutListener(this));
        guideHandImage.addOnLayoutChangeListener(new GuideHandLayoutListener(this));
    }

    public final void setTargetApp(BaseGridItemModel targetApp) {
        // The name is truncated with a limit of 8 for the label and again for the hint.
        appNameView.setText(TextViewUtil.truncateText(targetApp.appName, 8));
        ToolUtils.loadAppIconWithThemeCompat(targetApp, appIconView, true);

        // The hint uses a localized plural resource as a format string. Any failure while fetching
        // or formatting is logged, not thrown, and leaves the hint text as it was.
        try {
            hintTextView.setText(String.format(HomeLanguageUtils.Holder.INSTANCE.getString(getContext(), R.plurals.it_will_be_added_to_my_apps), TextViewUtil.truncateText(targetApp.appName, 8)));
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
    }

    // Accessors the layout listeners of this view call.
    public static String access$000() {
        return TAG;
    }

    public static View access$100(MantleGuideLayout layout) {
        // Gives the listener classes the hand view.
        return layout.guideHandImage;
    }

    public static RecyclerView access$200(MantleGuideLayout layout) {
        // Gives the listener classes the grid view.
        return layout.appRecyclerView;
    }

    public static void _access$300(MantleGuideLayout layout) {
        // Runs moveTargetApp for the given layout.
        moveTargetApp(layout);
    }
}
