/*
 * Robolectric test that a RoundLinearLayout already shown in an activity rebuilds its outline
 * exactly once when its corner radius changes. It wraps the layout's own outline provider in a
 * counting provider that still delegates to the original.
 */
package com.pelrilia.leopard.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Outline;
import android.os.Looper;
import android.view.View;
import android.view.ViewOutlineProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundLinearLayoutTest {
    /** A radius set on a shown layout rebuilds its outline, so clipping to the outline takes the new corners. */
    @Test
    public void cornerRadiusSetAfterLayoutRebuildsTheOutline() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoundLinearLayout layout = new RoundLinearLayout(activity);
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        // The layout's own provider is kept so the wrapper still produces the real rounded
        // outline.
        ViewOutlineProvider own = layout.getOutlineProvider();
        int[] asked = {0};
        layout.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                own.getOutline(view, outline);
                asked[0]++;
            }
        });
        // The counter is reset here because installing a new provider can itself ask for the
        // outline, and those calls must not count.
        asked[0] = 0;
        layout.setCornerRadius(12f);
        // Exactly one outline request shows that the radius change triggered a single rebuild.
        assertEquals(1, asked[0]);
    }
}
