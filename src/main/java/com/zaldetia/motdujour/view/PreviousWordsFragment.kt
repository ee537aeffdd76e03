/*
 * Lists previously shown words in a RecyclerView and speaks a chosen word aloud. The adapter gets
 * two callbacks. A row tap opens DefinitionFragment for that word's id. A play tap goes to
 * viewModel.playWordClicked, and the fragment speaks the resulting one-shot playWord event. Speech
 * uses a TextToSpeech engine whose language is set to Arabic in onInit. The engine is created once
 * in onActivityCreated and released in onDestroy.
 */
package com.zaldetia.motdujour.view

import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaldetia.motdujour.R
import com.zaldetia.motdujour.adapter.PreviousWordsAdapter
import com.zaldetia.motdujour.databinding.FragmentPreviousBinding
import com.zaldetia.motdujour.ext.MarginItemDecoration
import com.zaldetia.motdujour.model.WordOfTheDay
import com.zaldetia.motdujour.viewmodel.PreviousWordsViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import java.util.Random

@AndroidEntryPoint
class PreviousWordsFragment : Hilt_PreviousWordsFragment(), TextToSpeech.OnInitListener {

        private lateinit var binding : FragmentPreviousBinding

        private val viewModel : PreviousWordsViewModel by viewModels()

        private lateinit var tts : TextToSpeech

        override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View {

            // attachToParent is false because the fragment manager attaches the returned root view
            // itself.
            binding = FragmentPreviousBinding.inflate(inflater, container, false).apply {
                lifecycleOwner = this@PreviousWordsFragment
                viewmodel = viewModel
            }

            binding.rvFavourites.layoutManager = LinearLayoutManager(context)
            // The observer below casts the adapter back to PreviousWordsAdapter, so it must stay
            // this type.
            binding.rvFavourites.adapter = PreviousWordsAdapter(this::showWordDefinition, viewModel::playWordClicked)
            // getDimension returns pixels as a float, and toInt truncates them, so 12.75 becomes
            // 12.
            binding.rvFavourites.addItemDecoration(
                MarginItemDecoration(
                    verticalMargin = resources.getDimension(R.dimen.recycer_list_item_spacing_height).toInt(),
                    horizontalMargin = resources.getDimension(R.dimen.recycer_list_item_spacing_width).toInt()
                )
            )
            return binding.root
        }

        override fun onActivityCreated(savedInstanceState : Bundle?) {
            super.onActivityCreated(savedInstanceState)

            // A recreated view keeps the engine, which onDestroy releases.
            if (!::tts.isInitialized) {
                tts = TextToSpeech(requireContext(), this)
            }

            // Observing with viewLifecycleOwner drops these observers when the view is destroyed,
            // so a recreated view does not end up with duplicates.
            viewModel.previousWords.observe(viewLifecycleOwner) {
                (binding.rvFavourites.adapter as PreviousWordsAdapter).setData(it)
            }
            viewModel.playWord.observe(viewLifecycleOwner) {
                // getContentIfNotHandled yields the word only on its first read. A re-delivered
                // event after re-observation therefore does not speak again, and null events are
                // skipped.
                it?.getContentIfNotHandled()?.let { wordToBeSpoken ->
                    with(tts) {
                        // The four-argument speak with an utterance id exists from API 21. A
                        // random int string such as "-81234" serves as the id.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            speak(wordToBeSpoken, TextToSpeech.QUEUE_FLUSH, null, Random().nextInt().toString())
                        } else {
                            speak(wordToBeSpoken, TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }
                }
            }
        }

        private fun showWordDefinition(word : WordOfTheDay) {
            // Adding to the back stack lets back return to this list.
            // NavigationActivity.changeFragment pops these entries when a tab is chosen.
            parentFragmentManager.beginTransaction()
                .addToBackStack(DefinitionFragment::class.java.name)
                .replace(R.id.container, DefinitionFragment.newInstance(word.id))
                .commit()
        }

        override fun onInit(status : Int) {
            if (status == TextToSpeech.SUCCESS) {
                val result = tts.setLanguage(Locale("ar"))

                // Any other result, including the available codes, leaves the engine ready with
                // Arabic set.
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    // onInit can arrive after the fragment has detached, so the toast is shown
                    // only if a context still exists.
                    context?.let {
                        Toast.makeText(it, "Text to speech for ${Locale("ar").displayLanguage} not found", Toast.LENGTH_LONG).show()
                    }
                }

            } else {
                context?.let {
                    Toast.makeText(it, "Text to speech failed.", Toast.LENGTH_LONG).show()
                }
            }
        }

        override fun onDestroy() {
            // stop ends any speech in progress, and shutdown releases the engine bound in the
            // first onActivityCreated.
            tts.stop()
            tts.shutdown()
            super.onDestroy()
        }

}
