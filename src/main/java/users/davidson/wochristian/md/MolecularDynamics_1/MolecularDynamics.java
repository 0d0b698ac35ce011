/*
 * Simulates N particles under a Lennard-Jones pair force that is cut off and shifted at
 * forceCutoff, with spring-like walls and optional downward gravity, advanced by velocity Verlet.
 * reset builds the state and calls update, so accelerations and energies exist before the first
 * step. step reuses the accelerations left by the previous computeForces, so reset or update must
 * have run first. Each step adds temperature and wall pressure into sums over count, which the
 * readout methods average; heating or cooling rescales velocities and restarts those sums.
 */
package users.davidson.wochristian.md.MolecularDynamics_1;

import org.colos.ejs.library.Model;

/**
 * Two-dimensional Lennard-Jones molecular dynamics in reduced units (particle diameter, well depth
 * and mass are 1) in a square box of side boxWidth, whose walls push back like springs. The view
 * reads and writes these fields by name.
 */
public class MolecularDynamics implements Model {
    MolecularDynamicsSimulation _simulation;
    public int N, count;
    public double[] x, y, vx, vy, ax, ay;
    public double t, dt, mSize, boxWidth, pe, ke, sumTemperature, pressure, sumPressure;
    public double forceCutoff, forceCutoff2, pEatCutoff, gravity, wallStiffness;

    public static void main(String[] args) {
        new MolecularDynamics();
    }

    public MolecularDynamics() {
        _simulation = new MolecularDynamicsSimulation(this);
    }

    /** N particles on a grid inside the box, random velocities with no net drift, nothing summed. */
    public void reset() {
        N = 64;
        boxWidth = 10;
        mSize = 1;
        dt = 0.01;
        t = 0;
        forceCutoff = 3;
        forceCutoff2 = forceCutoff * forceCutoff;
        // The pair potential 4(r^-12 - r^-6) taken at the cutoff is about -0.0055 for a cutoff of
        // 3. Subtracting it from every pair inside the cutoff makes a pair's energy reach zero
        // there instead of jumping.
        pEatCutoff = 4 * (Math.pow(forceCutoff, -12) - Math.pow(forceCutoff, -6));
        gravity = 0;
        wallStiffness = 300;
        x = new double[N];
        y = new double[N];
        vx = new double[N];
        vy = new double[N];
        ax = new double[N];
        ay = new double[N];
        // For N = 64, side is 8 and spacing is 1.25, so particle i sits centred in cell (i % 8, i
        // / 8), at 0.625, 1.875 and so on. This placement has no randomness. When N is not a
        // perfect square, the top row is only partly filled.
        int side = (int) Math.ceil(Math.sqrt(N));
        double spacing = boxWidth / side, driftX = 0, driftY = 0;
        for (int i = 0; i < N; i++) {
            x[i] = (i % side + 0.5) * spacing;
            y[i] = (i / side + 0.5) * spacing;
            // Each component is uniform in [-1.5, 1.5).
            vx[i] = (Math.random() - 0.5) * 3;
            vy[i] = (Math.random() - 0.5) * 3;
            // The mean velocity builds up term by term. Subtracting it in the next loop leaves
            // zero total momentum, up to rounding, so the gas as a whole does not drift.
            driftX += vx[i] / N;
            driftY += vy[i] / N;
        }
        for (int i = 0; i < N; i++) {
            vx[i] -= driftX;
            vy[i] -= driftY;
        }
        // The forces must be computed before the first step, because that step's first half kick
        // uses ax and ay.
        update();
        restartAverages();
    }

    /** Velocity Verlet; this step's temperature and wall pressure go into the sums. */
    public void step() {
        for (int i = 0; i < N; i++) {
            // This half kick uses the accelerations from the previous computeForces, then the
            // positions drift with the half-updated velocities.
            vx[i] += 0.5 * ax[i] * dt;
            vy[i] += 0.5 * ay[i] * dt;
            x[i] += vx[i] * dt;
            y[i] += vy[i] * dt;
        }
        computeForces();
        for (int i = 0; i < N; i++) {
            vx[i] += 0.5 * ax[i] * dt;
            vy[i] += 0.5 * ay[i] * dt;
        }
        computeKineticEnergy();
        t += dt;
        // In two dimensions each particle has two degrees of freedom, so ke/N equals kT in these
        // reduced units.
        sumTemperature += ke / N;
        sumPressure += pressure;
        count++;
    }

    public void update() {
        computeForces();
        computeKineticEnergy();
    }

    /** Accelerations, pe (pairs, walls, gravity) and the pressure on the walls. */
    private void computeForces() {
        pe = 0;
        double wallForce = 0;
        for (int i = 0; i < N; i++) {
            ax[i] = 0;
            // Gravity is a constant acceleration downward, with potential energy gravity * y for
            // each particle of mass 1.
            ay[i] = -gravity;
            pe += gravity * y[i];
        }
        for (int i = 0; i < N; i++) {
            wallForce += wall(x, ax, i) + wall(y, ay, i);
            for (int j = i + 1; j < N; j++) {
                double dx = x[i] - x[j], dy = y[i] - y[j], r2 = dx * dx + dy * dy;
                // Pairs at or beyond the cutoff are skipped entirely, so a separation exactly
                // equal to forceCutoff gives exactly zero force and energy.
                if (r2 >= forceCutoff2) continue;
                double ir6 = 1 / (r2 * r2 * r2);
                // This is F(r)/r with F = 24(2r^-13 - r^-7); multiplying it by dx or dy gives the
                // components. At r = 2^(1/6), ir6 is 0.5, so the force vanishes. Particle j gets
                // the opposite force.
                double forceOverR = 24 * ir6 * (2 * ir6 - 1) / r2;
                ax[i] += forceOverR * dx;
                ay[i] += forceOverR * dy;
                ax[j] -= forceOverR * dx;
                ay[j] -= forceOverR * dy;
                pe += 4 * ir6 * (ir6 - 1) - pEatCutoff;
            }
        }
        // The total wall push is divided by the perimeter 4 * boxWidth, which gives force per unit
        // length in two dimensions.
        pressure = wallForce / (4 * boxWidth);
    }

    /** A wall touches a particle when its centre is closer than half a diameter; returns the push. */
    private double wall(double[] position, double[] acceleration, int i) {
        // Overlap is positive within 0.5 of the low wall and negative within 0.5 of the high wall,
        // and 0 between them. For example, 0.2 gives 0.3 and an added acceleration of 90 at
        // stiffness 300, while 9.8 in a box of 10 gives -0.3.
        double overlap = Math.max(0.5 - position[i], 0) - Math.max(position[i] - (boxWidth - 0.5), 0);
        acceleration[i] += wallStiffness * overlap;
        pe += 0.5 * wallStiffness * overlap * overlap;
        return wallStiffness * Math.abs(overlap);
    }

    private void computeKineticEnergy() {
        ke = 0;
        for (int i = 0; i < N; i++) ke += 0.5 * (vx[i] * vx[i] + vy[i] * vy[i]);
    }

    private void restartAverages() {
        sumTemperature = 0;
        sumPressure = 0;
        count = 0;
    }

    /**
     * A factor of 0.8 scales ke by 0.64, and 1.25 scales it by about 1.56. The old sums would mix
     * two temperatures, so they restart.
     */
    private void scaleVelocities(double factor) {
        for (int i = 0; i < N; i++) {
            vx[i] *= factor;
            vy[i] *= factor;
        }
        restartAverages();
    }

    public void _method_for_startButton_actionOn() {
        _simulation.play();
    }

    public void _method_for_startButton_actionOff() {
        _simulation.pause();
    }

    public void _method_for_stepButton_action() {
        _simulation.step();
    }

    public void _method_for_resetButton_action() {
        _simulation.reset();
    }

    public void _method_for_freezeButton_action() {
        scaleVelocities(0.8);
    }

    public void _method_for_heatButton_action() {
        scaleVelocities(1.25);
    }

    public double _method_for_eField_variable() {
        return pe + ke;
    }

    public double _method_for_tempField_variable() {
        // When count is 0, as after reset or a velocity rescale, this returns 0 instead of
        // dividing by zero.
        return count == 0 ? 0 : sumTemperature / count;
    }

    public double _method_for_pressureField_variable() {
        return count == 0 ? 0 : sumPressure / count;
    }

    public void _onExit() {
        _simulation.pause();
    }
}
