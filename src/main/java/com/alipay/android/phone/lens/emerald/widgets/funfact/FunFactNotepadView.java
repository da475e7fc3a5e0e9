/*
 * Animates a line of text changing. applyText draws the current text into a bitmap on the image
 * pane, sets the new text underneath and slides the picture left by the view's width.
 * applyAlternateText sets the second text pane and slides it in from the right. Each pane has a
 * busy flag and one pending end action; a request made while its pane is busy replaces any earlier
 * pending one, so only the last waiting text is kept.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.android.phone.lens.obfuscated.NotepadActionRunnable;
import com.alipay.android.phone.lens.obfuscated.NotepadAnimationListener;

/**
 * A note line that turns its page: applyText slides a picture of the old text out (first pane) and shows the new
 * one; applyAlternateText slides the second pane in with its text. A change asked for while a pane moves runs when
 * that pane stops (NotepadAnimationListener runs the pending NotepadActionRunnable).
 */
public class FunFactNotepadView extends FrameLayout {
    public final TextView textView;
    public final ImageView firstImageView;
    public final TextView secondView;
    public boolean firstAnimating;
    public boolean secondAnimating;
    public Runnable firstEndAction;
    public Runnable secondEndAction;

    public FunFactNotepadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        firstImageView = new ImageView(context);
        secondView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(secondView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Added last so the snapshot of the old text draws above both text views while it slides
        // away.
        addView(firstImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public static void applyText(FunFactNotepadView view, String text) {
        // A second call during the same slide overwrites firstEndAction, so only the newest text
        // waits.
        if (view.firstAnimating) {
            view.firstEndAction = new NotepadActionRunnable(view, text, 0);
            return;
        }
        int w = view.textView.getWidth(), h = view.textView.getHeight();
        // Before layout the size is zero and Bitmap.createBitmap would throw, so no snapshot is
        // taken and the image pane keeps whatever it showed before.
        if (w > 0 && h > 0) {
            Bitmap page = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            view.textView.draw(new Canvas(page));
            view.firstImageView.setImageBitmap(page);
        }
        view.textView.setText(text);
        // Slides from 0 to minus the container width; for example, a 1080-pixel-wide view moves
        // the picture to -1080, fully past the left edge.
        ObjectAnimator out = ObjectAnimator.ofFloat(view.firstImageView, View.TRANSLATION_X, 0f, -view.getWidth());
        out.addListener(new NotepadAnimationListener(view, 0));
        out.start();
    }

    public static void applyAlternateText(FunFactNotepadView view, String text) {
        if (view.secondAnimating) {
            view.secondEndAction = new NotepadActionRunnable(view, text, 1);
            return;
        }
        view.secondView.setText(text);
        // Starts one container width to the right and ends at 0, so the new text enters from the
        // right edge.
        ObjectAnimator in = ObjectAnimator.ofFloat(view.secondView, View.TRANSLATION_X, view.getWidth(), 0f);
        in.addListener(new NotepadAnimationListener(view, 1));
        in.start();
    }
}
