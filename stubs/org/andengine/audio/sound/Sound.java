// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.audio.sound;

/** A short sound; play is accepted and nothing is heard. */
public class Sound {
    Sound() {
    }

    public void play() {
    }
}
