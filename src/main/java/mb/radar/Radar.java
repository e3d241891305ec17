/*
 * Abstract base for radar components that passes radar heading reads and radar turn orders
 * straight through to the robot.
 */
package mb.radar;

import mb.MBRobot;
import mb.core.RobotComponent;

public abstract class Radar extends RobotComponent {

	
	public Radar(MBRobot robot) {
		super(robot);
	}
	
	protected double getRadarHeadingRadians() {
		return getRobot().getRadarHeadingRadians();
	}
	
	protected void setTurnRadarRightRadians(double radians) {
		getRobot().setTurnRadarRightRadians(radians);
	}

}
