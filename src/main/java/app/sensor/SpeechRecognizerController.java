/*
 * Runs continuous speech recognition for Korean and passes recognised text to subclasses. start
 * builds the recognition intent, creates a SpeechRecognizer bound to recognitionListener and
 * begins listening. Every final result or error restarts listening through startListening, so the
 * loop continues until stop destroys the recognizer. Final and partial matches both arrive through
 * onRecognitionResults, and known error codes arrive through onRecognitionError as their constant
 * names.
 */
package app.sensor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;

import java.util.ArrayList;

public abstract class SpeechRecognizerController extends SensorSource {

    private SpeechRecognizer recognizer;
    public Context context;
    private Intent intent;

    public SpeechRecognizerController(Context context) {
        this.context = context;
    }

    @Override
    public void stop() {
        try {

            // Runs only if start created a recognizer; an exception from either call is swallowed,
            // and the field is then left set because the assignment below is skipped.
            if (recognizer != null) {
                recognizer.stopListening();
                recognizer.destroy();
            }
            recognizer = null;
        } catch (Exception e) {

        }
    }

    @Override
    public void start() {
        intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ko-KR");

        recognizer = SpeechRecognizer.createSpeechRecognizer(context);
        recognizer.setRecognitionListener(recognitionListener);

        startListening();
    }

    public abstract void onRecognitionResults(ArrayList<String> matches);


    public abstract void onRecognitionError(String message);
    public void startListening() {
        try {
            // Reuses the intent built by start; after stop the recognizer is null, so the call
            // throws inside the try and is only printed.
            recognizer.startListening(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    RecognitionListener recognitionListener = new RecognitionListener() {

        @Override
        public void onReadyForSpeech(Bundle params) {
            Log.i("---","onReadyForSpeech");
        }

        @Override
        public void onBeginningOfSpeech() {
            Log.i("---","onBeginningOfSpeech");
        }

        @Override
        public void onRmsChanged(float rmsdB) {}

        @Override
        public void onBufferReceived(byte[] buffer) {}

        @Override
        public void onEndOfSpeech() {
            Log.i("---","onEndOfSpeech");
        }

        @Override
        public void onError(int error) {
            // Codes not listed here produce no onRecognitionError call but still lead to the
            // restart below.
            switch(error) {
                case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                    onRecognitionError("ERROR_NETWORK_TIMEOUT");
                    break;
                case SpeechRecognizer.ERROR_NETWORK :
                    onRecognitionError("ERROR_NETWORK");
                    break;
                case SpeechRecognizer.ERROR_AUDIO:
                    onRecognitionError("ERROR_AUDIO");
                    break;
                case SpeechRecognizer.ERROR_SERVER:
                    onRecognitionError("ERROR_SERVER");
                    break;
                case SpeechRecognizer.ERROR_CLIENT:
                    onRecognitionError("ERROR_CLIENT");
                    break;
                case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                    onRecognitionError("ERROR_SPEECH_TIMEOUT");
                    break;
                case SpeechRecognizer.ERROR_NO_MATCH:
                    onRecognitionError("ERROR_NO_MATCH");
                    break;
                case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                    onRecognitionError("ERROR_RECOGNIZER_BUSY");
                    break;
                case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                    onRecognitionError("ERROR_INSUFFICIENT_PERMISSIONS");
                    break;
            }
            Log.i("---","onError: " + error);
            try {
                // The 10 ms pause blocks the thread delivering this callback before listening
                // restarts.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            startListening();
        }

        @Override
        public void onResults(Bundle results) {
            // Bundle.getStringArrayList returns null when the key is absent, so
            // onRecognitionResults can receive null.
            ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            Log.i("---","end onResults");
            onRecognitionResults(matches);
            // Listening restarts only after the subclass has handled the result.
            startListening();
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            Log.i("---","onPartialResults");
            // Partial matches come from a fixed extras key rather than RESULTS_RECOGNITION, and
            // listening is not restarted here.
            ArrayList<String> matches = partialResults.getStringArrayList("com.google.android.voicesearch.UNSUPPORTED_PARTIAL_RESULTS");
            onRecognitionResults(matches);
        }

        @Override
        public void onEvent(int eventType, Bundle params) {}
    };
}
