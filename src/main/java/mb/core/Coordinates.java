/*
 * A mutable 2D point that also serves as a vector, with differences and distances between points;
 * the setters and Add clamp the result to 0 through xmax and ymax, but the constructor does not
 * clamp.
 */
package mb.core;

public class Coordinates {

    private double x;
    private double y;
    /**
     * Both limits default to Double.MAX_VALUE, so until a caller sets them only the lower bound of
     * 0 applies.
     */
    public double xmax = Double.MAX_VALUE;
    public double ymax = Double.MAX_VALUE;

    public Coordinates(double x, double y) {

        this.x = x;
        this.y = y;
    }

    public double getX() {

        return x;
    }

    public void setX(double x) {

        this.x = x;

        placeCoordInsideField();
    }

    public double getY() {

        return y;
    }

    public void setY(double y) {

        this.y = y;

        placeCoordInsideField();
    }

    @Override
    public String toString() {

        return "Coordinates [x=" + x + ", y=" + y + "]";
    }

    /**
     * Adds the vectors component by component and then clamps, e.g. with xmax 800, an x of 790
     * plus 20 ends at 800.
     */
    public void Add(Coordinates toAdd) {

        this.x += toAdd.getX();
        this.y += toAdd.getY();

        // Making sure the robots can only be placed inside the battlefield
        placeCoordInsideField();
    }

    public double getDistanceTo(Coordinates otherCoordinate) {

        Coordinates diffVector = getDiffVector(otherCoordinate);

        double diffx = Math.abs(diffVector.getX());
        double diffy = Math.abs(diffVector.getY());
        double distance = Math.sqrt(diffx * diffx + diffy * diffy);
        return distance;
    }

    /**
     * Returns this point minus the other, e.g. (5,5) minus (2,1) gives (3,4), whose length
     * getDistanceTo reports as 5.
     */
    public Coordinates getDiffVector(Coordinates otherCoordinate) {

        double diffx = this.x - otherCoordinate.getX();
        double diffy = this.y - otherCoordinate.getY();
        Coordinates diffVector = new Coordinates(diffx, diffy);

        return diffVector;
    }

    private void placeCoordInsideField() {

        if (x < 0) x = 0;
        if (x > xmax) x = xmax;
        if (y < 0) y = 0;
        if (y > ymax) y = ymax;
    }
}
