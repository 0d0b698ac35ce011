// Stand-in for the simulation framework: runs a model on a Swing timer and keeps its view up to date.
package org.colos.ejs.library;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public abstract class Simulation {
    private final Model model;
    private View view;
    private final Timer timer = new Timer(10, new ActionListener() {
        public void actionPerformed(ActionEvent e) { step(); }
    });

    protected Simulation(Model model) {
        this.model = model;
    }

    protected void setView(View view) {
        this.view = view;
    }

    public Model getModel() {
        return model;
    }

    public void play() {
        timer.start();
    }

    public void pause() {
        timer.stop();
    }

    public void step() {
        model.step();
        view.update();
    }

    /** Stops the run, resets the model, then the view, whose reset shows the new values. */
    public void reset() {
        pause();
        model.reset();
        view.reset();
    }

    /** After an action or an edit: the model's dependent values, then the view. */
    public void update() {
        model.update();
        view.update();
    }

    public boolean isPlaying() {
        return timer.isRunning();
    }

    public boolean isPaused() {
        return !timer.isRunning();
    }

    /** No translations ship, so every key gets its default. */
    public String translateString(String key, String defaultValue) {
        return defaultValue;
    }
}
