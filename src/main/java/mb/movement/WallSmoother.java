/*
 * Circles the scanned enemy at right angles to its bearing, skewing a little toward or away from
 * it by distance, and smooths along walls by rotating a short probe step until that step stays
 * inside the margin. Hit counters, round number and dodging flag are static, so they outlast any
 * single instance. Round 1 counts hits taken without reacting to enemy fire, and round 2 counts
 * hits taken while reversing on each detected shot. From round 3 on, the reversal continues only
 * if round 2 took fewer hits.
 */
package mb.movement;

import java.awt.Graphics2D;

import mb.MBRobot;
import mb.core.Coordinates;
import mb.utils.MathUtils;
import mb.utils.PaintUtils;

import robocode.DeathEvent;
import robocode.HitByBulletEvent;
import robocode.HitRobotEvent;
import robocode.RobotDeathEvent;
import robocode.Rules;
import robocode.ScannedRobotEvent;
import robocode.util.Utils;

public class WallSmoother extends Movement {

	private PaintUtils paintUtils;

	private long lastToggleTime = 0;

	private static int dodgingHits = 0;
	private static int noneDodgingHits = 0;
	private static boolean dodgingInitialized = false;
	private static int round = 1;

	public WallSmoother(MBRobot robot) {

		super(robot);
		this.movedirection = 1;
		this.minDistanceToWall = 36;

		paintUtils = new PaintUtils(robot.getGraphics());

		System.out.println(round + " " + dodgingHits + " " + noneDodgingHits + " " + isDodging());
	}

	@Override
	public void onHitRobot(HitRobotEvent event) {
		// reverse direction
		toggleDirection();

		super.onHitRobot(event);

	}

	@Override
	public void onScannedRobot(ScannedRobotEvent event) {
		paintBattleField();

		// Skew in degrees, multiplied by movedirection and added to the perpendicular bearing.
		// With a 600-high field, distance 200 gives 2, 400 gives 1 and 500 gives -2.
		int closingIn = 1;
		if (event.getDistance() < battleFieldHeight / 2d) {
			closingIn = 2;
		}
		if (event.getDistance() > battleFieldHeight * 3d / 4d) {
			closingIn = -1;
		}
		if (event.getDistance() > battleFieldHeight * 6d / 8d) {
			closingIn = -2;
		}

		// calculate bearing with movedirection so WallSmoothing is able to invert
		// turndirection
		double lastBearing = event.getBearing() + 90 + movedirection * closingIn;
		double angle = (getHeading() + lastBearing) % 360;

		Coordinates myCoords = getMyCoordinates();

		// Probe point 36 units along angle; with movedirection -1 the distance is negative, so it
		// probes behind the robot, the way it will drive.
		Coordinates moveTo = MathUtils.getCoordinates(myCoords, angle, 36 * movedirection);

		int i = 1;
		// Each pass turns the bearing 2 degrees against the direction of travel, using the same
		// origin and heading.
		while (!isInsideBattleField(moveTo)) {

			// decrease bearing
			lastBearing -= movedirection * 2;
			angle = (getHeading() + lastBearing) % 360;

			moveTo = MathUtils.getCoordinates(myCoords, angle, 36 * movedirection);

			// After 20 tries the robot reverses and keeps the last bearing, which bounds the loop
			// in a corner.
			if (++i > 20) {
				// emergency break
				toggleDirection();
				i = 1;
				break;
			}

			paintUtils.paintVector(myCoords, angle, 100 * movedirection);
		}

		paintUtils.paintVector(myCoords, angle, 100 * movedirection);

		// move to new Direction
		getRobot().setAdjustRadarForGunTurn(true);

		// lastBearing is relative to the robot's own heading, so it is passed straight to the
		// turn.
		setTurnRight(lastBearing);
		setAhead(100 * movedirection);

		// set max velocity between 0.7 and 1 of the maximum
		setMaxVelocity(Math.max(0.7, Utils.getRandom().nextDouble()) * Rules.MAX_VELOCITY);

	}

	@Override
	public void onRobotFired(ScannedRobotEvent event) {
		
		// Round 1 never reverses, so its hits form the baseline in noneDodgingHits.
		if (round == 1) {
			return;
		}
		// Every time the enemy fires we check if we should flip the direction,
		// but at most once every 20 ticks.
		if ((!dodgingInitialized && round == 2) || (dodgingInitialized && isDodging())) {

			if ((getTime() - lastToggleTime) < 20) {
				return;
			}

			lastToggleTime = getTime();
			toggleDirection();

		}
	}

	private boolean isDodging() {
		// True when round 2, spent reversing on fire, took fewer hits than round 1; a tie keeps
		// dodging off.
		if (dodgingHits < noneDodgingHits) {
			return true;
		}
		return false;
	}

	@Override
	public void onHitByBullet(HitByBulletEvent event) {

		// Hits count only until round 2 ends, so later rounds leave the comparison fixed.
		if (!dodgingInitialized) {
			if (round == 1) {
				noneDodgingHits++;
			} else if (round == 2) {
				dodgingHits++;
			}

		}

		super.onHitByBullet(event);
	}

	@Override
	public void onDeath(DeathEvent event) {
		updateRound();

		super.onDeath(event);

	}

	private void updateRound() {
		// Both the robot's own death and another robot's death advance the round count.
		round++;
		// Reaching round 3 freezes both counters and switches onRobotFired to the isDodging
		// comparison.
		if (round == 3) {
			dodgingInitialized = true;
		}
	}

	@Override
	public void onRobotDeath(RobotDeathEvent event) {
		updateRound();

		super.onRobotDeath(event);
	}

	private void paintBattleField() {
		Graphics2D graphic = getRobot().getGraphics();
		// Outlines the area isInsideBattleField accepts, inset by the 36-unit margin.
		graphic.drawRect((int) minDistanceToWall, (int) minDistanceToWall,
				(int) (battleFieldWidth - (2 * minDistanceToWall)),
				(int) (battleFieldHeight - (2 * minDistanceToWall)));
	}

}
