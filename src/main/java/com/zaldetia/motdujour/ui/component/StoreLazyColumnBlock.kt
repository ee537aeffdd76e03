/*
 * Fills a lazy column with one row per store item and passes each row the click listener and the
 * item's purchased flag.
 */
package com.zaldetia.motdujour.ui.component

import androidx.compose.foundation.lazy.LazyListScope

internal class StoreLazyColumnBlock(
        private val storeItems: List<StoreItem>,
        private val itemClickListener: (StoreItem) -> Unit
) : (LazyListScope) -> Unit {
  override fun invoke(lazyColumn: LazyListScope) {
    lazyColumn.items(storeItems.size) { index ->
      val item = storeItems[index]
      // Bundles get the bundle layout, and every other item gets a card.
      if (item.isBundle()) StoreItemBundle(item, itemClickListener, item.purchased)
      else StoreItemCard(item, itemClickListener, item.purchased)
    }
  }
}
