/*
 * Keeps a dialog's details background tall enough for a growing edit text. Registered as a
 * layout-change listener, it measures the view's new height on each layout, subtracts a minimum
 * height, and adds any positive excess to a fixed base height for the background. The dialog and
 * both heights are set once at construction; the only view it changes is the dialog's background,
 * which it resizes in place and lays out again.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaInputDialog;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class AmaInputLayoutListener implements View.OnLayoutChangeListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  public int baseHeight;
  public EmeraldEyesAmaInputDialog dialog;
  public int minHeight;
  
  /**
   * When the static redirect is set and the proxy returns constructor code, only its afterSuper
   * hook runs and the method returns before the dialog and both heights are assigned.
   */
  public AmaInputLayoutListener(EmeraldEyesAmaInputDialog paramEmeraldEyesAmaInputDialog, int paramInt1, int paramInt2) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[] { paramEmeraldEyesAmaInputDialog, Integer.valueOf(paramInt1), Integer.valueOf(paramInt2) });
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      } 
    } 
    this.dialog = paramEmeraldEyesAmaInputDialog;
    this.minHeight = paramInt1;
    this.baseHeight = paramInt2;
  }
  
  // Grows the details background by however much the edit text exceeds its minimum height.
  @Override
  public final void onLayoutChange(View paramView, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7, int paramInt8) {
    // Each callback first offers its arguments, their parameter types and the void return type to
    // the proxy; if the proxy reports the call as handled, none of the sizing below runs.
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] arrayOfObject = new Object[19];
      arrayOfObject[0] = paramView;
      arrayOfObject[1] = Integer.valueOf(paramInt1);
      arrayOfObject[2] = Integer.valueOf(paramInt2);
      arrayOfObject[3] = Integer.valueOf(paramInt3);
      arrayOfObject[4] = Integer.valueOf(paramInt4);
      arrayOfObject[5] = Integer.valueOf(paramInt5);
      arrayOfObject[6] = Integer.valueOf(paramInt6);
      arrayOfObject[7] = Integer.valueOf(paramInt7);
      arrayOfObject[8] = Integer.valueOf(paramInt8);
      arrayOfObject[9] = View.class;
      arrayOfObject[10] = int.class;
      arrayOfObject[11] = int.class;
      arrayOfObject[12] = int.class;
      arrayOfObject[13] = int.class;
      arrayOfObject[14] = int.class;
      arrayOfObject[15] = int.class;
      arrayOfObject[16] = int.class;
      arrayOfObject[17] = int.class;
      arrayOfObject[18] = void.class;
      if (PatchProxy.proxy(arrayOfObject, this, redirect, "1").isSupported)
        return; 
    } 
    int i = EmeraldEyesAmaInputDialog.DEFAULT_ZERO;
    EmeraldEyesAmaInputDialog emeraldEyesAmaInputDialog = this.dialog;
    // paramInt4 and paramInt2 are the new bottom and top, so j is the view's current height; the
    // old bounds in paramInt5 to paramInt8 are not used.
    int j = paramInt4 - paramInt2;
    int k = this.minHeight;
    // Clamped at zero so a view shorter than its minimum never pulls the background below
    // baseHeight. For example, height 180 with minHeight 120 gives delta 60, and height 100 gives
    // delta 0.
    paramInt1 = Math.max(j - k, 0);
    LogCatLog.d("EmeraldEyesAmaInputDialog", "setupEditText, onLayoutChange, height=" + j + ", minHeight=" + k + ", delta=" + paramInt1);
    if (emeraldEyesAmaInputDialog.detailsBackgroundView != null) {
      ViewGroup.LayoutParams layoutParams = emeraldEyesAmaInputDialog.detailsBackgroundView.getLayoutParams();
      // The existing LayoutParams object is changed in place, and requestLayout makes the new
      // height take effect on the next pass. For example, baseHeight 300 with delta 60 sets height
      // 360.
      layoutParams.height = this.baseHeight + paramInt1;
      emeraldEyesAmaInputDialog.detailsBackgroundView.requestLayout();
    } 
  }
}
