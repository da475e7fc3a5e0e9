/*
 * Acts as one scroll listener shared by three kinds of owner, chosen by a fixed mode. For a page
 * indicator, it marks the visible item at the indicator's target position as selected during
 * scrolling. For a preset switcher, it hides item arrows while moving and recomputes arrows and
 * selection once scrolling stops. For a profile page, it clears the shown page's selection when
 * scrolling starts and resets the top bar background on scroll. Because the owner is stored as a
 * KeyEvent.Callback and cast per mode, mode and owner must match.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.alipay.android.phone.lens.emerald.profile.ProfileActivity2;
import com.alipay.android.phone.lens.emerald.profile.ProfileNestedHolder;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationPresetSwitcher;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationPresetViewHolder;
import com.alipay.android.phone.lens.emerald.widgets.indicator.EmeraldEyesPageIndicator;
import com.alipay.android.phone.lens.emerald.widgets.recycler.RecyclerViewV2711;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class PageScrollListener extends RecyclerView.OnScrollListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  // Selects the owner: 0 = page indicator, 1 = imagination preset switcher, otherwise profile page.
  public final int mode;
  
  /**
   * Typed as KeyEvent.Callback, which both Activity and View implement, so a single field can hold
   * either the profile activity or a widget owner.
   */
  public final KeyEvent.Callback owner;
  
  public PageScrollListener(KeyEvent.Callback paramCallback, int paramInt) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // On the proxied path both final fields come from the constructor code's stored values, mode
      // first, rather than from the arguments.
      ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[] { paramCallback, Integer.valueOf(paramInt) });
      if (constructorCode != null) {
        this.mode = (Integer) constructorCode.getFieldValue(0);
        this.owner = (KeyEvent.Callback) constructorCode.getFieldValue(1);
        constructorCode.afterSuper(this);
        return;
      } 
    } 
    this.mode = paramInt;
    this.owner = paramCallback;
  }
  
  @Override
  public final void onScrollStateChanged(RecyclerView paramRecyclerView, int paramInt) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] arrayOfObject = new Object[5];
      arrayOfObject[0] = paramRecyclerView;
      arrayOfObject[1] = Integer.valueOf(paramInt);
      arrayOfObject[2] = RecyclerView.class;
      arrayOfObject[3] = int.class;
      arrayOfObject[4] = void.class;
      if (PatchProxy.proxy(arrayOfObject, this, redirect, "1").isSupported)
        return; 
    } 
    int i = this.mode;
    // Indicator mode only logs state changes here; its selection is driven entirely from
    // onScrolled.
    if (i == 0) {
      LogCatLog.d("EmeraldEyesPageIndicator", "onScrollStateChanged, newState=" + paramInt);
      return;
    } 
    if (i == 1) {
      ImaginationPresetSwitcher switcher = (ImaginationPresetSwitcher)this.owner;
      // State 0 is RecyclerView.SCROLL_STATE_IDLE: once motion stops, the switcher recomputes
      // arrows and selection, while any other state hides the arrow on every child holder.
      if (paramInt == 0) {
        int k = ImaginationPresetSwitcher.DEFAULT_VALUE;
        switcher.updateArrowVisibility();
        switcher.updateSelectedPosition();
        return;
      } 
      // Only attached children are visited, through getChildCount and getChildAt, and holders of
      // any other type are skipped.
      for (int j = 0; j < switcher.recyclerView.getChildCount(); j++) {
        RecyclerViewV2711 recyclerView = switcher.recyclerView;
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(j));
        if (viewHolder instanceof ImaginationPresetViewHolder)
          ((ImaginationPresetViewHolder)viewHolder).setArrowVisible(false); 
      } 
      return;
    } 
    // Only the holder at adapter position 0 is inspected; if that item is not laid out or is not a
    // ProfileNestedHolder, nothing is cleared.
    RecyclerView.ViewHolder holder = paramRecyclerView.findViewHolderForAdapterPosition(0);
    if (holder instanceof ProfileNestedHolder) {
      ProfileNestedHolder profileNestedHolder = (ProfileNestedHolder)holder;
      LogCatLog.d("ProfileNestedHolder", "onScrollStateChanged, newState=" + paramInt + ", mCurrentPage=" + profileNestedHolder.currentPage);
      // Any non-idle state clears the selection on the shown page, where 0 is favorites, 1 history
      // and 2 creations; other page values leave everything as it is. Each branch pairs a null
      // item with position -1.
      if (paramInt != 0) {
        int page = profileNestedHolder.currentPage;
        if (page == 0) {
          profileNestedHolder.clearFavoriteSelection();
          profileNestedHolder.selectedFavoriteItem = null;
          profileNestedHolder.selectedFavoritePosition = -1;
        } else if (page == 1) {
          profileNestedHolder.clearHistorySelection();
          profileNestedHolder.selectedHistoryItem = null;
          profileNestedHolder.selectedHistoryPosition = -1;
        } else if (page == 2) {
          profileNestedHolder.clearCreationSelection();
          profileNestedHolder.selectedCreationItem = null;
          profileNestedHolder.selectedCreationPosition = -1;
        }  
      } 
    } 
  }
  
  @Override
  public final void onScrolled(RecyclerView paramRecyclerView, int paramInt1, int paramInt2) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] arrayOfObject = new Object[7];
      arrayOfObject[0] = paramRecyclerView;
      arrayOfObject[1] = Integer.valueOf(paramInt1);
      arrayOfObject[2] = Integer.valueOf(paramInt2);
      arrayOfObject[3] = RecyclerView.class;
      arrayOfObject[4] = int.class;
      arrayOfObject[5] = int.class;
      arrayOfObject[6] = void.class;
      if (PatchProxy.proxy(arrayOfObject, this, redirect, "2").isSupported)
        return; 
    } 
    KeyEvent.Callback callback = this.owner;
    int i = this.mode;
    if (i != 0) {
      if (i == 1) {
        // The switcher recomputes its centered item on every scroll step, whatever dx and dy are.
        int k = ImaginationPresetSwitcher.DEFAULT_VALUE;
        ((ImaginationPresetSwitcher)callback).updateCenteredPosition();
        return;
      } 
      // The profile top bar is touched only while the holder at adapter position 0 is bound to a
      // ProfileNestedHolder.
      if (paramRecyclerView.findViewHolderForAdapterPosition(0) instanceof ProfileNestedHolder) {
        int k = ProfileActivity2.DEFAULT_VALUE;
        ProfileActivity2 activity = (ProfileActivity2)callback;
        Drawable drawable = ContextCompat.getDrawable(activity, 698679673);
        if (activity.topLayout != null && drawable != null) {
          // 255 times 0.0 is 0, so each call sets the drawable's alpha to fully transparent before
          // applying it as the background.
          drawable.setAlpha((int)(255.0F * 0.0F));
          activity.topLayout.setBackground(drawable);
        } 
      } 
      return;
    } 
    EmeraldEyesPageIndicator indicator = (EmeraldEyesPageIndicator)callback;
    // The scroll deltas are not used; both parameters are overwritten with the first and last
    // visible positions from the indicator's own layout manager, not from the RecyclerView
    // argument.
    paramInt2 = indicator.layoutManager.findFirstVisibleItemPosition();
    LinearLayoutManager layoutManager = indicator.layoutManager;
    paramInt1 = layoutManager.findLastVisibleItemPosition();
    LogCatLog.d("EmeraldEyesPageIndicator", "onScrolled, firstItemPosition=" + paramInt2 + ", lastItemPosition=" + paramInt1 + ", mTargetPosition=" + indicator.targetPosition);
    // At most one view, the one at targetPosition, ends up selected. For example, first 2, last 5
    // and target 4 selects position 4 and deselects 2, 3 and 5, and positions with no view are
    // skipped.
    while (paramInt2 <= paramInt1) {
      View view = layoutManager.findViewByPosition(paramInt2);
      if (view != null)
        view.setSelected(paramInt2 == indicator.targetPosition); 
      paramInt2++;
    } 
  }
}
