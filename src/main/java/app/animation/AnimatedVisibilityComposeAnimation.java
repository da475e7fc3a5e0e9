/*
 * Adapts a transition object to the ComposeAnimation interface of Compose tooling and reports it
 * as an animated-visibility animation. The constructor stores the transition and label and fixes
 * the type and a state set built from the companion's two values. The getters return these fields.
 * getFirstChildTransition looks one level down into the transition's children. Each non-override
 * member checks the static patch hook first, which may supply the result or, in the constructor,
 * skip all field setup.
 */
package app.animation;

import androidx.compose.animation.tooling.ComposeAnimation;
import androidx.compose.animation.tooling.ComposeAnimationType;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Set;

import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.collections.SetsKt__SetsKt;

import x.f0.r1;
import x.m3.a_2;

public final class AnimatedVisibilityComposeAnimation implements ComposeAnimation {
    /**
     * While this hook is null, each guarded member runs its own body. Otherwise PatchProxy is
     * asked with the member's string index, and a supported result replaces the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private r1 transition;
    private String name;
    private ComposeAnimationType type;
    private Set animationStates;

    public AnimatedVisibilityComposeAnimation(r1 transition, String name) {
        if (changeQuickRedirect != null) {
            final ConstructorCode params = PatchProxy.proxy(changeQuickRedirect, "1", new Object[]{transition, name});
            if (params != null) {
                // Patched constructor code runs after the superclass constructor and returns
                // early, so none of the fields below are assigned.
                params.afterSuper(this);
                return;
            }
        }
        this.transition = transition;
        this.name = name;
        type = ComposeAnimationType.ANIMATED_VISIBILITY;
        // The two boxed visibility states offered by the companion
        final a_2.a_3 companion = a_2.b;
        animationStates = SetsKt__SetsKt.setOf(a_2.c(companion.a()), a_2.c(companion.b()));
    }

    public r1 getTransition() {
        if (changeQuickRedirect != null) {
            final PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "2", r1.class);
            if (proxyResult.isSupported) {
                return (r1) proxyResult.result;
            }
        }
        return transition;
    }

    public final r1 getFirstChildTransition() {
        if (changeQuickRedirect != null) {
            final PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "3", r1.class);
            if (proxyResult.isSupported) {
                return (r1) proxyResult.result;
            }
        }
        // getOrNull gives null for an empty child list instead of throwing. The instanceof check
        // also turns a first child of any other type into null.
        final Object child = CollectionsKt___CollectionsKt.getOrNull(getTransition().q(), 0);
        r1 instance = null;
        if (child instanceof r1) {
            instance = (r1) child;
        }
        return instance;
    }

    @Override
    public Object getAnimationObject() {
        // Goes through getTransition rather than the field, so a patched getTransition also
        // changes what tooling receives.
        return getTransition();
    }

    @Override
    public ComposeAnimationType getType() {
        return type;
    }

    @Override
    public String getLabel() {
        return name;
    }

    @Override
    public Set<Object> getStates() {
        return animationStates;
    }
}
