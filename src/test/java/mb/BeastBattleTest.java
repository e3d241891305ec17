/*
 * Plays one three-round battle on an 800x600 field and has a listener collect the result, engine
 * errors, Beast's console output and per-turn counts. The three tests only check those totals.
 * fight() must finish before any test runs, because every check reads the static fields it fills.
 */
package mb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import robocode.BattleResults;
import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.RobotSpecification;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;
import robocode.control.events.BattleErrorEvent;
import robocode.control.events.RoundStartedEvent;
import robocode.control.events.TurnEndedEvent;
import robocode.control.snapshot.IRobotSnapshot;
import robocode.control.snapshot.RobotState;
import robocode.util.Utils;

/**
 * One battle of mb.Beast against sample.SittingDuck in real Robocode, read turn by turn. The pom
 * fixes RANDOMSEED, so the battle repeats.
 */
class BeastBattleTest {

    static RobotSpecification[] robots;
    static BattleResults beastResults;
    static final List<String> errors = new ArrayList<>();
    static final StringBuilder beastOutput = new StringBuilder();
    /**
     * Counts turns that end with Beast in the HIT_WALL state while the duck is still alive.
     */
    static int wallHits;
    /**
     * Counts the turns, while the duck lives, that come after the radar first pointed at the duck
     * in the current round.
     */
    static int turnsAfterFirstLock;
    /**
     * The subset of turnsAfterFirstLock in which the radar is within 0.2 radians of the duck.
     */
    static int turnsOnEnemy;
    /**
     * Becomes true on the first turn of a round that the radar points at the duck. onRoundStarted
     * clears it again.
     */
    static boolean locked;

    @BeforeAll
    static void fight() {
        RobocodeEngine engine = new RobocodeEngine(new File("."));
        engine.addBattleListener(new BattleAdaptor() {
            @Override
            public void onBattleCompleted(BattleCompletedEvent event) {
                for (BattleResults results : event.getIndexedResults()) {
                    // Matched by prefix, so a name that carries anything after the class name is
                    // still found.
                    if (results.getTeamLeaderName().startsWith("mb.Beast")) {
                        beastResults = results;
                    }
                }
            }

            @Override
            public void onBattleError(BattleErrorEvent event) {
                errors.add(event.getError());
            }

            @Override
            public void onRoundStarted(RoundStartedEvent event) {
                locked = false;
            }

            @Override
            public void onTurnEnded(TurnEndedEvent event) {
                // Takes Beast at index 0 and the duck at index 1, the same order as in the
                // repository query.
                IRobotSnapshot beast = event.getTurnSnapshot().getRobots()[0];
                IRobotSnapshot duck = event.getTurnSnapshot().getRobots()[1];
                boolean fighting = duck.getState() != RobotState.DEAD;
                beastOutput.append(beast.getOutputStreamSnapshot());
                if (fighting && beast.getState() == RobotState.HIT_WALL) {
                    wallHits++;
                }
                // atan2(dx, dy) gives the Robocode absolute bearing, with 0 north and angles
                // running clockwise. A duck due east gives dx > 0 and dy = 0, which is pi/2.
                double toDuck = Math.atan2(duck.getX() - beast.getX(), duck.getY() - beast.getY());
                // normalRelativeAngle folds the difference into -pi..pi, so 359 degrees against 1
                // degree counts as 2 degrees apart. 0.2 radians is about 11.5 degrees either way.
                boolean onEnemy = Math.abs(Utils.normalRelativeAngle(beast.getRadarHeading() - toDuck)) < 0.2;
                // The OR keeps the lock set for the rest of the round once the radar has seen the
                // duck.
                locked |= onEnemy;
                if (locked && fighting) {
                    turnsAfterFirstLock++;
                    turnsOnEnemy += onEnemy ? 1 : 0;
                }
            }
        });
        robots = engine.getLocalRepository("mb.Beast*,sample.SittingDuck");
        // The true flag blocks until the battle ends, so every listener counter is final before
        // close().
        engine.runBattle(new BattleSpecification(3, new BattlefieldSpecification(800, 600), robots), true);
        engine.close();
    }

    @Test
    void beastLoadsFightsWithoutErrorsAndDealsDamage() {
        assertEquals(2, robots.length);
        assertTrue(errors.isEmpty(), errors.toString());
        assertFalse(beastOutput.toString().contains("Exception"), beastOutput.toString());
        assertTrue(beastResults.getBulletDamage() > 0);
    }

    @Test
    void radarStaysOnEnemyAfterFirstScan() {
        // Requiring more than 100 turns keeps the ratio below from passing on a tiny sample.
        assertTrue(turnsAfterFirstLock > 100);
        assertTrue(turnsOnEnemy > 0.95 * turnsAfterFirstLock, turnsOnEnemy + " of " + turnsAfterFirstLock);
    }

    @Test
    void neverHitsWallWhileEnemyLives() {
        assertEquals(0, wallHits);
    }
}
