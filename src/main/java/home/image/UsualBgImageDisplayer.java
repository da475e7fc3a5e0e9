/*
 * Acts as the image loader's displayer, so a loaded bitmap goes to the UsualStyleBgDrawable rather
 * than onto a view. The view and sourcePath arguments are ignored.
 */
package home.image;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.alipay.android.phone.home.usual.UsualStyleBgDrawable;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APDisplayer;

/** Puts the loaded usual-style background icon into its drawable instead of a view. */
public final class UsualBgImageDisplayer implements APDisplayer {
    public final UsualStyleBgDrawable owner;

    public UsualBgImageDisplayer(UsualStyleBgDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void display(View view, Drawable drawable, String sourcePath) {
        // Non-bitmap drawables and null bitmaps are dropped, and the drawable keeps its previous
        // icon. invalidateSelf makes it redraw with the new bitmap.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            owner.iconBitmap = ((BitmapDrawable) drawable).getBitmap();
            owner.invalidateSelf();
        }
    }
}
