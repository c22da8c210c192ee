// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Changes nothing; only lets time pass. */
public class DelayModifier extends DurationEntityModifier {
    public DelayModifier(final float pDuration) {
        super(pDuration, null);
    }

    protected DelayModifier(final DelayModifier pModifier) {
        super(pModifier);
    }

    @Override
    protected void onSetValue(final IEntity pItem, final float pPercentage) {
    }

    @Override
    public DelayModifier deepCopy() {
        return new DelayModifier(this);
    }
}
