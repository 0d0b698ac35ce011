// Stand-in for the simulation framework: a window element.
package org.colos.ejs.library.control.swing;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import org.colos.ejs.library.control.ControlElement;

public class ControlFrame extends ControlElement {
    private final JFrame frame = new JFrame();

    public ControlFrame() {
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                fire("onExit");
                if ("true".equals(properties.get("exit"))) System.exit(0);
            }
        });
    }

    public Object getObject() {
        return frame;
    }

    protected Container getContainer() {
        return frame.getContentPane();
    }

    protected void setValue(String property, Object value) {
        if ("title".equals(property)) frame.setTitle((String) value);
        else if ("visible".equals(property)) frame.setVisible(Boolean.parseBoolean((String) value));
        else if ("size".equals(property)) frame.setSize(dimension((String) value));
        else if ("location".equals(property)) {
            Dimension location = dimension((String) value);
            frame.setLocation(location.width, location.height);
        }
        else super.setValue(property, value);
    }
}
