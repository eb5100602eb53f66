/*
 * A process-wide map from tag to an RxJava Disposable; every method is synchronized on the single
 * instance.
 */
package manager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 按标签保存进行中的请求，以便取消
 */
public final class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();
    private final Map<String, Disposable> requests = new HashMap<>();

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(String tag, Disposable disposable) {
        // A second add with the same tag replaces the first disposable without disposing it.
        requests.put(tag, disposable);
    }

    public synchronized void remove(String tag) {
        requests.remove(tag);
    }

    public synchronized void cancel(String tag) {
        // Removing first means a repeat cancel finds nothing; an already-disposed request is just
        // dropped from the map.
        Disposable disposable = requests.remove(tag);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
