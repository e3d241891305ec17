/*
 * Sets up a predicting gun, a radar lock and a wall-aware movement, then hands each scan to the
 * gun, the radar and the movement; when a scan's energy drop looks like a shot, the movement
 * reacts instead of the gun firing.
 */
package mb;

import mb.guns.HeadOnTargetGun;
import mb.guns.LinearTargetingGunExperimental;
import mb.movement.WallSmoother;
import mb.radar.NarrowLockRadar;
import mb.utils.PaintUtils;

import robocode.HitRobotEvent;
import robocode.ScannedRobotEvent;

public class Beast extends MBRobot {

    @Override
    public void onHitRobot(HitRobotEvent event) {
        movement.onHitRobot(event);
        super.onHitRobot(event);
    }

    @Override
    public void onScannedRobot(ScannedRobotEvent event) {
        // Each scan that reports zero enemy energy builds a new head-on gun, which aims at the
        // enemy's present spot.
        if (event.getEnergy() == 0) {
            gun = new HeadOnTargetGun(this);
        }
        gun.onScannedRobot(event);
        paintVectors(event);

        /** Move according to radar lock */
        radar.onScannedRobot(event);
        movement.onScannedRobot(event);

        if (hasEnemyFired(event)) {
            movement.onRobotFired(event);
        } else {
            gun.fire(event);

        }
        // This is stored last so the next scan measures its energy drop against this reading, e.g.
        // 100 then 98 reads as a 2-power shot.
        enemyEnergy = event.getEnergy();
    }

    @Override
    protected void init() {
        paintUtils = new PaintUtils(getGraphics());

        gun = new LinearTargetingGunExperimental(this);
        radar = new NarrowLockRadar(this);
        movement = new WallSmoother(this);

    }


}
