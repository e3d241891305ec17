/*
 * Base for robot parts such as guns: it keeps the owning robot, caches the battlefield size, and
 * offers empty event hooks plus thin delegates to the robot, so a part can steer and read state
 * through itself.
 */
package mb.core;

import mb.MBRobot;

import robocode.Condition;
import robocode.CustomEvent;
import robocode.ScannedRobotEvent;

public abstract class RobotComponent {

    private MBRobot me;
    protected double battleFieldWidth;
    protected double battleFieldHeight;

    public RobotComponent(MBRobot me) {

        this.me = me;
        // The battlefield size is read once here, so the robot must be able to report it when the
        // part is built.
        battleFieldHeight = me.getBattleFieldHeight();
        battleFieldWidth = me.getBattleFieldWidth();
    }

    // Access methods

    public MBRobot getRobot() {

        return me;
    }

    // Default Event methods

    public void onCustomEvent(CustomEvent e) {

    }

    /**
     * These empty defaults let the robot route events to any part, and each part overrides only
     * what it needs.
     */
    public void onScannedRobot(ScannedRobotEvent event) {

    }

    public void run() {

    }

    // Passthroughs for Robot Object
    protected void setTurnRight(double angle) {

        me.setTurnRight(angle);
    }

    protected void setAhead(double distance) {

        me.setAhead(distance);
    }

    protected void setTurnLeft(double angle) {

        me.setTurnLeft(angle);
    }

    /**
     * Ends the turn for the whole robot, which sends actions queued by any part.
     */
    protected void execute() {

        me.execute();
    }

    protected void setMaxVelocity(double maxVelocity) {

        me.setMaxVelocity(maxVelocity);
    }

    protected double getX() {

        return me.getX();
    }

    protected double getY() {

        return me.getY();
    }

    protected double getHeading() {

        return me.getHeading();
    }

    protected long getTime() {

        return me.getTime();
    }

    protected Coordinates getMyCoordinates() {

        return me.getMyCoordinates();
    }

    /**
     * Blocks until the condition holds, which stalls the shared robot meanwhile.
     */
    protected void waitFor(Condition wc) {

        me.waitFor(wc);
    }

    protected double getHeadingRadians() {

        return me.getHeadingRadians();
    }
}
