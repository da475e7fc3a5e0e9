/*
 * One resource id, assigned in the static block and so not inlined into callers.
 */
package resources;

public abstract class ItemTouchElevation {
  public static final int item_touch_helper_previous_elevation;

  static {
    item_touch_helper_previous_elevation = 1191378944;
  }
}
