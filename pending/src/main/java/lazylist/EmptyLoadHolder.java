/*
 * Builds one EmptyLoadResult when the class initializes and exposes it as EMPTY_RESULT. It uses a
 * zero-length int array and newly created helper objects for every constructor argument.
 */
package lazylist;

import app.notification.ResultHolder;

import com.bumptech.glide.load.data.k_2;

import coroutines.CoroutineBuilders;
import coroutines.ScopeHandle;

import graphics.Color2;
import graphics.SamplingFilter;

import intervals.SpanList;

import io.sentry.F1_2;

import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Holder for a shared empty EmptyLoadResult instance.
 */
public abstract class EmptyLoadHolder {
    public static final EmptyLoadResult EMPTY_RESULT;

    static {
        // This one empty array is passed as both array arguments and also backs both arrays of the
        // k_2 data source.
        int[] empty = new int[0];
        ResultHolder layout = new ResultHolder(2);
        long length = SamplingFilter.DEFAULT;
        k_2 dataSource = new k_2(empty, empty);
        F1_2 pool = new F1_2(6, new SpanList(5));
        Color2 decoder = new Color2(1.0F);
        ScopeHandle sampler = CoroutineBuilders.createScope(EmptyCoroutineContext.INSTANCE);
        EMPTY_RESULT = new EmptyLoadResult(empty, empty, layout, dataSource, pool, decoder,
                length, sampler);
    }
}
