/*
 * Nested-scroll callbacks that reduce packed offsets and velocities to their component along the
 * orientation fixed at construction. mainAxisOffset reads one 32-bit half of a packed long as a
 * float. onPostScroll uses it to throw a CancellationException when the matched source leaves a
 * nonzero main-axis value in its second offset. onPostFling routes its second velocity through
 * resolveFlingVelocity. Every method first consults the static redirect hook, and a supported
 * result replaces the body.
 */
package pager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;

import x.geometry.Offset;
import x.gestures.Orientation;
import x.nestedscroll.NestedScrollConnection;
import x.nestedscroll.NestedScrollSource;
import x.unit.Velocity;

public final class PagerNestedScrollConnection implements NestedScrollConnection {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Read by mainAxisOffset and onPostFling, and never changed after the constructor assigns it.
   */
  private Orientation orientation;

  public PagerNestedScrollConnection(PagerAnimationBase state, Orientation orientation) {
    ChangeQuickRedirect changeQuickRedirect = PagerNestedScrollConnection.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      // A non-null constructor code object runs afterSuper and skips the assignment, leaving
      // orientation null unless that step sets it.
      ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{state, orientation});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.orientation = orientation;
  }

  /**
   * Uses its parameter, not the field. Vertical passes flag 2 to Velocity.e, and every other
   * orientation passes flag 1.
   */
  public final long resolveFlingVelocity(long j, Orientation orientation) {
    ChangeQuickRedirect changeQuickRedirect = PagerNestedScrollConnection.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      Object[] args = new Object[5];
      args[0] = j;
      args[2] = long.class;
      args[1] = orientation;
      args[3] = Orientation.class;
      args[4] = long.class;
      PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, "1");
      if (result.isSupported) {
        return (Long) result.result;
      }
    }
    return orientation == Orientation.Vertical ? Velocity.e(j, 0.0f, 0.0f, 2, (Object) null) : Velocity.e(j, 0.0f, 0.0f, 1, (Object) null);
  }

  /**
   * For j = 0x3F80000040000000, a Horizontal connection reads the high word 0x3F800000 and returns
   * 1.0f. Any other orientation reads the low word 0x40000000 and returns 2.0f. The int cast keeps
   * exactly the 32 selected bits before they are reinterpreted.
   */
  public final float mainAxisOffset(long j) {
    ChangeQuickRedirect changeQuickRedirect = PagerNestedScrollConnection.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      PatchProxyResult result = PatchProxy.proxy(Long.valueOf(j), this, changeQuickRedirect, "2", long.class, float.class);
      if (result.isSupported) {
        return (Float) result.result;
      }
    }
    // The packed value holds x in the high 32 bits and y in the low 32 bits.
    return Float.intBitsToFloat((int) (this.orientation == Orientation.Horizontal ? j >> 32 : j & 4294967295L));
  }

  @Override
  public Object onPostFling_RZ2iAVY(long j, long j2, Continuation continuation) {
    ChangeQuickRedirect changeQuickRedirect = PagerNestedScrollConnection.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      Object[] args = new Object[7];
      args[0] = j;
      args[3] = long.class;
      args[1] = j2;
      args[4] = long.class;
      args[2] = continuation;
      args[5] = Continuation.class;
      args[6] = Object.class;
      PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, "3");
      if (result.isSupported) {
        return result.result;
      }
    }
    // The first velocity is never read. Only the second is resolved and handed to Velocity.b.
    return Velocity.b(resolveFlingVelocity(j2, this.orientation));
  }

  @Override
  public long onPostScroll_DzOQY0M(long j, long j2, int i) {
    ChangeQuickRedirect changeQuickRedirect = PagerNestedScrollConnection.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      Object[] args = new Object[7];
      args[0] = j;
      args[3] = long.class;
      args[1] = j2;
      args[4] = long.class;
      args[2] = i;
      args[5] = int.class;
      args[6] = long.class;
      PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, "4");
      if (result.isSupported) {
        return (Long) result.result;
      }
    }
    // The main-axis test runs only when NestedScrollSource.e matches i against
    // NestedScrollSource.a.b(). For a Horizontal connection whose j2 has high word 0x3F800000
    // (1.0f), the exception is thrown instead of an offset being returned.
    if (NestedScrollSource.e(i, NestedScrollSource.a.b())) {
      if (mainAxisOffset(j2) != 0.0f) {
        throw new CancellationException("Scroll cancelled");
      }
    }
    return Offset.b.c();
  }

  @Override
  public long onPreScroll_OzD1aCk(long j, int i) {
    ChangeQuickRedirect changeQuickRedirect = PagerNestedScrollConnection.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      Object[] args = new Object[5];
      args[0] = j;
      args[2] = long.class;
      args[1] = i;
      args[3] = int.class;
      args[4] = long.class;
      PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, "5");
      if (result.isSupported) {
        return (Long) result.result;
      }
    }
    if (NestedScrollSource.e(i, NestedScrollSource.a.c())) {
      throw null;
    }
    // A source that the check does not match gets Offset.b.c(), the same value onPostScroll
    // returns.
    return Offset.b.c();
  }
}
