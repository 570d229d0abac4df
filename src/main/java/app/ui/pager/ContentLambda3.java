package app.ui.pager;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.cardapply.ui.ApiRequests;

public final class ContentLambda3 implements Function2 {
    public final Function0 first;
    public final Function0 second;
    public final Function0 third;
    public final String title;
    public final String subtitle;
    public final String label;
    public final String text;
    public final PagerStyle style;

    public ContentLambda3(Function0 first, Function0 second, Function0 third, String title, String subtitle, String label, String text, PagerStyle style) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.text = text;
        this.style = style;
    }

    @Override
    public final Object invoke(Object o_1, Object o2) {
        Composer composer = (Composer) o_1;
        // The call is skipped only when the low two bits equal 2 and composer.getSkipping() is true. For
        // example, 6 can skip but 7 always renders.
        if ((((Number) o2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trailing 0 is a fixed flag value.
            ApiRequests.PagerControls(first, second, third, title, subtitle, label, text, style, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
