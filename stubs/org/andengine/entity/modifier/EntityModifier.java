// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.entity.modifier;

import java.util.ArrayList;

import org.andengine.entity.IEntity;

/**
 * Common part of every entity modifier: its listeners and its started and finished state. Listeners
 * hear "started" on the modifier's first step and "finished" on the step it ends in. A deep copy
 * keeps the listeners of the original.
 */
public abstract class EntityModifier implements IEntityModifier {
    private final ArrayList<IModifierListener<IEntity>> mModifierListeners = new ArrayList<IModifierListener<IEntity>>();
    protected boolean mStarted;
    protected boolean mFinished;

    protected EntityModifier() {
    }

    protected EntityModifier(final EntityModifier pEntityModifier) {
        mModifierListeners.addAll(pEntityModifier.mModifierListeners);
    }

    @Override
    public boolean isFinished() {
        return mFinished;
    }

    @Override
    public void reset() {
        mStarted = false;
        mFinished = false;
    }

    @Override
    public void addModifierListener(final IModifierListener<IEntity> pModifierListener) {
        if (pModifierListener != null) {
            mModifierListeners.add(pModifierListener);
        }
    }

    protected void onModifierStarted(final IEntity pItem) {
        for (final IModifierListener<IEntity> listener : new ArrayList<IModifierListener<IEntity>>(mModifierListeners)) {
            listener.onModifierStarted(this, pItem);
        }
    }

    protected void onModifierFinished(final IEntity pItem) {
        for (final IModifierListener<IEntity> listener : new ArrayList<IModifierListener<IEntity>>(mModifierListeners)) {
            listener.onModifierFinished(this, pItem);
        }
    }

    /** Linear step from one value to another; exactly the end value at 1. */
    protected static float lerp(final float pFrom, final float pTo, final float pPercentage) {
        return pPercentage == 1 ? pTo : pFrom + (pTo - pFrom) * pPercentage;
    }
}
