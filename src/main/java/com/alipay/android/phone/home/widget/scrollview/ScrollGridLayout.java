/*
 * Builds a horizontally paging app grid: a FlingRecyclerView wrapped in a MaskLayout, with a
 * HomeIndicator holding two title labels below it and, in fold-grid mode, a LinePageIndicator for
 * the pages. initViews connects the snap helper to the recycler view, to the title indicator and
 * to callback objects that each receive this layout. The snap helper's currentPage is the state
 * shared by the class: refreshIndicator, isSelectedInternal, getCurrentPage and the static page
 * accessor all read or set it. Scroll progress reaches setMaskProgress, which resizes the mask
 * between row counts and runs onHeightChange when the two span heights differ. Most methods first
 * ask the static changeQuickRedirect whether PatchProxy supplies a replacement body, and return
 * that instead when it does.
 */
package com.alipay.android.phone.home.widget.scrollview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.homegrid.GridNavigatorAdapter;
import com.alipay.android.phone.home.homegrid.HomeGridRecyclerAdapter;
import com.alipay.android.phone.home.homegrid.HomeGridRecyclerAdapterOverseas;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerSnapHelper;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.homegrid.pagegrid.LinePageIndicator;
import com.alipay.android.phone.home.homegrid.pagegrid.ScrollCallback;
import com.alipay.android.phone.home.homegrid.scrollgrid.ScrollGridLayoutManager;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.widget.indicator.HomeIndicator;
import com.alipay.android.phone.home.widget.indicator.HomeNavigator;
import com.alipay.android.phone.home.widget.indicator.base.BasePagerNavigator;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.tokens.utils.ColorUtils;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import home.scrollgrid.OverseasDataCallback;
import home.scrollgrid.ProgressCallback;
import home.scrollgrid.PageTitleEventHandler;
import home.scrollgrid.ScrollCallbackAdapter;
import home.scrollgrid.ScrollGridPageListener;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome", Level="product")
public class ScrollGridLayout extends LinearLayout {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Filled in initViews in a fixed order; isSelectedInternal indexes it with min(currentPage, 1),
    * so index 1 must stay the label it compares against.
    */
   public List<String> labels = new ArrayList<>(2);
   public FlingRecyclerView recyclerView;
   public GridLayoutManager layoutManager;
   public HomeGridRecyclerAdapter adapter;
   /**
    * Declared as PageLinearSnapHelper but holds a GridPagerSnapHelper in fold-grid mode; its
    * currentPage is the page number every method here reads.
    */
   public PageLinearSnapHelper snapHelper;
   public HomeIndicator indicator;
   public GridNavigatorAdapter navigatorAdapter;
   public LinePageIndicator linePageIndicator;
   public MaskLayout maskLayout;
   /**
    * Passed to the adapter constructor inside initViews, so it must be assigned before initViews
    * runs; the attribute-set constructors leave it false.
    */
   public boolean overseas;
   /**
    * Stays null until access$302 stores data; while it is null, setMaskProgress does nothing and
    * refreshIndicator only hides the line indicator.
    */
   public OverseasDataHelper.OverseasData overseasData;
   public ScrollCallback scrollCallback;
   public PageLinearSnapHelper.PageChangeListener pageChangeListener;
   /**
    * Run by setMaskProgress only when the mask's left and right span heights differ.
    */
   public Runnable onHeightChange;
   /**
    * Assigned only by the three-argument constructor; initViews reads its grid width in fold-grid
    * mode.
    */
   public HomeRevisionUtils.GridDisplayModel displayModel;
   public boolean firstLoad = true;
   public boolean userScrolled = false;
   /** False while the user is moving between the home and oversea pages by tapping a title. */
   public boolean selected = true;

   public static GridLayoutManager access$000(ScrollGridLayout v) { return v.layoutManager; }
   /**
    * Notifies the adapter before recomputing the line indicator, so refreshIndicator reads the new
    * page count.
    */
   public static void access$100(ScrollGridLayout v) {
      if (v.adapter != null) {
         v.adapter.notifyDataSetChanged();
      }
      v.refreshIndicator();
   }
   public static MaskLayout access$200(ScrollGridLayout v) { return v.maskLayout; }
   /**
    * Only stores the data; it redraws nothing, so views keep their old state until something such
    * as access$100 refreshes them.
    */
   public static OverseasDataHelper.OverseasData access$302(ScrollGridLayout v, OverseasDataHelper.OverseasData data) { return v.overseasData = data; }
   public static HomeRevisionUtils.GridDisplayModel access$400(ScrollGridLayout v) { return v.displayModel; }
   /**
    * Forces the snap helper's page and then refreshes the title navigator; with no snap helper,
    * only the navigator refresh happens.
    */
   public static void access$500(ScrollGridLayout v, int page) {
      if (v.snapHelper != null) {
         v.snapHelper.currentPage = page;
      }
      v.updateIndicator();
   }
   /**
    * Float overload: forwards scroll progress to setMaskProgress rather than setting a page.
    */
   public static void access$500(ScrollGridLayout v, float progress) { v.setMaskProgress(progress); }
   public static boolean access$600(ScrollGridLayout v) { return v.firstLoad; }
   public static boolean access$602(ScrollGridLayout v, boolean first) { return v.firstLoad = first; }
   public static ScrollCallback access$700(ScrollGridLayout v) { return v.scrollCallback; }
   public static Runnable access$800(ScrollGridLayout v) { return v.onHeightChange; }
   public static boolean access$902(ScrollGridLayout v, boolean scrolled) { return v.userScrolled = scrolled; }

   /**
    * Builds every child view once; each constructor calls it after assigning the fields it reads,
    * namely overseas and, in fold-grid mode, displayModel.
    */
   public final void initViews() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
         return;
      }
      // 1 is VERTICAL: the masked grid sits on top and the indicators stack below it.
      this.setOrientation(1);
      this.recyclerView = new FlingRecyclerView(this.getContext());
      this.layoutManager = new ScrollGridLayoutManager(this.getContext());
      this.maskLayout = new MaskLayout(this.getContext(), this.layoutManager);
      // 0 is HORIZONTAL, so pages scroll sideways.
      this.layoutManager.setOrientation(0);
      this.recyclerView.setLayoutManager(this.layoutManager);
      this.recyclerView.setNestedScrollingEnabled(true);
      // 2 is OVER_SCROLL_NEVER.
      this.recyclerView.setOverScrollMode(2);
      this.adapter = new HomeGridRecyclerAdapterOverseas(this.getContext(), new OverseasDataCallback(this), this.overseas);
      if (GridPagerUtils.isFoldGridEnable()) {
         // In fold-grid mode the span count equals the row count, so the horizontal grid fills
         // columns of getRow() items; the snap helper receives the same row count and the grid
         // width.
         GridPagerSnapHelper gridSnapHelper = new GridPagerSnapHelper(GridPagerUtils.getRow(), this.displayModel.getmGridWidth());
         this.snapHelper = gridSnapHelper;
         this.layoutManager.setSpanCount(GridPagerUtils.getRow());
         gridSnapHelper.scrollCallback2 = new ScrollCallbackAdapter(this);
         this.adapter.recyclerView = this.recyclerView;
      } else {
         this.snapHelper = new PageLinearSnapHelper();
         // Outside fold-grid mode each snapped page holds five rows.
         this.snapHelper.pageRowCount = 5;
      }

      this.snapHelper.attachToRecyclerView(this.recyclerView);
      // Set after the branch so both snap helper types report progress to a ProgressCallback bound
      // to this layout.
      this.snapHelper.scrollCallback = new ProgressCallback(this);
      this.recyclerView.setAdapter(this.adapter);
      // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, as FrameLayout params because the
      // mask is the parent.
      this.recyclerView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
      this.maskLayout.addView(this.recyclerView);
      this.addView(this.maskLayout);
      // Order matters: index 0 is the first title, and index 1 is the one isSelectedInternal
      // compares against.
      this.labels.add(HomeLanguageUtils.LanguageResolver.INSTANCE.getString(this.getContext(), 856162404));
      this.labels.add(HomeLanguageUtils.LanguageResolver.INSTANCE.getString(this.getContext(), 856162403));
      float scale = HomeScaleUtil.getScale();
      this.indicator = new HomeIndicator(this.getContext());
      this.indicator.setBackground(getIndicatorBackground(this.getContext()));
      HomeNavigator navigator = new HomeNavigator(this.getContext(), true);
      this.navigatorAdapter = new GridNavigatorAdapter(this.getContext(), this.labels);
      this.navigatorAdapter.mScale = scale;
      this.navigatorAdapter.mLisnter = new PageTitleEventHandler(this);
      navigator.setAdapter(this.navigatorAdapter);
      this.indicator.setNavigator(navigator);
      // WRAP_CONTENT width; the height comes from a dimension resource and is scaled below.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, this.getContext().getResources().getDimensionPixelOffset(855900286));
      params.topMargin = DensityUtil.dip2px(this.getContext(), 4.0F);
      params.bottomMargin = DensityUtil.dip2px(this.getContext(), 0.0F);
      // 1 is CENTER_HORIZONTAL.
      params.gravity = 1;
      // The int cast truncates, e.g. a 45px dimension at scale 1.1 gives 49.5, stored as 49.
      params.height = (int)(params.height * scale);
      int padding = this.getContext().getResources().getDimensionPixelOffset(855900291);
      this.indicator.setPadding(padding, padding, padding, padding);
      // Index 1 puts the titles directly after the mask; refreshIndicator later inserts the line
      // indicator at index 1 too, which pushes the titles below it.
      this.addView(this.indicator, 1, params);
      PageLinearSnapHelper helper = this.snapHelper;
      HomeIndicator homeIndicator = this.indicator;
      HomeLoggerUtils.debug("PageLinearSnapHelper", "bind, homeIndicator: " + homeIndicator);
      // The snap helper keeps this indicator so it can move the title selection when the page
      // changes.
      helper.indicator = homeIndicator;
      this.snapHelper.pageChangeListener = new ScrollGridPageListener(this);
   }

   /**
    * Assigns displayModel and overseas before initViews, because initViews reads both.
    */
   public ScrollGridLayout(Context context, HomeRevisionUtils.GridDisplayModel displayModel, boolean overseas) {
      super(context);
      // Java requires super() first, so the patch redirect is consulted right after it
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // A non-null code means a patch takes over construction, so afterSuper runs and initViews
         // is skipped.
         ConstructorCode code = PatchProxy.proxy(redirect, "2", new Object[]{context, displayModel, overseas});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.displayModel = displayModel;
      this.overseas = overseas;
      this.initViews();
   }

   /**
    * Built from attributes, so displayModel stays null and overseas stays false when initViews
    * runs.
    */
   public ScrollGridLayout(Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, attrs});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.initViews();
   }

   public ScrollGridLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{context, attrs, defStyleAttr});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.initViews();
   }

   /**
    * Shows the line indicator only in fold-grid mode, with overseas data present, while the second
    * title is selected and shouldShowIndicator accepts the app count; in every other case it hides
    * the indicator if one exists.
    */
   public final void refreshIndicator() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "15", void.class).isSupported) {
         return;
      }
      if (GridPagerUtils.isFoldGridEnable() && this.overseasData != null && this.isSelectedInternal()) {
         List<BaseGridItemModel> items = this.overseasData.rightItems;
         // Only right-side items with a non-empty appId count, e.g. five items of which two have
         // blank appIds give 3.
         int appCount = 0;
         if (items != null && !items.isEmpty()) {
            for (BaseGridItemModel model : items) {
               if (!TextUtils.isEmpty(model.appId)) {
                  ++appCount;
               }
            }
         }

         if (GridPagerUtils.shouldShowIndicator(appCount)) {
            // Created once on first need, then reused for later refreshes.
            if (this.linePageIndicator == null) {
               this.linePageIndicator = new LinePageIndicator(this.getContext());
               LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
               // 81 is BOTTOM | CENTER_HORIZONTAL.
               params.gravity = 81;
               params.topMargin = DensityUtil.dip2px(this.getContext(), 4.0F);
               params.bottomMargin = DensityUtil.dip2px(this.getContext(), 2.0F);
               this.linePageIndicator.setVisibility(this.isSelectedInternal() ? View.VISIBLE : View.INVISIBLE);
               this.addView(this.linePageIndicator, 1, params);
            }

            this.linePageIndicator.setVisibility(View.VISIBLE);
            // Pages are shifted by one because page 0 belongs to the first title, e.g. four
            // adapter pages at currentPage 2 pass selected 1 and last 3.
            int lastPage = this.adapter.getPageCount() - 1;
            int selectedPage = this.snapHelper.currentPage - 1;
            this.linePageIndicator.selectedPage(selectedPage, lastPage);
            return;
         }
      }

      // Reached whenever a condition above fails; the view is hidden rather than removed, so later
      // calls reuse it.
      View pageIndicator = this.linePageIndicator;
      if (pageIndicator != null) {
         pageIndicator.setVisibility(View.INVISIBLE);
      }
   }

   public HomeGridRecyclerAdapter getAdapter() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "16", HomeGridRecyclerAdapter.class);
         if (result.isSupported) {
            return (HomeGridRecyclerAdapter)result.result;
         }
      }

      return this.adapter;
   }

   public int getCurrentPage() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "17", int.class);
         if (result.isSupported) {
            return (Integer)result.result;
         }
      }

      PageLinearSnapHelper helper = this.snapHelper;
      // Returns 0 when no snap helper exists.
      return helper == null ? 0 : helper.currentPage;
   }

   public MaskLayout getMaskLayout() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "19", MaskLayout.class);
         if (result.isSupported) {
            return (MaskLayout)result.result;
         }
      }

      return this.maskLayout;
   }

   public Runnable getOnHeightChange() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "20", Runnable.class);
         if (result.isSupported) {
            return (Runnable)result.result;
         }
      }

      return this.onHeightChange;
   }

   public FlingRecyclerView getRecyclerView() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "21", FlingRecyclerView.class);
         if (result.isSupported) {
            return (FlingRecyclerView)result.result;
         }
      }

      return this.recyclerView;
   }

   public PageLinearSnapHelper getSnapHelper() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "22", PageLinearSnapHelper.class);
         if (result.isSupported) {
            return (PageLinearSnapHelper)result.result;
         }
      }

      return this.snapHelper;
   }

   /**
    * The index is clamped to 1, so any currentPage of 1 or more yields true; at page 0 the result
    * is true only if both labels resolve to the same text.
    */
   public boolean isSelectedInternal() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "23", boolean.class);
         if (result.isSupported) {
            return (Boolean)result.result;
         }
      }

      try {
         int index = Math.min(this.snapHelper.currentPage, 1);
         return TextUtils.equals(this.labels.get(index), HomeLanguageUtils.LanguageResolver.INSTANCE.getString(this.getContext(), 856162403));
      } catch (Exception e) {
         HomeLoggerUtils.error("OverseasDataHelper", e);
         // On any exception, such as a null snap helper or fewer labels, it falls back to
         // getCurrentPage() == 0, and getCurrentPage yields 0 without a snap helper.
         return this.getCurrentPage() == 0;
      }
   }

   /**
    * Has an effect only when the navigator is a HomeNavigator; otherwise the listener is dropped.
    */
   public void setLeftDrawerClick(View.OnClickListener listener) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(listener, this, redirect, "24", View.OnClickListener.class, void.class).isSupported) {
         return;
      }
      if (this.indicator != null) {
         BasePagerNavigator navigator = this.indicator.getNavigator();
         if (navigator instanceof HomeNavigator) {
            ((HomeNavigator)navigator).setLeftDrawerClickListener(listener);
         }
      }
   }

   /**
    * progress is a page position such as 1.4, meaning 40% of the way from page 1 to page 2;
    * nothing happens until the adapter, mask, overseas data and layout manager all exist.
    */
   public final void setMaskProgress(float progress) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(Float.valueOf(progress), this, redirect, "25", float.class, void.class).isSupported) {
         return;
      }
      if (this.adapter != null && this.maskLayout != null && this.overseasData != null && this.layoutManager != null) {
         // Up to page 1, or with fewer than three pages, the mask interpolates between the
         // overseas left and right row counts; beyond that it uses the grid row count on one side.
         if (!(progress <= 1.0F) && this.adapter.getPageCount() >= 3) {
            // Inside the final page step, e.g. progress above 2 with four pages, a last page with
            // empty cells gets 1 as its second value instead of 2.
            if (progress > (float)(this.adapter.getPageCount() - 2) && GridPagerUtils.lastPageHasEmpty(this.adapter.gridItems, this.displayModel.getmGridWidth())) {
               this.maskLayout.setRelativeHeight(GridPagerUtils.getRow(), 1);
            } else {
               this.maskLayout.setRelativeHeight(GridPagerUtils.getRow(), 2);
            }
         } else {
            this.maskLayout.setRelativeHeight(this.overseasData.leftRowCount, this.overseasData.rightRowCount);
         }

         // Keeps only the fractional part, e.g. 2.3 gives 0.3; a whole number gives 0, so it
         // becomes min(1, progress): 0 stays 0, while 1, 2 and above give 1.
         float fraction = progress - (float)((int)progress);
         if (fraction == 0.0F) {
            fraction = Math.min(1.0F, progress);
         }

         this.maskLayout.setProgress(fraction);
         // Runs the callback only when the two spans differ, so equal heights trigger no relayout.
         if (this.maskLayout.getLeftSpanHeight() != this.maskLayout.getRightSpanHeight() && this.onHeightChange != null) {
            this.onHeightChange.run();
         }
      }
   }

   /**
    * Rounded background: a 100dp corner radius on a view this short makes a pill shape, filled
    * with the color at 0.2 alpha.
    */
   public static Drawable getIndicatorBackground(Context context) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(context, null, redirect, "18", Context.class, Drawable.class);
         if (result.isSupported) {
            return (Drawable)result.result;
         }
      }

      GradientDrawable drawable = new GradientDrawable();
      drawable.setCornerRadius((float)DensityUtil.dip2px(context, 100.0F));
      drawable.setColor(ColorUtils.colorAddAlpha(-9606401, 0.2F));
      return drawable;
   }

   public void setOnHeightChange(Runnable onHeightChange) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(onHeightChange, this, redirect, "26", Runnable.class, void.class).isSupported) {
         return;
      }
      this.onHeightChange = onHeightChange;
   }

   public void setPageChangeListener(PageLinearSnapHelper.PageChangeListener pageChangeListener) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(pageChangeListener, this, redirect, "27", PageLinearSnapHelper.PageChangeListener.class, void.class).isSupported) {
         return;
      }
      // Only stored here; the snap helper keeps the ScrollGridPageListener assigned in initViews.
      this.pageChangeListener = pageChangeListener;
   }

   public void setScrollCallback(ScrollCallback scrollCallback) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(scrollCallback, this, redirect, "28", ScrollCallback.class, void.class).isSupported) {
         return;
      }
      // Stored for access$700; the snap helper's own scrollCallback from initViews is left
      // unchanged.
      this.scrollCallback = scrollCallback;
   }

   public void updateIndicator() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "29", void.class).isSupported) {
         return;
      }
      // Does nothing unless the indicator holds a HomeNavigator.
      if (this.indicator != null) {
         BasePagerNavigator navigator = this.indicator.getNavigator();
         if (navigator instanceof HomeNavigator) {
            ((HomeNavigator)navigator).updateIndicator();
         }
      }
   }
}
