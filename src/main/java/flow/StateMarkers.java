/*
 * Three shared sentinel Symbol instances, each created once at class initialization and told apart
 * by reference. The class is abstract and serves only as their holder.
 */
package flow;

import com.alipay.instantrun.ChangeQuickRedirect;

import kotlinx.coroutines.internal.Symbol;

public abstract class StateMarkers {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static final Symbol nullMarker = new Symbol("NULL");

  public static final Symbol uninitializedMarker = new Symbol("UNINITIALIZED");

  public static final Symbol doneMarker = new Symbol("DONE");
}
