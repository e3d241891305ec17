package mb.utils;

import mb.core.Coordinates;

public class CoordinatesUtils {

	/**
	 * Returns the sum of both vectors as a new point; neither argument is changed.
	 */
	public static Coordinates addVectors(Coordinates vector1, Coordinates vector2) {
		// A null vector throws NullPointerException before any point is built.
		return new Coordinates(vector1.getX() + vector2.getX(), vector1.getY() + vector2.getY());
	}
}
