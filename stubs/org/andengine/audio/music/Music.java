// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.audio.music;

/** Keeps its play state, looping and volume; nothing is heard. */
public class Music {
    private boolean mPlaying;
    private boolean mLooping;
    private float mVolume = 1;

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
        mLooping = pLooping;
    }

    public void setVolume(final float pVolume) {
        mVolume = pVolume;
    }
}
