// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifier the given number of times, or for ever with LOOP_CONTINUOUS (-1). */
public class LoopEntityModifier extends EntityModifier {
    public static final int LOOP_CONTINUOUS = -1;

    private final IEntityModifier mModifier;
    private final int mLoopCount;
    private int mLoop;

    /**
     * No loop listener is taken, so nothing hears each loop start or end, unlike AndEngine, whose
     * loop modifier can report both.
     */
    public LoopEntityModifier(final IEntityModifier pModifier, final int pLoopCount) {
        mModifier = pModifier;
        mLoopCount = pLoopCount;
    }

    protected LoopEntityModifier(final LoopEntityModifier pModifier) {
        super(pModifier);
        mModifier = pModifier.mModifier.deepCopy();
        mLoopCount = pModifier.mLoopCount;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            onModifierStarted(pItem);
            if (mLoopCount == 0) {
                mFinished = true;
                onModifierFinished(pItem);
                return 0;
            }
        }
        float secondsLeft = pSecondsElapsed;
        boolean first = true;
        while (!mFinished && (first || secondsLeft > 0)) {
            first = false;
            final float secondsUsed = mModifier.onUpdate(secondsLeft, pItem);
            secondsLeft -= secondsUsed;
            if (!mModifier.isFinished()) {
                break;
            }
            mLoop++;
            if (mLoopCount != LOOP_CONTINUOUS && mLoop >= mLoopCount) {
                mFinished = true;
                onModifierFinished(pItem);
            } else {
                mModifier.reset();
                if (secondsUsed <= 0) {
                    break;
                }
            }
        }
        return mLoopCount == LOOP_CONTINUOUS ? pSecondsElapsed : pSecondsElapsed - Math.max(secondsLeft, 0);
    }

    @Override
    public void reset() {
        super.reset();
        mLoop = 0;
        mModifier.reset();
    }

    @Override
    public LoopEntityModifier deepCopy() {
        return new LoopEntityModifier(this);
    }
}
