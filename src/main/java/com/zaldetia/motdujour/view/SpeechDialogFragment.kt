/*
 * Shows a dialog that listens for the user to say a target word and reports whether any recognised
 * phrase contains it. newInstance stores the word in the arguments. onViewCreated wires the
 * buttons, requests microphone permission and starts listening after a short delay. While
 * listening, device audio streams are muted, and the recognizer callbacks drive three LiveData
 * values bound into the layout: the title, the visualiser and the try-again button. Each result or
 * error stops listening, unmutes audio and shows try-again, and destroying the fragment tears down
 * the recognizer.
 */
package com.zaldetia.motdujour.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.zaldetia.motdujour.R
import com.zaldetia.motdujour.databinding.FragmentSayItBinding
import com.visualizer.amplitude.dp
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SpeechDialogFragment : DialogFragment(), RecognitionListener {
    private lateinit var binding: FragmentSayItBinding
    /**
     * LiveData bound into the layout in onCreateView; callbacks update it with postValue, and the
     * binding's lifecycle owner delivers the values to the views on the main thread.
     */
    private val title = MutableLiveData<String>()
    private val showTryAgain = MutableLiveData<Boolean>(false)
    private val showVisualiser = MutableLiveData<Boolean>(false)
    /**
     * Created on first use with requireContext, so it must first be touched while the fragment is
     * attached; every start, stop and teardown goes through this one instance.
     */
    private val speechRecognizer: SpeechRecognizer by lazy {
        SpeechRecognizer.createSpeechRecognizer(requireContext())
    }
    /**
     * Null when there is no activity or the service cast fails, in which case muteAudio does
     * nothing.
     */
    private val audioManager: AudioManager? by lazy {
        activity?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }
    private val analytics: FirebaseAnalytics? by lazy {
        context?.let { FirebaseAnalytics.getInstance(it) }
    }
    /**
     * Built once and reused for every attempt: a free-form model, language tag "ar" and up to 3
     * candidate phrases; on API 23+ it also states that offline recognition is not preferred.
     */
    private val recognizerIntent by lazy {
        Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ar")
            putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3)
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, false)
            }
        }
    }
    /**
     * Read lazily from the arguments and capitalised with the default locale; a missing argument
     * throws IllegalArgumentException on first use. Capitalising does not change matching, because
     * onResults compares ignoring case.
     */
    private val targetWord: String by lazy {
        (arguments?.getString(KEY_TARGET_WORD))?.capitalize(Locale.getDefault()) ?: throw IllegalArgumentException("No target word found")
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment itself is the binding's lifecycle owner, so the three LiveData values keep
        // driving the layout while the fragment lives.
        binding = FragmentSayItBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@SpeechDialogFragment
            title = this@SpeechDialogFragment.title
            showVisualiser = this@SpeechDialogFragment.showVisualiser
            showTryAgain = this@SpeechDialogFragment.showTryAgain
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Try again reuses the same recognizer and intent.
        binding.tryAgain.setOnClickListener {
            analytics?.logEvent("say_it_try_again_clicked", arguments)
            startSpeechRecognition()
        }
        // Done stops listening before dismissing; onDestroy then tears down the recognizer.
        binding.done.setOnClickListener {
            analytics?.logEvent("say_it_done_clicked", arguments)
            stopSpeechRecognition()
            dismiss()
        }
        // Permission is only requested here and the delayed start below still runs, so if the user
        // grants it later, onRequestPermissionsResult starts listening again.
        activity?.let { context ->
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // Request code 117 must match the check in onRequestPermissionsResult.
                requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 117)
            }
            // The fragment is registered as listener only when the device offers a recognition
            // service; otherwise none of the callbacks below are received.
            if(SpeechRecognizer.isRecognitionAvailable(context)) {
                speechRecognizer.setRecognitionListener(this@SpeechDialogFragment)
            }
        }
        // Start listening shortly after the dialog is shown
        viewLifecycleOwner.lifecycleScope.launch {
            // Listening starts 500 ms after the view is created, unless the view is destroyed
            // first. The view's scope runs on the main thread, where SpeechRecognizer and the
            // binding are touched.
            delay(500)
            startSpeechRecognition()
        }
    }

    override fun onStart() {
        super.onStart()
        // Fills the whole screen; onResume, which runs after this, keeps the full width but
        // replaces the height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.attributes = dialog?.window?.attributes?.also {
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            // Ends as 360 dp tall, overriding the MATCH_PARENT height set in onStart.
            it.height = dp(360).toInt()
        }
    }

    override fun onDestroy() {
        // Teardown errors are swallowed so super.onDestroy still runs. Audio muted while listening
        // is unmuted, however the dialog was closed.
        runCatching {
            speechRecognizer.stopListening()
            speechRecognizer.cancel()
            speechRecognizer.destroy()
        }
        muteAudio(false)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the first grant result is checked, since a single permission is requested; a denial
        // or an empty array, as from a cancelled request, closes the dialog.
        if(requestCode == 117) {
            if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startSpeechRecognition()
            } else {
                dismiss()
            }
        }
    }

    /**
     * Mutes audio first and calls recreate on the visualiser view, then starts listening. A
     * successful start hides try-again, while the visualiser appears only once onReadyForSpeech
     * fires.
     */
    fun startSpeechRecognition() {
        muteAudio(true)
        binding.audioRecordView.recreate()
        val result = runCatching {
            speechRecognizer.startListening(recognizerIntent)
        }
        // On failure the audio is unmuted again and the try-again state is left as it was.
        if(result.isFailure) {
            muteAudio(false)
            Toast.makeText(
                requireContext(),
                "Please enable Google Voice Typing to use speech recognition",
                Toast.LENGTH_LONG
            ).show()
        }
        if(result.isSuccess) {
            showTryAgain.postValue(false)
        }
    }

    /**
     * Shared end state for results, errors and Done: it hides the visualiser, stops listening,
     * restores audio and offers try-again.
     */
    private fun stopSpeechRecognition() {
        showVisualiser.postValue(false)
        speechRecognizer.stopListening()
        muteAudio(false)
        showTryAgain.postValue(true)
    }

    /**
     * Applies the same mute or unmute to five streams. API 23+ uses adjustStreamVolume with mute
     * directions and flags 0, so no volume UI is shown; older versions use setStreamMute. Any
     * exception is caught and only reported as an analytics event.
     */
    private fun muteAudio(shouldMute: Boolean) {
        audioManager?.let { manager ->
            val result = runCatching {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val direction = if(shouldMute) AudioManager.ADJUST_MUTE else AudioManager.ADJUST_UNMUTE
                    manager.adjustStreamVolume(AudioManager.STREAM_NOTIFICATION, direction, 0)
                    manager.adjustStreamVolume(AudioManager.STREAM_ALARM, direction, 0)
                    manager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, 0)
                    manager.adjustStreamVolume(AudioManager.STREAM_RING, direction, 0)
                    manager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, direction, 0)
                } else {
                    manager.setStreamMute(AudioManager.STREAM_NOTIFICATION, shouldMute)
                    manager.setStreamMute(AudioManager.STREAM_ALARM, shouldMute)
                    manager.setStreamMute(AudioManager.STREAM_MUSIC, shouldMute)
                    manager.setStreamMute(AudioManager.STREAM_RING, shouldMute)
                    manager.setStreamMute(AudioManager.STREAM_SYSTEM, shouldMute)
                }
            }
            if(result.isFailure) {
                analytics?.logEvent("unable_to_mute_audio", Bundle.EMPTY)
            }
        }
    }

    /**
     * Raw audio buffers are ignored; the visualiser is fed from onRmsChanged instead.
     */
    override fun onBufferReceived(buffer: ByteArray?) {

    }

    /**
     * Listening has begun: the title becomes the say prompt followed by the word in single quotes,
     * such as "'Bonjour'" after the prompt text, and the visualiser is shown.
     */
    override fun onReadyForSpeech(params: Bundle?) {
        Log.d("test", "ready $params")
        title.postValue(getString(R.string.say) + " '" + targetWord + "'")
        showVisualiser.postValue(true)
    }

    override fun onRmsChanged(rmsdB: Float) {
        // The dB level is scaled by 2276 and truncated, e.g. 3.0 becomes 6828; negative levels
        // give negative values.
        binding.audioRecordView.update((rmsdB * 2276).toInt())
    }

    /**
     * Partial results are only logged; the answer is judged in onResults.
     */
    override fun onPartialResults(partialResults: Bundle?) {
        Log.d("test", "partial results")
        partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.let {
            Log.d("test partial", it.toString())
        }
    }

    override fun onEvent(eventType: Int, params: Bundle?) {
        Log.d("test", "eventType: $eventType")
    }

    override fun onBeginningOfSpeech() {
        Log.d("test", "speech begin")
    }

    override fun onEndOfSpeech() {
        Log.d("test", "end speech")
    }

    /**
     * Every error ends the attempt. Only ERROR_NO_MATCH changes the title, to the incorrect-answer
     * text, so other errors keep the prompt title while try-again appears.
     */
    override fun onError(error: Int) {
        Log.d("test", "error" + error)
        analytics?.logEvent("say_it_error", arguments)
        stopSpeechRecognition()
        if(error == SpeechRecognizer.ERROR_NO_MATCH) {
            title.postValue(getString(R.string.incorrect_answer))
        }
    }

    override fun onResults(results: Bundle?) {
        Log.d("test", "results")
        stopSpeechRecognition()
        results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.let {
            Log.d("test", it.toString())
            // Correct if any of up to 3 candidates contains the target ignoring case, e.g. target
            // "Bonjour" matches "bonjour madame"; a null result list leaves the title unchanged.
            val matchingResult = it.any { it.contains(targetWord, true) }
            if(matchingResult) {
                analytics?.logEvent("say_it_correct_answer", arguments)
                title.postValue(getString(R.string.correct_answer))
            } else {
                analytics?.logEvent("say_it_incorrect_answer", arguments)
                title.postValue(getString(R.string.incorrect_answer))
            }
        }
    }

    companion object {
        private const val KEY_TARGET_WORD = "KEY_TARGET_WORD"
        const val TAG = "SpeechDialogFragment"
        /**
         * Puts the word in the arguments, which the fragment keeps across recreation, and
         * targetWord reads it back from there.
         */
        fun newInstance(word: String): SpeechDialogFragment {
            return SpeechDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TARGET_WORD, word)
                }
            }
        }
    }
}
