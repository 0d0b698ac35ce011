// Stand-in for the simulation framework: what a simulation asks of its view.
package org.colos.ejs.library;

public interface View {
    void update();

    void reset();
}
