package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * The outline of the area the fun-fact cards may be dragged in, drawn dashed over the editor; the editor fades it in
 * while a card is edited and out afterwards (it starts transparent).
 */
public final class FunFactBoundsView extends View {
    private final Rect bounds = new Rect();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FunFactBoundsView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(density);
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 4 * density}, 0));
    }

    public void setBounds(Rect rect) {
        bounds.set(rect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!bounds.isEmpty()) {
            canvas.drawRect(bounds, paint);
        }
    }
}
