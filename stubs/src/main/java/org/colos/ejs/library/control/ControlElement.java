// Stand-in for the simulation framework: one element of a view, set up by named properties.
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComponent;

public abstract class ControlElement {
    protected EjsControl control;
    protected final Map<String, String> properties = new LinkedHashMap<String, String>();

    public abstract Object getObject();

    /** Keeps the property; a parent takes this element in, any other value is applied now. */
    public ControlElement setProperty(String property, String value) {
        properties.put(property, value);
        if ("parent".equals(property)) control.getElement(value).add(this);
        else setValue(property, control.evaluate(value));
        return this;
    }

    /** Applies again every property bound to a variable or an expression. */
    protected void update() {
        for (Map.Entry<String, String> property : properties.entrySet()) {
            if (!"parent".equals(property.getKey()) && control.isBound(property.getValue())) {
                setValue(property.getKey(), control.evaluate(property.getValue()));
            }
        }
    }

    /** Applies one property; each kind of element takes those it knows and passes the rest here. */
    protected void setValue(String property, Object value) {
        if ("layout".equals(property)) getContainer().setLayout(layout((String) value));
        else if ("tooltip".equals(property)) ((JComponent) getObject()).setToolTipText((String) value);
        else if ("size".equals(property)) ((JComponent) getObject()).setPreferredSize(dimension((String) value));
    }

    protected Container getContainer() {
        return (Container) getObject();
    }

    /** Adds a child's component, at its position where this container has a border layout. */
    protected void add(ControlElement child) {
        JComponent container = (JComponent) getContainer();
        String position = child.properties.get("position");
        Object constraints = null;
        if (container.getLayout() instanceof BorderLayout) {
            constraints = position == null ? BorderLayout.CENTER
                : Character.toUpperCase(position.charAt(0)) + position.substring(1);
        }
        container.add((Component) child.getObject(), constraints);
        container.revalidate();
    }

    /** Runs the element's own action, then its second action. */
    protected void fire(String action) {
        control.invokeAction(properties.get(action));
        control.invokeAction(properties.get("_ejs_SecondAction_"));
    }

    /** Reads "40,20" and the like. */
    protected static Dimension dimension(String value) {
        String[] numbers = value.split(",");
        return new Dimension(Integer.parseInt(numbers[0].trim()), Integer.parseInt(numbers[1].trim()));
    }

    /** Reads "border" and "FLOW:align,hgap,vgap". */
    private static LayoutManager layout(String value) {
        if (!value.startsWith("FLOW:")) return new BorderLayout();
        String[] parts = value.substring(5).split(",");
        int align = "left".equals(parts[0]) ? FlowLayout.LEFT
            : "right".equals(parts[0]) ? FlowLayout.RIGHT : FlowLayout.CENTER;
        return new FlowLayout(align, Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }
}
