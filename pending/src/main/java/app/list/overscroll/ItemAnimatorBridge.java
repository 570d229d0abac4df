/*
 * Routes item change and move requests for a recycler view to its DefaultItemAnimator. Each
 * request becomes either a move between two layout positions or a queued fade-in or removal. Both
 * methods mark the holder not recyclable before queuing anything. The view is asked to post its
 * animation runner only when some work was queued.
 */
package app.list.overscroll;

import android.view.View;

import com.tencent.kuikly.core.render.android.expand.component.list.KRRecyclerView;

import app.layout.BatchLimits;
import app.recycler.DefaultItemAnimator;
import app.recycler.ViewHolder;

public final class ItemAnimatorBridge {
    public final KRRecyclerView recyclerView;

    public ItemAnimatorBridge(KRRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }


    /**
     * When preInfo is non-null, postInfo is read as well, so it must not be null in that case.
     * With preInfo at (10, 20) and postInfo at (10, 50), the tops differ, so a move from top 20 to
     * top 50 is queued.
     */
    public void animateChange(ViewHolder holder, BatchLimits preInfo, BatchLimits postInfo) {
        KRRecyclerView view = this.recyclerView;
        holder.setIsRecyclable(false);
        DefaultItemAnimator animator = (DefaultItemAnimator)view.itemAnimator;
        boolean scheduled;
        decide: {
            if (preInfo != null) {
                int oldLeft = preInfo.left;
                int newLeft = postInfo.left;
                if (oldLeft != newLeft || preInfo.top != postInfo.top) {
                    scheduled = animator.animateMove(holder, oldLeft, preInfo.top, newLeft, postInfo.top);
                    break decide;
                }
            }

            // No earlier position to move from: the view fades in from transparent.
            animator.resetAnimation(holder);
            View itemView = holder.itemView;
            itemView.setAlpha(0.0F);
            animator.pendingAdditions.add(holder);
            scheduled = true;
        }

        // animateMove can report that nothing needs to run, and then no runner is posted.
        if (scheduled) {
            view.postAnimationRunner();
        }

    }

    public void animateMove(ViewHolder holder, BatchLimits preInfo, BatchLimits postInfo) {
        boolean recyclable = false;
        KRRecyclerView view = this.recyclerView;
        // The holder leaves the recycler's scrap and is registered as an animating view before any
        // animation is chosen.
        view.recycler.unscrapView(holder);
        view.addAnimatingView(holder);
        holder.setIsRecyclable(recyclable);
        DefaultItemAnimator animator = (DefaultItemAnimator)view.itemAnimator;
        int oldLeft = preInfo.left;
        int oldTop = preInfo.top;
        View itemView = holder.itemView;
        // preInfo is required. A null postInfo falls back to the view's current left and top.
        int newLeft = postInfo == null ? itemView.getLeft() : postInfo.left;
        int newTop = postInfo == null ? itemView.getTop() : postInfo.top;
        boolean scheduled;
        if (holder.isRemoved()) {
            animator.resetAnimation(holder);
            animator.pendingRemovals.add(holder);
            scheduled = true;
        } else if (oldLeft == newLeft && oldTop == newTop) {
            animator.resetAnimation(holder);
            animator.pendingRemovals.add(holder);
            scheduled = true;
        } else {
            // Moving from (0, 0) to (0, 120), the view is laid out at top 120 with its width and
            // height kept, and then animated from its old position.
            itemView.layout(newLeft, newTop, itemView.getWidth() + newLeft, itemView.getHeight() + newTop);
            scheduled = animator.animateMove(holder, oldLeft, oldTop, newLeft, newTop);
        }

        if (scheduled) {
            view.postAnimationRunner();
        }

    }
}
