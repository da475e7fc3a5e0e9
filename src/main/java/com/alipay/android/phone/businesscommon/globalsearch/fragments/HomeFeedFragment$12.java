/*
 * Scroll listener for a RecyclerView that hides the search input keyboard when the user starts
 * dragging and passes each vertical scroll delta to the fragment. Both callbacks call the
 * RecyclerView.OnScrollListener super method before doing their own work.
 */
package com.alipay.android.phone.businesscommon.globalsearch.fragments;

import android.support.v7.widget.RecyclerView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-globalsearch", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-globalsearch")
  public class HomeFeedFragment$12
    extends RecyclerView.OnScrollListener
  {
    public static ChangeQuickRedirect patchRedirect;
    final HomeFeedFragment fragment;

    public HomeFeedFragment$12(HomeFeedFragment fragment) {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null) {
        ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { fragment });
        if (code != null) {
          this.fragment = (HomeFeedFragment) code.getFieldValue(0);
          code.afterSuper(this);
          return;
        }
      }
      this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null) {
        if (PatchProxy.proxy(new Object[] { recyclerView, state, RecyclerView.class, int.class, void.class }, this, redirect, "1").isSupported) {
          return;
        }
      }
      super.onScrollStateChanged(recyclerView, state);
      // The position check needs both the adapter and the access$400 object, so if either is
      // missing, keyboard handling is skipped.
      if (fragment.feedsAdapter == null || HomeFeedFragment.access$400(fragment) == null) {
        return;
      }
      int itemCount = fragment.feedsAdapter.getItemCount();
      int lastVisiblePosition = HomeFeedFragment.access$400(fragment).findLastVisibleItemPosition();
      // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so only a user drag hides the keyboard, not
      // settling or idle. Example: with 20 items and last visible position 7, 20 > 7 holds and the
      // keyboard is hidden; if the last visible position is itemCount or more, it stays up.
      if (state != 0 && state == 1 && itemCount > lastVisiblePosition) {
        // Assumes the search bridge and its input bar exist once a drag starts; neither is checked
        // for null here.
        fragment.getSearchBridge().getSearchInputBar().hideKeyboard();
      }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null) {
        if (PatchProxy.proxy(new Object[] { recyclerView, dx, dy, RecyclerView.class, int.class, int.class, void.class }, this, redirect, "2").isSupported) {
          return;
        }
      }
      super.onScrolled(recyclerView, dx, dy);
      // Every onScrolled call passes its dy to access$812 together with the fragment, including
      // zero and negative deltas.
      HomeFeedFragment.access$812(fragment, dy);
    }
  }
