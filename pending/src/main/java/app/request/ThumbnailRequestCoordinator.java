/*
 * Runs a thumbnail request and a full request as one Request, and also acts as the
 * RequestCoordinator of both. Every method except isEquivalentTo holds the shared lock. state
 * tracks the full request and thumbState tracks the thumbnail. When a parent is set, it is asked
 * before notifications or image setting are allowed. A success counts for the whole only if it
 * comes from fullRequest, and a failure counts unless it comes from thumbRequest; only those two
 * outcomes reach the parent.
 */
package app.request;

import util.HashUtils;

public final class ThumbnailRequestCoordinator implements RequestCoordinator, Request {
    public volatile FullRequest fullRequest;
    public volatile Request thumbRequest;
    /**
     * True only while begin runs. begin checks it again before it starts the full request.
     */
    public boolean isBeginning;
    /**
     * Starts at 3, the value isComplete checks for, and clear resets it to 3. begin moves it to 1,
     * the value isRunning checks for.
     */
    public int state = 3;
    public int thumbState = 3;
    /**
     * Supplied by the caller. Every locked method synchronizes on this object, not on the
     * coordinator itself.
     */
    public final Object lock;
    /**
     * Null means this coordinator is the root. Otherwise it is cast to RequestCoordinator each
     * time it is used.
     */
    public final Object parent;

    public ThumbnailRequestCoordinator(Object obj, RequestCoordinator requestCoordinator) {
        this.lock = obj;
        this.parent = requestCoordinator;
    }

    @Override
    public final boolean isAnyComplete() {
        boolean result;
        synchronized (this.lock) {
            // True if either child reports complete; the thumbnail is checked first. Both children
            // must be non-null here.
            result = this.thumbRequest.isAnyComplete() || this.fullRequest.isAnyComplete();
        }
        return result;
    }

    @Override
    public final boolean isEquivalentTo(Request request) {
        if (!(request instanceof ThumbnailRequestCoordinator)) {
            return false;
        }
        ThumbnailRequestCoordinator thumbnailRequestCoordinator = (ThumbnailRequestCoordinator) request;
        // Runs without the lock. Each pair of children matches when both are null or when this
        // side's child is equivalent to the other's. For example, both fullRequest values null
        // plus equivalent thumbnails gives true.
        return (this.fullRequest == null ? thumbnailRequestCoordinator.fullRequest == null : this.fullRequest.isEquivalentTo(thumbnailRequestCoordinator.fullRequest)) && (this.thumbRequest == null ? thumbnailRequestCoordinator.thumbRequest == null : this.thumbRequest.isEquivalentTo(thumbnailRequestCoordinator.thumbRequest));
    }

    @Override
    public final boolean isComplete() {
        boolean result;
        synchronized (this.lock) {
            // Only the full request's state counts here.
            result = this.state == 3;
        }
        return result;
    }

    @Override
    public final void clear() {
        synchronized (this.lock) {
            // The flags and states are reset before the children are cleared, thumbnail first.
            // Both children must be non-null.
            this.isBeginning = false;
            this.state = 3;
            this.thumbState = 3;
            this.thumbRequest.clear();
            this.fullRequest.clear();
        }
    }

    @Override
    public final boolean canNotifyRequest(Request request) {
        boolean result;
        synchronized (this.lock) {
            Object obj = this.parent;
            // With no parent, only the second test counts. The full request may always notify, and
            // the thumbnail may notify unless state is 4, the value isFailed reports.
            result = (obj == null || ((RequestCoordinator) obj).canNotifyRequest(this)) && (request.equals(this.fullRequest) || this.state != 4);
        }
        return result;
    }

    @Override
    public final void onRequestSuccess(Request request) {
        synchronized (this.lock) {
            // Anything that is not fullRequest is treated as the thumbnail. Its success only sets
            // thumbState to 5 and goes no further.
            if (!request.equals(this.fullRequest)) {
                this.thumbState = 5;
                return;
            }
            // A success of the full request sets state to 5 and is passed up with this
            // coordinator, not the child, as the argument.
            this.state = 5;
            Object obj = this.parent;
            if (obj != null) {
                ((RequestCoordinator) obj).onRequestSuccess(this);
            }
        }
    }

    @Override
    public final boolean canSetImage(Request request) {
        boolean result;
        synchronized (this.lock) {
            Object obj = this.parent;
            // Only the full request may set an image, and not while state is 2, the value restart
            // assigns.
            result = (obj == null || ((RequestCoordinator) obj).canSetImage(this)) && request.equals(this.fullRequest) && this.state != 2;
        }
        return result;
    }

    @Override
    public final RequestCoordinator getRoot() {
        RequestCoordinator root;
        synchronized (this.lock) {
            Object obj = this.parent;
            // Recurses up through the parents. With no parent, this coordinator is the root.
            root = obj != null ? ((RequestCoordinator) obj).getRoot() : this;
        }
        return root;
    }

    @Override
    public final void restart() {
        synchronized (this.lock) {
            // Each child is marked 2 and restarted only when HashUtils.isFinished reports its
            // state as not finished.
            if (!HashUtils.isFinished(this.thumbState)) {
                this.thumbState = 2;
                this.thumbRequest.restart();
            }
            if (!HashUtils.isFinished(this.state)) {
                this.state = 2;
                this.fullRequest.restart();
            }
        }
    }

    @Override
    public final void begin() {
        synchronized (this.lock) {
            this.isBeginning = true;
            try {
                // The thumbnail starts unless the full request has failed (4) or the thumbnail is
                // already marked running (1).
                if (this.state != 4 && this.thumbState != 1) {
                    this.thumbState = 1;
                    this.thumbRequest.begin();
                }
                // isBeginning is checked again because thumbRequest.begin() runs while this thread
                // holds the reentrant lock. If that call reaches clear() on the same thread, the
                // flag is false and the full request is not begun.
                if (this.isBeginning && this.state != 1) {
                    this.state = 1;
                    this.fullRequest.begin();
                }
            } finally {
                // The flag is reset even if a child's begin throws.
                this.isBeginning = false;
            }
        }
    }

    @Override
    public final boolean isRunning() {
        boolean result;
        synchronized (this.lock) {
            // A thumbnail that is running while the full request is not still gives false.
            result = this.state == 1;
        }
        return result;
    }

    @Override
    public final void onRequestFailed(Request request) {
        synchronized (this.lock) {
            // Any request other than thumbRequest counts as the full one. Its failure sets state
            // to 4 and notifies the parent. It also clears the thumbnail unless isFinished reports
            // the thumbnail as done.
            if (!request.equals(this.thumbRequest)) {
                this.state = 4;
                Object obj = this.parent;
                if (obj != null) {
                    ((RequestCoordinator) obj).onRequestFailed(this);
                }
                if (!HashUtils.isFinished(this.thumbState)) {
                    this.thumbRequest.clear();
                }
                return;
            }
            // A thumbnail failure is only recorded; the parent is not called.
            this.thumbState = 4;
        }
    }

    @Override
    public final boolean canNotifyFailure(Request request) {
        boolean result;
        synchronized (this.lock) {
            Object obj = this.parent;
            // Failure is reported only for the full request, and never once either child is
            // complete. isAnyComplete takes the same lock again, which reentrancy allows.
            result = (obj == null || ((RequestCoordinator) obj).canNotifyFailure(this)) && request.equals(this.fullRequest) && !isAnyComplete();
        }
        return result;
    }

    @Override
    public final boolean isFailed() {
        boolean result;
        synchronized (this.lock) {
            result = this.state == 4;
        }
        return result;
    }
}
