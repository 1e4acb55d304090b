/*
 * Receives text-to-speech init callbacks and ignores the status code.
 */
package app.book;

import android.speech.tts.TextToSpeech;

public final class SpeechInitListener implements TextToSpeech.OnInitListener {
    @Override
    public final void onInit(int i) {
    }
}
