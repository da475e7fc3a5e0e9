/*
 * Builds a TransitionComposeAnimation from the value that h() returns, or returns null when that
 * value is null.
 */
package app.animation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Set;

import kotlin.collections.ArraysKt___ArraysKt;
import kotlin.collections.SetsKt__SetsJVMKt;
import kotlin.jvm.internal.Reflection;

import x.f0.r1;

public abstract class TransitionFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final TransitionComposeAnimation create(r1 transition) {
        if (changeQuickRedirect != null) {
            final PatchProxyResult proxyResult = PatchProxy.proxy(transition, null, changeQuickRedirect, "0", r1.class, TransitionComposeAnimation.class);
            if (proxyResult.isSupported) {
                return (TransitionComposeAnimation) proxyResult.result;
            }
        }
        final Object state = transition.h();
        // Without a value, neither the state set nor the class-name label can be derived, so no
        // animation is made.
        if (state == null) {
            return null;
        }
        // Enum states expose all their constants; any other state stands alone
        Object[] enumConstants = state.getClass().getEnumConstants();
        Set instance;
        if (enumConstants == null || (instance = ArraysKt___ArraysKt.toSet(enumConstants)) == null) {
            instance = SetsKt__SetsJVMKt.setOf(state);
        }
        // A null j() label falls back to the value's Kotlin simple class name. For example, a
        // Boolean value true gives states {true} and label "Boolean", while an enum value gives
        // all its constants and the enum's name.
        String label = transition.j();
        return new TransitionComposeAnimation(transition, instance, label == null ? Reflection.getOrCreateKotlinClass(state.getClass()).getSimpleName() : label);
    }
}
