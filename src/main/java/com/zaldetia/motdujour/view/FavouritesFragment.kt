/*
 * Shows the user's favourite words and reads a word aloud on request. onCreateView inflates the
 * data-bound layout and sets up the list adapter. Favourite and play taps go to the view model,
 * and word taps open the definition screen. onActivityCreated then starts the speech engine and
 * observes the view model: favourites go to the adapter and each play event is spoken. onInit sets
 * the speech language or shows a toast when speaking is unavailable, and onDestroy stops and shuts
 * down the engine.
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
import com.zaldetia.motdujour.adapter.FavouriteAdapter
import com.zaldetia.motdujour.databinding.FragmentFavouritesBinding
import com.zaldetia.motdujour.ext.MarginItemDecoration
import com.zaldetia.motdujour.model.WordOfTheDay
import com.zaldetia.motdujour.viewmodel.FavouritesViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import java.util.Random

@AndroidEntryPoint
class FavouritesFragment : Hilt_FavouritesFragment(), TextToSpeech.OnInitListener {
    private lateinit var binding: FragmentFavouritesBinding
    /**
     * The viewModels() delegate scopes this view model to the fragment, so it outlives a recreated
     * view.
     */
    private val viewModel: FavouritesViewModel by viewModels()
    private lateinit var tts: TextToSpeech

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFavouritesBinding.inflate(inflater, container, false)
            .apply {
                // Setting the lifecycle owner lets LiveData bound in the layout refresh the views.
                lifecycleOwner = this@FavouritesFragment
                viewmodel = viewModel
            }

        with(binding.rvFavourites) {
            layoutManager = LinearLayoutManager(this@FavouritesFragment.context)
            // The adapter does no work of its own on taps; each tap is handed to the view model or
            // to this fragment.
            adapter = FavouriteAdapter(
                favouriteCallback = viewModel::favouriteWordClicked,
                wordClickedCallback = this@FavouritesFragment::showWordDefinition,
                playWordClickedCallback = viewModel::playWordClicked
            )
            // Dimensions are in pixels as floats, and toInt truncates, so 8.75 becomes 8.
            addItemDecoration(
                MarginItemDecoration(
                    this@FavouritesFragment.resources.getDimension(R.dimen.recycer_list_item_spacing_height).toInt(),
                    this@FavouritesFragment.resources.getDimension(R.dimen.recycer_list_item_spacing_width).toInt()
                )

            )
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Creation starts the engine. Speaking works only once onInit reports success, and this
        // fragment receives that callback. A recreated view keeps the engine, which onDestroy
        // releases.
        if (!::tts.isInitialized) {
            tts = TextToSpeech(
                requireContext(),
                this@FavouritesFragment
            )
        }
        // Observers tied to viewLifecycleOwner are removed with the view, so a recreated view does
        // not add duplicates.
        viewModel.favourites.observe(viewLifecycleOwner) {
            (binding.rvFavourites.adapter as FavouriteAdapter).submitList(it)
        }
        viewModel.playWord.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { text ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // From API 21 the call takes an utterance id, and a random integer string
                    // gives each request its own. QUEUE_FLUSH drops anything still being spoken.
                    tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, Random().nextInt().toString())
                } else {
                    tts.speak(text, TextToSpeech.QUEUE_FLUSH, null)
                }
            }
        }
    }

    private fun showWordDefinition(word: WordOfTheDay) {
        // Placing the transaction on the back stack lets Back return from the definition to this
        // list.
        parentFragmentManager
            .beginTransaction()
            .addToBackStack(DefinitionFragment::class.java.name)
            .replace(R.id.container, DefinitionFragment.newInstance(word.id))
            .commit()
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val locale = Locale("ar")
            when {
                // isLanguageAvailable returns zero or a positive code when the language can be
                // used at some level, and negative codes when it cannot.
                tts.isLanguageAvailable(locale) >= 0 -> {
                    // Any other setLanguage result leaves playback on without a message.
                    when (tts.setLanguage(locale)) {
                        TextToSpeech.LANG_MISSING_DATA, TextToSpeech.LANG_NOT_SUPPORTED -> {
                            // play word disabled
                            if (context != null) {
                                Toast.makeText(
                                    context,
                                    R.string.play_word_disabled,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                }
                else -> {
                    // context is null once the fragment is detached, and in that case the toast is
                    // skipped.
                    if (context != null) {
                        Toast.makeText(context, R.string.play_word_disabled, Toast.LENGTH_LONG).show()
                    }
                }
            }
        } else if (context != null) {
            Toast.makeText(context, R.string.play_word_disabled, Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroy() {
        // stop ends any speech in progress, and shutdown then releases the engine, which cannot be
        // used afterwards.
        tts.let {
            it.stop()
            it.shutdown()
        }
        super.onDestroy()
    }
}
