/*
 * Drives NarrowLockRadar against a TestBeast and expects two behaviours. More than ten turns
 * without a scan makes it spin, and the overshoot factor on the lock turn drops from 1.9 to 1.8
 * after a third spin.
 */
package mb.radar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import mb.TestBeast;

import robocode.ScannedRobotEvent;

class NarrowLockRadarTest {

    @Test
    void moreThanTenTurnsWithoutAScanSpinAndEveryThirdSlipLowersTheOvershoot() {
        TestBeast robot = new TestBeast();
        NarrowLockRadar radar = new NarrowLockRadar(robot);
        ScannedRobotEvent enemy = new ScannedRobotEvent("sample.Enemy", 100, Math.toRadians(10), 300, 0, 0, false);

        robot.time = 10;
        radar.run();
        // At turn 10, ten turns without a scan are still allowed, so the radar does not spin.
        assertEquals(0, robot.radarSpins);
        robot.time = 11;
        radar.run();
        robot.time = 12;
        radar.run();
        // Turns 11 and 12 each spin once, which gives 2.
        assertEquals(2, robot.radarSpins);
        radar.onScannedRobot(enemy);
        // The radar heading is 0 and the bearing is 10 degrees, so the lock turn is 1.9 times 10
        // degrees.
        assertEquals(Math.toRadians(1.9 * 10), robot.radarTurn, 1e-9);

        robot.time = 23;
        // Turn 23 is more than ten turns after the scan at 12, so this is the third spin.
        radar.run();
        radar.onScannedRobot(enemy);
        assertEquals(Math.toRadians(1.8 * 10), robot.radarTurn, 1e-9);
    }
}
