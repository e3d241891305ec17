/*
 * Base movement component: it keeps a turn direction sign and a wall margin, offers empty event
 * hooks for subclasses to override, and tests whether a point lies inside the battlefield shrunk
 * by that margin on every side.
 */
package mb.movement;

import java.awt.event.KeyEvent;

import mb.MBRobot;
import mb.core.Coordinates;
import mb.core.RobotComponent;

import robocode.DeathEvent;
import robocode.HitByBulletEvent;
import robocode.HitRobotEvent;
import robocode.RobotDeathEvent;
import robocode.ScannedRobotEvent;

public class Movement extends RobotComponent {

	/**
	 * Sign that is multiplied into turn offsets and move distances; toggleDirection keeps it at 1
	 * or -1.
	 */
	protected int movedirection = -1;         // clockwise or counterclockwise;

	protected double minDistanceToWall = 100;

	public Movement(MBRobot robot) {

		super(robot);

	}

	
	
	public void onDeath(DeathEvent event) {

	}

	public void onRobotDeath(RobotDeathEvent event) {
		
	}

	public void onHitByBullet(HitByBulletEvent event) {

	}

	public void onRobotFired(ScannedRobotEvent event) {

	}

	public void onHitRobot(HitRobotEvent event) {

	}

	public void onKeyPressed(KeyEvent event) {

	}

	protected void toggleDirection() {
		movedirection *= -1;
	}


	protected double getVelocity() {
		return getRobot().getVelocity();
	}

	protected boolean isRobotInsideBattleField() {
		return isInsideBattleField(getX(), getY());
	}
	
	protected boolean isInsideBattleField(Coordinates testCoords) {
		return isInsideBattleField(testCoords.getX(), testCoords.getY());
	}
	
	/**
	 * Bounds are strict on all four sides: with margin 100 on an 800 by 600 field, x must be above
	 * 100 and below 700 and y above 100 and below 500, so a point lying exactly on the margin
	 * counts as outside.
	 */
	protected boolean isInsideBattleField(double x, double y) {
		boolean xgt = x > minDistanceToWall;
		boolean xlt = x < battleFieldWidth - minDistanceToWall;
		
		boolean ygt = y > minDistanceToWall; 
		boolean ylt = y < battleFieldHeight - minDistanceToWall;
		
		if (xgt && xlt && ygt && ylt) {
			return true;
		} else {
			return false;
		}
		
	}
}
