/*
 * Lets callers fetch the transition behind a ComposeAnimation.
 */
package app.animation;

import androidx.compose.animation.tooling.ComposeAnimation;

import x.f0.r1;

public interface TransitionComposeAnimationSource extends ComposeAnimation {
    r1 getTransition();
}
