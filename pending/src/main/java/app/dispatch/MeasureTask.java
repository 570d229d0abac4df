/*
 * Task whose result depends on kind. Kind 1 builds a paint for drawing the TextMeasurer's text.
 * Kind 0 and any unlisted kind measure the measurer's current text layout, reading layoutRange
 * when a() runs, so the size reflects whatever layout the measurer holds at that moment.
 */
package app.dispatch;

import C8.a_2;

import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.SizeF;

import app.ui.pager.LayoutUtils;
import app.ui2.LayoutRange;

public final class MeasureTask implements a_2 {
    public final int kind;
    public final TextMeasurer holder;

    public MeasureTask(TextMeasurer measurer, int kind) {
        this.kind = kind;
        this.holder = measurer;
    }

    @Override
    public final Object a() {
        Layout layout;
        int kind = this.kind;
        TextMeasurer measurer = this.holder;
        switch (kind) {
            case 0:
                LayoutRange layoutRange2 = measurer.layoutRange;
                if (layoutRange2 == null) {
                    layout = null;
                } else {
                    layout = layoutRange2.layout;
                }
                // With no layout range or no layout the result is a zero by zero size rather than
                // null, so callers always get a SizeF.
                if (layout == null) {
                    return new SizeF(0.0f, 0.0f);
                }
                // Width and height are the layout's int pixel sizes widened to float; for example,
                // a 120 by 48 layout gives SizeF(120.0, 48.0).
                return new SizeF((float) layout.getWidth(), (float) layout.getHeight());
            case 1:
                TextPaint textPaint = new TextPaint();
                textPaint.setAntiAlias(true);
                textPaint.setDither(true);
                textPaint.setColor(-16777216);
                // Font size is converted from sp to px using the measurer style's fontScale.
                textPaint.setTextSize(LayoutUtils.spToPx(measurer.fontSize, measurer.style.fontScale));
                return textPaint;
            default:
                LayoutRange layoutRange3 = measurer.layoutRange;
                if (layoutRange3 == null) {
                    layout = null;
                } else {
                    layout = layoutRange3.layout;
                }
                if (layout == null) {
                    return new SizeF(0.0f, 0.0f);
                }
                return new SizeF((float) layout.getWidth(), (float) layout.getHeight());
        }
    }
}
