package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class ObserversTest {

    private final List<Object> log = new ArrayList<>();

    private final Subscription upstream = new Subscription() {
        @Override
        public void request(long n) {
            log.add("request " + n);
        }

        @Override
        public void cancel() {
            log.add("cancel");
        }
    };

    @After
    public void resetPlugins() {
        Thread.currentThread().setUncaughtExceptionHandler(null);
    }

    /** ErrorPlugins hands what no one takes to the thread's uncaught exception handler. */
    private void logPluginErrors(java.util.function.Function<Throwable, Object> entry) {
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> log.add(entry.apply(e)));
    }

    private LambdaObserver<Integer> lambda(Consumer<Integer> onNext) {
        LambdaObserver<Integer> o = new LambdaObserver<>(onNext, e -> log.add(e), () -> log.add("complete"));
        o.onSubscribe(upstream);
        return o;
    }

    @Test
    public void lambdaObserverStopsAndCompletesWhenTestReturnsFalse() {
        LambdaObserver<Integer> o = lambda(v -> log.add(v) && v < 2);
        o.onNext(1);
        o.onNext(2);
        o.onNext(3);
        assertEquals(Arrays.asList("request " + Long.MAX_VALUE, 1, 2, "cancel", "complete"), log);
        assertTrue(o.isDisposed());
    }

    @Test
    public void lambdaObserverDisposesBeforeReportingAndSendsLateErrorsToPlugins() {
        RuntimeException boom = new RuntimeException("boom");
        RuntimeException late = new RuntimeException("late");
        logPluginErrors(e -> "plugin " + e.getMessage());
        LambdaObserver<Integer> o = lambda(v -> {
            throw boom;
        });
        o.onNext(1);
        o.onError(late);
        o.onComplete();
        assertEquals(Arrays.asList("request " + Long.MAX_VALUE, "cancel", boom, "plugin late"), log);
    }

    @Test
    public void disposableObserverStartsOnceAndRefusesSecondUpstream() {
        logPluginErrors(Throwable::getClass);
        DisposableObserver<Integer> o = new DisposableObserver<Integer>() {
            @Override
            public void onStart() {
                log.add("start");
            }

            @Override
            public void onNext(Integer t) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        Disposable first = new Flag();
        Flag second = new Flag();
        o.onSubscribe(first);
        o.onSubscribe(second);
        assertEquals(Arrays.asList("start", IllegalStateException.class), log);
        assertSame(first, o.upstream);
        assertTrue(second.isDisposed());
    }

    @Test
    public void wrapForwardsEvents() {
        List<Object> got = new ArrayList<>();
        Observer<Object> wrapped = ObserverUtils.wrap(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                got.add(d);
            }

            @Override
            public void onNext(Object t) {
                got.add(t);
            }

            @Override
            public void onError(Throwable e) {
                got.add(e);
            }

            @Override
            public void onComplete() {
                got.add("complete");
            }
        });
        Throwable error = new Throwable();
        wrapped.onSubscribe(DisposableState.DISPOSED);
        wrapped.onNext(1);
        wrapped.onError(error);
        wrapped.onComplete();
        assertEquals(Arrays.asList(DisposableState.DISPOSED, 1, error, "complete"), got);
    }

    private static final class Flag implements Disposable {
        boolean disposed;

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
