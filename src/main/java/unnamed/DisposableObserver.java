/*
 * Observer base that keeps its upstream Disposable once onSubscribe validates it, then calls the
 * onStart hook. dispose puts the DISPOSED marker in place before disposing the previous upstream.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract class DisposableObserver<T> implements Observer<T> {

    public Disposable upstream;

    @Override
    public final void onSubscribe(@NonNull Disposable d) {
        if (DisposableUtils.validate(upstream, d, getClass())) {
            upstream = d;

            onStart();
        }
    }

    public void onStart() {
    }

    public final void dispose() {
        Disposable disposable = upstream;
        upstream = DisposableState.DISPOSED;
        disposable.dispose();
    }
}
