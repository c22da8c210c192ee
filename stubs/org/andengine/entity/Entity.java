// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.color.Color;

/**
 * A node of the scene tree. Its position is its top-left corner in its parent's coordinates (y
 * grows downward). Scale is applied about the scale centre, then rotation (degrees, clockwise on
 * screen) about the rotation centre, then the position; both centres are in the entity's own
 * coordinates and default to the middle of its size. Each engine step runs the entity's update
 * handlers, then its modifiers (removing the finished ones), then its children.
 */
public class Entity implements IEntity, ITouchArea {
    protected float mX;
    protected float mY;
    protected float mWidth;
    protected float mHeight;
    private float mRotation;
    private float mRotationCenterX;
    private float mRotationCenterY;
    private boolean mRotationCenterSet;
    private float mScaleX = 1;
    private float mScaleY = 1;
    private float mScaleCenterX;
    private float mScaleCenterY;
    private boolean mScaleCenterSet;
    private final Color mColor = new Color(1, 1, 1, 1);
    private boolean mVisible = true;
    private Entity mParent;
    private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
    private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

    public Entity() {
        this(0, 0);
    }

    public Entity(final float pX, final float pY) {
        mX = pX;
        mY = pY;
    }

    // Position and size

    @Override
    public float getX() {
        return mX;
    }

    @Override
    public float getY() {
        return mY;
    }

    public void setX(final float pX) {
        mX = pX;
    }

    public void setY(final float pY) {
        mY = pY;
    }

    @Override
    public void setPosition(final float pX, final float pY) {
        mX = pX;
        mY = pY;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    // Rotation and scale

    @Override
    public float getRotation() {
        return mRotation;
    }

    @Override
    public void setRotation(final float pRotation) {
        mRotation = pRotation;
    }

    public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
        mRotationCenterX = pRotationCenterX;
        mRotationCenterY = pRotationCenterY;
        mRotationCenterSet = true;
    }

    @Override
    public void setScale(final float pScale) {
        mScaleX = pScale;
        mScaleY = pScale;
    }

    public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
        mScaleCenterX = pScaleCenterX;
        mScaleCenterY = pScaleCenterY;
        mScaleCenterSet = true;
    }

    /** The rotation and scale centre used when none was set. */
    protected float getDefaultCenterX() {
        return getWidth() * 0.5f;
    }

    protected float getDefaultCenterY() {
        return getHeight() * 0.5f;
    }

    // Colour, alpha and visibility

    @Override
    public Color getColor() {
        return mColor;
    }

    /** Copies all four components, alpha included. */
    public void setColor(final Color pColor) {
        mColor.set(pColor);
    }

    /** Keeps the alpha. */
    @Override
    public void setColor(final float pRed, final float pGreen, final float pBlue) {
        mColor.set(pRed, pGreen, pBlue);
    }

    public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
        mColor.set(pRed, pGreen, pBlue, pAlpha);
    }

    @Override
    public float getAlpha() {
        return mColor.getAlpha();
    }

    @Override
    public void setAlpha(final float pAlpha) {
        mColor.setAlpha(pAlpha);
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(final boolean pVisible) {
        mVisible = pVisible;
    }

    // Children

    public Entity getParent() {
        return mParent;
    }

    public void attachChild(final Entity pEntity) {
        if (pEntity.mParent != null) {
            throw new IllegalStateException("The " + pEntity.getClass().getSimpleName() + " to attach already has a parent ("
                    + pEntity.mParent.getClass().getSimpleName() + ").");
        }
        mChildren.add(pEntity);
        pEntity.mParent = this;
    }

    public boolean detachChild(final Entity pEntity) {
        if (pEntity.mParent != this || !mChildren.remove(pEntity)) {
            return false;
        }
        pEntity.mParent = null;
        return true;
    }

    public boolean detachSelf() {
        return mParent != null && mParent.detachChild(this);
    }

    public int getChildCount() {
        return mChildren.size();
    }

    public Entity getChildByIndex(final int pIndex) {
        return mChildren.get(pIndex);
    }

    /** Nothing to free: the stand-in holds no buffers. */
    public void dispose() {
    }

    // Updates

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public void registerEntityModifier(final IEntityModifier pEntityModifier) {
        mEntityModifiers.add(pEntityModifier);
    }

    public void clearEntityModifiers() {
        mEntityModifiers.clear();
    }

    public int getEntityModifierCount() {
        return mEntityModifiers.size();
    }

    /** One engine step. Lists are copied first, so handlers and listeners may change them. */
    public void onUpdate(final float pSecondsElapsed) {
        if (!mUpdateHandlers.isEmpty()) {
            for (final IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
                if (mUpdateHandlers.contains(handler)) {
                    handler.onUpdate(pSecondsElapsed);
                }
            }
        }
        if (!mEntityModifiers.isEmpty()) {
            for (final IEntityModifier modifier : mEntityModifiers.toArray(new IEntityModifier[0])) {
                if (mEntityModifiers.contains(modifier)) {
                    modifier.onUpdate(pSecondsElapsed, this);
                    if (modifier.isFinished()) {
                        mEntityModifiers.remove(modifier);
                    }
                }
            }
        }
        if (!mChildren.isEmpty()) {
            for (final Entity child : mChildren.toArray(new Entity[0])) {
                if (child.mParent == this) {
                    child.onUpdate(pSecondsElapsed);
                }
            }
        }
    }

    /** Called before drawing; nothing is drawn here, so it is never called. */
    protected void preDraw(final GLState pGLState, final Camera pCamera) {
    }

    // Coordinates and touch

    /** {a, b, c, d, e, f}: parentX = a * x + c * y + e, parentY = b * x + d * y + f. */
    private float[] getLocalToParentTransformation() {
        final float scaleCenterX = mScaleCenterSet ? mScaleCenterX : getDefaultCenterX();
        final float scaleCenterY = mScaleCenterSet ? mScaleCenterY : getDefaultCenterY();
        final float rotationCenterX = mRotationCenterSet ? mRotationCenterX : getDefaultCenterX();
        final float rotationCenterY = mRotationCenterSet ? mRotationCenterY : getDefaultCenterY();
        final double radians = Math.toRadians(mRotation);
        final float cos = (float) Math.cos(radians);
        final float sin = (float) Math.sin(radians);
        final float offsetX = scaleCenterX * (1 - mScaleX) - rotationCenterX;
        final float offsetY = scaleCenterY * (1 - mScaleY) - rotationCenterY;
        return new float[] {cos * mScaleX, sin * mScaleX, -sin * mScaleY, cos * mScaleY,
                cos * offsetX - sin * offsetY + rotationCenterX + mX, sin * offsetX + cos * offsetY + rotationCenterY + mY};
    }

    private float[] getLocalToSceneTransformation() {
        final float[] m = getLocalToParentTransformation();
        if (mParent == null) {
            return m;
        }
        final float[] p = mParent.getLocalToSceneTransformation();
        return new float[] {p[0] * m[0] + p[2] * m[1], p[1] * m[0] + p[3] * m[1],
                p[0] * m[2] + p[2] * m[3], p[1] * m[2] + p[3] * m[3],
                p[0] * m[4] + p[2] * m[5] + p[4], p[1] * m[4] + p[3] * m[5] + p[5]};
    }

    public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
        final float[] m = getLocalToSceneTransformation();
        return new float[] {m[0] * pX + m[2] * pY + m[4], m[1] * pX + m[3] * pY + m[5]};
    }

    @Override
    public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
        final float[] m = getLocalToSceneTransformation();
        final float determinant = m[0] * m[3] - m[1] * m[2];
        if (determinant == 0) {
            return new float[] {Float.NaN, Float.NaN};
        }
        final float dx = pX - m[4];
        final float dy = pY - m[5];
        return new float[] {(m[3] * dx - m[2] * dy) / determinant, (m[0] * dy - m[1] * dx) / determinant};
    }

    @Override
    public boolean contains(final float pX, final float pY) {
        final float[] local = convertSceneToLocalCoordinates(pX, pY);
        return containsLocal(local[0], local[1]);
    }

    /** Whether a point in the entity's own coordinates lies on it: its box from 0,0 to its size. */
    protected boolean containsLocal(final float pX, final float pY) {
        return getWidth() > 0 && getHeight() > 0 && pX >= 0 && pY >= 0 && pX <= getWidth() && pY <= getHeight();
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        return false;
    }
}
