/*
 * Fixed, inert LayoutResult. From its constructor arguments it keeps only a ResultHolder, an F1_2,
 * a Color2 and a length. The two arrays, the k_2 data source and the scope are accepted but not
 * stored.
 */
package lazylist;

import app.flow.ScrollStateHolder;

import app.notification.ResultHolder;

import com.bumptech.glide.load.data.k_2;

import coroutines.ScopeHandle;

import graphics.Color2;

import io.sentry.F1_2;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import ui.layout.LayoutResult;

/**
 * LayoutResult that always reports an empty state.
 * Returns zeros for the counts, null for the transform and does nothing on release.
 */
public final class EmptyLoadResult implements LayoutResult {
    public final ResultHolder layout;
    public final F1_2 pool;
    public final Color2 decoder;
    public final long length;
    /**
     * Always Horizontal, whatever arguments the constructor receives.
     */
    public final ScrollStateHolder direction = ScrollStateHolder.Horizontal;

    public EmptyLoadResult(int[] firstArray, int[] secondArray, ResultHolder layout, k_2 dataSource, F1_2 pool,
            Color2 decoder, long length, ScopeHandle scope) {
        this.layout = layout;
        this.pool = pool;
        this.decoder = decoder;
        this.length = length;
    }

    @Override
    public final int getResultCode() { return 0; }

    @Override
    public final Map getMetadata() { return layout.values; }

    @Override
    public final Function1 getFrameTransform() { return null; }

    @Override
    public final int getSampleCount() { return 0; }

    @Override
    public final void release() { }
}
