/*
 * Calls Beast's event handlers directly on a TestBeast, with no engine involved. The tests cover
 * how an enemy shot is inferred from its energy drop, how bullet hits adjust the expected energy,
 * the order in which movement and gun react, and the gun chosen for a disabled enemy.
 */
package mb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import mb.guns.Gun;
import mb.guns.HeadOnTargetGun;
import mb.movement.Movement;

import robocode.Bullet;
import robocode.BulletHitEvent;
import robocode.HitByBulletEvent;
import robocode.ScannedRobotEvent;

class BeastTest {

    /**
     * JUnit creates a new instance for each test method, so every test starts with a fresh robot.
     */
    private final TestBeast robot = new TestBeast();

    private static ScannedRobotEvent scan(double energy, double bearing) {
        // The arguments are name, energy, bearing in radians, distance 400, heading 0 and velocity
        // 0.
        return new ScannedRobotEvent("sample.Enemy", energy, Math.toRadians(bearing), 400, 0, 0, false);
    }

    private static Bullet bullet(double power) {
        return new Bullet(0, 400, 300, power, "mb.Beast", "sample.Enemy", true, 0);
    }

    @Test
    void onlyEnergyDropsOfABulletPowerAreShots() {
        // A drop of 0.1, the smallest bullet power, counts as a shot, while a drop of 0.05 does
        // not.
        robot.enemyEnergy = 0.1;
        assertTrue(robot.hasEnemyFired(scan(0, 0)));
        assertFalse(robot.hasEnemyFired(scan(0.05, 0)));
        robot.enemyEnergy = 100;
        // A drop of 3, the largest power, counts as a shot. A drop of 3.5, or a rise to 100.5,
        // does not.
        assertTrue(robot.hasEnemyFired(scan(97, 0)));
        assertFalse(robot.hasEnemyFired(scan(96.5, 0)));
        assertFalse(robot.hasEnemyFired(scan(100.5, 0)));
    }

    @Test
    void bulletHitsAreBookedSoThatNeitherIsTakenForAShot() {
        // Our power 0.5 bullet takes 2 from the enemy.
        robot.onBulletHit(new BulletHitEvent("sample.Enemy", 98, bullet(0.5)));
        // 100 minus the booked 2 is 98, so seeing 98 shows no unexplained drop.
        assertFalse(robot.hasEnemyFired(scan(98, 0)));
        // Its power 1 bullet gives it 3, and then it fires with power 2.
        robot.onHitByBullet(new HitByBulletEvent(0, bullet(1)));
        // The booked gain gives 98 + 3 = 101, so a scan of 99 leaves a drop of 2, which is read as
        // a shot.
        assertTrue(robot.hasEnemyFired(scan(99, 0)));
    }

    @Test
    void aDetectedShotGoesToTheMovementAndTheGunHoldsFire() {
        List<String> calls = new ArrayList<>();
        robot.gun = new Gun(robot) {
            @Override
            public void fire(ScannedRobotEvent event) {
                calls.add("fire");
            }
        };
        robot.movement = new Movement(robot) {
            @Override
            public void onRobotFired(ScannedRobotEvent event) {
                calls.add("dodge");
            }
        };
        robot.onScannedRobot(scan(98, 0));
        robot.onScannedRobot(scan(98, 0));
        // The first scan is read as a shot, so the robot only dodges and holds fire. The second
        // shows no drop, so it only fires.
        assertEquals(List.of("dodge", "fire"), calls);
    }

    @Test
    void aDisabledEnemyGetsTheHeadOnGunTurningTheShortWay() {
        robot.gunHeading = 60;
        // With heading 0, a bearing of -150 points at 210 degrees. From a gun heading of 60,
        // turning right by 150 reaches it, which is shorter than turning left by 210.
        robot.onScannedRobot(scan(0, -150));
        assertInstanceOf(HeadOnTargetGun.class, robot.gun);
        assertEquals(150, robot.gunTurn, 1e-9);
        // At energy 0 the distance-based power falls to a quarter of the energy left.
        assertEquals(0, robot.firePower);
    }
}
