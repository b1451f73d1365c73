package unnamed;

import androidx.annotation.NonNull;

public final class ObserverUtils {

    /**
     * 包装给定的观察者。
     *
     * @param <T>      值的类型
     * @param observer 被包装的观察者
     * @return 包装后的观察者
     */
    @NonNull
    public static final <T> Observer<T> wrap(@NonNull final Observer<? super T> observer) {
        // No null check here; the observer is handed straight to ObserverWrapper.
        return ObserverWrapper.wrap(observer);
    }
}
