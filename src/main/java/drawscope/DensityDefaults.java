/*
 * Supplies a fallback Density, built once from the factory with both values at 1.0.
 * getDefaultDensity returns it unless a patch redirect answers the call first.
 */
package drawscope;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import app.metrics.Density;
import app.metrics.DensityFactory;

public abstract class DensityDefaults {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static final Density getDefaultDensity() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "1", Density.class);
      if (result.isSupported) {
        return (Density) result.result;
      }
    }
    return DEFAULT_DENSITY;
  }

  /**
   * Created once at class load, so every unpatched call returns this same object.
   */
  private static final Density DEFAULT_DENSITY = DensityFactory.create(1.0F, 1.0F);
}
