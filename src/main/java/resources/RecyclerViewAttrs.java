/*
 * Attribute id table with index constants into it. RecyclerView_reverseLayout is 3, so its entry
 * is RecyclerView[3], which is 1191247874. spanCount is 2, so its entry comes just before it.
 */
package resources;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class RecyclerViewAttrs {
  public static final int RecyclerView_android_orientation;
  public static final int RecyclerView_layoutManager;
  public static final int RecyclerView_reverseLayout;
  public static final int RecyclerView_spanCount;
  public static final int RecyclerView_stackFromEnd;
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final int[] RecyclerView;

  static {
    RecyclerView_android_orientation = 0;
    RecyclerView_layoutManager = 1;
    RecyclerView_reverseLayout = 3;
    RecyclerView_spanCount = 2;
    RecyclerView_stackFromEnd = 4;
    RecyclerView = new int[]{16842948, 1191247872, 1191247873, 1191247874, 1191247875};
  }
}
