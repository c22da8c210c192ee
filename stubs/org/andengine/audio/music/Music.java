// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.audio.music;

/** Keeps its play state; nothing is heard, so looping and volume are not kept. */
public class Music {
    private boolean mPlaying;

    Music() {
    }

    public void play() {
        mPlaying = true;
    }

    public void pause() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void setLooping(final boolean pLooping) {
    }

    public void setVolume(final float pVolume) {
    }
}
