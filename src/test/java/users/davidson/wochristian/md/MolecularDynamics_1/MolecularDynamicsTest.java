/*
 * Drives the model through its window as a user would, clicking buttons and typing into fields on
 * the Swing event thread. It then checks the physics directly by placing particles and calling
 * update or step. start builds a fresh model together with its simulation and view. After every
 * test, close pauses any run and disposes every frame, so timers and windows do not leak into the
 * next test. The window-closing test runs in a separate JVM because closing the window is expected
 * to end the process.
 */
package users.davidson.wochristian.md.MolecularDynamics_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** Each job of the program as a user does it, then the rules the jobs rest on. */
public class MolecularDynamicsTest {
    private MolecularDynamics model;
    private MolecularDynamicsView view;

    private void start() {
        model = new MolecularDynamics();
        view = model._simulation._view;
    }

    @After
    public void close() {
        // model is still null when a test never called start, such as the closing test, or when it
        // failed before calling start.
        if (model != null) model._simulation.pause();
        for (Frame frame : Frame.getFrames()) frame.dispose();
    }

    private static void onEdt(Runnable runnable) throws Exception {
        // invokeAndWait returns only after the task has run on the event thread, so the assertions
        // that follow see the effects of the click or edit.
        SwingUtilities.invokeAndWait(runnable);
    }

    private static void click(final AbstractButton button) throws Exception {
        onEdt(new Runnable() { public void run() { button.doClick(); } });
    }

    private static void type(final JTextField field, final String text) throws Exception {
        // postActionEvent acts like pressing Enter, which makes the view take the text. setText
        // alone, as in the reset test, is never applied.
        onEdt(new Runnable() { public void run() { field.setText(text); field.postActionEvent(); } });
    }

    private static String image(AbstractButton button) {
        // An ImageIcon built from a URL has that URL's text as its description, so endsWith checks
        // the file name.
        return ((ImageIcon) button.getIcon()).getDescription();
    }

    private static String format(double value) {
        // Locale.US fixes the decimal separator to a dot, so the comparisons do not depend on the
        // machine's locale.
        return new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    @Test
    public void startOpensTheWindowWithTheModelsValues() throws Exception {
        // The property is set only while the window is built, and finally clears it so later tests
        // do not see it. The test then expects the view's codebase to equal this URL.
        System.setProperty("jnlp.codebase", "file:/codebase/");
        try {
            start();
        } finally {
            System.clearProperty("jnlp.codebase");
        }
        JFrame frame = (JFrame) view.mainFrame;
        assertTrue(frame.isShowing());
        assertEquals("Lennard-Jones Molecular Dynamics", frame.getTitle());
        assertEquals(497, frame.getWidth());
        assertEquals(584, frame.getHeight());
        assertEquals(new URL("file:/codebase/"), view.getUserCodebase());
        assertEquals(format(model.pe), view.peField.getText());
        assertEquals("0.00", view.gravityField.getText());
        assertEquals(model.N, view.particleSet.x.length);
        assertEquals(model.boxWidth, view.plottingPanel.limits[1], 0);
    }

    @Test
    public void startButtonPlaysAndPauses() throws Exception {
        start();
        double x0 = model.x[0];
        assertTrue(image(view.startButton).endsWith("play.gif"));
        click(view.startButton);
        assertTrue(model._simulation.isPlaying());
        assertTrue(image(view.startButton).endsWith("pause.gif"));
        // This gives the running timer time to take several steps before the pause.
        Thread.sleep(300);
        click(view.startButton);
        assertFalse(model._simulation.isPlaying());
        assertTrue(image(view.startButton).endsWith("play.gif"));
        double t = model.t;
        assertTrue(t > 0);
        assertNotEquals(x0, model.x[0], 0);
        // Once paused, time must stay where it was.
        Thread.sleep(100);
        assertEquals(t, model.t, 0);
    }

    @Test
    public void stepButtonStepsOnce() throws Exception {
        start();
        click(view.stepButton);
        assertEquals(model.dt, model.t, 0);
        assertEquals(1, model.count);
        assertEquals(format(model.ke), view.keField.getText());
    }

    @Test
    public void resetStopsTheRunAndRestoresTheInitialState() throws Exception {
        start();
        double x0 = model.x[0];
        type(view.gravityField, "2");
        click(view.startButton);
        Thread.sleep(100);
        // This text is typed but never confirmed, so reset must still show the default 0.010.
        view.dtField.setText("7");
        click(view.resetButton);
        assertFalse(model._simulation.isPlaying());
        assertTrue(image(view.startButton).endsWith("play.gif"));
        assertEquals(0, model.t, 0);
        assertEquals(0, model.count);
        assertEquals(0, model.gravity, 0);
        // Grid placement has no randomness, so the first particle returns exactly to its starting
        // place even though the new velocities differ.
        assertEquals(x0, model.x[0], 0);
        assertEquals("0.00", view.gravityField.getText());
        assertEquals("0.010", view.dtField.getText());
    }

    @Test
    public void coolLowersTheKineticEnergyAndRestartsTheAverages() throws Exception {
        start();
        // One step makes count 1, so the cooling click visibly restarts it to 0.
        click(view.stepButton);
        double ke = model.ke;
        click(view.freezeButton);
        assertTrue(model.ke < ke);
        assertEquals(0, model.count);
        assertEquals(format(model.ke), view.keField.getText());
    }

    @Test
    public void heatRaisesTheKineticEnergy() throws Exception {
        start();
        double ke = model.ke;
        click(view.heatButton);
        assertTrue(model.ke > ke);
        assertEquals(format(model.ke), view.keField.getText());
    }

    @Test
    public void gravityTypedInGSinksTheParticlesAndOtherTextIsRefused() throws Exception {
        start();
        type(view.gravityField, "2.5");
        assertEquals(2.5, model.gravity, 0);
        // Text that is not a number leaves gravity at 2.5, and the field shows that value back
        // with two decimals.
        type(view.gravityField, "abc");
        assertEquals(2.5, model.gravity, 0);
        assertEquals("2.50", view.gravityField.getText());
        double height = meanHeight();
        // 500 steps at the default dt of 0.01 cover 5 time units. Free fall at 2.5 over that time
        // would be about 31 units, far more than the box, so the mean height, which starts at 5,
        // must drop by more than 1.
        for (int i = 0; i < 500; i++) model.step();
        assertTrue(meanHeight() < height - 1);
    }

    private double meanHeight() {
        double sum = 0;
        for (int i = 0; i < model.N; i++) sum += model.y[i] / model.N;
        return sum;
    }

    @Test
    public void timeStepTypedInDtIsTheNextStep() throws Exception {
        start();
        type(view.dtField, "0.005");
        click(view.stepButton);
        assertEquals(0.005, model.t, 0);
    }

    @Test
    public void readoutsShowEnergyAndMeansOverTheCountedSteps() throws Exception {
        start();
        assertEquals(format(0), view.tempField.getText());
        for (int i = 0; i < 3; i++) click(view.stepButton);
        assertEquals(3, model.count);
        assertEquals(format(model.pe + model.ke), view.eField.getText());
        assertEquals(format(model.sumTemperature / 3), view.tempField.getText());
        assertEquals(format(model.sumPressure / 3), view.pressureField.getText());
    }

    @Test
    public void draggingAParticleMovesItInTheModel() throws Exception {
        start();
        onEdt(new Runnable() { public void run() { } }); // the window has been laid out
        final org.opensourcephysics.drawing.drawing2d.PlottingPanel2D panel = view.plottingPanel;
        // Pixel conversion depends on the panel's final size, which is why the empty task above
        // waited for layout.
        final int fromX = panel.xToPix(model.x[0]), fromY = panel.yToPix(model.y[0]);
        final int toX = panel.xToPix(5), toY = panel.yToPix(5);
        double pe = model.pe;
        // The array reference is kept so that assertSame can show the drag wrote into the model's
        // existing arrays rather than replacing them.
        double[] x = model.x;
        onEdt(new Runnable() {
            public void run() {
                panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0,
                    InputEvent.BUTTON1_DOWN_MASK, fromX, fromY, 1, false, MouseEvent.BUTTON1));
                panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0,
                    InputEvent.BUTTON1_DOWN_MASK, toX, toY, 0, false, MouseEvent.BUTTON1));
            }
        });
        assertSame(x, model.x);
        // The expected value goes through pixToX rather than being 5, because the target was
        // rounded to a whole pixel.
        assertEquals(panel.pixToX(toX), model.x[0], 1e-9);
        assertEquals(panel.pixToY(toY), model.y[0], 1e-9);
        // Moving the particle must make the model recompute its forces and energy, and the readout
        // must show the new value.
        assertNotEquals(pe, model.pe, 1e-6);
        assertEquals(format(model.pe), view.peField.getText());
    }

    @Test
    public void readCopiesOneViewValueIntoTheModel() {
        start();
        double[] x = model.x;
        double x2 = x[2];
        // A shorter array overwrites only its own length, here the first two entries; x[2] keeps
        // its value and the array stays the same object.
        view.setValue("x", new double[] {1, 2});
        view.read("x");
        assertSame(x, model.x);
        assertEquals(2, x[1], 0);
        assertEquals(x2, x[2], 0);
        // A longer array has only its first N values copied, so the model's array keeps its length
        // N.
        double[] longer = new double[model.N + 3];
        Arrays.fill(longer, 7);
        view.setValue("x", longer);
        view.read("x");
        assertEquals(model.N, model.x.length);
        assertEquals(7, x[model.N - 1], 0);
        view.setValue("gravity", 1.5);
        view.setValue("count", 4);
        view.read("gravity");
        view.read("count");
        assertEquals(1.5, model.gravity, 0);
        assertEquals(4, model.count);
        view.setValue("gravity", 3.0);
        // A name the view does not know reads nothing, so gravity stays 1.5 even though the view
        // holds 3.0.
        view.read("unknown");
        assertEquals(1.5, model.gravity, 0);
    }

    @Test
    public void closingTheWindowRunsOnExitAndEndsTheProcess() throws Exception {
        // The child JVM uses the same Java installation and class path and runs CloseWhilePlaying.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process child = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
            CloseWhilePlaying.class.getName()).redirectErrorStream(true).start();
        // ended is false if the child has not exited on its own within 60 seconds.
        boolean ended = child.waitFor(60, TimeUnit.SECONDS);
        // The \A delimiter makes next() return all of the child's output as one token.
        String output = new Scanner(child.getInputStream()).useDelimiter("\\A").next();
        // This kills the child if it is still running, so it cannot outlive the test.
        child.destroyForcibly();
        assertTrue(ended);
        assertEquals(0, child.exitValue());
        // The shutdown hook prints this line as the process ends; playing=false shows the close
        // paused the timer first.
        assertTrue(output, output.contains("playing=false"));
    }

    /** Runs in the child JVM: starts a run, then closes the window. */
    public static class CloseWhilePlaying {
        public static void main(String[] args) throws Exception {
            final MolecularDynamics model = new MolecularDynamics();
            final JFrame frame = (JFrame) model._simulation._view.mainFrame;
            model._simulation.play();
            // The hook runs at process exit, including through System.exit, and reports whether
            // the timer was still running at that moment.
            Runtime.getRuntime().addShutdownHook(new Thread() {
                public void run() { System.out.println("playing=" + model._simulation.isPlaying()); }
            });
            onEdt(new Runnable() {
                public void run() { frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)); }
            });
        }
    }

    /**
     * The first half of the arguments are x values and the second half are y values. For example,
     * place(4, 5.1, 5, 5) puts particle 0 at (4, 5) and particle 1 at (5.1, 5). Velocities are
     * zero, and update recomputes forces and pe.
     */
    private void place(double... positions) {
        int n = positions.length / 2;
        model.N = n;
        model.x = Arrays.copyOfRange(positions, 0, n);
        model.y = Arrays.copyOfRange(positions, n, 2 * n);
        model.vx = new double[n];
        model.vy = new double[n];
        model.ax = new double[n];
        model.ay = new double[n];
        model.update();
    }

    @Test
    public void pairForceIsZeroAtTheMinimumAndEndsWithoutAJumpAtTheCutoff() {
        start();
        // r0 is about 1.122, the separation at which the Lennard-Jones force is zero.
        double r0 = Math.pow(2, 1.0 / 6);
        place(4, 4 + r0, 5, 5);
        assertEquals(0, model.ax[0], 1e-9);
        place(4, 4 + 0.95 * r0, 5, 5);
        // Closer than r0 the pair repels, so the left particle is pushed toward lower x. At 1.2 r0
        // it attracts, and the left particle is pulled toward higher x.
        assertTrue(model.ax[0] < 0);
        place(4, 4 + 1.2 * r0, 5, 5);
        assertTrue(model.ax[0] > 0);
        place(4, 4 + model.forceCutoff - 1e-9, 5, 5);
        // Gravity is 0 after reset and both particles are clear of the walls, so pe is only the
        // shifted pair energy, which is near 0 just inside the cutoff.
        assertEquals(0, model.pe, 1e-9);
        place(4, 4 + model.forceCutoff, 5, 5);
        assertEquals(0, model.ax[0], 0);
        assertEquals(0, model.pe, 0);
    }

    @Test
    public void wallsPushParticlesBackIntoTheBox() {
        start();
        // The four particles sit 0.3 inside the half-diameter margin of the left, right, bottom
        // and top walls. They are too far apart to interact.
        place(0.2, model.boxWidth - 0.2, 5, 5, 5, 5, 0.2, model.boxWidth - 0.2);
        assertTrue(model.ax[0] > 0);
        assertTrue(model.ax[1] < 0);
        assertTrue(model.ay[2] > 0);
        assertTrue(model.ay[3] < 0);
        assertTrue(model.pressure > 0);
    }

    @Test
    public void energyStaysNearlyConstantWithoutGravity() {
        start();
        double energy = model._method_for_eField_variable();
        for (int i = 0; i < 5000; i++) model.step();
        // The allowed drift is 0.01 per particle, which is 0.64 for 64 particles, over 5000 steps
        // or 50 time units.
        assertEquals(energy, model._method_for_eField_variable(), 0.01 * model.N);
    }
}
