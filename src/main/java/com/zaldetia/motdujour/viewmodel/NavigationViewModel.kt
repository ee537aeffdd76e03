/*
 * Holds the fixed list of menu items and the currently selected item as read-only StateFlows, and
 * replaces the selection whenever a menu item is clicked.
 */
package com.zaldetia.motdujour.viewmodel

import androidx.lifecycle.ViewModel
import com.zaldetia.motdujour.ui.component.MenuItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NavigationViewModel : ViewModel() {
    private val _menuItems = MutableStateFlow(menuItems())
    /**
     * The initial selection is the first entry, MenuItem.Today; first() relies on menuItems()
     * returning a non-empty list.
     */
    private val _activeItem = MutableStateFlow(_menuItems.value.first())

    val menuItems: StateFlow<List<MenuItem>> = _menuItems
    val activeItem: StateFlow<MenuItem> = _activeItem

    fun onMenuItemClick(item: MenuItem) {
        _activeItem.value = item
    }

    private fun menuItems(): List<MenuItem> {
        return listOf(
            MenuItem.Today,
            MenuItem.Favourites,
            MenuItem.Previous,
            MenuItem.Settings
        )
    }
}
