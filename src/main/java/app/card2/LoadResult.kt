package app.card2

/** A load's outcome as Loaded wraps it. */
interface LoadResult
