// Stand-in for the simulation framework: a panel element.
package org.colos.ejs.library.control.swing;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.colos.ejs.library.control.ControlElement;

public class ControlPanel extends ControlElement {
    private final JPanel panel = new JPanel();

    public Object getObject() {
        return panel;
    }

    protected void setValue(String property, Object value) {
        // Only LOWERED_ETCHED makes a border in this stub; the framework's panel offers more
        // border types.
        if ("borderType".equals(property) && "LOWERED_ETCHED".equals(value)) {
            panel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        }
        else super.setValue(property, value);
    }
}
