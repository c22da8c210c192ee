// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.entity;

import org.andengine.util.color.Color;

/** What the modifiers change on an entity. */
public interface IEntity {
    float getX();

    float getY();

    void setPosition(float pX, float pY);

    float getRotation();

    void setRotation(float pRotation);

    void setScale(float pScale);

    float getAlpha();

    void setAlpha(float pAlpha);

    Color getColor();

    void setColor(float pRed, float pGreen, float pBlue);
}
