/*
 * Displays favourite words through a ListAdapter, which diffs each submitted list with
 * FavouritesDiffCallback and then asks for rows to be created or rebound. The three callbacks go
 * from the constructor into every holder when it is created. Each time a holder is bound, it wires
 * those callbacks to the row's views, so a tap reports the word currently shown in that row.
 */
package com.zaldetia.motdujour.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zaldetia.motdujour.R
import com.zaldetia.motdujour.databinding.ListItemFavouriteBinding
import com.zaldetia.motdujour.model.WordOfTheDay

class FavouriteAdapter(
    private val favouriteCallback: (WordOfTheDay) -> Any,
    private val wordClickedCallback: (WordOfTheDay) -> Any,
    private val playWordClickedCallback: (WordOfTheDay) -> Any
) : ListAdapter<WordOfTheDay, FavouriteAdapter.FavouriteHolder>(FavouritesDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavouriteAdapter.FavouriteHolder {
        val binder =
            DataBindingUtil.inflate<ListItemFavouriteBinding>(
                LayoutInflater.from(parent.context),
                R.layout.list_item_favourite,
                parent,
                false
            )
        // Holders are created far less often than they are bound, so only the callbacks are fixed
        // here; the word they report is captured later in bind.
        return FavouriteHolder(binder, favouriteCallback, wordClickedCallback, playWordClickedCallback)
    }

    override fun onBindViewHolder(holder: FavouriteAdapter.FavouriteHolder, position: Int) {
        val word = getItem(position)
        holder.bind(word)
    }

    class FavouriteHolder(
        val binding: ListItemFavouriteBinding,
        val favouriteCallback: (WordOfTheDay) -> Any,
        val wordClickedCallback: (WordOfTheDay) -> Any,
        val playWordClickedCallback: (WordOfTheDay) -> Any
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * This runs again whenever a recycled holder shows a new position, so every listener is
         * replaced here to capture the current word rather than an earlier one.
         */
        fun bind(word: WordOfTheDay) {
            // Only the displayed copy has its first letter upper-cased; the listeners below
            // capture the unmodified word, so callbacks receive its original spelling.
            binding.word = word.copy(word = word.word.capitalize())
            // The remove text and the favourite icon both go through the same callback with the
            // same word.
            binding.tvRemove.setOnClickListener { favouriteCallback(word) }
            binding.ivFavourite.setOnClickListener { favouriteCallback(word) }
            binding.root.setOnClickListener { wordClickedCallback(word) }
            binding.tvWord.setOnClickListener { wordClickedCallback(word) }
            binding.ivPlay.setOnClickListener { playWordClickedCallback(word) }
            binding.vPlayClickableArea.setOnClickListener { playWordClickedCallback(word) }
        }
    }

    class FavouritesDiffCallback : DiffUtil.ItemCallback<WordOfTheDay>() {
        /**
         * Rows are matched by id, so an item whose other fields change counts as the same row and
         * is rebound in place instead of being removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: WordOfTheDay, newItem: WordOfTheDay) = oldItem.id == newItem.id

        /**
         * Called only for items whose ids already match; returning false makes DiffUtil rebind
         * that row with the new item.
         */
        override fun areContentsTheSame(oldItem: WordOfTheDay, newItem: WordOfTheDay) = oldItem == newItem
    }
}
