// Stand-in for the simulation framework: a set of particles whose positions bind to two arrays.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.ElementSet;

public class ControlParticleSet extends ControlElement {
    private final ElementSet set = new ElementSet();

    /** A particle dragged to a new place sends both arrays back, then runs the second action. */
    public ControlParticleSet() {
        set.moveAction = new Runnable() {
            public void run() {
                control.variableChanged(properties.get("x"), set.x);
                control.variableChanged(properties.get("y"), set.y);
                control.invokeAction(properties.get("_ejs_SecondAction_"));
            }
        };
    }

    public Object getObject() {
        return set;
    }

    /** The set keeps copies, so a drag reaches the model only through the variables' listeners. */
    protected void setValue(String property, Object value) {
        if ("x".equals(property)) set.x = ((double[]) value).clone();
        else if ("y".equals(property)) set.y = ((double[]) value).clone();
        else if ("sizex".equals(property)) set.sizeX = ((Number) value).doubleValue();
        else if ("sizey".equals(property)) set.sizeY = ((Number) value).doubleValue();
        else if ("enabled".equals(property)) set.enabled = Boolean.parseBoolean((String) value);
    }
}
