package mb.waves;

import java.util.ArrayList;
import java.util.List;

import mb.core.Coordinates;

public class WaveStorage {
	private List<Wave> waves = new ArrayList<>();

	// index 1: heading segment (heading 0 to 360 truncated to int)
	// index 2: distance segment (distance 0 to ~1200 truncated to int)
	private static List<Coordinates>[][] diffVector = new ArrayList[Segments.headingSegments][Segments.distanceSegments];

	public WaveStorage() {
		// initialize real (not null) lists
		for (int i = 0; i < diffVector.length; i++) {
			for (int j = 0; j < diffVector[i].length; j++) {
				diffVector[i][j] = new ArrayList<Coordinates>();
			}
		}
	}

	public void newWave(long fireTime, double power, Coordinates start, Coordinates target, double heading, double distance) {
		Wave wave = new Wave(fireTime, power, start, target, heading, distance);
		waves.add(wave);
	}

	public void checkWaves(Coordinates enemyPosition, long currentTime) {

		for (int i = 0; i < waves.size(); i++) {
			Wave currentWave = waves.get(i);
			if (currentWave.checkHit(enemyPosition, currentTime)) {
				// A heading of 360 or more gives an index past the array end; a distance of 1200 or
				// more falls in the last bin; negative values round toward zero into bin 0.
				diffVector[getHeadingSegment(currentWave.getHeading())][getDistanceSegment(currentWave.getDistance())].add(currentWave.getDiffVector(enemyPosition));
				waves.remove(currentWave);
				// Step back because removal shifts the next wave into the current index.
				i--;
			}
		}

	}

	private int getHeadingSegment(double heading) {
		// Integer division: with 6 segments each bin spans 60 degrees, so heading 125 falls in bin
		// 2.
		return ((int)heading / (360/Segments.headingSegments));
	}

	private int getDistanceSegment(double distance) {
		// With 12 segments each bin spans 100 units, so distance 450 falls in bin 4; the radar
		// reaches a little past 1200, so farther distances share the last bin.
		return Math.min((int)distance / (1200/Segments.distanceSegments), Segments.distanceSegments - 1);
	}
	


	/**
	 * Returns the live list, so changes by the caller alter the stored data.
	 */
	public List<Coordinates> getDiffVectors(double heading, double distance) {

		return diffVector[getHeadingSegment(heading)][getDistanceSegment(distance)];
	}
}
