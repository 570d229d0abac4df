/*
 * Turns a wheel's selected number into a new DateValue and reports it through onChange. kind picks
 * the part that is replaced: 0 the year, 1 the month, and any other value the day.
 * CardApplyForm.updatePart builds the new date from the stored one.
 */
package app.ui.pager;

public final class CardDateSelectionLambda implements C8.c_2 {
    public final DateValue date;
    public final C8.c_2 onChange;
    public final int kind;

    public CardDateSelectionLambda(C8.c_2 onChange, DateValue date, int kind) {
        this.kind = kind;
        this.onChange = onChange;
        this.date = date;
    }

    @Override
    public final Object invoke(Object value) {
        DateValue updated;
        // The argument must be an Integer, or the cast throws ClassCastException before onChange
        // runs.
        int selected = ((Integer) value).intValue();
        switch (this.kind) {
            case 0:
                updated = CardApplyForm.updatePart(this.date, DatePart.YEAR, selected);
                this.onChange.invoke(updated);
                return n8.v_2.a;
            case 1:
                updated = CardApplyForm.updatePart(this.date, DatePart.MONTH, selected);
                this.onChange.invoke(updated);
                return n8.v_2.a;
            default:
                updated = CardApplyForm.updatePart(this.date, DatePart.DAY, selected);
                this.onChange.invoke(updated);
                return n8.v_2.a;
        }
    }
}
