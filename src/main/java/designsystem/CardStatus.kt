package designsystem

/** How a step ended, as a result badge shows it. */
enum class CardStatus { SUCCESS, ONGOING, WARNING }
