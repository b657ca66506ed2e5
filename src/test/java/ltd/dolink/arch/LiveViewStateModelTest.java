/*
 * Robolectric tests pin down how LiveViewStateModel delivers states and effects to views under the
 * Android lifecycle. Model turns each intent into both the new state and an effect, and Screen
 * records whatever it receives, so each test compares those lists. A view without a lifecycle
 * owner is expected to be refused with NullPointerException.
 */
package ltd.dolink.arch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveViewStateModelTest {

    /**
     * One record plays all three roles, so a single value can be passed in as an intent and
     * compared as a state or an effect.
     */
    record Text(String value) implements ViewState, ViewEffect, ViewIntent {
    }

    static final Text A = new Text("a"), B = new Text("b"), C = new Text("c");

    static class Model extends LiveViewStateModel<Text, Text, Text> {
        Model(Text initialState) {
            super(initialState);
        }

        @Override
        public void handleIntent(Text intent) {
            // Setting state and effect from the same intent lets one call exercise both channels.
            setState(intent);
            setEffect(intent);
        }
    }

    static class Screen implements View<Text, Text>, LifecycleOwner {
        final List<Text> states = new ArrayList<>(), effects = new ArrayList<>();
        /**
         * Both fields are non-final, so a test can give the same view a null owner or a fresh
         * registry.
         */
        LifecycleRegistry lifecycle = new LifecycleRegistry(this);
        LifecycleOwner owner = this;

        Screen(Lifecycle.State state) {
            lifecycle.setCurrentState(state);
        }

        public void setViewState(Text state) {
            states.add(state);
        }

        public void setViewEffect(Text effect) {
            effects.add(effect);
        }

        public LifecycleOwner getLifecycleOwner() {
            return owner;
        }

        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }

    @Test
    public void observeRegistersEachViewOncePerOwner() {
        Model model = new Model(null);
        Screen twice = new Screen(Lifecycle.State.RESUMED), ownerless = new Screen(Lifecycle.State.RESUMED);
        model.observe(twice);
        // The repeated call on the same view must not add a second delivery: the assertion below
        // expects one A.
        model.observe(twice);
        ownerless.owner = null;
        assertThrows(NullPointerException.class, () -> model.observe(ownerless));
        ownerless.owner = ownerless;
        model.observe(ownerless);
        model.handleIntent(A);
        assertEquals(List.of(A), twice.states);
        assertEquals(List.of(A), ownerless.states);

        // Destroying the lifecycle ends the old registration; once a new RESUMED registry is
        // observed, the view first receives the current state A again and then B, giving A, A, B.
        twice.lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        twice.lifecycle = new LifecycleRegistry(twice);
        twice.lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        model.observe(twice);
        model.handleIntent(B);
        assertEquals(List.of(A, A, B), twice.states);
    }

    @Test
    public void stateReachesViewsWhileStarted() {
        Screen screen = new Screen(Lifecycle.State.RESUMED);
        new Model(A).observe(screen);
        assertEquals(List.of(A), screen.states);

        Model model = new Model(null);
        Screen created = new Screen(Lifecycle.State.CREATED);
        model.observe(created);
        created.lifecycle.setCurrentState(Lifecycle.State.STARTED);
        // With a null initial state, reaching STARTED delivers nothing.
        assertEquals(List.of(), created.states);
        created.lifecycle.setCurrentState(Lifecycle.State.CREATED);
        model.handleIntent(A);
        model.handleIntent(B);
        assertEquals(List.of(), created.states);
        // A and B were set while the view was only CREATED, so on STARTED it receives just the
        // latest one, B.
        created.lifecycle.setCurrentState(Lifecycle.State.STARTED);
        assertEquals(List.of(B), created.states);

        Screen later = new Screen(Lifecycle.State.STARTED);
        model.observe(later);
        assertEquals(List.of(B), later.states);
    }

    @Test
    public void effectsReachObservingViewsOnceAndNoLaterView() {
        Model model = new Model(null);
        Screen first = new Screen(Lifecycle.State.RESUMED);
        model.observe(first);
        model.handleIntent(A);
        model.handleIntent(B);
        Screen later = new Screen(Lifecycle.State.RESUMED);
        // Registered after A and B, this view gets only C, while the first view gets all three
        // effects.
        model.observe(later);
        model.handleIntent(C);
        assertEquals(List.of(A, B, C), first.effects);
        assertEquals(List.of(C), later.effects);
    }

}
