// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Changes red, green and blue; alpha is left alone. The colours are read when it is made. */
public class ColorModifier extends DurationEntityModifier {
    private final float[] mFrom;
    private final float[] mTo;

    public ColorModifier(final float pDuration, final Color pFromColor, final Color pToColor) {
        this(pDuration, pFromColor, pToColor, null);
    }

    public ColorModifier(final float pDuration, final Color pFromColor, final Color pToColor, final IEaseFunction pEaseFunction) {
        super(pDuration, pEaseFunction);
        mFrom = new float[] {pFromColor.getRed(), pFromColor.getGreen(), pFromColor.getBlue()};
        mTo = new float[] {pToColor.getRed(), pToColor.getGreen(), pToColor.getBlue()};
    }

    protected ColorModifier(final ColorModifier pModifier) {
        super(pModifier);
        mFrom = pModifier.mFrom.clone();
        mTo = pModifier.mTo.clone();
    }

    @Override
    protected void onSetValue(final IEntity pItem, final float pPercentage) {
        pItem.setColor(lerp(mFrom[0], mTo[0], pPercentage), lerp(mFrom[1], mTo[1], pPercentage),
                lerp(mFrom[2], mTo[2], pPercentage));
    }

    @Override
    public ColorModifier deepCopy() {
        return new ColorModifier(this);
    }
}
