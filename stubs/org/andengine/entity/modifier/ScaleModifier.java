// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ScaleModifier extends DurationEntityModifier {
    private final float mFrom;
    private final float mTo;

    public ScaleModifier(final float pDuration, final float pFrom, final float pTo) {
        this(pDuration, pFrom, pTo, null);
    }

    public ScaleModifier(final float pDuration, final float pFrom, final float pTo, final IEaseFunction pEaseFunction) {
        super(pDuration, pEaseFunction);
        mFrom = pFrom;
        mTo = pTo;
    }

    protected ScaleModifier(final ScaleModifier pModifier) {
        super(pModifier);
        mFrom = pModifier.mFrom;
        mTo = pModifier.mTo;
    }

    @Override
    protected void onSetValue(final IEntity pItem, final float pPercentage) {
        pItem.setScale(lerp(mFrom, mTo, pPercentage));
    }

    @Override
    public ScaleModifier deepCopy() {
        return new ScaleModifier(this);
    }
}
