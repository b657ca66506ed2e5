/*
 * Backs the abstract state and effect hooks with MutableLiveData. setState and setEffect publish
 * with setValue. observe, through onObserveState and onObserveEffect, ties each stream to the
 * observer's lifecycle owner, so values reach setViewState or setViewEffect.
 */
package ltd.dolink.arch;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

import ltd.dolink.lifecycle.MutableLiveEvent;

public abstract class LiveViewStateModel<STATE extends ViewState, EFFECT extends ViewEffect, INTENT extends ViewIntent> extends ViewStateModel<STATE, EFFECT, INTENT> {

    protected final MutableLiveData<STATE> state;
    protected final MutableLiveData<EFFECT> effect;

    public LiveViewStateModel() {
        this(null);
    }

    public LiveViewStateModel(STATE initialState) {
        // Subclass overrides of initState and initEffect run from this constructor, before the
        // subclass's own fields are initialized.
        state = initState(initialState);
        effect = initEffect();
    }

    protected MutableLiveData<STATE> initState(STATE initialState) {
        // With null the LiveData holds no value, so observers receive nothing until the first
        // setState.
        if (Objects.isNull(initialState)) {
            return new MutableLiveData<>();
        }
        return new MutableLiveData<>(initialState);
    }

    protected MutableLiveData<EFFECT> initEffect() {
        // Any MutableLiveData subtype works here; overriding this swaps how effects are held.
        return new MutableLiveEvent<>();
    }

    @Override
    @MainThread
    protected void setState(@NonNull STATE state) {
        // setValue must be called on the main thread, or LiveData throws.
        this.state.setValue(state);
    }

    @Override
    @MainThread
    protected void setEffect(@NonNull EFFECT effect) {
        this.effect.setValue(effect);
    }

    @Override
    @MainThread
    protected void onObserveState(@NonNull ViewStateObserver<STATE> observer) {
        // LiveData delivers only while the owner is at least STARTED and drops this observer when
        // the owner is destroyed.
        state.observe(observer.getLifecycleOwner(), observer::setViewState);
    }

    @Override
    @MainThread
    protected void onObserveEffect(@NonNull ViewEffectObserver<EFFECT> observer) {
        effect.observe(observer.getLifecycleOwner(), observer::setViewEffect);
    }

}
