/*
 * Holds static int arrays and index constants into them. Each index picks a slot in the array it
 * is prefixed with: ActivityNavigator_dataPattern = 3 selects the fourth entry. The indexes
 * without an initializer, such as NavHost_navGraph, default to 0 and select the first entry.
 */
package app.navigation;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class NavigationAttrs
{
  public static ChangeQuickRedirect redirectProxy;
  public static int[] ActivityNavigator = { 16842755, 2131165184, 2131165187, 2131165188, 2131165220 };
  public static int ActivityNavigator_action = 1;
  public static int ActivityNavigator_android_name;
  public static int ActivityNavigator_data = 2;
  public static int ActivityNavigator_dataPattern = 3;
  public static int ActivityNavigator_targetPackage = 4;
  public static int[] NavHost = { 2131165207 };
  public static int NavHost_navGraph;
  public static int[] NavInclude = { 2131165203 };
  public static int NavInclude_graph;
}
