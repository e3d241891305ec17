package mb.guns;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.List;

import mb.MBRobot;
import mb.core.Coordinates;
import mb.utils.CoordinatesUtils;
import mb.utils.MathUtils;
import mb.waves.Wave;
import mb.waves.WaveStorage;

import robocode.GunTurnCompleteCondition;
import robocode.ScannedRobotEvent;

/**
 * Aims at the predicted linear position, then shifts the aim by a past miss offset that many
 * recent waves agree on.
 */
public class LinearTargetingGunExperimental extends Gun {

    private WaveStorage waveStorage = new WaveStorage();

    public LinearTargetingGunExperimental(MBRobot me) {

        super(me);
    }

    @Override
    public void fire(ScannedRobotEvent event) {

        double bulletPower = this.getBulletPowerFromScannedDistance(event);

        // Current facts: Where we are, Wehere the enemy seems to be, which direction its heading to and how fast
        Coordinates myCoords = this.getMyCoordinates();
        Coordinates enemyCoordinates = MathUtils.getEnemyCoordinates(myCoords, this.getHeading(),
                event.getBearing(), event.getDistance());
        Wave wave = new Wave(0l, bulletPower, myCoords, enemyCoordinates, event.getHeading(), event.getDistance());

        // Calculating when the enemy robot is hit
        // Error: Robot might bounce at walls. Bullet is not hitting exactly its position
        Coordinates futureRobotCoordinates = enemyCoordinates;
        // Tries flight times of 1 to 99 ticks. If no tick hits, the prediction at tick 99 is used.
        for (int i = 1; i < 100; i++) {
            futureRobotCoordinates = getFutureRobotCoordinates(event, i);
            if (wave.checkHit(futureRobotCoordinates, i)) {
                break;
            }
        }

        paintOriginal(futureRobotCoordinates);

        List<Coordinates> diffVectors = this.waveStorage.getDiffVectors(event.getHeading(), event.getDistance());

        // Choosing the former diff vector with the most close neighbours
        Coordinates diff = this.getDiffVector(diffVectors, futureRobotCoordinates);

        // Moving aiming coordinates by the learned offset, toward where the enemy was, to compensate the error
        futureRobotCoordinates.Add(diff);

        // get final Gun angle
        double angleGun = getGunBearingToCoordinates(futureRobotCoordinates);

        // turn towards that angle
        setTurnGunRight(angleGun);

        if (getGunHeat() == 0) {
            // fire
            this.waitFor(new GunTurnCompleteCondition(this.getRobot()));
            setFire(bulletPower);
        }

        // Fire or no fire, remembering the wave that was just fired.
        // TODO: Only remember wave when fired
        this.waveStorage.newWave(this.getTime(), bulletPower, new Coordinates(this.getX(), this.getY()),
                futureRobotCoordinates, event.getHeading(), event.getDistance());

        paintDiffs(futureRobotCoordinates, diffVectors);
    }

    @Override
    public void onScannedRobot(ScannedRobotEvent event) {

        // Simply routing the enemy coordinates to the wave storage analyze method
        Coordinates enemyCoords = MathUtils.getEnemyCoordinates(this.getMyCoordinates(), this.getHeading(),
                event.getBearing(), event.getDistance());

        // Waves are checked against the enemy's position before fire() adds a new wave on the same
        // scan.
        this.waveStorage.checkWaves(enemyCoords, this.getTime());

        super.onScannedRobot(event);
    }

    private double getGunBearingToCoordinates(Coordinates coord) {

        double x = this.getX() - coord.getX();
        double y = this.getY() - coord.getY();
        // If x is zero, atan receives infinity or NaN. The signum term then picks a side of plus
        // or minus 90 degrees.
        double angle = Math.toDegrees(Math.atan(y / x));
        angle = Math.signum(-x) * 90 - this.getGunHeading() - angle;

        // This folds the result back into the range of one turn, for example 190 becomes 170.
        if (Math.abs(angle) > 180) {
            angle = 360 - Math.abs(angle);
        }

        return angle;
    }

    private Coordinates getFutureRobotCoordinates(ScannedRobotEvent event, double time) {

        Coordinates enemy = MathUtils.getEnemyCoordinates(this.getMyCoordinates(), this.getHeading(),
                event.getBearing(), event.getDistance());

        // The enemy is clamped inside the battlefield, so a path that crosses a wall stops at the
        // wall instead of bouncing.
        enemy.xmax = this.battleFieldWidth;
        enemy.ymax = this.battleFieldHeight;

        double headingRadians = Math.toRadians(event.getHeading() % 360);
        // Robocode headings are measured clockwise from north, so sine gives the x part and cosine
        // gives the y part.
        double movedx = Math.sin(headingRadians) * event.getVelocity() * time;
        double movedy = Math.cos(headingRadians) * event.getVelocity() * time;

        Coordinates moved = new Coordinates(movedx, movedy);
        enemy.Add(moved);

        return enemy;
    }

    private void paintDiffs(Coordinates target, List<Coordinates> formerDiffs) {

        Graphics2D graphics = this.getRobot().getGraphics();

        graphics.setColor(Color.BLUE);
        graphics.fillOval((int) target.getX(), (int) target.getY(), 6, 6);
        graphics.setColor(Color.magenta);

        for (Coordinates diff : formerDiffs) {
            graphics.fillOval((int) (target.getX() + diff.getX()), (int) (target.getY() + diff.getY()), 3, 3);
        }

    }

    private void paintOriginal(Coordinates target) {

        Graphics2D graphics = this.getRobot().getGraphics();
        graphics.setColor(Color.yellow);
        graphics.fillOval((int) target.getX(), (int) target.getY(), 6, 6);
    }

    private Coordinates getDiffVector(List<Coordinates> diffVectors, Coordinates original) {

        // With fewer than 3 samples the aim is left uncorrected.
        if (diffVectors.size() < 3) {
            return new Coordinates(0, 0);
        }

        int maxNearestVectors = 0;
        int center = 0;

        for (int i = 0; i < diffVectors.size(); i++) {

            int currentNearestVectors = 0;
            for (int j = 0; j < diffVectors.size(); j++) {
                if (i != j) {

                    Coordinates point1 = CoordinatesUtils.addVectors(original, diffVectors.get(i));
                    Coordinates point2 = CoordinatesUtils.addVectors(original, diffVectors.get(j));

                    // Offsets closer together than 18 are counted as one cluster. This is about
                    // half a robot's width.
                    if (MathUtils.getDistance(point1, point2) < 18) { // Found two points that are so near that they
                                                                      // can be bullets
                        currentNearestVectors++;
                    }
                }
            }

            if (currentNearestVectors > maxNearestVectors) {
                center = i;
                maxNearestVectors = currentNearestVectors;
            }
        }

        // At least 5 neighbours are needed before a cluster is trusted. Otherwise the aim is left
        // uncorrected.
        if (maxNearestVectors < 5) {
            return new Coordinates(0, 0);
        }

        return diffVectors.get(center);
    }
}
