/*
 * Runs the AIGC editor panel. It builds a video content layout, an image content layout, a tab
 * bar, a preview image and a black backdrop, and adds them in onShow in a fixed stacking order.
 * Only the layout that matches aigcType is shown. Generate clicks and tab switches come back
 * through the two callback interfaces and go on to the EmeraldEyesEditorContainerV2 that callback
 * must be. State updates are routed by type to the matching layout and also show, hide, enable or
 * disable the tabs. Keyboard changes go to the tab bar and both layouts, and they also slide the
 * backdrop.
 */
package com.alipay.android.phone.lens.emerald.aigc;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorContainerV2;
import com.alipay.android.phone.lens.emerald.utils.BitmapUtils;
import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterItem;
import com.alipay.android.phone.lens.emerald.widgets.funfact.BaseFunFactContainer;
import com.alipay.android.phone.lens.obfuscated.DiceDrawableHolder;
import com.alipay.android.phone.lens.ui.imagesearch.ImageSearchInfo;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.utils.TransparentNaviBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class AigcEditorContainerV2 extends BaseFunFactContainer implements AigcEditorContentLayoutV2.Callback, AigcEditorTabLayout.Callback {
   private static final String TAG = "AigcEditorContainerV2";
   
   /**
    * Callback
    */
   public Callback callback;
   
   /**
    * BackgroundView
    */
   public ImageView backgroundView;
   /**
    * ContentLayout, Video
    */
   public AigcEditorContentLayoutV2 videoLayout;
   /**
    * ContentLayout, Image
    */
   public AigcEditorContentLayoutV2 imageLayout;
   /**
    * PreviewImage
    */
   public ImageView previewImage;
   /**
    * TabLayout
    */
   public AigcEditorTabLayout tabLayout;
   /**
    * Current AigcType
    */
   public String aigcType;
   
   /**
    * Constructor
    */
   public AigcEditorContainerV2(Context context, String defaultAigcType, IAigcStateModel aigcVideoStateModel, IAigcStateModel aigcImageStateModel, ArrayList aigcTabItems, Callback editorCallback) {
      super(context);
      LogCatLog.d(TAG, "Constructor, defaultAigcType=" + defaultAigcType);
      
      /**
       * EmeraldEyes, DiceDrawable Preload
       */
      DiceDrawableManager diceDrawableManager = DiceDrawableHolder.diceDrawableManager;
      // Both named sets are requested from the shared holder each time a container is built.
      diceDrawableManager.retrieveDrawables("animate");
      diceDrawableManager.retrieveDrawables("finish");
      
      /**
       * Callback
       */
      this.callback = editorCallback;
      
      this.backgroundView = new ImageView(context);
      this.backgroundView.setId(View.generateViewId());
      this.backgroundView.setBackgroundResource(R.color.emerald_eyes_color_black);
      
      // This container is the callback for both layouts, so a generate click in either one arrives
      // in onClickAigcActionView. Each layout keeps its own state model.
      this.videoLayout = new AigcEditorContentLayoutV2(context, aigcVideoStateModel, this);
      this.videoLayout.setId(View.generateViewId());
      this.imageLayout = new AigcEditorContentLayoutV2(context, aigcImageStateModel, this);
      this.imageLayout.setId(View.generateViewId());
      
      this.previewImage = new ImageView(context);
      this.previewImage.setId(View.generateViewId());
      
      // A null default becomes "VIDEO". Any value other than "IMAGE" later shows the video layout
      // in adjustTabLayoutHeight.
      this.aigcType = defaultAigcType == null ? "VIDEO" : defaultAigcType;
      this.tabLayout = new AigcEditorTabLayout(context, aigcTabItems, this.aigcType, this);
      this.tabLayout.setId(View.generateViewId());
      
      // The tabs start enabled. A generate click disables them, and resetViews or a "failure" or
      // "waiting" state enables them again.
      this.setTabItemEnable(true);
   }
   
   /**
    * AigcEditorContentLayout.Callback
    */
   public String onClickAigcActionView(String aigcType, String text, EmeraldEyesFunFactItem funFactItem) {
      // forbid the TabView during the aigc
      this.setTabItemEnable(false);
      // The cast needs callback to be an EmeraldEyesEditorContainerV2. Any other Callback
      // implementation throws ClassCastException, and a null callback fails when viewModel is
      // read.
      EmeraldEyesEditorContainerV2 container = (EmeraldEyesEditorContainerV2) this.callback;
      LogCatLog.d("EmeraldEyesEditorContainerV2", "onClickAigcActionView, aigcType=" + aigcType + ", text=" + text);
      // The value from generateAigc is handed back unchanged to the content layout that called
      // this method.
      return container.viewModel.generateAigc(aigcType, text, funFactItem);
   }
   
   /**
    * AigcEditorTabLayout.Callback
    */
   @Override
   public void onAigcTypeChanged(String aigcType, EmeraldEyesFilterItem filterItem) {
      LogCatLog.d(TAG, "onAigcTypeChanged, aigcType=" + aigcType);
      // The field is set before adjustTabLayoutHeight runs at the end of this method, because that
      // method reads it to decide which layout to show.
      this.aigcType = aigcType;
      EmeraldEyesEditorContainerV2 container = (EmeraldEyesEditorContainerV2) this.callback;
      LogCatLog.d("EmeraldEyesEditorContainerV2", "onAigcTypeChanged, aigcType=" + aigcType);
      container.filterListView.setAigcSelectedFilterItem(filterItem);
      // filterItem must not be null, since it is dereferenced here and also passed to the view
      // model.
      container.selectedFilterType = filterItem.getFilterType();
      container.viewModel.switchSelectedFilter(filterItem);
      this.adjustTabLayoutHeight();
   }
   
   /**
    * onShow
    */
   @Override
   public void onShow() {
      LogCatLog.d(TAG, "onAttachedToParent");
      // The bottom padding equals the navigation bar height, so the tab bar, which is aligned to
      // the parent bottom, sits above that bar.
      this.setPadding(0, 0, 0, TransparentNaviBarHelper.INSTANCE.getNavigationBarHeight(this.getContext()));
      
      ImageSearchInfo searchInfo = this.searchInfo;
      // FIT_XY is used only when entryInfo equals "PHOTO". A null searchInfo or any other entry
      // falls back to FIT_CENTER.
      this.previewImage.setScaleType(searchInfo != null && TextUtils.equals(searchInfo.entryInfo, "PHOTO") ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
      this.addView(this.previewImage, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      if (this.searchInfo != null) {
         // If chatSessionId is non-empty, the bitmap is loaded through BitmapUtils using that id.
         // Otherwise the bitmap already held in searchInfo is shown.
         this.previewImage.setImageBitmap(!TextUtils.isEmpty(this.searchInfo.chatSessionId) ? BitmapUtils.loadImage(this.searchInfo.chatSessionId, false) : this.searchInfo.bitmap);
      }
      
      // The backdrop is added after the preview, so it draws on top of it. It is pushed down by
      // 60% of the parent height: a 2000 px parent gives 1200 px, and the top of the preview stays
      // visible. parentBounds must already be set before onShow runs.
      this.addView(this.backgroundView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      this.backgroundView.setTranslationY(this.parentBounds.height() * 0.6f);
      
      int tabHeight = this.getResources().getDimensionPixelSize(R.dimen.emerald_eyes_editor_tab_height);
      RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight);
      p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      // The tab bar starts at the dimension height. applyTabLayoutHeight later resizes it to fit
      // the visible input box.
      this.addView(this.tabLayout, p);
      
      // The content layouts are added last, so they draw above the backdrop and the tab bar.
      this.addView(this.videoLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      this.videoLayout.onAttachedToParent();
      this.addView(this.imageLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      this.imageLayout.onAttachedToParent();
      
      // The height adjustment is posted so it runs after the views just added have had a chance to
      // be laid out. A height of zero or less is ignored in adjustTabLayoutHeight.
      this.post(new Runnable() {
         @Override
         public void run() {
            adjustTabLayoutHeight();
         }
      });
   }
   
   /**
    * onHide
    */
   @Override
   public void onHide() {
      LogCatLog.d(TAG, "onDetachedFromParent");
      
      Context context = this.getContext();
      if (context != null) {
         InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
         if (imm != null) {
            // The window token is taken from imageLayout. Both layouts are children of this view,
            // so they share the same window.
            imm.hideSoftInputFromWindow(this.imageLayout.getWindowToken(), 0); //hide the keyBoard
         }
      }
      
      LogCatLog.d("AigcEditorContentLayout", "onDetachedFromParent");
      // Each layout's progress animator is cancelled and then cleared. A layout whose animator is
      // already null is skipped.
      ValueAnimator videoAnimator = this.videoLayout.progressAnimator;
      if (videoAnimator != null) {
         videoAnimator.cancel();
         this.videoLayout.progressAnimator = null;
      }
      LogCatLog.d("AigcEditorContentLayout", "onDetachedFromParent");
      ValueAnimator imageAnimator = this.imageLayout.progressAnimator;
      if (imageAnimator != null) {
         imageAnimator.cancel();
         this.imageLayout.progressAnimator = null;
      }
   }
   
   /**
    * onKeyboardHeightChanged
    */
   @Override
   public void onKeyBoardHeightChanged(int visibleHeight, int keyboardHeight, boolean keyboardVisible) {
      super.onKeyBoardHeightChanged(visibleHeight, keyboardHeight, keyboardVisible);
      
      LogCatLog.d(TAG, "onKeyBoardHeightChanged, visibleHeight: " + visibleHeight + ", keyboardHeight: " + keyboardHeight + ", keyboardVisible: " + keyboardVisible);
      // The keyboard change goes to both content layouts, including the hidden one, so each stays
      // in step whichever tab is shown later.
      this.tabLayout.onKeyboardHeightChanged(keyboardHeight, keyboardVisible);
      this.videoLayout.onKeyBoardHeightChanged(keyboardHeight, keyboardVisible);
      this.imageLayout.onKeyBoardHeightChanged(keyboardHeight, keyboardVisible);
      
      if (keyboardVisible) {
         // When the keyboard appears, the backdrop slides up to cover the whole container with a
         // decelerating animation.
         this.backgroundView.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
      }
      else {
         // A running slide is cancelled first, so it cannot overwrite the reset to the 60% offset
         // that follows.
         this.backgroundView.animate().cancel();
         this.backgroundView.setTranslationY(this.parentBounds.height() * 0.6f);
      }
   }
   
   /**
    * resetViews
    */
   public void resetViews() {
      LogCatLog.d(TAG, "resetViews");
      
      // The backdrop returns to the same 60% offset used in onShow, and the tabs become visible
      // and usable again.
      this.backgroundView.setTranslationY(this.parentBounds.height() * 0.6f);
      this.videoLayout.resetViews();
      this.imageLayout.resetViews();
      //restart the TabView
      this.tabLayout.setVisibility(View.VISIBLE);
      this.setTabItemEnable(true);
   }
   
   public void updateAigcState(IAigcStateModel stateModel) {
      LogCatLog.d(TAG, "onUpdateAigcVideoState, aigcType=" + stateModel.getAigcType() + ", state=" + stateModel.getState());
      
      // Both string switches throw NullPointerException if getState or getAigcType returns null.
      String state = stateModel.getState();
      switch (state) {
         // On "failure" the tabs are shown and enabled again. On "waiting" the backdrop covers
         // everything and the tab bar is removed from layout. Any other state leaves the tabs as
         // they are.
         case "failure":
            this.tabLayout.setVisibility(View.VISIBLE);
            this.setTabItemEnable(true);
            break;
         
         case "waiting":
            this.backgroundView.setTranslationY(0);
            this.tabLayout.setVisibility(View.GONE);
            this.setTabItemEnable(true);
            break;
         
         default:
            break;
      }
      
      String aigcType = stateModel.getAigcType();
      switch (aigcType) {
         // Only "VIDEO" and "IMAGE" reach a layout. Any other type is dropped, but the tab changes
         // from the state switch above have already been applied.
         case "VIDEO":
            this.videoLayout.onUpdateAigcVideoState(stateModel);
            break;
         
         case "IMAGE":
            this.imageLayout.onUpdateAigcVideoState(stateModel);
            break;
         
         default:
            break;
      }
   }
   
   private void setTabItemEnable(boolean enable) {
      this.tabLayout.setItemEnable(enable);
   }
   
   /**
    * adjust the UI, when Tab of the Image/Video switch
    */
   public void adjustTabLayoutHeight() {
      int contentHeight;
      // Exactly one layout is visible after this method runs. Any type other than "IMAGE",
      // including null, shows the video layout.
      if ("IMAGE".equals(this.aigcType)) {
         this.videoLayout.hide();
         this.imageLayout.show();
         contentHeight = this.imageLayout.getInputLayoutHeight();
      }
      else {
         this.videoLayout.show();
         this.imageLayout.hide();
         contentHeight = this.videoLayout.getInputLayoutHeight();
      }
      // A height of zero or less means no usable input height yet, so the current tab height is
      // kept.
      if (contentHeight > 0) {
         this.applyTabLayoutHeight(contentHeight);
      }
   }
   
   /**
    * Apply inputBoxHeight
    */
   public void applyTabLayoutHeight(int inputBoxHeight) {
      // Update tabLayout height
      RelativeLayout.LayoutParams tabLayoutParams = (RelativeLayout.LayoutParams) this.tabLayout.getLayoutParams();
      // Get BottomMargin
      int bottomMargin = this.getResources().getDimensionPixelSize(R.dimen.emerald_eyes_aigc_input_panel_margin_bottom);
      // The final height is input box plus bottom margin plus bottom padding. For example, 120 +
      // 16 + 12 gives 148 px.
      tabLayoutParams.height = inputBoxHeight + bottomMargin;
      // Get BottomPadding
      int bottomPadding = this.getResources().getDimensionPixelSize(R.dimen.emerald_eyes_aigc_input_box_padding_bottom);
      tabLayoutParams.height += bottomPadding;
      this.tabLayout.setLayoutParams(tabLayoutParams);
   }
   
   /**
    * Callback
    */
   public interface Callback {
   }
   
   @Override
   public ImageSearchInfo getImageSearchInfo() {
      return this.searchInfo;
   }
   
   /**
    * getTrackParams
    * @return hashMap
    */
   @Override
   public Map<String, String> getTrackParams() {
      // When itemListener is null, a new empty map is returned instead of null.
      return this.itemListener != null ? this.itemListener.getTrackParams() : new HashMap<String, String>();
   }
}
