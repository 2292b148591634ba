/*
 * Runs each Interactor on one shared thread pool: getInstance builds the single instance on its
 * first call, and run hands the interactor to that pool and returns without waiting.
 */
package br.com.alsavel.avcapiclient.domain.base;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadExecutor implements InteractorExecutor {

    private static final int CORE_POOL_SIZE = 3;
    private static final int MAX_POOL_SIZE = 5;
    private static final int KEEP_ALIVE_TIME = 1;
    private static final TimeUnit TIME_UNIT = TimeUnit.SECONDS;
    /**
     * This queue is unbounded, so the pool never grows past its 3 core threads; extra tasks wait
     * here, and MAX_POOL_SIZE never applies.
     */
    private static final BlockingQueue<Runnable> WORK_QUEUE = new LinkedBlockingQueue<>();
    private static ThreadExecutor INSTANCE;

    private final ThreadPoolExecutor threadPoolExecutor;

    private ThreadExecutor() {
        threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
                TIME_UNIT, WORK_QUEUE);
    }

    public static ThreadExecutor getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ThreadExecutor();
        }
        return INSTANCE;
    }

    @Override
    public void run(final Interactor interactor) {
        threadPoolExecutor.submit(interactor);
    }
}
