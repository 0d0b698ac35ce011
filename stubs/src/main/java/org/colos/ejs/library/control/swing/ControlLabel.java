// Stand-in for the simulation framework: a label element.
package org.colos.ejs.library.control.swing;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.colos.ejs.library.control.ControlElement;

public class ControlLabel extends ControlElement {
    private final JLabel label = new JLabel();

    public Object getObject() {
        return label;
    }

    protected void setValue(String property, Object value) {
        if ("text".equals(property)) label.setText((String) value);
        else if ("alignment".equals(property)) {
            // Any alignment other than "RIGHT" gives left here, while the framework's label also
            // offers centred text.
            label.setHorizontalAlignment("RIGHT".equals(value) ? SwingConstants.RIGHT : SwingConstants.LEFT);
        }
        else super.setValue(property, value);
    }
}
