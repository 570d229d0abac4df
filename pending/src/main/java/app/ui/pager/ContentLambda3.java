package app.ui.pager;

import app.cardapply.ui.ApiRequests;

public final class ContentLambda3 implements C8.e {
    public final C8.a_2 first;
    public final C8.a_2 second;
    public final C8.a_2 third;
    public final String title;
    public final String subtitle;
    public final String label;
    public final String text;
    public final PagerStyle style;

    public ContentLambda3(C8.a_2 first, C8.a_2 second, C8.a_2 third, String title, String subtitle, String label, String text, PagerStyle style) {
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
    public final Object g(Object o_1, Object o2) {
        o.p_2 composer = (o.p_2) o_1;
        // The call is skipped only when the low two bits equal 2 and composer.B() is true. For
        // example, 6 can skip but 7 always renders.
        if ((((Number) o2).intValue() & 3) == 2 && composer.B()) {
            composer.Q();
        } else {
            // The leading 0 is a fixed flag value, and style is passed after the composer.
            ApiRequests.PagerControls(0, first, second, third, title, subtitle, label, text, composer, style);
        }
        return n8.v_2.a;
    }
}
