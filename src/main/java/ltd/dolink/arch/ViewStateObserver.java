/*
 * Receives states in setViewState; observe rejects a null getLifecycleOwner.
 */
package ltd.dolink.arch;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

public interface ViewStateObserver<STATE extends ViewState> {

    void setViewState(STATE state);

    @NonNull
    LifecycleOwner getLifecycleOwner();

}
