// Stand-in for the simulation framework: what a simulation asks of its model.
package org.colos.ejs.library;

public interface Model {
    /** Puts the model in its initial state. */
    void reset();

    /** Advances the model by one time step. */
    void step();

    /** Recomputes what depends on the state, after the view or an action changed it. */
    void update();
}
