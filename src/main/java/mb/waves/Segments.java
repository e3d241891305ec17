package mb.waves;

/**
 * The counts define the bin width used by WaveStorage; they should divide 360 and 1200 evenly.
 */
public class Segments {
	
	// number of segments so simply incrementing the number will increase granularity
	public static int headingSegments = 6; // 360 / 6 = 60° segments
	public static int distanceSegments = 12; // 1200 / 12 = 100 segments
	/**
	 * Defined but the velocity field is never binned by WaveStorage.
	 */
	public static int velocitySegments = 4;

	double heading;
	double distance;
	double velocity;
	
	
	
}
