// Stand-in for the simulation framework: a panel with fixed axes that draws and drags element sets.
package org.opensourcephysics.drawing.drawing2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.opensourcephysics.displayejs.ElementSet;

public class PlottingPanel2D extends JPanel {
    private static final int LEFT = 40, RIGHT = 15, TOP = 10, BOTTOM = 25, TICKS = 5;
    /** minimumX, maximumX, minimumY, maximumY */
    public final double[] limits = {0, 1, 0, 1};
    private final List<ElementSet> sets = new ArrayList<ElementSet>();

    public PlottingPanel2D() {
        setBackground(Color.WHITE);
        MouseAdapter drag = new MouseAdapter() {
            private ElementSet grabbed;
            private int index;

            public void mousePressed(MouseEvent e) {
                grabbed = null;
                for (ElementSet set : sets) {
                    int i = set.indexAt(pixToX(e.getX()), pixToY(e.getY()));
                    if (i >= 0) {
                        grabbed = set;
                        index = i;
                    }
                }
            }

            public void mouseDragged(MouseEvent e) {
                if (grabbed != null) grabbed.move(index, pixToX(e.getX()), pixToY(e.getY()));
            }
        };
        addMouseListener(drag);
        addMouseMotionListener(drag);
    }

    public void addDrawable(ElementSet set) {
        sets.add(set);
    }

    public int xToPix(double x) {
        return LEFT + (int) Math.round((x - limits[0]) / (limits[1] - limits[0]) * (getWidth() - LEFT - RIGHT));
    }

    public int yToPix(double y) {
        return getHeight() - BOTTOM
            - (int) Math.round((y - limits[2]) / (limits[3] - limits[2]) * (getHeight() - TOP - BOTTOM));
    }

    public double pixToX(int px) {
        return limits[0] + (px - LEFT) * (limits[1] - limits[0]) / (getWidth() - LEFT - RIGHT);
    }

    public double pixToY(int py) {
        return limits[2] + (getHeight() - BOTTOM - py) * (limits[3] - limits[2]) / (getHeight() - TOP - BOTTOM);
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(Color.BLACK);
        g.drawRect(LEFT, TOP, getWidth() - LEFT - RIGHT, getHeight() - TOP - BOTTOM);
        DecimalFormat format = new DecimalFormat("0.#");
        // Ticks here always split each axis into five equal steps, labelled with at most one
        // decimal, while the framework's plotting panels choose their own tick spacing.
        for (int k = 0; k <= TICKS; k++) {
            double x = limits[0] + k * (limits[1] - limits[0]) / TICKS;
            double y = limits[2] + k * (limits[3] - limits[2]) / TICKS;
            g.drawString(format.format(x), xToPix(x) - 6, getHeight() - BOTTOM + 15);
            g.drawString(format.format(y), LEFT - 30, yToPix(y) + 5);
        }
        g.setColor(Color.BLUE);
        for (ElementSet set : sets) set.draw(g, this);
    }
}
