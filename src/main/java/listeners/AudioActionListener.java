package listeners;

import models.AudioFile;

/**
 * Row actions of the audio history list. Each method does nothing here; callers override the ones
 * they handle.
 */
public class AudioActionListener {
    public void onDeleteClick(AudioFile audioFile) {
    }

    public void onShareClick(AudioFile audioFile) {
    }

    public void onPlayClick(int position) {
    }

    public void onStopClick(int position) {
    }
}
