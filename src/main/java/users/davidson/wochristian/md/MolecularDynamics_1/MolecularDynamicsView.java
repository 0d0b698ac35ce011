/*
 * Builds and binds the Swing window for a two-dimensional particle simulation whose state lives in
 * a MolecularDynamics model owned by a MolecularDynamicsSimulation. The constructor resets the
 * model, builds the widget tree in createControl on the event dispatch thread, and then registers
 * one listener per shared variable name. Values go from model to view through propagateValues,
 * which publishes each model field under a string name, and from view to model through
 * read(String), which copies the named value back into the same field. Widget properties refer to
 * those same names, so a name must match in all four places. reset reapplies the fixed display
 * properties before delegating to the superclass.
 */
package users.davidson.wochristian.md.MolecularDynamics_1;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlParticleSet;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlParsedNumberField;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.drawing.drawing2d.PlottingPanel2D;

/**
 * Serves as both the control that owns the widgets and the View the simulation drives, keeping one
 * model and one simulation reference for its whole life.
 */
class MolecularDynamicsView extends EjsControl implements View {
    /**
     * Set once in the constructor and used for play and pause state in propagateValues and for
     * every translateString lookup that builds or resets a widget.
     */
    private MolecularDynamicsSimulation _simulation = null;
    /**
     * The model whose public fields are read and written by name in propagateValues and
     * read(String). It is the object returned by the simulation's getModel, cast to
     * MolecularDynamics, so a model of any other type fails the constructor with a
     * ClassCastException.
     */
    private MolecularDynamics _model = null;
    /**
     * Public widget references are null until createControl runs and are then assigned from the
     * objects that addElement creates, each under a control name matching the field name.
     */
    public Component mainFrame;
    public JPanel statsPanel;
    public JPanel pePanel;
    public JLabel peLabel;
    public JTextField peField;
    public JPanel kePanel;
    public JLabel keLabel;
    public JTextField keField;
    public JPanel ePanel;
    public JLabel eLabel;
    public JTextField eField;
    public JPanel tempPanel;
    public JLabel tempLabel;
    public JTextField tempField;
    public JPanel pressure;
    public JLabel pressureLabel;
    public JTextField pressureField;
    public PlottingPanel2D plottingPanel;
    public ElementSet particleSet;
    public JPanel controlPanel;
    public JPanel buttonPanel;
    public JButton startButton;
    public JButton stepButton;
    public JButton resetButton;
    public JButton freezeButton;
    public JButton heatButton;
    public JPanel paramPanel;
    public JPanel gravityPanel;
    public JLabel gravityLabel;
    public JTextField gravityField;
    public JPanel dtPanel;
    public JLabel dt;
    public JTextField dtField;
    /**
     * The steps run in a fixed order: reset the model, build the interface, refresh the view
     * twice, and only then attach listeners. Each later step relies on the state the earlier ones
     * leave behind.
     */
    public MolecularDynamicsView(MolecularDynamicsSimulation simulation, String name, Frame frame) {
        super(simulation,name,frame);
        _simulation = simulation;
        _model = (MolecularDynamics) simulation.getModel();
        // Registers the simulation and the model under the names "_simulation" and "_model". Those
        // names appear in the action strings given to the widgets, such as "_model._onExit()" and
        // "_model._method_for_stepButton_action()".
        addTarget("_simulation",_simulation);
        addTarget("_model",_model);
        // Puts the model into its starting state before initialize and the first update, so the
        // first values published to the view are the reset ones.
        _model.reset();
        initialize();
        // Simulation updates stay off while the interface is being built and are turned back on
        // only after the second update, once every widget exists.
        setUpdateSimulation(false);
        // Reads the jnlp.codebase system property as the user codebase. If the property is missing
        // or is not a valid URL, the constructor throws an exception, which is caught and ignored,
        // so no codebase is set and construction continues.
        try{ this.setUserCodebase(new URL(System.getProperty("jnlp.codebase"))); } catch(Exception exc) { }
        // This first update runs before any widget has been created; the second update, after
        // createControl, is the one that reaches the built widgets.
        update();
        // Builds the widgets directly when already on the event dispatch thread. Otherwise
        // invokeAndWait blocks until createControl has finished on that thread, so the lines after
        // this branch can rely on every element existing.
        if (SwingUtilities.isEventDispatchThread()) createControl();
        else {
            // If createControl throws, or the wait is interrupted, the exception is caught and
            // dropped and construction goes on with whatever elements were added.
            try { SwingUtilities.invokeAndWait(new Runnable()
                 { public void run() { createControl(); } }); } // build the interface on the event dispatch thread
            catch(InvocationTargetException exc) { }
            catch(InterruptedException exc) { }
        }
        // Runs after createControl so that the elements it adds menu entries for are already
        // registered.
        addElementsMenuEntries();
        // Second refresh, now reaching the built widgets, which pulls the model values into them
        // through propagateValues.
        update();
        // Re-enables simulation updates once the interface and its first values are in place.
        setUpdateSimulation(true);
        // One listener per model variable, each with an action string that carries the same name.
        // The names match the setValue names in propagateValues and the branches of read(String).
        // A new model variable needs an entry in all three places. "_isPlaying" and "_isPaused"
        // have no listener, because they are only published.
        addListener("N","apply(\"N\")");
        addListener("x","apply(\"x\")");
        addListener("y","apply(\"y\")");
        addListener("vx","apply(\"vx\")");
        addListener("vy","apply(\"vy\")");
        addListener("ax","apply(\"ax\")");
        addListener("ay","apply(\"ay\")");
        addListener("t","apply(\"t\")");
        addListener("dt","apply(\"dt\")");
        addListener("mSize","apply(\"mSize\")");
        addListener("boxWidth","apply(\"boxWidth\")");
        addListener("pe","apply(\"pe\")");
        addListener("ke","apply(\"ke\")");
        addListener("sumTemperature","apply(\"sumTemperature\")");
        addListener("pressure","apply(\"pressure\")");
        addListener("sumPressure","apply(\"sumPressure\")");
        addListener("count","apply(\"count\")");
        addListener("forceCutoff","apply(\"forceCutoff\")");
        addListener("forceCutoff2","apply(\"forceCutoff2\")");
        addListener("pEatCutoff","apply(\"pEatCutoff\")");
        addListener("gravity","apply(\"gravity\")");
        addListener("wallStiffness","apply(\"wallStiffness\")");
    }
    /**
     * The no-argument form copies nothing; the model is updated one named variable at a time
     * through read(String).
     */
    public void read() {
    }
    /**
     * Copies the single view variable named by _interaction into the model field with the same
     * name. The branches are independent if statements, not a chain, so at most one matches for
     * any given name. An unknown name, or null, matches none of the string equals checks and
     * leaves the model unchanged. Scalars are read with getInt for N and count, and with getDouble
     * for the rest.
     */
    public void read(String _interaction) {
        if("N".equals(_interaction)) 
            _model.N = getInt("N");
        if("x".equals(_interaction)) {
            // The view value is cast to double[], so this branch expects the view to hold a double
            // array under "x". Any other type throws a ClassCastException.
            double[] _array = (double[]) getValue("x").getObject();
            int len = _array.length;
            // Clamps the copy length to the shorter of the two arrays. With a view array of 5 and
            // a model array of 3, only indices 0 to 2 are copied. With a view array of 2 and a
            // model array of 3, x[2] keeps its previous model value. The model array itself is
            // never resized here.
            if(len>_model.x.length) len = _model.x.length;
            for(int i=0;i<len;i++) _model.x[i] = _array[i];
        }
        // Same clamped element-by-element copy as for x. It applies to y, vx, vy, ax and ay, each
        // into the existing model array of that name.
        if("y".equals(_interaction)) {
            double[] _array = (double[]) getValue("y").getObject();
            int len = _array.length;
            if(len>_model.y.length) len = _model.y.length;
            for(int i=0;i<len;i++) _model.y[i] = _array[i];
        }
        if("vx".equals(_interaction)) {
            double[] _array = (double[]) getValue("vx").getObject();
            int len = _array.length;
            if(len>_model.vx.length) len = _model.vx.length;
            for(int i=0;i<len;i++) _model.vx[i] = _array[i];
        }
        if("vy".equals(_interaction)) {
            double[] _array = (double[]) getValue("vy").getObject();
            int len = _array.length;
            if(len>_model.vy.length) len = _model.vy.length;
            for(int i=0;i<len;i++) _model.vy[i] = _array[i];
        }
        if("ax".equals(_interaction)) {
            double[] _array = (double[]) getValue("ax").getObject();
            int len = _array.length;
            if(len>_model.ax.length) len = _model.ax.length;
            for(int i=0;i<len;i++) _model.ax[i] = _array[i];
        }
        if("ay".equals(_interaction)) {
            double[] _array = (double[]) getValue("ay").getObject();
            int len = _array.length;
            if(len>_model.ay.length) len = _model.ay.length;
            for(int i=0;i<len;i++) _model.ay[i] = _array[i];
        }
        // The remaining scalar branches write one model field directly from the view value of the
        // same name. Derived quantities such as pe, ke, pressure and the running sums can
        // therefore be overwritten from the view as well as computed by the model.
        if("t".equals(_interaction)) 
            _model.t = getDouble("t");
        if("dt".equals(_interaction)) 
            _model.dt = getDouble("dt");
        if("mSize".equals(_interaction)) 
            _model.mSize = getDouble("mSize");
        if("boxWidth".equals(_interaction)) 
            _model.boxWidth = getDouble("boxWidth");
        if("pe".equals(_interaction)) 
            _model.pe = getDouble("pe");
        if("ke".equals(_interaction)) 
            _model.ke = getDouble("ke");
        if("sumTemperature".equals(_interaction)) 
            _model.sumTemperature = getDouble("sumTemperature");
        if("pressure".equals(_interaction)) 
            _model.pressure = getDouble("pressure");
        if("sumPressure".equals(_interaction)) 
            _model.sumPressure = getDouble("sumPressure");
        // count is read as an int, like N; every other scalar here is read as a double.
        if("count".equals(_interaction)) 
            _model.count = getInt("count");
        if("forceCutoff".equals(_interaction)) 
            _model.forceCutoff = getDouble("forceCutoff");
        if("forceCutoff2".equals(_interaction)) 
            _model.forceCutoff2 = getDouble("forceCutoff2");
        if("pEatCutoff".equals(_interaction)) 
            _model.pEatCutoff = getDouble("pEatCutoff");
        if("gravity".equals(_interaction)) 
            _model.gravity = getDouble("gravity");
        if("wallStiffness".equals(_interaction)) 
            _model.wallStiffness = getDouble("wallStiffness");
    }
    /**
     * Publishes the current model state to the view under the names that widgets and read(String)
     * use. The constructor's update calls run it for the initial display.
     */
    @Override
    public void propagateValues() {
        // The play and pause flags come from the simulation, not the model. "_isPaused" is the
        // variable bound to startButton, so the button's state follows the simulation.
        setValue("_isPlaying",_simulation.isPlaying());
        setValue("_isPaused",_simulation.isPaused());
        setValue("N",_model.N);
        // The particle arrays are handed over as whole arrays. particleSet reads "x" and "y" from
        // these names, and each one has a matching branch in read(String).
        setValue("x",_model.x);
        setValue("y",_model.y);
        setValue("vx",_model.vx);
        setValue("vy",_model.vy);
        setValue("ax",_model.ax);
        setValue("ay",_model.ay);
        setValue("t",_model.t);
        setValue("dt",_model.dt);
        setValue("mSize",_model.mSize);
        // boxWidth also sets the plot's maximum on both axes in createControl, so changing it here
        // changes the visible area.
        setValue("boxWidth",_model.boxWidth);
        setValue("pe",_model.pe);
        setValue("ke",_model.ke);
        setValue("sumTemperature",_model.sumTemperature);
        setValue("pressure",_model.pressure);
        setValue("sumPressure",_model.sumPressure);
        setValue("count",_model.count);
        setValue("forceCutoff",_model.forceCutoff);
        setValue("forceCutoff2",_model.forceCutoff2);
        setValue("pEatCutoff",_model.pEatCutoff);
        setValue("gravity",_model.gravity);
        setValue("wallStiffness",_model.wallStiffness);
    }
    /**
     * Creates every widget with addElement and configures it through chained setProperty calls,
     * keeping the returned Swing object in the matching public field. A "parent" property names an
     * element by string, and every parent named here is added earlier in this method than the
     * elements that name it. Keep that order when inserting widgets. Each element also gets
     * "_ejs_SecondAction_" set to "updateAfterModelAction()".
     */
    private void createControl() {
        // A frame created with visible set to false, a green background and size 100,100. No other
        // widget here names it as a parent.
        addElement(new ControlFrame(),"_TOP_SECRET_")
              .setProperty("waitForReset", "true")
              .setProperty("visible", "false")
              .setProperty("background", "green")
              .setProperty("size", "100,100")
        ;
        // The visible main frame uses a border layout with stats at the north, the plot at the
        // center and controls at the south. "exit" is true and "onExit" calls _model._onExit().
        // Its title and size are passed through translateString with a View.mainFrame key, as are
        // the other user-visible texts, formats and sizes in this method.
        mainFrame = (Component) addElement(new ControlFrame(),"mainFrame")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("exit", "true")
              .setProperty("onExit", "_model._onExit()")
              .setProperty("waitForReset", "true")
              .setProperty("title", _simulation.translateString("View.mainFrame.title", "\"Lennard-Jones Molecular Dynamics\""))
              .setProperty("layout", "border")
              .setProperty("visible", "true")
              .setProperty("location", "-3,-4")
              .setProperty("size", _simulation.translateString("View.mainFrame.size", "\"497,584\""))
              .getObject()
        ;
        // A flow-centred strip that holds five label-and-field pairs: potential energy, kinetic
        // energy, total energy, temperature and pressure.
        statsPanel = (JPanel) addElement(new ControlPanel(),"statsPanel")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("position", "north")
              .setProperty("parent", "mainFrame")
              .setProperty("layout", "FLOW:center,2,2")
              .setProperty("borderType", "LOWERED_ETCHED")
              .getObject()
        ;
        // Each stats pair uses the same pattern: a small flow panel holding a right-aligned label
        // and a read-only number field formatted to three decimals.
        pePanel = (JPanel) addElement(new ControlPanel(),"pePanel")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("position", "east")
              .setProperty("parent", "statsPanel")
              .setProperty("layout", "FLOW:left,5,3")
              .getObject()
        ;
        peLabel = (JLabel) addElement(new ControlLabel(),"peLabel")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("position", "west")
              .setProperty("parent", "pePanel")
              .setProperty("text", _simulation.translateString("View.peLabel.text", "\" PE =\""))
              .setProperty("alignment", "RIGHT")
              .getObject()
        ;
        // Bound to the view variable "pe", which propagateValues fills from _model.pe. Because the
        // field is not editable, this binding only displays the value.
        peField = (JTextField) addElement(new ControlParsedNumberField(),"peField")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("position", "center")
              .setProperty("parent", "pePanel")
              .setProperty("variable", "pe")
              .setProperty("format", _simulation.translateString("View.peField.format", "0.000"))
              .setProperty("editable", "false")
              .setProperty("size", _simulation.translateString("View.peField.size", "40,20"))
              .getObject()
        ;
        kePanel = (JPanel) addElement(new ControlPanel(),"kePanel")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("parent", "statsPanel")
              .setProperty("layout", "FLOW:left,5,3")
              .getObject()
        ;
        keLabel = (JLabel) addElement(new ControlLabel(),"keLabel")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("position", "west")
              .setProperty("parent", "kePanel")
              .setProperty("text", _simulation.translateString("View.keLabel.text", "\" KE =\""))
              .setProperty("alignment", "RIGHT")
              .getObject()
        ;
        keField = (JTextField) addElement(new ControlParsedNumberField(),"keField")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("position", "center")
              .setProperty("parent", "kePanel")
              .setProperty("variable", "ke")
              .setProperty("format", _simulation.translateString("View.keField.format", "0.000"))
              .setProperty("editable", "false")
              .setProperty("size", _simulation.translateString("View.keField.size", "40,20"))
              .setProperty("tooltip", _simulation.translateString("View.keField.tooltip", "\"kinetic energy\""))
              .getObject()
        ;
        ePanel = (JPanel) addElement(new ControlPanel(),"ePanel")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("parent", "statsPanel")
              .setProperty("layout", "FLOW:left,5,3")
              .getObject()
        ;
        eLabel = (JLabel) addElement(new ControlLabel(),"eLabel")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("position", "west")
              .setProperty("parent", "ePanel")
              .setProperty("text", _simulation.translateString("View.eLabel.text", "\" E =\""))
              .setProperty("alignment", "RIGHT")
              .getObject()
        ;
        // Unlike peField and keField, this field's variable is a call to a _model method wrapped
        // in percent signs, not one of the names published in propagateValues. The same holds for
        // tempField and pressureField.
        eField = (JTextField) addElement(new ControlParsedNumberField(),"eField")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("position", "center")
              .setProperty("parent", "ePanel")
              .setProperty("variable", "%_model._method_for_eField_variable()%")
              .setProperty("format", _simulation.translateString("View.eField.format", "0.000"))
              .setProperty("editable", "false")
              .setProperty("size", _simulation.translateString("View.eField.size", "40,20"))
              .getObject()
        ;
        tempPanel = (JPanel) addElement(new ControlPanel(),"tempPanel")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("parent", "statsPanel")
              .setProperty("layout", "FLOW:left,5,3")
              .getObject()
        ;
        tempLabel = (JLabel) addElement(new ControlLabel(),"tempLabel")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("position", "west")
              .setProperty("parent", "tempPanel")
              .setProperty("text", _simulation.translateString("View.tempLabel.text", "\" <T> =\""))
              .setProperty("alignment", "RIGHT")
              .getObject()
        ;
        // Shows the value returned by _model._method_for_tempField_variable(), labelled "<T>" with
        // an "average temperature" tooltip.
        tempField = (JTextField) addElement(new ControlParsedNumberField(),"tempField")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("position", "center")
              .setProperty("parent", "tempPanel")
              .setProperty("variable", "%_model._method_for_tempField_variable()%")
              .setProperty("format", _simulation.translateString("View.tempField.format", "0.000"))
              .setProperty("editable", "false")
              .setProperty("size", _simulation.translateString("View.tempField.size", "40,20"))
              .setProperty("tooltip", _simulation.translateString("View.tempField.tooltip", "\"average temperature\""))
              .getObject()
        ;
        pressure = (JPanel) addElement(new ControlPanel(),"pressure")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("parent", "statsPanel")
              .setProperty("layout", "FLOW:left,5,3")
              .getObject()
        ;
        pressureLabel = (JLabel) addElement(new ControlLabel(),"pressureLabel")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("position", "west")
              .setProperty("parent", "pressure")
              .setProperty("text", _simulation.translateString("View.pressureLabel.text", "\" <P> =\""))
              .setProperty("alignment", "RIGHT")
              .getObject()
        ;
        // Shows the value returned by _model._method_for_pressureField_variable(), inside the
        // panel that the field named pressure refers to, not the scalar "pressure" variable.
        pressureField = (JTextField) addElement(new ControlParsedNumberField(),"pressureField")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("position", "center")
              .setProperty("parent", "pressure")
              .setProperty("variable", "%_model._method_for_pressureField_variable()%")
              .setProperty("format", _simulation.translateString("View.pressureField.format", "0.000"))
              .setProperty("editable", "false")
              .setProperty("size", _simulation.translateString("View.pressureField.size", "40,20"))
              .setProperty("tooltip", _simulation.translateString("View.pressureField.tooltip", "\"average pressure\""))
              .getObject()
        ;
        // Autoscaling is off and both axes run from 0 to the variable boxWidth. The plotted region
        // is therefore the square box, and it rescales whenever boxWidth is published.
        plottingPanel = (PlottingPanel2D) addElement(new ControlPlottingPanel(),"plottingPanel")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("position", "center")
              .setProperty("parent", "mainFrame")
              .setProperty("autoscaleX", "false")
              .setProperty("autoscaleY", "false")
              .setProperty("minimumX", "0")
              .setProperty("maximumX", "boxWidth")
              .setProperty("minimumY", "0")
              .setProperty("maximumY", "boxWidth")
              .getObject()
        ;
        // Draws one element per entry of the view arrays "x" and "y", each sized mSize on both
        // axes. Its parent is plottingPanel, so positions are drawn in the plot's 0 to boxWidth
        // coordinates.
        particleSet = (ElementSet) addElement(new ControlParticleSet(),"particleSet")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("parent", "plottingPanel")
              .setProperty("x", "x")
              .setProperty("y", "y")
              .setProperty("sizex", "mSize")
              .setProperty("sizey", "mSize")
              .setProperty("enabled", "true")
              .getObject()
        ;
        // The south strip uses a border layout with the run buttons on the west and the editable
        // parameters in the center.
        controlPanel = (JPanel) addElement(new ControlPanel(),"controlPanel")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("position", "south")
              .setProperty("parent", "mainFrame")
              .setProperty("layout", "border")
              .setProperty("borderType", "LOWERED_ETCHED")
              .getObject()
        ;
        buttonPanel = (JPanel) addElement(new ControlPanel(),"buttonPanel")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("position", "west")
              .setProperty("parent", "controlPanel")
              .setProperty("layout", "FLOW:left,0,0")
              .getObject()
        ;
        // A two-state button bound to "_isPaused", which propagateValues fills from the
        // simulation. It calls _model._method_for_startButton_actionOn() or
        // _model._method_for_startButton_actionOff(), and its image switches between the play and
        // pause icons.
        startButton = (JButton) addElement(new ControlTwoStateButton(),"startButton")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("position", "center")
              .setProperty("parent", "buttonPanel")
              .setProperty("variable", "_isPaused")
              .setProperty("tooltip", _simulation.translateString("View.startButton.tooltip", "\"Starts and stops the simulation.\""))
              .setProperty("imageOn", _simulation.translateString("View.startButton.imageOn", "/org/opensourcephysics/resources/controls/images/play.gif"))
              .setProperty("actionOn", "_model._method_for_startButton_actionOn()")
              .setProperty("imageOff", _simulation.translateString("View.startButton.imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif"))
              .setProperty("actionOff", "_model._method_for_startButton_actionOff()")
              .getObject()
        ;
        // A single-step button that calls _model._method_for_stepButton_action().
        stepButton = (JButton) addElement(new ControlButton(),"stepButton")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("parent", "buttonPanel")
              .setProperty("image", _simulation.translateString("View.stepButton.image", "/org/opensourcephysics/resources/controls/images/step.gif"))
              .setProperty("action", "_model._method_for_stepButton_action()")
              .setProperty("tooltip", _simulation.translateString("View.stepButton.tooltip", "\"Setp the simulation\""))
              .getObject()
        ;
        // Calls _model._method_for_resetButton_action().
        resetButton = (JButton) addElement(new ControlButton(),"resetButton")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("parent", "buttonPanel")
              .setProperty("image", _simulation.translateString("View.resetButton.image", "/org/opensourcephysics/resources/controls/images/reset.gif"))
              .setProperty("action", "_model._method_for_resetButton_action()")
              .setProperty("tooltip", _simulation.translateString("View.resetButton.tooltip", "\"Reset the simulation\""))
              .getObject()
        ;
        // Text buttons labelled "Cool" and "Heat" that call the model's freeze and heat action
        // methods.
        freezeButton = (JButton) addElement(new ControlButton(),"freezeButton")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("parent", "buttonPanel")
              .setProperty("text", _simulation.translateString("View.freezeButton.text", "\"Cool\""))
              .setProperty("action", "_model._method_for_freezeButton_action()")
              .getObject()
        ;
        heatButton = (JButton) addElement(new ControlButton(),"heatButton")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("parent", "buttonPanel")
              .setProperty("text", _simulation.translateString("View.heatButton.text", "\"Heat\""))
              .setProperty("action", "_model._method_for_heatButton_action()")
              .getObject()
        ;
        // A right-aligned flow panel holding the two editable parameters, gravity and dt.
        paramPanel = (JPanel) addElement(new ControlPanel(),"paramPanel")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("position", "center")
              .setProperty("parent", "controlPanel")
              .setProperty("layout", "FLOW:right,2,2")
              .getObject()
        ;
        gravityPanel = (JPanel) addElement(new ControlPanel(),"gravityPanel")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("parent", "paramPanel")
              .setProperty("layout", "FLOW:left,5,3")
              .getObject()
        ;
        gravityLabel = (JLabel) addElement(new ControlLabel(),"gravityLabel")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("position", "west")
              .setProperty("parent", "gravityPanel")
              .setProperty("text", _simulation.translateString("View.gravityLabel.text", "\" g =\""))
              .setProperty("alignment", "RIGHT")
              .getObject()
        ;
        // Unlike the stats fields, gravityField and dtField do not set editable to false. They are
        // bound to "gravity" and "dt", whose listeners are registered in the constructor and whose
        // branches in read(String) write _model.gravity and _model.dt.
        gravityField = (JTextField) addElement(new ControlParsedNumberField(),"gravityField")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("position", "center")
              .setProperty("parent", "gravityPanel")
              .setProperty("variable", "gravity")
              .setProperty("format", _simulation.translateString("View.gravityField.format", "\"0.00\""))
              .setProperty("size", _simulation.translateString("View.gravityField.size", "40,20"))
              .getObject()
        ;
        dtPanel = (JPanel) addElement(new ControlPanel(),"dtPanel")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("position", "center")
              .setProperty("parent", "paramPanel")
              .setProperty("layout", "FLOW:left,5,3")
              .getObject()
        ;
        // The label is named "dt", the same string as the model variable "dt" bound to dtField.
        // Element names and variable names are used in different properties.
        dt = (JLabel) addElement(new ControlLabel(),"dt")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("position", "west")
              .setProperty("parent", "dtPanel")
              .setProperty("text", _simulation.translateString("View.dt.text", "\" dt =\""))
              .setProperty("alignment", "RIGHT")
              .getObject()
        ;
        dtField = (JTextField) addElement(new ControlParsedNumberField(),"dtField")
              .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
              .setProperty("position", "center")
              .setProperty("parent", "dtPanel")
              .setProperty("variable", "dt")
              .setProperty("format", _simulation.translateString("View.dtField.format", "0.000"))
              .setProperty("size", _simulation.translateString("View.dtField.size", "40,20"))
              .getObject()
        ;
    }
    /**
     * Reapplies the titles, texts, alignments, formats, sizes, tooltips, images and fixed flags
     * from createControl, then calls the superclass reset. Variable bindings, parents, positions,
     * layouts, actions and the plot maxima are not repeated here.
     */
    @Override
    public void reset() {
        // Elements are looked up by the same names they were added under in createControl, so
        // renaming an element means renaming it in both methods.
        getElement("mainFrame")
              .setProperty("title", _simulation.translateString("View.mainFrame.title", "\"Lennard-Jones Molecular Dynamics\""))
              .setProperty("visible", "true");
        getElement("statsPanel")
              .setProperty("borderType", "LOWERED_ETCHED");
        getElement("pePanel");
        getElement("peLabel")
              .setProperty("text", _simulation.translateString("View.peLabel.text", "\" PE =\""))
              .setProperty("alignment", "RIGHT");
        getElement("peField")
              .setProperty("format", _simulation.translateString("View.peField.format", "0.000"))
              .setProperty("editable", "false")
              .setProperty("size", _simulation.translateString("View.peField.size", "40,20"));
        getElement("kePanel");
        getElement("keLabel")
              .setProperty("text", _simulation.translateString("View.keLabel.text", "\" KE =\""))
              .setProperty("alignment", "RIGHT");
        getElement("keField")
              .setProperty("format", _simulation.translateString("View.keField.format", "0.000"))
              .setProperty("editable", "false")
              .setProperty("size", _simulation.translateString("View.keField.size", "40,20"))
              .setProperty("tooltip", _simulation.translateString("View.keField.tooltip", "\"kinetic energy\""));
        getElement("ePanel");
        getElement("eLabel")
              .setProperty("text", _simulation.translateString("View.eLabel.text", "\" E =\""))
              .setProperty("alignment", "RIGHT");
        getElement("eField")
              .setProperty("format", _simulation.translateString("View.eField.format", "0.000"))
              .setProperty("editable", "false")
              .setProperty("size", _simulation.translateString("View.eField.size", "40,20"));
        getElement("tempPanel");
        getElement("tempLabel")
              .setProperty("text", _simulation.translateString("View.tempLabel.text", "\" <T> =\""))
              .setProperty("alignment", "RIGHT");
        getElement("tempField")
              .setProperty("format", _simulation.translateString("View.tempField.format", "0.000"))
              .setProperty("editable", "false")
              .setProperty("size", _simulation.translateString("View.tempField.size", "40,20"))
              .setProperty("tooltip", _simulation.translateString("View.tempField.tooltip", "\"average temperature\""));
        getElement("pressure");
        getElement("pressureLabel")
              .setProperty("text", _simulation.translateString("View.pressureLabel.text", "\" <P> =\""))
              .setProperty("alignment", "RIGHT");
        getElement("pressureField")
              .setProperty("format", _simulation.translateString("View.pressureField.format", "0.000"))
              .setProperty("editable", "false")
              .setProperty("size", _simulation.translateString("View.pressureField.size", "40,20"))
              .setProperty("tooltip", _simulation.translateString("View.pressureField.tooltip", "\"average pressure\""));
        // Restores the fixed axis settings only. The maxima stay bound to boxWidth as set in
        // createControl.
        getElement("plottingPanel")
              .setProperty("autoscaleX", "false")
              .setProperty("autoscaleY", "false")
              .setProperty("minimumX", "0")
              .setProperty("minimumY", "0");
        // particleSet is re-enabled on every reset.
        getElement("particleSet")
              .setProperty("enabled", "true");
        getElement("controlPanel")
              .setProperty("borderType", "LOWERED_ETCHED");
        getElement("buttonPanel");
        // Restores startButton's tooltip and its two images, but not its bound variable or
        // actions.
        getElement("startButton")
              .setProperty("tooltip", _simulation.translateString("View.startButton.tooltip", "\"Starts and stops the simulation.\""))
              .setProperty("imageOn", _simulation.translateString("View.startButton.imageOn", "/org/opensourcephysics/resources/controls/images/play.gif"))
              .setProperty("imageOff", _simulation.translateString("View.startButton.imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif"));
        getElement("stepButton")
              .setProperty("image", _simulation.translateString("View.stepButton.image", "/org/opensourcephysics/resources/controls/images/step.gif"))
              .setProperty("tooltip", _simulation.translateString("View.stepButton.tooltip", "\"Setp the simulation\""));
        getElement("resetButton")
              .setProperty("image", _simulation.translateString("View.resetButton.image", "/org/opensourcephysics/resources/controls/images/reset.gif"))
              .setProperty("tooltip", _simulation.translateString("View.resetButton.tooltip", "\"Reset the simulation\""));
        getElement("freezeButton")
              .setProperty("text", _simulation.translateString("View.freezeButton.text", "\"Cool\""));
        getElement("heatButton")
              .setProperty("text", _simulation.translateString("View.heatButton.text", "\"Heat\""));
        getElement("paramPanel");
        getElement("gravityPanel");
        getElement("gravityLabel")
              .setProperty("text", _simulation.translateString("View.gravityLabel.text", "\" g =\""))
              .setProperty("alignment", "RIGHT");
        getElement("gravityField")
              .setProperty("format", _simulation.translateString("View.gravityField.format", "\"0.00\""))
              .setProperty("size", _simulation.translateString("View.gravityField.size", "40,20"));
        getElement("dtPanel");
        getElement("dt")
              .setProperty("text", _simulation.translateString("View.dt.text", "\" dt =\""))
              .setProperty("alignment", "RIGHT");
        getElement("dtField")
              .setProperty("format", _simulation.translateString("View.dtField.format", "0.000"))
              .setProperty("size", _simulation.translateString("View.dtField.size", "40,20"));
        // Delegates to EjsControl.reset only after every property above has been reapplied.
        super.reset();
    }
}
