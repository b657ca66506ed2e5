/*
 * Receives effects in setViewEffect, scoped to the lifecycle that getLifecycleOwner returns.
 */
package ltd.dolink.arch;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

public interface ViewEffectObserver<EFFECT extends ViewEffect> {

    void setViewEffect(EFFECT effect);

    @NonNull
    LifecycleOwner getLifecycleOwner();

}
