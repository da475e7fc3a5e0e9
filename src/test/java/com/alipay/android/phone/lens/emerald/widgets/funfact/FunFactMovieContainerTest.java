package com.alipay.android.phone.lens.emerald.widgets.funfact;

import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import com.alipay.android.phone.lens.ui.imagesearch.ImageSearchInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The movie container can be shown again after it was hidden, and then holds its image once more. */
@RunWith(RobolectricTestRunner.class)
public class FunFactMovieContainerTest {
    @Test
    public void aHiddenContainerShowsItsImageAgain() {
        FunFactMovieContainer container = new FunFactMovieContainer(RuntimeEnvironment.getApplication());
        container.setPreviewBitmap(new ImageSearchInfo(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888), null, "PHOTO", 0));
        container.onShow();
        container.onHide();
        container.onShow();
        assertSame(container, container.imageView.getParent());
    }
}
