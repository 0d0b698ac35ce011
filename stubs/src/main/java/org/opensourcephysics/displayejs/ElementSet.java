// Stand-in for the simulation framework: particles drawn as discs, which can be dragged when enabled.
package org.opensourcephysics.displayejs;

import java.awt.Graphics;

import org.opensourcephysics.drawing.drawing2d.PlottingPanel2D;

public class ElementSet {
    public double[] x, y;
    public double sizeX, sizeY;
    public boolean enabled;
    /** Runs after a particle was moved. */
    public Runnable moveAction;

    public void draw(Graphics g, PlottingPanel2D panel) {
        if (x == null || y == null) return;
        for (int i = 0; i < Math.min(x.length, y.length); i++) {
            int left = panel.xToPix(x[i] - sizeX / 2), top = panel.yToPix(y[i] + sizeY / 2);
            g.fillOval(left, top, panel.xToPix(x[i] + sizeX / 2) - left, panel.yToPix(y[i] - sizeY / 2) - top);
        }
    }

    /** The particle whose disc holds the point, or -1 when none does or the set is not enabled. */
    public int indexAt(double px, double py) {
        if (!enabled || x == null || y == null) return -1;
        for (int i = 0; i < Math.min(x.length, y.length); i++) {
            double dx = 2 * (px - x[i]) / sizeX, dy = 2 * (py - y[i]) / sizeY;
            if (dx * dx + dy * dy <= 1) return i;
        }
        return -1;
    }

    public void move(int index, double px, double py) {
        x[index] = px;
        y[index] = py;
        if (moveAction != null) moveAction.run();
    }
}
