package users.davidson.wochristian.md.MolecularDynamics_1;

import org.colos.ejs.library.Simulation;

/**
 * Runs the molecular dynamics model and creates its view, the program's window.
 */
class MolecularDynamicsSimulation extends Simulation {
    MolecularDynamicsView _view;

    MolecularDynamicsSimulation(MolecularDynamics model) {
        super(model);
        _view = new MolecularDynamicsView(this, "mainFrame", null);
        setView(_view);
    }
}
