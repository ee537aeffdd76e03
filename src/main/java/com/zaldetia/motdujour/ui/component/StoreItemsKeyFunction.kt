/*
 * Maps a list position to a key by applying key to the item at that position.
 */
package com.zaldetia.motdujour.ui.component

class StoreItemsKeyFunction(
        private val key: (Any?) -> Any,
        private val items: List<Any?>
) : Function1<Int, Any> {
  override fun invoke(index: Int): Any = key(items[index])
}
