/*
 * Shows one word on screen, with its usages, a banner ad and spoken playback. The layout is
 * data-bound to DefinitionViewModel, and the view model's one-shot events trigger speech or a
 * SpeechDialogFragment. Usages fill a horizontal pager with a dots indicator, and an adaptive
 * banner loads once its container has been laid out. The word is requested only after setupManager
 * reports seeding done, or else after the SeedDatabase unique work succeeds. The optional word id
 * reaches the fragment through the arguments bundle that newInstance builds.
 */
package com.zaldetia.motdujour.view

import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.zaldetia.motdujour.R
import com.zaldetia.motdujour.adapter.UsageAdapter
import com.zaldetia.motdujour.databinding.ActivityMainBinding
import com.zaldetia.motdujour.ext.BindingAdapters
import com.zaldetia.motdujour.jobs.SeedDatabase
import com.zaldetia.motdujour.manager.SetupManager
import com.zaldetia.motdujour.viewmodel.DefinitionViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import java.util.Random
import javax.inject.Inject

@AndroidEntryPoint
class DefinitionFragment : Hilt_DefinitionFragment(), TextToSpeech.OnInitListener {

    private val viewModel: DefinitionViewModel by viewModels()

    private lateinit var binding: ActivityMainBinding

    private lateinit var usageAdapter: UsageAdapter

    @Inject
    lateinit var setupManager: SetupManager

    private lateinit var tts: TextToSpeech

    /**
     * Assigns binding here, so getAdSize, onActivityCreated and initialiseAds must run after
     * onCreateView. Setting the lifecycle owner lets LiveData bound in the layout refresh the
     * views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        ActivityMainBinding.inflate(inflater, container, false)
            .apply {
                setLifecycleOwner(this@DefinitionFragment)
                viewmodel = viewModel
                binding = this
            }.root

    private fun getAdSize(): AdSize {
        // Calculate the width of the ad.
        val display = requireActivity().windowManager.defaultDisplay
        val outMetrics = DisplayMetrics().also {
            display.getMetrics(it)
        }

        val density = outMetrics.density

        // The ad width is the container width in pixels divided by density. For example, 1080 px
        // at density 3.0 gives a 360 dp adaptive banner.
        var adWidthPixels = binding.adViewContainer.width.toFloat()

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        val adWidth = (adWidthPixels / density).toInt()

        // Get Adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireActivity(), adWidth)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Posting defers the ad setup until after layout, so the container's width is usually no
        // longer zero when getAdSize reads it.
        binding.adViewContainer.post {
            initialiseAds()
        }
        // A recreated view keeps the engine, which onDestroy releases.
        if (!::tts.isInitialized) {
            tts = TextToSpeech(requireContext(), this)
        }
        viewModel.apply {
            playWord.observe(viewLifecycleOwner) { event ->
                event?.getContentIfNotHandled()?.let { word ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // QUEUE_FLUSH drops anything still queued, so a new tap replaces the word
                        // being spoken. The random string serves only as the utterance id on the
                        // newer API.
                        tts.speak(word, TextToSpeech.QUEUE_FLUSH, null, Random().nextInt().toString())
                    } else {
                        tts.speak(word, TextToSpeech.QUEUE_FLUSH, null)
                    }
                }
            }
            sayWord.observe(viewLifecycleOwner) { event ->
                event?.getContentIfNotHandled()?.let {
                    // The dialog is shown on the child fragment manager, so it belongs to this
                    // fragment rather than the activity.
                    SpeechDialogFragment.newInstance(it).show(childFragmentManager, SpeechDialogFragment.TAG)
                }
            }
        }
        usageAdapter = UsageAdapter()
        binding.viewPager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = usageAdapter
        }
        viewModel.wordOfTheDay.observe(viewLifecycleOwner) { BindingAdapters.setDate(binding.textView, it) }
        viewModel.usage.observe(viewLifecycleOwner, {
            usageAdapter.submitList(it)
            // The indicator is re-attached after each submitted list, so the dot count follows the
            // new number of usages.
            binding.dotsIndicator.setViewPager2(binding.viewPager)
        })
        showWordOfTheDay()
    }

    /**
     * A toast is shown in three cases: engine setup fails, isLanguageAvailable returns a negative
     * code for Arabic, or setLanguage reports missing data or no support. Each toast is skipped
     * when the fragment has no context.
     */
    override fun onInit(status: Int) { if (status == TextToSpeech.SUCCESS) {
        val arabicLocale = Locale("ar")
        if (tts.isLanguageAvailable(arabicLocale) >= 0) {
            val language = tts.setLanguage(arabicLocale)
            if ((language == TextToSpeech.LANG_MISSING_DATA || language == TextToSpeech.LANG_NOT_SUPPORTED)
                && context != null
            ) {
                Toast.makeText(context, R.string.play_word_disabled, Toast.LENGTH_LONG).show()
            }
        } else if (context != null) {
            Toast.makeText(context, R.string.play_word_disabled, Toast.LENGTH_LONG).show()
        }
    } else {
        if (context != null) {
            Toast.makeText(context, R.string.play_word_disabled, Toast.LENGTH_LONG).show()
        }
    } }

    /**
     * Stops and shuts down the engine only if onActivityCreated created it, which keeps it from
     * leaking past the fragment.
     */
    override fun onDestroy() {
        if (::tts.isInitialized) {
            tts.stop()
            tts.shutdown()
        }
        super.onDestroy()
    }

    private fun initialiseAds() {
        // Returns without adding a banner if the fragment is no longer attached to an activity.
        val adView = activity?.let { AdView(it) } ?: return
        binding.adViewContainer.addView(adView)
        adView.adUnitId = getString(R.string.admob_ad_id)
        adView.setAdSize(getAdSize())
        adView.loadAd(AdRequest.Builder().build())
    }

    private fun showWordOfTheDay() {
        if (setupManager.hasSeeded(requireContext())) {
            // Passes null when there is no arguments bundle, and 0 when a bundle exists without
            // the key.
            viewModel.displayWordOfTheDay(arguments?.getInt(BDK_WOD, 0))
        } else {
            // Wait until the seeding work has succeeded before showing the word.
            WorkManager.getInstance(requireContext()).getWorkInfosForUniqueWorkLiveData(SeedDatabase.JOB_NAME).observe(viewLifecycleOwner) {
                // This observer stays registered, so each later update that still lists a
                // succeeded run calls displayWordOfTheDay again.
                if (it.any { info -> info.state == WorkInfo.State.SUCCEEDED && info.state.isFinished }) {
                    viewModel.displayWordOfTheDay(arguments?.getInt(BDK_WOD, 0))
                }
            }
        }
    }

    companion object {

        const val BDK_WOD = "BDK_WORD"

        /**
         * A null wordId leaves arguments unset, so showWordOfTheDay then passes null to the view
         * model.
         */
        fun newInstance(wordId: Int? = null): DefinitionFragment = DefinitionFragment().apply {
            wordId?.let {
                arguments = Bundle().apply {
                    putInt(BDK_WOD, it)
                }
            }
        }
    }

}
