package navigation

/** The table of route guards the guarded navigator consults. */
interface NavigationTable
