/*
 * Combines a base sprite with four child sprites, which are drawn around it at offsets that follow
 * the base's angle. Each offset starts as a clone of its paired origin, and updateOffsets
 * recomputes it by calling rotate with that origin. This happens whenever the base's angle,
 * direction, selection or frame angle is set, and always after the base has received the new
 * value. The field step counts stepForward calls minus stepBack calls since the last such setter.
 * getAngle adds step to the base angle and getFrame adds it to the base frame, so the composite
 * can turn ahead of its base.
 */
package app.race;

import app.angle.Angle;
import app.angle.AngleNormalizer;
import app.angle.AngleTable;
import app.angle.FrameAngle;
import logging.Logger;
import app.model3.Direction;
import sprite.Sprite;
import sprite.SpriteFactory;
import javax.microedition.khronos.opengles.GL;
import model.Vector3;

public final class CompositeSprite extends Sprite {
    public final Sprite base;
    public final Sprite childK;
    public final Sprite childL;
    public final Sprite childM;
    public final Sprite childN;
    public final Vector3 originP, originO, originR, originQ;
    /**
     * Pairing: K is computed with originO, L with originP, M with originQ and N with originR, and
     * each pair is used again in updateOffsets and draw.
     */
    public final Vector3 offsetForL, offsetForK, offsetForN, offsetForM;
    public final Angle cursor;
    public final AngleNormalizer table;
    public int step;

    public CompositeSprite(SpriteFactory baseFactory, SpriteFactory childKFactory,
                            SpriteFactory childLFactory, SpriteFactory childMFactory,
                            SpriteFactory childNFactory, Vector3 originO,
                            Vector3 originP, Vector3 originQ, Vector3 originR) {
        AngleTable.instance.getClass();
        // A single reused Angle that getAngle overwrites and returns, so any earlier result a
        // caller holds changes on the next call.
        this.cursor = Angle.of((short) 90);
        this.table = AngleNormalizer.instance;
        this.offsetForL = originP.clone();
        this.offsetForK = originO.clone();
        this.offsetForN = originR.clone();
        this.offsetForM = originQ.clone();
        this.originP = originP;
        this.originO = originO;
        this.originR = originR;
        this.originQ = originQ;
        this.base = baseFactory.create();
        this.childK = childKFactory.create();
        this.childL = childLFactory.create();
        this.childM = childMFactory.create();
        this.childN = childNFactory.create();
        // The alias fields point at the same sprites as base and the children, so they can only be
        // set after those have been created.
        this.body = this.base;
        this.frontLeft = this.childL;
        this.frontRight = this.childK;
        this.rearLeft = this.childN;
        this.rearRight = this.childM;
        // Places the children for the base's starting angle before any setter runs.
        updateOffsets();
    }

    @Override
    public final void setAngle(short angle) {
        // Reset first, so that getAngle and getFrame do not add a stale step to the new angle.
        step = 0;
        this.base.setAngle(angle);
        // Runs after base.setAngle so the offsets use the new base angle; the children only
        // receive the angle itself.
        updateOffsets();
        this.childK.setAngle(angle);
        this.childL.setAngle(angle);
        this.childM.setAngle(angle);
        this.childN.setAngle(angle);
    }

    @Override
    public final Angle getAngle() {
        Angle baseAngle = this.base.getAngle();
        // Worked example: a base at 80 degrees with an increment step of 5 and step = 2 passes 90
        // to the normalizer.
        short newDegrees = this.table.normalize(baseAngle.degrees + (step * baseAngle.increment.step));
        this.cursor.degrees = newDegrees;
        return this.cursor;
    }

    @Override
    public final void stepForward() {
        // Only K and L advance, two frames each, while the base and the M and N children stay
        // where they are; step records the difference.
        step++;
        this.childK.stepForward();
        this.childK.stepForward();
        this.childL.stepForward();
        this.childL.stepForward();
    }

    @Override
    public final void stepBack() {
        step--;
        this.childK.stepBack();
        this.childK.stepBack();
        this.childL.stepBack();
        this.childL.stepBack();
    }

    @Override
    public final void setDirection(Direction direction) {
        step = 0;
        this.base.setDirection(direction);
        updateOffsets();
        this.childK.setDirection(direction);
        this.childL.setDirection(direction);
        this.childM.setDirection(direction);
        this.childN.setDirection(direction);
    }

    public final void updateOffsets() {
        // The base angle is subtracted from 540 before normalizing; for example, a base at 90
        // degrees passes 450.
        short normalized = this.table.normalize(540 - this.base.getAngle().degrees);
        this.offsetForK.rotate(normalized, this.originO);
        this.offsetForL.rotate(normalized, this.originP);
        this.offsetForM.rotate(normalized, this.originQ);
        this.offsetForN.rotate(normalized, this.originR);
    }

    @Override
    public final void prepare(Logger logger, int x, int y) {
        // Only the base is prepared; the children are not.
        this.base.prepare(logger, x, y);
    }

    @Override
    public final void load(GL gl) {
        this.base.load(gl);
        this.childL.load(gl);
        this.childK.load(gl);
        this.childN.load(gl);
        this.childM.load(gl);
    }

    @Override
    public final void draw(int x, int y, int z, Logger logger) {
        // Each offset's z is added to the y coordinate and its y is subtracted from z, so the
        // offset axes map onto the draw axes crosswise. The base is drawn last, after all four
        // children.
        int frontRightX = x + ((int) this.offsetForK.x);
        int frontRightY = y + ((int) this.offsetForK.z);
        int frontRightZ = z - ((int) this.offsetForK.y);
        this.childK.draw(frontRightX, frontRightY, frontRightZ, logger);
        int frontLeftX = x + ((int) this.offsetForL.x);
        int frontLeftY = y + ((int) this.offsetForL.z);
        int frontLeftZ = z - ((int) this.offsetForL.y);
        this.childL.draw(frontLeftX, frontLeftY, frontLeftZ, logger);
        int rearRightX = x + ((int) this.offsetForM.x);
        int rearRightY = y + ((int) this.offsetForM.z);
        int rearRightZ = z - ((int) this.offsetForM.y);
        this.childM.draw(rearRightX, rearRightY, rearRightZ, logger);
        int rearLeftX = x + ((int) this.offsetForN.x);
        int rearLeftY = y + ((int) this.offsetForN.z);
        int rearLeftZ = z - ((int) this.offsetForN.y);
        this.childN.draw(rearLeftX, rearLeftY, rearLeftZ, logger);
        this.base.draw(x, y, z, logger);
    }

    @Override
    public final int getVisibleFrameCount() {
        // Both counts come from the base alone; the children's frames are never counted.
        return this.base.getFrameCount();
    }

    @Override
    public final int getFrame() {
        // For example, base frame 4 after two stepForward calls returns 6.
        return this.base.getFrame() + this.step;
    }

    @Override
    public final int getFrameCount() {
        return this.base.getFrameCount();
    }

    @Override
    public final void select(int index) {
        this.step = 0;
        this.base.select(index);
        updateOffsets();
        this.childK.select(index);
        this.childL.select(index);
        this.childM.select(index);
        this.childN.select(index);
    }

    @Override
    public final void setFrameAngle(FrameAngle frame) {
        this.step = 0;
        this.base.setFrameAngle(frame);
        updateOffsets();
        this.childK.setFrameAngle(frame);
        this.childL.setFrameAngle(frame);
        this.childM.setFrameAngle(frame);
        this.childN.setFrameAngle(frame);
    }

    /** The parts again, under the names the racer reads: body is the base, front-left L,
     * front-right K, rear-left N and rear-right M. */
    public final Sprite body, frontLeft, frontRight, rearLeft, rearRight;
}
