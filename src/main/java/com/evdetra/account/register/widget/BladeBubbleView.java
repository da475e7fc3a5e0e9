/*
 * A view that draws a filled circle with a triangular tail to its right and a single string
 * centred in the circle. Every constructor builds the paints and the path; onDraw draws nothing
 * until refreshBubble has set a non-null string.
 */
package com.evdetra.account.register.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.ali.user.mobile.utils.CommonUtil;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.util.LoginColorTokenUtil;

@MpaasClassInfo(BundleName ="com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "\u767b\u5f55")
public class BladeBubbleView extends View {
    /**
     * White text at 18dp; measured in onDraw to centre the string.
     */
    private Paint letterPaint;
    private Paint backgroundPaint;

    private String character;
    private Path bubblePath;

    public BladeBubbleView(Context context) {
        super(context);
        initPaint();
        initPath();
    }

    public BladeBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        initPath();
    }

    public BladeBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        initPath();
    }

    /**
     * Runs from every constructor; final keeps a subclass from replacing it while the object is
     * still being built.
     */
    public final void initPaint() {
        letterPaint = new Paint();
        letterPaint.setAntiAlias(true);
        letterPaint.setTextSize(CommonUtil.dp2Px(18.0F));
        letterPaint.setColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_WHITE));

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        // Fills both the circle and the tail with one of the brand text token's light and dark
        // colours, as chosen by LoginColorTokenUtil.
        int color = LoginColorTokenUtil.getColor(getContext(),
                com.pelrilia.leopard.token.ColorToken.COLOR_TEXT_BRAND.getLightColor(),
                com.pelrilia.leopard.token.ColorToken.COLOR_TEXT_BRAND.getDarkColor());
        backgroundPaint.setColor(color);
    }

    /**
     * One Path kept for the view's life and reset on each draw rather than allocated per frame.
     */
    public final void initPath() {
        bubblePath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (character == null) {
            return;
        }

        // The diameter comes from the height, and the tail tip lands at 1.207 times the height, so
        // the view must be at least that wide to show it. Example: height 100 gives radius 50,
        // tail base at (85.35, 14.65) and (85.35, 85.35), tip at (120.7, 50).
        float width = getHeight();
        float radius = width / 2;
        canvas.drawCircle(radius, radius, radius, backgroundPaint);

        // triangle tail pointing right, tangent points at 45 degrees on the circle
        bubblePath.reset();
        bubblePath.moveTo(1.707F * radius, 0.293F * radius);
        bubblePath.lineTo(1.707F * radius, 1.707F * radius);
        bubblePath.lineTo(2.414F * radius, radius);
        bubblePath.close();
        canvas.drawPath(bubblePath, backgroundPaint);

        float stringWidth = letterPaint.measureText(character);
        // Centres the string on the circle's middle: width 12 with radius 50 starts at x 44.
        float startX = radius - stringWidth / 2;
        // The text baseline sits at two thirds of the height, 66.7 for height 100, below the
        // centre, so the glyphs sit roughly in the middle.
        float startY = width * 2 / 3;
        canvas.drawText(character, startX, startY, letterPaint);

        super.onDraw(canvas);
    }

    /**
     * Invalidating forces onDraw to run with the new string; passing null hides the bubble on the
     * next draw.
     */
    public void refreshBubble(String character) {
        this.character = character;
        invalidate();
    }
}
