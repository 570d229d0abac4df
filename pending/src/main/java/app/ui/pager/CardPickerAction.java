/*
 * Re-invokes CardApplyForm.DateWheels with the year, month and day shown, the minYear to maxYear
 * range, and one change callback per wheel, all captured at construction. The composer comes from
 * the first argument. The flags are o.d_2.V applied to the stored changed value with bit 0 set,
 * and the second argument's int value is read but not used.
 */
package app.ui.pager;

public final class CardPickerAction implements C8.e {
    public final int year;
    public final int month;
    public final int day;
    public final int minYear;
    public final int maxYear;
    public final C8.c_2 onYearChange;
    public final C8.c_2 onMonthChange;
    public final C8.c_2 onDayChange;
    public final int changed;

    public CardPickerAction(int year, int month, int day, int minYear, int maxYear, C8.c_2 onYearChange, C8.c_2 onMonthChange, C8.c_2 onDayChange, int changed) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.minYear = minYear;
        this.maxYear = maxYear;
        this.onYearChange = onYearChange;
        this.onMonthChange = onMonthChange;
        this.onDayChange = onDayChange;
        this.changed = changed;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        o.p_2 composer = (o.p_2) composerArg;
        ((Integer) changedArg).intValue();
        int flags = o.d_2.V(this.changed | 1);
        CardApplyForm.DateWheels(this.year, this.month, this.day, this.minYear, this.maxYear, this.onYearChange, this.onMonthChange, this.onDayChange, composer, flags);
        return n8.v_2.a;
    }
}
