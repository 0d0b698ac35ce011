// Stand-in for the simulation framework: a button whose boolean variable picks its image and action.
package org.colos.ejs.library.control.swing;

public class ControlTwoStateButton extends ControlButton {
    private boolean on;

    protected String action() {
        return on ? "actionOn" : "actionOff";
    }

    protected void setValue(String property, Object value) {
        if ("variable".equals(property)) {
            if (value.equals(on)) return;
            on = (Boolean) value;
        }
        else if (!property.startsWith("image")) {
            super.setValue(property, value);
            return;
        }
        String image = properties.get(on ? "imageOn" : "imageOff");
        if (image != null) super.setValue("image", control.evaluate(image));
    }
}
