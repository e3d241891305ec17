/*
 * Draws orange debug lines on a Graphics2D, either between two points or from a start point along
 * a compass angle for a given length.
 */
package mb.utils;

import java.awt.Color;
import java.awt.Graphics2D;

import mb.core.Coordinates;

public class PaintUtils {

	private Graphics2D graphic;

	public PaintUtils(Graphics2D graphic) {
		this.graphic = graphic;
	}

	public void paintVector(Coordinates start, Coordinates end) {
		graphic.setColor(Color.orange);

		// Coordinates are truncated to whole pixels.
		graphic.drawLine((int) start.getX(), (int) start.getY(), (int) end.getX(), (int) end.getY());
	}

	public void paintVector(Coordinates start, double angle) {
		// Without a length, the vector is drawn 100 units long.
		paintVectorRadians(start, Math.toRadians(angle), 100);
	}

	public void paintVector(Coordinates start, double angle, double length) {
		paintVectorRadians(start, Math.toRadians(angle), length);
	}

	public void paintVectorRadians(Coordinates start, double radians, double length) {

		// Same compass math as MathUtils: a negative length draws the line backwards, as
		// WallSmoother does when moving in reverse.
		graphic.setColor(Color.orange);

		// calculate end x/y
		double endX = start.getX() + Math.sin(radians) * length;
		double endY = start.getY() + Math.cos(radians) * length;

		Coordinates end = new Coordinates(endX, endY);

		paintVector(start, end);

	}

}
