/*
 * Holds a transition, its possible states and a label, and presents them to Compose tooling as a
 * transition animation. As a TransitionComposeAnimationSource, it also lets the transition be
 * fetched back through that interface. All fields are set once in the constructor, which the
 * static patch hook can replace entirely, and the getters return them unchanged.
 */
package app.animation;

import androidx.compose.animation.tooling.ComposeAnimation;
import androidx.compose.animation.tooling.ComposeAnimationType;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Set;

import x.f0.r1;

public final class TransitionComposeAnimation implements ComposeAnimation, TransitionComposeAnimationSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private r1 transition;
    private Set animationStates;
    private String name;
    private ComposeAnimationType type;

    public TransitionComposeAnimation(r1 transition, Set states, String label) {
        if (changeQuickRedirect != null) {
            final ConstructorCode params = PatchProxy.proxy(changeQuickRedirect, "1", new Object[]{transition, states, label});
            if (params != null) {
                params.afterSuper(this);
                return;
            }
        }
        this.transition = transition;
        // The set is stored as passed rather than copied, so later changes by the caller show
        // through getStates.
        this.animationStates = states;
        this.name = label;
        type = ComposeAnimationType.TRANSITION_ANIMATION;
    }

    @Override
    public r1 getTransition() {
        if (changeQuickRedirect != null) {
            final PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "2", r1.class);
            if (proxyResult.isSupported) {
                return (r1) proxyResult.result;
            }
        }
        return transition;
    }

    @Override
    public Object getAnimationObject() {
        // Reads the field directly, so a patch on getTransition does not change the object handed
        // to tooling.
        return transition;
    }

    @Override
    public ComposeAnimationType getType() {
        return type;
    }

    @Override
    public Set getStates() {
        return animationStates;
    }

    @Override
    public String getLabel() {
        return name;
    }
}
