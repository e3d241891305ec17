/*
 * Converts a start point, a compass angle and a distance into a point, and measures the distance
 * between two points, in Robocode's frame where 0 degrees points up and angles grow clockwise.
 */
package mb.utils;

import mb.core.Coordinates;

public class MathUtils {

	public static Coordinates getEnemyCoordinates(Coordinates start, double myHeading, double enemyBearing, double distance) {
		// Heading plus bearing gives the absolute bearing; the modulo can leave a negative angle,
		// which sine and cosine handle the same.
		double radians = Math.toRadians((myHeading + enemyBearing) % 360);

		return getCoordinatesByRadians(start, radians, distance);
	}

	public static Coordinates getCoordinates(Coordinates start, double angle, double distance) {

		double radians = Math.toRadians(angle);

		return getCoordinatesByRadians(start, radians, distance);
	}

	public static Coordinates getCoordinatesByRadians(Coordinates start, double radians, double distance) {
		// Sine feeds x and cosine feeds y for that compass frame: angle 90 degrees and distance 10
		// from (0,0) give (10,0).
		double x = start.getX() + Math.sin(radians) * distance;
		double y = start.getY() + Math.cos(radians) * distance;

		return new Coordinates(x, y);
	}

	public static double getDistance(Coordinates point1, Coordinates point2) {
		double a = Math.abs(point1.getX() - point2.getX());
		double b = Math.abs(point1.getY() - point2.getY());

		double c = Math.sqrt(a * a + b * b);

		return c;
	}
}
