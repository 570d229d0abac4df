package appcore;

import threading.PoolThreadFactory;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds a main-thread handler slot, a lock object and a pool of four threads.
 */
public final class AppExecutors extends app.executor.ComposeUtils {

    /**
     * Not set here, so null until assigned; volatile makes the write visible to other threads.
     */
    public volatile Handler mainHandler;
    public final Object lock = new Object();
    /**
     * Four threads per AppExecutors instance; tasks past four wait in the pool's queue.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new PoolThreadFactory());

}
