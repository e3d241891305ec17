package mb.guns;

import mb.MBRobot;

import robocode.ScannedRobotEvent;
import robocode.util.Utils;

public class HeadOnTargetGun extends Gun {

	public HeadOnTargetGun(MBRobot me) {

		super(me);
	}

	public void fire(ScannedRobotEvent event) {

		/**
		 * Turn the gun straight at the enemy's current position
		 */
		double absoluteBearing = getHeadingRadians() + event.getBearingRadians();
		// Normalising to -pi..pi makes the gun take the shorter turn.
		getRobot().setTurnGunRightRadians(Utils.normalRelativeAngle(absoluteBearing - getRobot().getGunHeadingRadians()));

		/**
		 * Fire with a power depending on the distance
		 */
		setFire(this.getBulletPowerFromScannedDistance(event));
	}

}
