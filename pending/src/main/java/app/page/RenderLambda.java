/*
 * Recomposition entry that redraws one card by passing every captured field to D1.d_2.D together
 * with the Composer: header, click handler, model, card style, width, height and footer. The
 * incoming changed value is only checked to be a non-null Integer, and o.d_2.V(1) supplies the
 * changed word.
 */
package app.page;

import androidx.compose.runtime.Composer;
import app.draw.Modifier2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RenderLambda implements Function2 {

    public final app.page.G_2 header;

    public final Function0 onClick;

    public final h3.x_2 model;

    public final Modifier2 cardStyle;

    public final float width;

    public final float height;

    public final C8.h footer;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = o.d_2.V(1);
        app.page.G_2 header = this.header;
        Function0 onClick = this.onClick;
        Modifier2 cardStyle = this.cardStyle;
        C8.h footer = this.footer;
        // width and height are both floats, so swapping them here still compiles and silently
        // passes each as the other.
        D1.d_2.D(header, onClick, model, cardStyle, width, height, footer, composer, changed);
        return Unit.INSTANCE;
    }

    public RenderLambda(app.page.G_2 header2, Function0 onClick2, h3.x_2 model2, Modifier2 cardStyle2, float width2, float height2, C8.h footer2, int flags) {
        header = header2;
        onClick = onClick2;
        model = model2;
        cardStyle = cardStyle2;
        width = width2;
        height = height2;
        footer = footer2;
    }
}
