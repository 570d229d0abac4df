package app.ui.pager

/** A day on the calendar as the date picker's wheels show it (month and day from 1). */
data class CalendarDate(val year: Int, val month: Int, val day: Int)

/** The wheel of the date picker a change comes from. */
enum class DatePart { YEAR, MONTH, DAY }
