/*
 * Checks that PaintUtils draws a vector between the points MathUtils computes, and that a scan
 * makes Beast paint its own heading.
 */
package mb.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import mb.TestBeast;
import mb.core.Coordinates;

import robocode.ScannedRobotEvent;

class PaintUtilsTest {

    @Test
    void aVectorRunsInOrangeFromItsStartToWhereMathUtilsPutsItsEnd() {
        BufferedImage image = new BufferedImage(50, 50, BufferedImage.TYPE_INT_ARGB);
        Coordinates start = new Coordinates(20, 20);
        // Heading 90 points east, and the vector is 10 long.
        new PaintUtils(image.createGraphics()).paintVector(start, 90, 10);

        Coordinates end = MathUtils.getCoordinates(start, 90, 10);
        assertEquals(30, end.getX(), 1e-9);
        // Both endpoints are orange. The pixel past the end and the one below the start stay 0,
        // fully transparent, so the line has the exact length and lies on one row.
        assertEquals(Color.orange.getRGB(), image.getRGB(20, 20));
        assertEquals(Color.orange.getRGB(), image.getRGB(30, 20));
        assertEquals(0, image.getRGB(31, 20));
        assertEquals(0, image.getRGB(20, 21));
    }

    @Test
    void aScanPaintsTheRobotsHeadingFromItsPosition() {
        TestBeast robot = new TestBeast();
        robot.onScannedRobot(new ScannedRobotEvent("sample.Enemy", 100, Math.toRadians(90), 300, 0, 0, false));
        // Heading 0 is north, so the heading vector runs from (400, 300) to (400, 400).
        assertEquals(Color.orange.getRGB(), robot.image.getRGB(400, 350));
    }
}
