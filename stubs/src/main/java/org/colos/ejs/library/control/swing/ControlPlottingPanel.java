// Stand-in for the simulation framework: a plotting panel element with fixed axes.
package org.colos.ejs.library.control.swing;

import java.util.Arrays;
import java.util.List;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.drawing.drawing2d.PlottingPanel2D;

public class ControlPlottingPanel extends ControlElement {
    private static final List<String> LIMITS = Arrays.asList("minimumX", "maximumX", "minimumY", "maximumY");
    private final PlottingPanel2D panel = new PlottingPanel2D();

    public Object getObject() {
        return panel;
    }

    protected void setValue(String property, Object value) {
        int limit = LIMITS.indexOf(property);
        if (limit >= 0) panel.limits[limit] = Double.parseDouble(String.valueOf(value));
        else super.setValue(property, value);
    }

    protected void update() {
        super.update();
        panel.repaint();
    }

    protected void add(ControlElement child) {
        // Only element sets can be children here, and any other child throws ClassCastException;
        // the framework's plotting panel takes many kinds of drawables.
        panel.addDrawable((ElementSet) child.getObject());
    }
}
