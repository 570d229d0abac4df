package components

/** The outcome a status message shows. */
enum class StatusType { SUCCESS, FAILED, ONGOING, WARNING }
