// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.util.modifier;

/** A change applied to an item over time, advanced by the engine's steps. */
public interface IModifier<T> {
    /** Advances by up to the given seconds and returns the seconds actually used. */
    float onUpdate(float pSecondsElapsed, T pItem);

    boolean isFinished();

    void reset();

    void addModifierListener(IModifierListener<T> pModifierListener);

    IModifier<T> deepCopy();

    interface IModifierListener<T> {
        void onModifierStarted(IModifier<T> pModifier, T pItem);

        void onModifierFinished(IModifier<T> pModifier, T pItem);
    }
}
