// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifiers one after another; time left over by one goes on to the next. */
public class SequenceEntityModifier extends EntityModifier {
    private final IEntityModifier[] mModifiers;
    private int mCurrentIndex;

    public SequenceEntityModifier(final IEntityModifier... pModifiers) {
        // Null entries are not checked here, unlike AndEngine, which throws
        // IllegalArgumentException for a null modifier; in this stub a null entry fails only when
        // onUpdate reaches it.
        if (pModifiers.length == 0) {
            throw new IllegalArgumentException("pModifiers must not be empty");
        }
        mModifiers = pModifiers.clone();
    }

    protected SequenceEntityModifier(final SequenceEntityModifier pModifier) {
        super(pModifier);
        mModifiers = new IEntityModifier[pModifier.mModifiers.length];
        for (int i = 0; i < mModifiers.length; i++) {
            mModifiers[i] = pModifier.mModifiers[i].deepCopy();
        }
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            onModifierStarted(pItem);
        }
        float secondsLeft = pSecondsElapsed;
        while (!mFinished) {
            final IEntityModifier current = mModifiers[mCurrentIndex];
            secondsLeft -= current.onUpdate(secondsLeft, pItem);
            if (!current.isFinished()) {
                break;
            }
            mCurrentIndex++;
            if (mCurrentIndex >= mModifiers.length) {
                mFinished = true;
                onModifierFinished(pItem);
            }
        }
        return pSecondsElapsed - Math.max(secondsLeft, 0);
    }

    @Override
    public void reset() {
        super.reset();
        mCurrentIndex = 0;
        for (final IEntityModifier modifier : mModifiers) {
            modifier.reset();
        }
    }

    @Override
    public SequenceEntityModifier deepCopy() {
        return new SequenceEntityModifier(this);
    }
}
