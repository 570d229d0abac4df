package app.ui.pager

/** How ShapeDrawer maps a point: (offset + coordinate) / scale on each axis. */
class PathTransform(val offsetX: Float, val offsetY: Float, val scale: Float)
