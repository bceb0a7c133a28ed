/*
 * Applies the owning model's response to a target model, chosen by the target's current mode. In
 * pickup mode it reads the target effect's drop; beam, mine, projectile and enhancement drops add
 * 3 to the owner's slot indexed by the drop's maxCount. The effect is then activated, added once
 * to BufferFlusher's pending list and put on its task queue. In collision mode the owner updates
 * with the target's level. In any other mode both models are race screens: their start and end
 * stopwatches are advanced by half the difference between them, and then both limiters are scaled.
 */
package app.scene2;

import app.dispatch.BufferFlusher;
import app.effect.EffectNode;
import app.effect.ObjectType;
import app.effect.Renderable;
import app.model.BaseModel;
import app.model.ModelEntry;
import app.mode.Splitter;
import app.mode.Triggers;
import app.race.RaceScreen;
import app.render.RenderState;
import app.timing.Stopwatch;
import motion.Base;
import app.logging.Debug;
import logging.Logger;
import collections.CircularIndex;
import collections.ObjectList;
import core.PickupHandler;
import game.pickup.PickupDrop;
import app.slots.Slot;
import app.physics2.Limiter;

public class CollisionHandler extends ModelEntry
{
    /**
     * Half of the last nonzero start-time difference. It keeps its old value when the difference
     * is zero; endDelta works the same way for end times.
     */
    public long startDelta;
    public long endDelta;

    public CollisionHandler(BaseModel model)
    {
        super(model);
    }

    @Override
    public void apply(BaseModel target)
    {
        Triggers triggers = Triggers.INSTANCE;
        Splitter mode = target.state.getMode();
        Splitter pickupType = triggers.pickup;
        BaseModel ownerModel = this.owner;

        if (mode == pickupType)
        {
            PickupHandler context = ownerModel.pickupHandler;
            // Precondition: a target in pickup mode is a Renderable. This cast is outside the try,
            // so any other type throws ClassCastException to the caller.
            Renderable renderable = (Renderable) target;

            // getClass() only forces a NullPointerException when the owner has no pickup handler.
            context.getClass();

            PickupDrop drop;
            Splitter dropLayer;
            ObjectType types;
            Splitter beamType;

            // If the target is not an EffectNode or has no drop, the error is logged and the
            // pickup stops before any effect is activated.
            try
            {
                drop = ((EffectNode) renderable).drop;
                dropLayer = drop.parentLayer;
                types = ObjectType.instance;
                beamType = types.beam;
            }
            catch (Exception e)
            {
                Debug.error("Exception", context, "doPickup", e);
                return;
            }

            BaseModel contextModel = (BaseModel) context.model;

            try
            {
                // Drop types are compared by identity against ObjectType's shared instances.
                if (dropLayer != beamType
                    && dropLayer != types.mine
                    && dropLayer != types.projectile
                    && dropLayer != types.enhancement)
                {
                    // A part drop adds nothing; getClass only checks that the handler's model is
                    // not null.
                    if (drop.parentLayer == types.part)
                    {
                        contextModel.getClass();
                    }
                    else
                    {
                        try
                        {
                            // An unrecognised type is thrown and caught at once, so it is only
                            // logged and the effect is still activated below.
                            throw new Exception("Unknown pickup type: " + drop.parentLayer);
                        }
                        catch (Exception e)
                        {
                            Logger.log(new RenderState("Exception", context, "doPickup", e));
                        }
                    }
                }
                else
                {
                    // maxCount serves as the slot index: with maxCount 2 and a slot count of 4,
                    // slot 2 becomes 7.
                    int index = drop.maxCount;
                    Slot slot = contextModel.slots[index];
                    slot.setCount(3 + slot.count);
                }

                // On every branch that reaches here, the effect is activated, put on the flush
                // list of the nodes that leave the track, and scheduled. The contains check keeps
                // it in the flush list only once.
                EffectNode effect = (EffectNode) renderable;
                effect.active = true;
                ObjectList list = BufferFlusher.instance.pending;

                if (!list.contains(effect))
                {
                    list.add(effect);
                }

                if (effect.active)
                {
                    effect.taskQueue.add(effect);
                }
            }
            catch (Exception e)
            {
                Debug.error("Exception", context, "doPickup", e);
            }
        }
        else if (mode == triggers.collision)
        {
            // Only the owner's update runs here; no timing is touched.
            ownerModel.onUpdate(target.getLevel());
        }
        else
        {
            // This branch assumes both owner and target are RaceScreens whose inputSource holds a
            // Limiter first and a CircularIndex second.
            RaceScreen other = (RaceScreen) target;
            RaceScreen race = (RaceScreen) ownerModel;
            Pair ownerInput = race.inputSource;
            Pair targetInput = other.inputSource;

            Base ownerBody = (Limiter) ownerInput.first;
            Stopwatch ownerTime = (Stopwatch) ownerBody.start;
            long ownerStart = ownerTime.startTime;

            Base targetBody = (Limiter) targetInput.first;
            // Both differences are owner minus target.
            long dStart = ownerStart - ((Stopwatch) targetBody.start).startTime;
            long dEnd = ((Stopwatch) ownerBody.end).startTime - ((Stopwatch) targetBody.end).startTime;

            Stopwatch targetTime = (Stopwatch) targetBody.start;

            // A zero difference skips the advance and leaves startDelta unchanged.
            if (dStart != 0L)
            {
                // Shifting right by one halves and rounds toward negative infinity: a difference
                // of -5 gives -3, and 7 gives 3.
                long half = dStart >> 1;
                this.startDelta = half;

                ownerTime.advance(half);
                targetTime.advance(this.startDelta);
            }

            if (dEnd != 0L)
            {
                long endHalf = dEnd >> 1;
                this.endDelta = endHalf;

                ((Stopwatch) ((Limiter) ownerInput.first).end).advance(endHalf);
                ((Stopwatch) targetBody.end).advance(this.endDelta);
            }

            // Each limiter is then scaled by its own index size, whether or not any advance
            // happened.
            int ownerIndex = ((CircularIndex) ownerInput.second).size;
            CircularIndex.scale((Limiter) ownerInput.first, ownerIndex);
            int targetIndex = ((CircularIndex) targetInput.second).size;
            CircularIndex.scale((Limiter) targetInput.first, targetIndex);
        }
    }
}
