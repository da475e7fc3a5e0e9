/*
 * Builds a bare Activity whose only content is an EditText and assigns it to the fragment's
 * editText field without attaching the fragment. The test then clears focus and requests it back
 * through the fragment's own methods.
 */
package com.evdetra.account.login;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The phone field takes focus again when the keyboard is shown after it was closed. */
@RunWith(RobolectricTestRunner.class)
public class InputPhoneFragmentTest {
    @Test
    public void requestEditFocusAfterClearFocusesTheField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        InputPhoneFragment fragment = new InputPhoneFragment();
        fragment.editText = field;
        fragment.clearEditFocus();
        fragment.requestEditFocus();
        // Focus is read right away, with no looper idle in between.
        assertTrue(field.isFocused());
    }
}
