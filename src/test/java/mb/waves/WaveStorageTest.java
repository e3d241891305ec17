/*
 * Exercises WaveStorage, which records, bin by bin, the offset between where a wave was aimed and
 * where the enemy was when the wave reached it.
 */
package mb.waves;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import mb.core.Coordinates;

class WaveStorageTest {

    @Test
    void learnedOffsetAddedToTheAimLandsOnTheEnemy() {
        WaveStorage storage = new WaveStorage();
        Coordinates aimed = new Coordinates(400, 300);
        // The last two arguments are the heading 90 and distance 300 used later as the bin key.
        storage.newWave(0, 3, new Coordinates(100, 300), aimed, 90, 300);
        // At turn 30 a power-3 wave has travelled 330, which passes the enemy about 322.5 away.
        // The recorded offset is therefore (20, 40).
        storage.checkWaves(new Coordinates(420, 340), 30);

        Coordinates offset = storage.getDiffVectors(90, 300).get(0);
        assertEquals(420, aimed.getX() + offset.getX(), 1e-9);
        assertEquals(340, aimed.getY() + offset.getY(), 1e-9);
    }

    @Test
    void aWaveRecordsOnceWhenItHasTravelledAsFarAsTheEnemyIntoItsHeadingAndDistanceBin() {
        WaveStorage storage = new WaveStorage();
        // Power 3 travels 11 a turn; the enemy is 110 away.
        storage.newWave(0, 3, new Coordinates(0, 0), new Coordinates(0, 100), 125, 450);
        Coordinates enemy = new Coordinates(0, 110);
        // At turn 9 the wave has covered 99, short of 110. At turn 10 it covers 110 and records.
        storage.checkWaves(enemy, 9);
        assertTrue(storage.getDiffVectors(125, 450).isEmpty());
        storage.checkWaves(enemy, 10);
        assertEquals(1, storage.getDiffVectors(125, 450).size());
        // Turn 11 adds nothing, so a wave is expected to record only once.
        storage.checkWaves(enemy, 11);
        // 130/420 falls in the same bin as 125/450, while 119 and 190 fall in other heading bins.
        assertEquals(1, storage.getDiffVectors(130, 420).size());
        assertTrue(storage.getDiffVectors(119, 450).isEmpty());
        assertTrue(storage.getDiffVectors(190, 450).isEmpty());
        // The radar sees a little past 1200; such a wave shares the last distance bin.
        storage.newWave(0, 3, new Coordinates(0, 0), new Coordinates(0, 100), 125, 1210);
        // The distance of 1210 is expected to land in the same bin as 1150.
        storage.checkWaves(enemy, 10);
        assertEquals(1, storage.getDiffVectors(125, 1150).size());
    }
}
