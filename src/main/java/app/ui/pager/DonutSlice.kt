package app.ui.pager

/** One slice of a donut chart, as ClearStaleListJob keeps a list of them; its callers use no member of it. */
class DonutSlice
