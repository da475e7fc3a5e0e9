/*
 * Shows a question, an answer typed out by a Typewriter, two Lottie views and an action button
 * inside a rounded card with a gradient background and a stroked border. The constructor reads
 * colours and sizes from resources, and onFinishInflate binds the child views by id and tunes line
 * heights; the setters only work once that has run, and otherwise log a warning and return. Each
 * layout pass goes through DexAOPEntry into __onLayout_stub and onLayoutStubPrivate, which
 * rebuilds the gradient for the new size, and onDraw then strokes the border. Public fields are
 * shared with listener objects built with this card, and every public method first gives a hot
 * patch the chance to take over.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.R;
import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.utils.GraphicsUtils;
import com.alipay.android.phone.lens.emerald.widgets.MaxHeightScrollView;
import com.alipay.android.phone.lens.emerald.widgets.Typewriter;
import com.alipay.android.phone.lens.obfuscated.ClickDispatcher;
import com.alipay.android.phone.lens.obfuscated.TouchDispatchListener;
import com.alipay.android.phone.lens.obfuscated.TypewriterCallbackAdapter;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import android.util.Pair;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", Product = ":multiplatform-phone-product_lens", Level = "product", ExportJarName = "unknown")
public final class EmeraldEyesAudioCardView extends RelativeLayout
        implements ViewGroup_onLayout_boolean$int$int$int$int_stub {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean answerScrollTouching, answerVisible;
    /**
     * None of these three is assigned in this class, so setRetryVisible changes nothing until
     * retryView is set from outside.
     */
    public View actionView, contentContainer, retryView;
    public ImageView answerIconView;

    private static final String TAG = "EmeraldEyesAudioCardView";

    // hot-patch redirect, set by the patch runtime
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gradient stops: the first colour at the start, the second at 40 percent and the third at the
     * end. LinearGradient throws if this array and gradientColors differ in length, so both must
     * stay at three.
     */
    public static final float[] gradientPositions = new float[] { 0.0f, 0.4f, 1.0f };

    public EmeraldEyesAudioCardLoadingView loadingView;

    /**
     * GONE rather than INVISIBLE, so a hidden retry view takes no space; unlike the other methods,
     * this one has no patch check.
     */
    public final void setRetryVisible(boolean visible) {
        if (retryView != null) {
            retryView.setVisibility(visible ? VISIBLE : GONE);
        }
    }
    public LinearLayout questionContainer;
    public ImageView questionIconView;
    public TextView questionTextView;
    public LinearLayout answerContainer;
    public MaxHeightScrollView answerScrollView;
    public EmeraldEyesAudioCardAnswerAnimView answerAnimView;
    public ImageView contentImageView;
    public Typewriter answerTextView;
    public LinearLayout footerContainer;
    public LinearLayout actionGroup;

    public TorchExposureEvent exposureEvent;
    public Typewriter.Callback typeCallback;
    public String actionState;
    public boolean stateFlag;
    /**
     * Last value passed to setAnswerText, stored before any null check.
     */
    public boolean answerFlag;

    /**
     * Three colours in the same order as gradientPositions, read once in the constructor and
     * reused on every layout.
     */
    public int[] gradientColors;
    /**
     * Target height of one text line; text shorter than this is shifted down by half the
     * difference so it sits centred.
     */
    public int lineHeight;
    public int cornerRadius;
    /**
     * One drawable kept for the card background; only its shader is replaced on each layout.
     */
    public ShapeDrawable backgroundDrawable;
    public Paint strokePaint;

    public EmeraldEyesAudioCardView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // CHANGING transitions are off by default, so enabling them makes the card animate its own
        // size when a child such as the answer container switches between GONE and VISIBLE.
        LayoutTransition transition = new LayoutTransition();
        transition.enableTransitionType(LayoutTransition.CHANGING);
        setLayoutTransition(transition);

        gradientColors = new int[3];
        // Filled in gradient order; swapping these lines would reverse the colour bands.
        gradientColors[0] = getResources().getColor(698548285);
        gradientColors[1] = getResources().getColor(698548283);
        gradientColors[2] = getResources().getColor(698548284);

        lineHeight = getResources().getDimensionPixelSize(698613935);

        cornerRadius = getResources().getDimensionPixelSize(698613938);
        backgroundDrawable = new ShapeDrawable();
        // Eight radii, an x and y pair for each of the four corners, all equal; the null inset and
        // inner radii give a filled shape rather than a ring.
        backgroundDrawable.setShape(
            new RoundRectShape(
                new float[] { cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius },
                null,
                null
            )
        );

        // Used only by onDraw for the border; anti-aliasing smooths the rounded corners.
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(ContextCompat.getColor(getContext(), 698548286));
        strokePaint.setStrokeWidth(getResources().getDimensionPixelSize(698613939));
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Swaps the animation for the static content image. INVISIBLE keeps the animation's space, so
     * the image can appear without the layout jumping.
     */
    public final void hideAnswerAnim() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        LogCatLog.i(TAG, "hideAnswerAnim");
        View animView = answerAnimView;
        if (animView != null) {
            animView.setVisibility(View.INVISIBLE);
            answerAnimView.stopAnimation(false);
        }
        ImageView imageView = contentImageView;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null or empty text hides the whole answer container (TextUtils.isEmpty treats both as
     * empty), but the text is still handed to the Typewriter, so an empty value also clears what
     * is typed.
     */
    public final void setAnswerText(CharSequence text, boolean answerFlag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = text;
            os[2] = CharSequence.class;
            os[1] = answerFlag;
            os[3] = boolean.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "5").isSupported) {
                return;
            }
        }
        this.answerFlag = answerFlag;
        View container = answerContainer;
        if (container != null) {
            container.setVisibility(!TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
        } else {
            LogCatLog.w(TAG, "setAnswerText, mAnswerContainer is null");
        }
        // Each null view only logs a warning, so a call made before onFinishInflate changes
        // nothing apart from answerFlag.
        Typewriter typewriter = answerTextView;
        if (typewriter != null) {
            typewriter.setTypeText(text);
            return;
        }
        LogCatLog.w(TAG, "setAnswerText, mAnswerTextView is null");
    }

    /**
     * Returns the actionState field, which no method in this class assigns.
     */
    public String getActionState() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "7", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return actionState;
    }

    /**
     * Expanded shows the arrow icon and lets the question use any number of lines; collapsed shows
     * the title icon and caps it at two. Both views must be bound, or the call logs and returns
     * without changing anything.
     */
    public final void updateQuestionStyle(boolean expand) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(expand), this, redirect, "6", boolean.class, void.class).isSupported) {
            return;
        }
        if (questionIconView == null) {
            LogCatLog.w(TAG, "updateQuestionStyle, mQuestionIconView is null");
            return;
        }

        if (questionTextView == null) {
            LogCatLog.w(TAG, "updateQuestionStyle, mQuestionTextView is null");
            return;
        }

        ImageUtils.loadImage(
            ResourceManager.getInstance().getImageId(
                expand ? "live_ama_arrow" : "live_ama_title"
            ),
            null,
            questionIconView,
            null
        );

        LogCatLog.d(TAG, "updateQuestionStyle, expand=" + expand);
        questionTextView.setMaxLines(expand ? Integer.MAX_VALUE : 2);
        // Each call sets a fresh ClickDispatcher built with this card, replacing the previous
        // listener.
        questionTextView.setOnClickListener(
            new ClickDispatcher(2, this)
        );

        Paint textPaint = questionTextView.getPaint();
        if (textPaint != null) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();

            // Example: ascent -30 and descent 8 give textHeight 38; with lineHeight 48 the text is
            // moved down (48 - 38) / 2 = 5. Text taller than lineHeight gets 0, not a negative
            // shift.
            float textHeight = fm.descent - fm.ascent;
            float translateY = Math.max(lineHeight - textHeight, 0) / 2.0f;
            questionTextView.setTranslationY(translateY);

            // Extra spacing fills each line up to the resource line pitch: a pitch of 60,
            // textHeight 38 and leading 2 add 20 px per line; the multiplier 1.0 keeps the font's
            // own spacing.
            float extraHeight = Math.max(getResources().getDimensionPixelSize(698613936) - (textHeight + fm.leading), 0);
            questionTextView.setLineSpacing(extraHeight, 1.0f);
        }
    }

    /**
     * Binds every child view after XML inflation; every setter and updateQuestionStyle rely on
     * these fields being set here first.
     */
    @Override
    public final void onFinishInflate() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "9", void.class).isSupported) {
            return;
        }
        super.onFinishInflate();
        LogCatLog.d(TAG, "onFinishInflate");

        loadingView = findViewById(R.id.ee_audio_card_loading_view);

        questionContainer = findViewById(R.id.ee_audio_card_question_group);
        questionIconView = findViewById(R.id.ee_audio_card_q_iv);
        questionTextView = findViewById(R.id.ee_audio_card_q_tv);

        answerContainer = findViewById(R.id.ee_audio_card_answer_group);
        answerScrollView = findViewById(R.id.ee_audio_card_a_sv);

        answerAnimView = findViewById(R.id.ee_audio_card_a_anim_view);

        contentImageView = findViewById(R.id.ee_audio_card_a_iv);
        answerTextView = findViewById(R.id.ee_audio_card_a_tv);

        footerContainer = findViewById(R.id.ee_audio_card_footer_group);
        TextView actionTextView = findViewById(R.id.ee_audio_card_action_tv);
        actionGroup = findViewById(R.id.ee_audio_card_action_btn);

        // Initial images for the question icon and the answer's content image; the call to
        // updateQuestionStyle just below loads the title icon again.
        ImageUtils.loadImage(
            ResourceManager.getInstance().getImageId("live_ama_title"),
            null,
            questionIconView,
            null
        );

        ImageUtils.loadImage(
            ResourceManager.getInstance().getImageId("live_ama_content"),
            null,
            contentImageView,
            null
        );

        // Starts collapsed: two-line question, title icon, click listener attached.
        updateQuestionStyle(false);

        // Stays 0 if the answer text view or its paint is missing; the scroll view then gets a
        // maximum height of 0 and no fading edge.
        float textHeight = 0;
        if (answerTextView == null) {
            LogCatLog.w(TAG, "setupAnswerTextView, mAnswerTextView is null");
        } else {
            // The Typewriter reports to a TypewriterCallbackAdapter built with this card.
            answerTextView.setCallback(
                new TypewriterCallbackAdapter(2, this)
            );

            Paint textPaint = answerTextView.getPaint();
            if (textPaint != null) {
                Paint.FontMetrics fm = textPaint.getFontMetrics();

                textHeight = fm.descent - fm.ascent;
                float translateY = Math.max(lineHeight - textHeight, 0) / 2.0f;
                // The answer is centred with top padding rather than a translation, so the offset
                // becomes part of the view's measured height; the worked numbers of the question
                // text apply (38 high in a 48 line gives 5).
                answerTextView.setPadding(
                    answerTextView.getPaddingLeft(),
                    (int) (answerTextView.getPaddingTop() + translateY),
                    answerTextView.getPaddingRight(),
                    answerTextView.getPaddingBottom()
                );

                // Same spacing rule as the question text, but with its own target line pitch from
                // resources.
                float extraHeight = Math.max(getResources().getDimensionPixelSize(698613933) - (textHeight + fm.leading), 0);
                answerTextView.setLineSpacing(extraHeight, 1.0f);
            } else {
                LogCatLog.w(TAG, "setupAnswerTextView, textPaint is null");
            }
        }

        // at most twelve text lines tall, faded over one line at the edges
        answerScrollView.setMaxHeight((int) (12.0f * textHeight));
        // The fade covers one line at each edge, for example 38 px for text 38 high.
        answerScrollView.setSmoothScrollingEnabled(true);
        answerScrollView.setVerticalFadingEdgeEnabled(true);
        answerScrollView.setFadingEdgeLength((int) textHeight);
        // Touches on the answer scroll go to a TouchDispatchListener built with this card.
        answerScrollView.setOnTouchListener(
            new TouchDispatchListener(2, this)
        );
    }

    /**
     * Lays out the children, then builds a new gradient for the current bounds. This runs on every
     * layout pass, whether or not the size changed, and allocates a new LinearGradient each time.
     */
    private void onLayoutStubPrivate(boolean changed, int l, int t, int r, int b) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[11];
            os[0] = changed;
            os[5] = boolean.class;
            os[1] = l;
            os[6] = int.class;
            os[2] = t;
            os[7] = int.class;
            os[3] = r;
            os[8] = int.class;
            os[4] = b;
            os[9] = int.class;
            os[10] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "3").isSupported) {
                return;
            }
        }
        super.onLayout(changed, l, t, r, b);

        // Width and height come from the bounds, so the gradient is in the view's own coordinates.
        int width = r - l;
        int height = b - t;
        // The negated angle from angleDegrees for this width and height goes to
        // computeRotatedRect, whose pair of Points gives the gradient's start and end.
        float degree = -GraphicsUtils.angleDegrees(width, height);
        Pair result = GraphicsUtils.computeRotatedRect(degree, width, height);

        Point start = (Point) result.first;
        float x0 = start.x;
        float y0 = start.y;
        Point end = (Point) result.second;
        float x1 = end.x;
        float y1 = end.y;

        // CLAMP repeats the end colours past the two end points instead of tiling the gradient.
        LinearGradient gradient = new LinearGradient(
            x0, y0, x1, y1, gradientColors, gradientPositions, Shader.TileMode.CLAMP
        );
        ShapeDrawable shapeDrawable = backgroundDrawable;
        shapeDrawable.getPaint().setShader(gradient);
        // Setting the background again hands the view the drawable with the new shader.
        setBackground(shapeDrawable);
    }

    @Override
    public final void __onLayout_stub(boolean changed, int l, int t, int r, int b) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[11];
            os[0] = changed;
            os[5] = boolean.class;
            os[1] = l;
            os[6] = int.class;
            os[2] = t;
            os[7] = int.class;
            os[3] = r;
            os[8] = int.class;
            os[4] = b;
            os[9] = int.class;
            os[10] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "2").isSupported) {
                return;
            }
        }
        onLayoutStubPrivate(changed, l, t, r, b);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(canvas, this, redirect, "8", Canvas.class, void.class).isSupported) {
            return;
        }
        super.onDraw(canvas);

        Paint paint = strokePaint;
        float strokeWidth = paint.getStrokeWidth();
        // A stroke is centred on its path, so insetting by half its width keeps the whole line
        // inside the view: a width of 4 gives an inset of 2.
        float vertIncr = strokeWidth / 2.0f;

        float right = getWidth() - vertIncr;
        float bottom = getHeight() - vertIncr;

        // The radius is reduced by the full stroke width, for example 24 - 4 = 20, so the border's
        // curve stays inside the background's rounded corners.
        float radius = cornerRadius - strokeWidth;

        canvas.drawRoundRect(vertIncr, vertIncr, right, bottom, radius, radius, paint);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] os = new Object[11];
                os[0] = changed;
                os[5] = boolean.class;
                os[1] = l;
                os[6] = int.class;
                os[2] = t;
                os[7] = int.class;
                os[3] = r;
                os[8] = int.class;
                os[4] = b;
                os[9] = int.class;
                os[10] = void.class;
                if (PatchProxy.proxy(os, this, redirect, "10").isSupported) {
                    return;
                }
            }
            // routed through the AOP entry, which ends up in __onLayout_stub
            DexAOPEntry.android_view_ViewGroup_onLayout_proxy(EmeraldEyesAudioCardView.class, this, changed, l, t, r, b);
        } catch (Throwable thrown) {
            // Wrapping the call in throw lets the compiler see that the method ends here, even
            // though rethrowUnchecked always throws.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Attaches the listener to actionGroup, the action button, not to retryView; if the button is
     * not bound the listener is not kept.
     */
    public void setOnClickRetryListener(View.OnClickListener listener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(listener, this, redirect, "11", View.OnClickListener.class, void.class).isSupported) {
            return;
        }
        View actionButton = actionGroup;
        if (actionButton != null) {
            actionButton.setOnClickListener(listener);
            return;
        }
        LogCatLog.w(TAG, "setOnClickRetryListener, mActionButton is null");
    }

    /**
     * Sets the question text directly, with no typing effect; without a bound text view it only
     * logs.
     */
    public void setQuestionText(CharSequence text) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(text, this, redirect, "12", CharSequence.class, void.class).isSupported) {
            return;
        }
        TextView textView = questionTextView;
        if (textView != null) {
            textView.setText(text);
            return;
        }
        LogCatLog.w(TAG, "setQuestionText, mQuestionTextView is null");
    }

    /**
     * Only stores the callback; the Typewriter itself keeps the TypewriterCallbackAdapter set in
     * onFinishInflate.
     */
    public void setTypeCallback(Typewriter.Callback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(callback, this, redirect, "13", Typewriter.Callback.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d(TAG, "setTypeCallback, callback=" + callback);
        this.typeCallback = callback;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets a checked
        // throwable be thrown as-is without being declared or wrapped.
        throw (T) thrown;
    }
}
