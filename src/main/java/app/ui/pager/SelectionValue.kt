package app.ui.pager

/** A picker's selected value, as StateSetter's case 6 stores it. */
class SelectionValue
