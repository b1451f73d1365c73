/*
 * Subscriber that passes items to a predicate-style onNext and terminal events to its handlers,
 * and can be disposed through the Subscription it holds as an AtomicReference. When onNext returns
 * false, the observer disposes and completes. The done flag lets only the first of onError or
 * onComplete run its handler.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class LambdaObserver<T> extends AtomicReference<Subscription>
        implements Subscriber<T>, Disposable {
    public static final long serialVersionUID = -4403180040475402120L;
    public final Consumer<? super T> onNext;
    public final ErrorConsumer<? super Throwable> onError;
    public final Action onComplete;
    public boolean done;

    public LambdaObserver(Consumer<? super T> onNext,
                          ErrorConsumer<? super Throwable> onError,
                          Action onComplete) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
    }

    @Override
    public void onSubscribe(Subscription d) {
        DisposableHelper.setOnce(this, d, Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        boolean b;
        try {
            b = onNext.test(t);
        } catch (Throwable e) {
            // A throwing onNext disposes upstream first, then routes the error through this
            // observer's own onError.
            ErrorReporter.throwIfFatal(e);
            dispose();
            onError(e);
            return;
        }

        if (!b) {
            dispose();
            onComplete();
        }
    }

    @Override
    public void onError(Throwable t) {
        // After termination a late error cannot reach the handler, so it is passed to
        // ErrorPlugins.onError.
        if (done) {
            ErrorPlugins.onError(t);
            return;
        }
        done = true;

        try {
            onError.accept(t);
        } catch (Throwable e) {
            ErrorReporter.throwIfFatal(e);
            // If the error handler itself throws, the original and the new error are wrapped
            // together in one CompositeException.
            ErrorPlugins.onError(new CompositeException(t, e));
        }

    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;

        try {
            onComplete.run();
        } catch (Throwable e) {
            ErrorReporter.throwIfFatal(e);
            ErrorPlugins.onError(e);
        }

    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
