/*
 * Runs Beast outside a battle. Its getters return public fields that tests set, and the gun, fire
 * and radar setters store their arguments. The movement setters and waitFor do nothing. Graphics
 * draw onto image, so tests can read the painting back pixel by pixel.
 */
package mb;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import mb.movement.Movement;

import robocode.Condition;

/**
 * Beast outside a battle, on an 800x600 field: it answers the getters its parts read and records
 * the commands they give.
 */
public class TestBeast extends Beast {

    /**
     * Matches the 800x600 field returned by the size getters, so field coordinates map straight
     * onto pixels.
     */
    public final BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_ARGB);
    public double x = 400;
    public double y = 300;
    public double heading;
    public double gunHeading;
    public long time;
    public double gunTurn;
    /**
     * Starts at -1 so a test can tell "never fired" apart from a call to setFire(0).
     */
    public double firePower = -1;
    public double radarTurn;
    /**
     * The blocking radar turn only counts calls and ignores the angle it is given.
     */
    public int radarSpins;

    public TestBeast() {
        // Builds Beast's parts at construction, so the gun and movement exist before the first
        // event.
        init();
    }

    /**
     * Gives tests in other packages access to the movement field.
     */
    public Movement movement() {
        return movement;
    }

    @Override public double getBattleFieldWidth() { return 800; }
    @Override public double getBattleFieldHeight() { return 600; }
    @Override public Graphics2D getGraphics() { return image.createGraphics(); }
    @Override public double getX() { return x; }
    @Override public double getY() { return y; }
    @Override public double getHeading() { return heading; }
    /**
     * Derived from the degree field, so the degree and radian views never disagree.
     */
    @Override public double getHeadingRadians() { return Math.toRadians(heading); }
    @Override public double getGunHeading() { return gunHeading; }
    @Override public double getGunHeadingRadians() { return Math.toRadians(gunHeading); }
    /**
     * The radar heading is fixed at 0, so radar turns depend only on the bearing in the scan.
     */
    @Override public double getRadarHeadingRadians() { return 0; }
    @Override public double getGunHeat() { return 0; }
    @Override public double getVelocity() { return 0; }
    @Override public long getTime() { return time; }
    @Override public void setTurnRight(double degrees) { }
    @Override public void setAhead(double distance) { }
    @Override public void setMaxVelocity(double velocity) { }
    @Override public void setAdjustRadarForGunTurn(boolean independent) { }
    @Override public void setTurnGunRight(double degrees) { gunTurn = degrees; }
    /**
     * Stored in degrees, so every test compares gun turns in a single unit.
     */
    @Override public void setTurnGunRightRadians(double radians) { gunTurn = Math.toDegrees(radians); }
    @Override public void setFire(double power) { firePower = power; }
    @Override public void setTurnRadarRightRadians(double radians) { radarTurn = radians; }
    @Override public void turnRadarRightRadians(double radians) { radarSpins++; }
    @Override public void waitFor(Condition condition) { }
}
