/*
 * Stand-in for the Gallery3D library's thread pool: runs jobs on worker threads and hands each
 * result to its listener through a Future that can be cancelled.
 */
package com.mbfg.gallery3d.util;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
    public interface Job<T> {
        T run(JobContext jc);
    }

    public interface CancelListener {
        void onCancel();
    }

    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public <T> Future<T> submit(Job<T> job, FutureListener<T> listener) {
        Worker<T> worker = new Worker<T>(job, listener);
        executor.execute(worker);
        return worker;
    }

    private static class Worker<T> implements Runnable, Future<T>, JobContext {
        private final Job<T> job;
        private final FutureListener<T> listener;
        private CancelListener cancelListener;
        private volatile boolean cancelled;
        private boolean done;
        private T result;

        Worker(Job<T> job, FutureListener<T> listener) {
            this.job = job;
            this.listener = listener;
        }

        public void run() {
            T value = null;
            if (!cancelled) {
                try {
                    value = job.run(this);
                } catch (RuntimeException e) {
                    Log.w("ThreadPool", "job failed", e);
                }
            }
            synchronized (this) {
                result = value;
                done = true;
                notifyAll();
            }
            if (listener != null) listener.onFutureDone(this);
        }

        public synchronized void cancel() {
            if (done) return;
            cancelled = true;
            if (cancelListener != null) cancelListener.onCancel();
        }

        public boolean isCancelled() {
            return cancelled;
        }

        public synchronized boolean isDone() {
            return done;
        }

        public synchronized T get() {
            while (!done) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
            return result;
        }

        public synchronized void setCancelListener(CancelListener listener) {
            cancelListener = listener;
            if (cancelled && listener != null) listener.onCancel();
        }
    }
}
