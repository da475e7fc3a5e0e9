/*
 * Adds two card instances to a flex container's data source and two child views in the same order,
 * then deletes the first card. Exactly one view must remain, and the second card's index must now
 * point to the second view. The index lookup finds the right view only while data order and child
 * order stay aligned.
 */
package com.alipay.mobile.alipassapp.alkb.flex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlexLinearContainerTest {
    @Test
    public void deleteItemRemovesTheCardsView() {
        FlexLinearContainer container = new FlexLinearContainer(RuntimeEnvironment.getApplication());
        CSCardInstance first = new CSCardInstance(null);
        CSCardInstance second = new CSCardInstance(null);
        container.getmDataSource().addListTail(Arrays.asList(first, second));
        View firstView = new View(RuntimeEnvironment.getApplication());
        View secondView = new View(RuntimeEnvironment.getApplication());
        container.addView(firstView);
        container.addView(secondView);

        container.deleteItem(first);

        assertEquals(1, container.getChildCount());
        assertSame(secondView, container.getChildAt(container.findIndexByCardInstance(second)));
    }
}
