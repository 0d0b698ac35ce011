// Stand-in for the simulation framework: a button element that runs its action.
package org.colos.ejs.library.control.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlButton extends ControlElement {
    protected final JButton button = new JButton();

    public ControlButton() {
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { fire(action()); }
        });
    }

    /** The property that holds what a click runs. */
    protected String action() {
        return "action";
    }

    public Object getObject() {
        return button;
    }

    protected void setValue(String property, Object value) {
        if ("text".equals(property)) button.setText((String) value);
        else if ("image".equals(property)) button.setIcon(icon((String) value));
        else super.setValue(property, value);
    }

    /** An image from the class path, else from the user codebase; none where neither has it. */
    private ImageIcon icon(String path) {
        URL url = getClass().getResource(path);
        try {
            if (url == null && control.getUserCodebase() != null) url = new URL(control.getUserCodebase(), path);
        } catch (MalformedURLException exc) {
            return null;
        }
        return url == null ? null : new ImageIcon(url);
    }
}
