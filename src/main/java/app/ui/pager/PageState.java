/*
 * Holds a page's offset, duration, selected page and index as MutableState values compared by
 * structural equality, plus a plain currentPage field. PageBar and PageArrows each create one and
 * bind it to pageCache.
 */
package app.ui.pager;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

// Snapshot-state holders shared by the page controls.
public final class PageState {
    /**
     * Unlike the other members, currentPage is a plain field, so writes to it are not tracked by
     * the snapshot system.
     */
    public Object currentPage;
    public final MutableState offset = SnapshotStateKt.mutableStateOf(0.0F, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState duration = SnapshotStateKt.mutableStateOf(250, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState selectedPage = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState pageIndex = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());

    public PageState() {
    }

    public Object getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Object page) {
        currentPage = page;
    }

    public MutableState getSelectedPage() {
        return selectedPage;
    }

    public MutableState getPageIndex() {
        return pageIndex;
    }
}
