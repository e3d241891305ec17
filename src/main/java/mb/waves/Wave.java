/*
 * Records one fired shot as a circle expanding from its firing point, together with the aimed
 * target and the heading and distance it was fired under, so a later enemy position can be
 * compared with where the shot aimed.
 */
package mb.waves;

import mb.core.Coordinates;

import robocode.Rules;

public class Wave {

	long fireTime;
	double power;
	double heading;
	double distance;
	Coordinates start;
	Coordinates target;

	public Wave(long fireTime, double power, Coordinates start, Coordinates target, double heading, double distance) {
		this.fireTime = fireTime;
		this.power = power;
		this.start = start;
		this.target = target;
		this.heading = heading;
		this.distance = distance;
	}

	public boolean checkHit(Coordinates enemyPosition, long currentTime) {

		// The wave reaches the enemy once its radius, ticks since firing times bullet speed,
		// covers the enemy's distance from the start; power 2 gives speed 14, so after 10 ticks
		// the radius is 140.
		if (
				start.getDistanceTo(enemyPosition)
				<=
				(currentTime - fireTime) * Rules.getBulletSpeed(power)
			) {
			return true;
		}

		return false;
	}



	/**
	 * Offset from the aimed target to where the enemy actually was when the wave arrived.
	 */
	public Coordinates getDiffVector(Coordinates enemyPosition) {
		return enemyPosition.getDiffVector(this.target);
	}

	public double getHeading() {
		return heading;
	}

	public double getDistance() {
		return distance;
	}
}
