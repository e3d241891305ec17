/*
 * Keeps the radar locked on one enemy by turning it past the enemy's bearing on each scan, and
 * falls back to a full spin when scans stop arriving.
 */
package mb.radar;

import mb.MBRobot;

import robocode.ScannedRobotEvent;
import robocode.util.Utils;

public class NarrowLockRadar extends Radar {

	protected double lastScanTime = 0;
	private int slips = 0;
	private double factor = 1.9d;

	public NarrowLockRadar(MBRobot robot) {
		super(robot);
	}

	@Override
	public void run() {

		// More than 10 ticks without a scan counts as a slip.
		if (getTime() - lastScanTime > 10) {
			slips++;
			getRobot().turnRadarRightRadians(Double.POSITIVE_INFINITY);
		}

		// Every third slip shrinks the overshoot factor by 0.1.
		if (slips > 2) {
			slips = 0;
			factor -= 0.1d;
		}

		super.run();
	}

	@Override
	public void onScannedRobot(ScannedRobotEvent event) {
		lastScanTime = getTime();

		double radarTurn = getHeadingRadians() + event.getBearingRadians() - getRadarHeadingRadians();
		// Normalizing keeps the turn in -pi to pi; an offset of 0.1 rad with factor 1.9 turns 0.19
		// rad, so the radar overshoots and the next sweep crosses the enemy again.
		setTurnRadarRightRadians(factor * Utils.normalRelativeAngle(radarTurn));

		super.onScannedRobot(event);
	}

}
