package mb.waves;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import mb.core.Coordinates;

class WaveStorageTest {

    @Test
    void learnedOffsetAddedToTheAimLandsOnTheEnemy() {
        WaveStorage storage = new WaveStorage();
        Coordinates aimed = new Coordinates(400, 300);
        storage.newWave(0, 3, new Coordinates(100, 300), aimed, 90, 300);
        storage.checkWaves(new Coordinates(420, 340), 30);

        Coordinates offset = storage.getDiffVectors(90, 300).get(0);
        assertEquals(420, aimed.getX() + offset.getX(), 1e-9);
        assertEquals(340, aimed.getY() + offset.getY(), 1e-9);
    }
}
