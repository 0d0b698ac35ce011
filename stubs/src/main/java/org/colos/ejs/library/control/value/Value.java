// Stand-in for the simulation framework: one value of a view's variable.
package org.colos.ejs.library.control.value;

public class Value {
    private final Object object;

    public Value(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
