/*
 * Tests WallSmoother through the movement of a TestBeast. WallSmoother keeps its hit and round
 * counters in static fields that survive across robots. The helpers therefore reset those fields
 * by reflection, then play three rounds with a new robot each round, counting hits and checking
 * whether an enemy shot reverses the direction.
 */
package mb.movement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import mb.TestBeast;

import robocode.Bullet;
import robocode.DeathEvent;
import robocode.HitByBulletEvent;
import robocode.HitRobotEvent;
import robocode.RobotDeathEvent;
import robocode.ScannedRobotEvent;

class WallSmootherTest {

    @Test
    void roundThreeDodgesOnlyWhenRoundTwoTookFewerHitsThanRoundOne() throws Exception {
        // With 3 hits in round one and 2 in round two, round three dodges. With 2 and 2 it does
        // not.
        assertTrue(roundThreeReverses(3, 2));
        assertFalse(roundThreeReverses(2, 2));
    }

    @Test
    void theSafeAreaIsStrictAndRammingOrBeingRammedReverses() {
        TestBeast robot = new TestBeast();
        Movement movement = robot.movement();
        // WallSmoother keeps 36 from each wall of the 800x600 field.
        assertTrue(movement.isInsideBattleField(37, 37));
        assertTrue(movement.isInsideBattleField(763, 563));
        assertFalse(movement.isInsideBattleField(36, 300));
        assertFalse(movement.isInsideBattleField(764, 300));
        assertFalse(movement.isInsideBattleField(400, 36));
        assertFalse(movement.isInsideBattleField(400, 564));

        int direction = movement.movedirection;
        // Both a collision flagged as our fault and one that is not flip the direction, so two
        // flips bring it back.
        robot.onHitRobot(new HitRobotEvent("sample.Enemy", 0, 100, true));
        assertEquals(-direction, movement.movedirection);
        robot.onHitRobot(new HitRobotEvent("sample.Enemy", 0, 100, false));
        assertEquals(direction, movement.movedirection);
    }

    /**
     * Plays a battle from its first round, a new robot each round as in Robocode, and tells
     * whether round 3 reverses on enemy fire.
     */
    private boolean roundThreeReverses(int roundOneHits, int roundTwoHits) throws Exception {
        // Resets the static counters, so the outcome does not depend on which test ran first.
        startBattle();
        TestBeast robot = new TestBeast();
        // The test expects no reversal in round one at turn 100.
        assertFalse(reversesOnFire(robot, 100));
        hit(robot, roundOneHits);
        // Round one ends with our death and round two with the enemy's. The test expects both to
        // close a round.
        robot.onDeath(new DeathEvent());

        robot = new TestBeast();
        // In round two the shot at turn 100 reverses, but the later one at turn 119 does not.
        assertTrue(reversesOnFire(robot, 100));
        assertFalse(reversesOnFire(robot, 119));
        hit(robot, roundTwoHits);
        robot.onRobotDeath(new RobotDeathEvent("sample.Enemy"));

        robot = new TestBeast();
        hit(robot, 5);
        return reversesOnFire(robot, 100);
    }

    /** The counters are static: this sets them as a new JVM has them. */
    private static void startBattle() throws ReflectiveOperationException {
        // These names must match WallSmoother's static fields exactly. If one is renamed,
        // getDeclaredField throws NoSuchFieldException.
        Object[][] start = { { "dodgingHits", 0 }, { "noneDodgingHits", 0 }, { "round", 1 },
                { "dodgingInitialized", false } };
        for (Object[] counter : start) {
            Field field = WallSmoother.class.getDeclaredField((String) counter[0]);
            field.setAccessible(true);
            // The target is null because the fields are static.
            field.set(null, counter[1]);
        }
    }

    private static void hit(TestBeast robot, int hits) {
        for (int i = 0; i < hits; i++) {
            // Each bullet gets its own id, i.
            robot.onHitByBullet(new HitByBulletEvent(0, new Bullet(0, 400, 300, 1, "sample.Enemy", "mb.Beast", true, i)));
        }
    }

    private static boolean reversesOnFire(TestBeast robot, long time) {
        Movement movement = robot.movement();
        int direction = movement.movedirection;
        robot.time = time;
        // The scan reports an enemy at energy 98, bearing 0 and distance 300.
        movement.onRobotFired(new ScannedRobotEvent("sample.Enemy", 98, 0, 300, 0, 0, false));
        return movement.movedirection != direction;
    }
}
