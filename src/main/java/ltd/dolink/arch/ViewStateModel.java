/*
 * Base view model that takes INTENTs in handleIntent and leaves publishing to subclasses through
 * setState and setEffect. observe registers a View at most once per live lifecycle. It then passes
 * the View to the subclass hooks onObserveState and onObserveEffect, which decide how state and
 * effect reach it.
 */
package ltd.dolink.arch;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ViewModel;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public abstract class ViewStateModel<STATE extends ViewState, EFFECT extends ViewEffect, INTENT extends ViewIntent> extends ViewModel {

    /**
     * Identity hash codes of views bound and not yet destroyed, so repeated observe calls don't
     * bind a view twice.
     */
    private final Set<Integer> stateObserverIds = new HashSet<>();

    @MainThread
    protected abstract void setState(@NonNull STATE state);

    @MainThread
    protected abstract void setEffect(@NonNull EFFECT effect);

    @MainThread
    public abstract void handleIntent(@NonNull INTENT intent);

    @MainThread
    public void observe(@NonNull View<STATE, EFFECT> observer) {
        Objects.requireNonNull(observer);
        // The owner is needed both for the destroy hook below and by both subclass hooks, so null
        // is rejected before any registration.
        Objects.requireNonNull(observer.getLifecycleOwner());
        // each observer instance is registered once until its lifecycle is destroyed
        int id = System.identityHashCode(observer);
        // Example: a view observed twice in one lifecycle returns here on the second call, leaving
        // its single subscription in place.
        if (stateObserverIds.contains(id)) {
            return;
        }
        stateObserverIds.add(id);
        // Removing the id on ON_DESTROY lets the same view object observe again with a new
        // lifecycle.
        observer.getLifecycleOwner().getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (Objects.equals(event, Lifecycle.Event.ON_DESTROY)) {
                stateObserverIds.remove(id);
            }
        });
        onObserveState(observer);
        onObserveEffect(observer);
    }

    @MainThread
    protected abstract void onObserveState(@NonNull ViewStateObserver<STATE> observer);

    @MainThread
    protected abstract void onObserveEffect(@NonNull ViewEffectObserver<EFFECT> observer);

}
