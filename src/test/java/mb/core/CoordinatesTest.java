/*
 * Checks the clamping, distance and difference arithmetic of Coordinates, and how MathUtils places
 * a scanned enemy from our position, heading, bearing and distance.
 */
package mb.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import mb.utils.MathUtils;

class CoordinatesTest {

    @Test
    void settersAndAddClampEachAxisToTheFieldButTheConstructorDoesNot() {
        // The bounds are set after construction, so the test can show the constructor keeps
        // out-of-range values.
        Coordinates point = new Coordinates(-5, 900);
        point.xmax = 800;
        point.ymax = 600;
        assertEquals(-5, point.getX());
        assertEquals(900, point.getY());

        // Adding a zero vector still clamps both axes: -5 becomes 0 and 900 becomes 600.
        point.Add(new Coordinates(0, 0));
        assertEquals(0, point.getX());
        assertEquals(600, point.getY());

        point.setX(850);
        assertEquals(800, point.getX());
        point.setY(-1);
        assertEquals(0, point.getY());
    }

    @Test
    void distanceDifferenceAndTheEnemysPosition() {
        Coordinates from = new Coordinates(1, 2);
        Coordinates to = new Coordinates(4, 6);
        // A 3-4-5 triangle, so both distance routes must return exactly 5.
        assertEquals(5, from.getDistanceTo(to));
        assertEquals(5, MathUtils.getDistance(from, to));
        Coordinates diff = to.getDiffVector(from);
        assertEquals(3, diff.getX());
        assertEquals(4, diff.getY());

        // Heading 200 and bearing 70 put the enemy west of us.
        Coordinates enemy = MathUtils.getEnemyCoordinates(new Coordinates(100, 100), 200, 70, 50);
        // 200 + 70 = 270 degrees. sin is -1, so x = 100 - 50 = 50, and cos is 0, so y stays 100.
        assertEquals(50, enemy.getX(), 1e-9);
        assertEquals(100, enemy.getY(), 1e-9);
    }
}
