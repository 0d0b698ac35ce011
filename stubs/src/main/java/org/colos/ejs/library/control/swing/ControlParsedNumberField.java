// Stand-in for the simulation framework: a field that shows a number and, when editable, sets it.
package org.colos.ejs.library.control.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JTextField;

import org.colos.ejs.library.control.ControlElement;

public class ControlParsedNumberField extends ControlElement {
    private final JTextField field = new JTextField();
    private DecimalFormat format = new DecimalFormat();
    private Object shown;

    public ControlParsedNumberField() {
        field.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { edit(); }
        });
    }

    public Object getObject() {
        return field;
    }

    /** Enter: a number sets the variable and runs its listeners; any other text is refused. */
    private void edit() {
        double number;
        try {
            number = Double.parseDouble(field.getText().trim());
        } catch (NumberFormatException exc) {
            show();
            return;
        }
        control.variableChanged(properties.get("variable"), number);
        fire("action");
    }

    /** The text is written only when the value changes, so that typing is not lost during a run. */
    protected void setValue(String property, Object value) {
        if ("variable".equals(property)) {
            if (!value.equals(shown)) {
                shown = value;
                show();
            }
        }
        else if ("format".equals(property)) {
            format = new DecimalFormat((String) value, DecimalFormatSymbols.getInstance(Locale.US));
            show();
        }
        else if ("editable".equals(property)) field.setEditable(Boolean.parseBoolean((String) value));
        else super.setValue(property, value);
    }

    private void show() {
        if (shown == null) return;
        field.setText(format.format(shown));
        field.setCaretPosition(0);
    }
}
