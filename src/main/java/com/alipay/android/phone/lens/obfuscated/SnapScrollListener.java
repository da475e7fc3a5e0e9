package com.alipay.android.phone.lens.obfuscated;

import android.support.v7.widget.RecyclerView;

import com.alipay.android.phone.lens.emerald.widgets.recycler.SnapHelper;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * Scroll listener that asks a SnapHelper to snap to its target view once a RecyclerView comes to
 * rest after it has actually moved. onScrolled raises the scrolledSinceIdle flag on any nonzero
 * offset. onScrollStateChanged clears the flag and snaps when the state becomes idle, so the two
 * callbacks share the flag and each movement leads to at most one snap. A scroll that starts and
 * stops with no offset leaves the flag down and causes no snap.
 */
public final class SnapScrollListener extends RecyclerView.OnScrollListener {
   public static ChangeQuickRedirect quickRedirect;
   /**
    * True from the first nonzero scroll offset until the next idle state is handled; it is not
    * final because both callbacks change it.
    */
   public boolean scrolledSinceIdle = false;
   public final SnapHelper snapHelper;

   public SnapScrollListener(SnapHelper snapHelper) {
      ChangeQuickRedirect redirect = quickRedirect;
      if(redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{snapHelper});
         if(code != null) {
            this.snapHelper = (SnapHelper)code.getFieldValue(0);
            code.afterSuper(this);
            return;
         }
      }

      this.snapHelper = snapHelper;
   }

   @Override
   public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      ChangeQuickRedirect redirect = quickRedirect;
      if(redirect != null) {
         Object[] args = new Object[5];
         args[0] = recyclerView;
         args[2] = RecyclerView.class;
         // The int is boxed into the array, and int.class records its parameter type, followed by
         // the void return type.
         args[1] = newState;
         args[3] = int.class;
         args[4] = void.class;
         if(PatchProxy.proxy(args, this, redirect, "1").isSupported) {
            return;
         }
      }

      super.onScrollStateChanged(recyclerView, newState);
      // State 0 is RecyclerView.SCROLL_STATE_IDLE. The flag is cleared before snapping, so if the
      // snap scrolls the list, the onScrolled calls it causes raise the flag again and the next
      // idle state checks once more.
      if(newState == 0 && this.scrolledSinceIdle) {
         this.scrolledSinceIdle = false;
         this.snapHelper.snapToTargetView();
      }
   }

   @Override
   public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      ChangeQuickRedirect redirect = quickRedirect;
      if(redirect != null) {
         Object[] args = new Object[7];
         args[0] = recyclerView;
         args[3] = RecyclerView.class;
         args[1] = dx;
         args[4] = int.class;
         args[2] = dy;
         args[5] = int.class;
         args[6] = void.class;
         if(PatchProxy.proxy(args, this, redirect, "2").isSupported) {
            return;
         }
      }

      // RecyclerView can also report onScrolled with dx 0 and dy 0, for example after a layout;
      // this test keeps such calls from counting as movement.
      if(dx != 0 || dy != 0) {
         this.scrolledSinceIdle = true;
      }
   }
}
