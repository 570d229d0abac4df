package app.time

/**
 * A notification's time as its row shows it; the numbered cases are [MinutesAgo], [HoursAgo],
 * [YesterdayTime] and [AbsoluteDate].
 */
interface RelativeTime {
    /** Under a minute ago. */
    data object JustNow : RelativeTime
}
