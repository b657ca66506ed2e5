package ltd.dolink.lifecycle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * Each value is an event: it reaches only the observers registered before it was set, unlike
 * LiveData, which replays its latest value to every new observer.
 */
public class MutableLiveEvent<T> extends MutableLiveData<T> {

    private int version;

    @Override
    @MainThread
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        int observedVersion = version;
        super.observe(owner, value -> {
            if (version > observedVersion) {
                observer.onChanged(value);
            }
        });
    }

}
