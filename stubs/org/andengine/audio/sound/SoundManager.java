// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.audio.sound;

/** Holds nothing: nothing is heard. */
public class SoundManager {
}
