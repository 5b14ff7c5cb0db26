/*
 * Wraps a SoundPool on the music stream. initSounds must run first. addSound maps a caller-chosen
 * index to the pool's sound ID, and the play methods look that index up.
 */
package com.valvarix.flyingpirates;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Loads sounds into a SoundPool and plays them by index.
 */
public class SoundManager {

  private SoundPool mSoundPool;
  private HashMap<Integer, Integer> mSoundPoolMap;
  private AudioManager mAudioManager;
  private Context mContext;

  public void initSounds(Context theContext) {
    mContext = theContext;
    // At most four sounds play at once; the source quality of 0 is the default.
    mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
    mSoundPoolMap = new HashMap<Integer, Integer>();
    mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
  }

  public void addSound(int index, int soundId) {
    // load returns the pool's own sound ID, and play needs that ID. Adding the same index again
    // replaces it.
    mSoundPoolMap.put(index, mSoundPool.load(mContext, soundId, 1));
  }

  public void playSound(int index) {
    // Plays once (loop 0) at 0.3 volume on both channels, at normal rate.
    mSoundPool.play(mSoundPoolMap.get(index), 0.3f, 0.3f, 1, 0, 1f);
  }

  public int playLoopedSound(int index) {
    // The volume is the current music volume as a fraction of its maximum, so 6 of 15 gives 0.4.
    float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    // Loop -1 repeats until stop(int) gets this returned stream ID.
    return mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, -1, 1f);
  }

  void stop(int loop) {
    mSoundPool.stop(loop);
  }

  // Releases the sound pool.
  void stop() {
    // A released pool can't play again until initSounds runs.
    mSoundPool.release();
  }
}
