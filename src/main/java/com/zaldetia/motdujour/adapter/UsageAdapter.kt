/*
 * Shows a list of styled text items, each as a SpannableStringBuilder bound into a usage row.
 * ListAdapter diffs each submitted list with UsageItemDiffCallback before it updates the rows.
 */
package com.zaldetia.motdujour.adapter

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zaldetia.motdujour.R
import com.zaldetia.motdujour.databinding.ListItemUsageBinding

class UsageAdapter : ListAdapter<SpannableStringBuilder, UsageAdapter.UsageItemHolder>(UsageItemDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UsageItemHolder {
        val binder = DataBindingUtil.inflate<ListItemUsageBinding>(
            LayoutInflater.from(parent.context),
            R.layout.list_item_usage,
            parent,
            false
        )
        return UsageItemHolder(binder)
    }

    override fun onBindViewHolder(holder: UsageItemHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    class UsageItemHolder(private val binding: ListItemUsageBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Only the layout variable is set; no click listeners are attached to this row.
         */
        fun bind(item: SpannableStringBuilder) {
            binding.item = item
        }
    }

    class UsageItemDiffCallback : DiffUtil.ItemCallback<SpannableStringBuilder>() {
        /**
         * With no id to compare, identity uses the same equals call as content. As a result,
         * areContentsTheSame is reached only for items that already match and always returns true
         * for them. Any difference is therefore handled as a removal plus an insertion, never as
         * an in-place change.
         */
        override fun areItemsTheSame(oldItem: SpannableStringBuilder, newItem: SpannableStringBuilder) = oldItem == newItem

        override fun areContentsTheSame(oldItem: SpannableStringBuilder, newItem: SpannableStringBuilder) = oldItem == newItem
    }
}
