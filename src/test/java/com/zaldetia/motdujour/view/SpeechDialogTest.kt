/*
 * Tests the say-it dialog against Robolectric's speech recognizer shadow. The @Before step
 * registers a recognition service so that a recognizer can be created. openDialog starts the app,
 * taps the say button and waits until the recognizer was asked to listen, then fetches the dialog
 * from the Today fragment. Each test then fires recognizer callbacks by hand, presses back or
 * answers the permission request, and checks the title, buttons, visualiser, muting or removal.
 */
package com.zaldetia.motdujour.view

import android.Manifest
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.view.View
import android.widget.TextView
import com.visualizer.amplitude.AudioRecordView
import com.zaldetia.motdujour.R
import com.zaldetia.motdujour.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSpeechRecognizer

/** The say-it dialog opened from the Today tab's say button, with Robolectric's speech recognizer. */
@RunWith(RobolectricTestRunner::class)
class SpeechDialogTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Null until a SpeechRecognizer exists, and after that the shadow of the latest one; it is
     * read again on each use, so a newer recognizer is picked up.
     */
    private val recognizer get() = ShadowSpeechRecognizer.getLatestSpeechRecognizer()?.let { Shadow.extract<ShadowSpeechRecognizer>(it) }

    @Before
    fun deviceHasARecognizer() {
        val service = ComponentName("org.example.voice", "org.example.voice.Recognizer")
        // An intent filter for RecognitionService.SERVICE_INTERFACE makes queries for recognition
        // services on this device find one.
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
    }

    private fun openDialog(): Pair<NavigationActivity, SpeechDialogFragment> {
        val navigation = startNavigation()
        navigation.findViewById<View>(R.id.ivSay).performClick()
        // lastRecognizerIntent is set only once listening has started, so the dialog is up and
        // listening when it is returned.
        assertTrue("listening starts", waitUntil { recognizer?.lastRecognizerIntent != null })
        val today = navigation.supportFragmentManager.findFragmentById(R.id.container)!!
        return navigation to today.childFragmentManager.findFragmentByTag(SpeechDialogFragment.TAG) as SpeechDialogFragment
    }

    private fun results(vararg heard: String) = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(*heard)) }

    @Test
    fun saysTheWordIncorrectlyThenCorrectlyThenNoMatch() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val (navigation, dialog) = openDialog()
        val word = navigation.todaysWord()
        val view = dialog.requireView()
        val title = { view.findViewById<TextView>(R.id.guidance).text.toString() }
        val visualiser = view.findViewById<AudioRecordView>(R.id.audioRecordView)
        val tryAgain = view.findViewById<View>(R.id.tryAgain)

        recognizer!!.triggerOnReadyForSpeech(Bundle())
        assertTrue(waitUntil { title() == "Say '$word'" && visualiser.visibility == View.VISIBLE })
        recognizer!!.triggerOnRmsChanged(2f)
        val levels = AudioRecordView::class.java.getDeclaredField("amplitudes").apply { isAccessible = true }
        // One RMS callback adds exactly one amplitude to the visualiser, read by reflection from
        // its private amplitudes field.
        assertEquals(listOf(4552), levels.get(visualiser))

        recognizer!!.triggerOnResults(results("something else"))
        assertTrue(waitUntil { title() == "Not quite, try again." && tryAgain.visibility == View.VISIBLE })
        assertEquals(View.INVISIBLE, visualiser.visibility)

        tryAgain.performClick()
        assertTrue("listens anew", waitUntil { tryAgain.visibility == View.INVISIBLE })
        // Two candidates, the second only containing the word, still count as correct: any
        // candidate holding the word within it is enough.
        recognizer!!.triggerOnResults(results("no", "the word is $word here"))
        assertTrue(waitUntil { title() == "Correct, well done!" && tryAgain.visibility == View.VISIBLE })

        tryAgain.performClick()
        // A recognizer error is shown the same way as a wrong answer.
        recognizer!!.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        assertTrue("an error ends listening", waitUntil { title() == "Not quite, try again." && tryAgain.visibility == View.VISIBLE })

        view.findViewById<View>(R.id.done).performClick()
        assertTrue(waitUntil { dialog.isRemoving || !dialog.isAdded })
    }

    @Test
    fun backWhileListeningUnmutesTheAudio() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val (navigation, dialog) = openDialog()
        val audio = navigation.getSystemService(AudioManager::class.java)
        // The music stream is muted while the recognizer listens, and leaving by back must restore
        // it.
        assertTrue("muted while listening", audio.isStreamMute(AudioManager.STREAM_MUSIC))
        dialog.requireDialog().onBackPressed()
        assertTrue(waitUntil { !dialog.isAdded })
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun deniedMicrophoneDismisses() {
        val (navigation, dialog) = openDialog()
        // RECORD_AUDIO is not granted here, so the activity requested it; the test answers with
        // denied through the activity's callback.
        val request = shadowOf(navigation).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        navigation.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(waitUntil { !dialog.isAdded })
    }
}
