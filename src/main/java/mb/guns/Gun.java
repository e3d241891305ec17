package mb.guns;

import mb.MBRobot;
import mb.core.RobotComponent;

import robocode.Rules;
import robocode.ScannedRobotEvent;

public abstract class Gun extends RobotComponent {

    public Gun(MBRobot me) {

        super(me);
    }

    public abstract void fire(ScannedRobotEvent event);

    // Pass-through methods for most common actions
    protected void setTurnGunRight(double angle) {

        getRobot().setTurnGunRight(angle);
    }

    protected void setFire(double bulletPower) {

        getRobot().setFire(bulletPower);
    }

    protected double getGunHeading() {

        return getRobot().getGunHeading();
    }

    protected double getGunHeat() {

        return getRobot().getGunHeat();
    }

    /**
     * The power is field width divided by distance, capped at 3. For example, an 800 wide field at
     * 400 distance gives 2, and at 200 gives 3.
     */
    protected double getBulletPowerFromScannedDistance(ScannedRobotEvent event) {

        // Shoot with the lowest power, except when getting close
        double bulletPower = Math.min(this.battleFieldWidth / event.getDistance(), Rules.MAX_BULLET_POWER);

        // If the bullet would do more damage than the enemy has energy left, use less power
        if (Rules.getBulletDamage(bulletPower) > event.getEnergy()) {

            // A quarter of the remaining energy is used, because damage is about 4 times power at
            // low power.
            bulletPower = event.getEnergy() / 4;
        }
        return bulletPower;
    }

}
