/*
 * Resource id constants. The one assigned in the static block is not a compile-time constant, so
 * callers read that field rather than inlining its value as they do for the other two.
 */
package resources;

public abstract class ItemTouchDimens {
  public static final int item_touch_helper_max_drag_scroll_per_frame;
  public static final int item_touch_helper_swipe_escape_max_velocity = 1191313409;
  public static final int item_touch_helper_swipe_escape_velocity = 1191313410;

  static {
    item_touch_helper_max_drag_scroll_per_frame = 1191313408;
  }
}
