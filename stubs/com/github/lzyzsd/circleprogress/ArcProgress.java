// Stand-in for the circleprogress library's ArcProgress, which no registry serves: a View that
// draws an arc for its progress, out of 100, with the percent in its middle.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArcProgress extends View {
    public static final int COLOR = Color.parseColor("#1565C0");
    public float progress;
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Layout attributes are passed to View but not read here, while the library's ArcProgress
     * takes its colours, stroke width and max from them.
     */
    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(8 * density);
        textPaint.setColor(COLOR);
        textPaint.setTextSize(24 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public ArcProgress(Context context) {
        this(context, null);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float inset = arcPaint.getStrokeWidth();
        RectF box = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        // A 270 degree track open at the bottom, then the part of it that the progress covers.
        arcPaint.setColor(Color.LTGRAY);
        canvas.drawArc(box, 135, 270, false, arcPaint);
        arcPaint.setColor(COLOR);
        canvas.drawArc(box, 135, 270 * Math.min(progress, 100) / 100, false, arcPaint);
        canvas.drawText((int) progress + " %", getWidth() / 2f, getHeight() / 2f + textPaint.getTextSize() / 3, textPaint);
    }
}
