package mb;

import mb.core.Coordinates;
import mb.guns.Gun;
import mb.movement.Movement;
import mb.radar.Radar;
import mb.utils.MathUtils;
import mb.utils.PaintUtils;

import robocode.AdvancedRobot;
import robocode.BulletHitEvent;
import robocode.CustomEvent;
import robocode.DeathEvent;
import robocode.HitByBulletEvent;
import robocode.RobotDeathEvent;
import robocode.Rules;
import robocode.ScannedRobotEvent;

/**
 * The main structure of movement of the robot is as follows:
 * 
 * The implementation provides a radar instance which handles the radar movement
 * 
 * Any scanned robot event is handed over to the radar instance. After it,the onScan method of the movement object is called.
 * 
 * If the robot has fired, the onRobotFired() method is called instead and no gun firing will happen.
 * 
 *
 */
public abstract class MBRobot extends AdvancedRobot {

    protected Gun gun;
    protected Radar radar;
    protected Movement movement;
    protected double enemyEnergy = 100;
    protected PaintUtils paintUtils;

    /**
     * init() must run before the loop, because radar.run() and the event handlers use the gun,
     * radar and movement it creates.
     */
    public void run()
    {
        paintUtils = new PaintUtils(this.getGraphics());
        init();
        // Starts an endless radar spin so the first enemy scan can happen before the radar takes
        // over.
        turnRadarRightRadians(Double.POSITIVE_INFINITY);

        // Main loop
        while (true) {
            // Tell the game we will want to control the radar to change it's scanning angle
            setAdjustGunForRobotTurn(true);
            setAdjustRadarForRobotTurn(true);
            setAdjustRadarForRobotTurn(true);

            radar.run();
            //By default just scan every tick.
            scan();
        }
    }

    @Override
    public void onBulletHit(BulletHitEvent event) {
        // Keeps the tracked enemy energy in step when our bullet hits, so that drop is not read as
        // the enemy firing.
        enemyEnergy -= Rules.getBulletDamage(event.getBullet().getPower());
        super.onBulletHit(event);
    }

    @Override
    public void onHitByBullet(HitByBulletEvent event) {
        // The enemy gains energy when its bullet hits us. Adding that bonus keeps the next energy
        // comparison from missing a shot or reporting a false one.
        this.enemyEnergy += Rules.getBulletHitBonus(event.getPower());

        this.movement.onHitByBullet(event);

        super.onHitByBullet(event);
    }

    /**
     * Some of the movement objects require to explicitly know when this robot died, so we route this one too
     */
    @Override
    public void onDeath(DeathEvent event) {
        this.movement.onDeath(event);
        super.onDeath(event);
    }

    /**
     * Some of the movement objects require to explicitly know when the enemy died, so we route this one too
     */
    @Override
    public void onRobotDeath(RobotDeathEvent event) {
        this.movement.onRobotDeath(event);
        super.onRobotDeath(event);
    }

    /**
     * Every component gets each custom event, in the order gun, radar, movement.
     */
    @Override
    public void onCustomEvent(CustomEvent event) {
        // Notifying all components that something has happened
        this.gun.onCustomEvent(event);
        this.radar.onCustomEvent(event);
        this.movement.onCustomEvent(event);

        super.onCustomEvent(event);
    }

    public Coordinates getMyCoordinates() {

        return new Coordinates(this.getX(), this.getY());
    }

    /**
     * An energy drop between 0.1 and 3 inclusive matches a legal bullet power and is treated as a
     * shot. For example, 100 to 98.5 is a shot of 1.5, while a drop of 4 is not.
     */
    protected boolean hasEnemyFired(ScannedRobotEvent event) {

        return (enemyEnergy - event.getEnergy() <= Rules.MAX_BULLET_POWER && enemyEnergy - event.getEnergy() >= Rules.MIN_BULLET_POWER) ? true : false;
    }

    /**
     * Returns the raw energy drop, which is only meaningful when hasEnemyFired is true.
     */
    protected double getEnemyFirePower(ScannedRobotEvent event) {

        return enemyEnergy - event.getEnergy();
    }

    protected abstract void init();

    protected void paintVectors(ScannedRobotEvent sre) {

        // Coordinate-Vectors
        Coordinates enemy = MathUtils.getEnemyCoordinates(this.getMyCoordinates(), this.getHeading(),
                sre.getBearing(), sre.getDistance());
        // Draws the absolute bearing to the enemy. The modulo keeps it below 360, for example
        // heading 300 plus bearing 90 gives 30.
        this.paintUtils.paintVector(this.getMyCoordinates(), (this.getHeading() + sre.getBearing()) % 360);
        this.paintUtils.paintVector(this.getMyCoordinates(), this.getHeading());
        this.paintUtils.paintVector(enemy, sre.getHeading());
    }

}
