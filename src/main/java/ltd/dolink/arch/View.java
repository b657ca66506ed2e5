/*
 * Joins the state and effect observer roles into the one type that ViewStateModel.observe accepts.
 */
package ltd.dolink.arch;

public interface View<STATE extends ViewState, EFFECT extends ViewEffect> extends ViewStateObserver<STATE>, ViewEffectObserver<EFFECT> {
}
