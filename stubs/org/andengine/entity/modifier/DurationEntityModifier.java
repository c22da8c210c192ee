// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * A modifier that runs for a fixed duration: on its first step it sets the start value, then each
 * step sets the value for the eased progress, ending exactly on the end value.
 */
public abstract class DurationEntityModifier extends EntityModifier {
    private final float mDuration;
    private final IEaseFunction mEaseFunction;
    private float mSecondsElapsed;

    protected DurationEntityModifier(final float pDuration, final IEaseFunction pEaseFunction) {
        mDuration = pDuration;
        mEaseFunction = pEaseFunction == null ? EaseLinear.getInstance() : pEaseFunction;
    }

    protected DurationEntityModifier(final DurationEntityModifier pModifier) {
        super(pModifier);
        mDuration = pModifier.mDuration;
        mEaseFunction = pModifier.mEaseFunction;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            onSetValue(pItem, 0);
            onModifierStarted(pItem);
        }
        final float secondsLeft = mDuration - mSecondsElapsed;
        final float secondsUsed;
        if (pSecondsElapsed >= secondsLeft) {
            secondsUsed = Math.max(secondsLeft, 0);
            mSecondsElapsed = mDuration;
        } else {
            secondsUsed = pSecondsElapsed;
            mSecondsElapsed += pSecondsElapsed;
        }
        final boolean finished = mSecondsElapsed >= mDuration;
        onSetValue(pItem, finished ? 1 : mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
        if (finished) {
            mFinished = true;
            onModifierFinished(pItem);
        }
        return secondsUsed;
    }

    @Override
    public void reset() {
        super.reset();
        mSecondsElapsed = 0;
    }

    /** Sets the value for the given progress, 0 at the start and 1 at the end. */
    protected abstract void onSetValue(IEntity pItem, float pPercentage);
}
