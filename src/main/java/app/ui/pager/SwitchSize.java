/*
 * Two switch sizes, each a track width, track height and thumb size.
 */
package app.ui.pager;

public enum SwitchSize {
    DEFAULT(40, 24, 20),
    COMPACT(28, 16, 12);

    private final int thumbSize;
    private final int trackHeight;
    private final int trackWidth;

    /**
     * DEFAULT gives a 40 by 24 track with a 20 thumb, and COMPACT a 28 by 16 track with a 12
     * thumb.
     */
    SwitchSize(int trackWidth, int trackHeight, int thumbSize) {
        this.trackWidth = trackWidth;
        this.trackHeight = trackHeight;
        this.thumbSize = thumbSize;
    }

    public final int getThumbSize() {
        return this.thumbSize;
    }

    public final int getTrackHeight() {
        return this.trackHeight;
    }

    public final int getTrackWidth() {
        return this.trackWidth;
    }
}
