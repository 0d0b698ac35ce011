// Stand-in for the simulation framework: binds a view's elements to a model's variables by name.
package org.colos.ejs.library.control;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.control.value.Value;

public abstract class EjsControl {
    private final Simulation simulation;
    private final Map<String, Object> targets = new HashMap<String, Object>();
    private final Map<String, Object> values = new HashMap<String, Object>();
    private final Map<String, List<String>> listeners = new HashMap<String, List<String>>();
    private final Map<String, ControlElement> elements = new LinkedHashMap<String, ControlElement>();
    private boolean updateSimulation;
    private URL userCodebase;

    public EjsControl(Simulation simulation, String name, Frame frame) {
        this.simulation = simulation;
    }

    /** Sets every variable of the view from the model. */
    public abstract void propagateValues();

    /** Copies one variable of the view into the model. */
    public abstract void read(String variable);

    public void addTarget(String name, Object target) {
        targets.put(name, target);
    }

    public void initialize() {
        // nothing to prepare in this stand-in
    }

    public void setUpdateSimulation(boolean updateSimulation) {
        this.updateSimulation = updateSimulation;
    }

    public void setUserCodebase(URL userCodebase) {
        this.userCodebase = userCodebase;
    }

    public URL getUserCodebase() {
        return userCodebase;
    }

    public void update() {
        propagateValues();
        for (ControlElement element : elements.values()) element.update();
    }

    public void addElementsMenuEntries() {
        // this stand-in has no elements menu
    }

    public void addListener(String variable, String action) {
        if (!listeners.containsKey(variable)) listeners.put(variable, new ArrayList<String>());
        listeners.get(variable).add(action);
    }

    public void setValue(String variable, Object value) {
        values.put(variable, value);
    }

    public Value getValue(String variable) {
        return new Value(values.get(variable));
    }

    public int getInt(String variable) {
        return ((Number) values.get(variable)).intValue();
    }

    public double getDouble(String variable) {
        return ((Number) values.get(variable)).doubleValue();
    }

    public ControlElement addElement(ControlElement element, String name) {
        element.control = this;
        elements.put(name, element);
        return element;
    }

    public ControlElement getElement(String name) {
        return elements.get(name);
    }

    public void reset() {
        update();
    }

    public void apply(String variable) {
        read(variable);
    }

    public void updateAfterModelAction() {
        if (updateSimulation) simulation.update();
    }

    /** An element changed a variable: keeps the new value and runs the actions added for it. */
    public void variableChanged(String variable, Object value) {
        values.put(variable, value);
        if (listeners.containsKey(variable)) {
            for (String action : listeners.get(variable)) invokeAction(action);
        }
    }

    /** A property's value: an expression's result, a variable's value, or the constant itself. */
    public Object evaluate(String value) {
        if (value.startsWith("%")) return invokeAction(value.substring(1, value.length() - 1));
        if (values.containsKey(value)) return values.get(value);
        if (value.startsWith("\"")) return value.substring(1, value.length() - 1);
        return value;
    }

    /** True for a property value that changes with the model: a variable or an expression. */
    public boolean isBound(String value) {
        return value.startsWith("%") || values.containsKey(value);
    }

    /** Runs "target.method()", "method()" or "method("argument")"; the last two on this control. */
    public Object invokeAction(String action) {
        if (action == null) return null;
        int open = action.indexOf('(');
        String call = action.substring(0, open);
        String argument = action.substring(open + 1, action.lastIndexOf(')')).trim();
        int dot = call.indexOf('.');
        Object target = dot < 0 ? this : targets.get(call.substring(0, dot));
        String method = call.substring(dot + 1);
        try {
            if (argument.isEmpty()) return target.getClass().getMethod(method).invoke(target);
            return target.getClass().getMethod(method, String.class)
                .invoke(target, argument.substring(1, argument.length() - 1));
        } catch (Exception exc) {
            throw new RuntimeException(action, exc);
        }
    }
}
