/*
 * Builds an AnimatedVisibilityComposeAnimation for a transition, unless the static patch hook
 * supplies one. The label is the transition's j() value, or "AnimatedVisibility" when that is
 * null.
 */
package app.animation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import x.f0.r1;

public abstract class AnimatedVisibilityFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final AnimatedVisibilityComposeAnimation create(r1 transition) {
        if (changeQuickRedirect != null) {
            final PatchProxyResult proxyResult = PatchProxy.proxy(transition, null, changeQuickRedirect, "0", r1.class, AnimatedVisibilityComposeAnimation.class);
            if (proxyResult.isSupported) {
                return (AnimatedVisibilityComposeAnimation) proxyResult.result;
            }
        }
        final String label = transition.j();
        return new AnimatedVisibilityComposeAnimation(transition, label == null ? "AnimatedVisibility" : label);
    }
}
