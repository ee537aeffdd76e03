/*
 * Shows previous words in a plain RecyclerView.Adapter that keeps its own list in words. setData
 * diffs the current list against the new one on the calling thread. It then sends the resulting
 * inserts, removals, moves and changes to the RecyclerView before replacing words. The click
 * callbacks go from the constructor into each holder, and bind wires them to the row's views.
 */
package com.zaldetia.motdujour.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zaldetia.motdujour.R
import com.zaldetia.motdujour.databinding.ListItemPreviousBinding
import com.zaldetia.motdujour.model.WordOfTheDay

class PreviousWordsAdapter(private val wordClickedCallback: (WordOfTheDay) -> Any, private val playWordClickedCallback: (WordOfTheDay) -> Any) :
    RecyclerView.Adapter<PreviousWordsAdapter.PreviousWordHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviousWordHolder {
        val binding = DataBindingUtil.inflate<ListItemPreviousBinding>(
            LayoutInflater.from(parent.context),
            R.layout.list_item_previous,
            parent,
            false
        )
        return PreviousWordHolder(binding, wordClickedCallback, playWordClickedCallback)
    }

    /**
     * The count follows words, so it changes only when words is reassigned.
     */
    override fun getItemCount() = words.size

    override fun onBindViewHolder(holder: PreviousWordHolder, position: Int) {
        val word = words[position]
        holder.bind(word)
    }

    /**
     * Assigning this directly sends no change notification; setData both diffs and notifies.
     */
    var words = emptyList<WordOfTheDay>()

    fun setData(words: List<WordOfTheDay>) {
        // The callback captures the list still held in words as the old list, so the reassignment
        // must come after the callback is built; calculateDiff does its work synchronously here.
        DiffUtil.calculateDiff(PreviousWordsDiffCallback(this.words, words)).dispatchUpdatesTo(this)
        this.words = words
    }

    class PreviousWordHolder(val binding: ListItemPreviousBinding, val wordClickedCallback: (WordOfTheDay) -> Any, val playWordClickedCallback: (WordOfTheDay) -> Any) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(word: WordOfTheDay) {
            // Only the displayed copy is capitalised; the listeners below capture the original
            // word.
            binding.word = word.copy(word = word.word.capitalize())
            binding.root.setOnClickListener { wordClickedCallback(word) }
            binding.tvWord.setOnClickListener { wordClickedCallback(word) }
            binding.ivPlay.setOnClickListener { playWordClickedCallback(word) }
            binding.vPlayClickableArea.setOnClickListener { playWordClickedCallback(word) }
        }
    }

    class PreviousWordsDiffCallback(private val oldList: List<WordOfTheDay>, private val newList: List<WordOfTheDay>) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Matching by id lets DiffUtil find moved rows; equal ids with unequal items are then
         * passed to areContentsTheSame and reported as changes.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition].id == newList[newItemPosition].id

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]
    }
}
