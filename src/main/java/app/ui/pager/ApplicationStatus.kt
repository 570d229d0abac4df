package app.ui.pager

/** Where the user's card application stands, as ApplicationStatusSwitchMap maps it. */
enum class ApplicationStatus { NONE, APPLYING, REJECTED, ACTIVE }
