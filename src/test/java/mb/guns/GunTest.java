/*
 * Checks how bullet power is chosen from a scan's distance and the enemy's energy, through one
 * concrete gun.
 */
package mb.guns;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import mb.TestBeast;

import robocode.ScannedRobotEvent;

class GunTest {

    private static ScannedRobotEvent scan(double energy, double distance) {
        return new ScannedRobotEvent("sample.Enemy", energy, 0, distance, 0, 0, false);
    }

    @Test
    void powerIsFieldWidthOverDistanceAtMostThreeAndAQuarterOfTheEnergyOfAWeakEnemy() {
        Gun gun = new LinearTargetingGunExperimental(new TestBeast());
        // 800 / 400 = 2. At distance 200, 800 / 200 = 4, which the cap of 3 lowers.
        assertEquals(2, gun.getBulletPowerFromScannedDistance(scan(100, 400)));
        assertEquals(3, gun.getBulletPowerFromScannedDistance(scan(100, 200)));
        // Power 2 would deal 10.
        assertEquals(2, gun.getBulletPowerFromScannedDistance(scan(10, 400)));
        // With energy 4 the quarter is 1, so it replaces the distance-based 2.
        assertEquals(1, gun.getBulletPowerFromScannedDistance(scan(4, 400)));
    }
}
