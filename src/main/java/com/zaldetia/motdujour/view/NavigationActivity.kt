/*
 * Hosts the app's bottom-menu shell: it binds the layout to NavigationViewModel, schedules the
 * daily notification through WorkManager, and draws a Compose BottomMenu from the view model's
 * menuItems and activeItem state. A menu click goes to viewModel.onMenuItemClick. The activity
 * collects activeItem while started and puts a fresh fragment for that item into R.id.container.
 * Control therefore runs from the click, through the view model's state, to the collector and
 * changeFragment.
 */
package com.zaldetia.motdujour.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkManager
import com.zaldetia.motdujour.R
import com.zaldetia.motdujour.databinding.ActivityNavigationBinding
import com.zaldetia.motdujour.ext.makeStatusBarTransparent
import com.zaldetia.motdujour.jobs.DailyNotification
import com.zaldetia.motdujour.ui.component.BottomMenu
import com.zaldetia.motdujour.ui.component.MenuItem
import com.zaldetia.motdujour.viewmodel.NavigationViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class NavigationActivity : Hilt_NavigationActivity() {

    private val viewModel : NavigationViewModel by viewModels()
    private lateinit var binding : ActivityNavigationBinding

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_navigation)
        // Setting the lifecycle owner lets LiveData expressions in the layout update with this
        // activity's lifecycle.
        binding.lifecycleOwner = this
        binding.viewmodel = viewModel

        // Inside apply, this is the WorkManager instance, not the activity, so scheduleNow
        // receives WorkManager.
        WorkManager.getInstance(this).apply {
            DailyNotification.scheduleNow(this)
        }

        makeStatusBarTransparent()

        // The menu recomposes whenever either flow emits, because collectAsState reads them inside
        // the composable.
        binding.bottomNav.setContent {
            BottomMenu(
                items = viewModel.menuItems.collectAsState().value,
                activeItem = viewModel.activeItem.collectAsState().value,
                listener = viewModel::onMenuItemClick)
        }

        // Collection pauses while the activity is stopped. Each emitted item builds a new fragment
        // instance, so a tab's state is not kept when switching away and back.
        lifecycleScope.launchWhenStarted {
            viewModel.activeItem.collectLatest {
                when (it) {
                    MenuItem.Today -> changeFragment(DefinitionFragment())
                    MenuItem.Favourites -> changeFragment(FavouritesFragment())
                    MenuItem.Previous -> changeFragment(PreviousWordsFragment())
                    MenuItem.Store -> changeFragment(StoreFragment())
                    MenuItem.Settings -> changeFragment(SettingsFragment())
                }
            }
        }
    }

    fun changeFragment(fragment : Fragment) {
        // Clear the whole back stack before showing the selected tab
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // The replace is not added to the back stack, so pressing back never steps between tabs.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }
}
