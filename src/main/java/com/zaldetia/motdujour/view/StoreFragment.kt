/*
 * Shows an in-app store screen, built with Compose inside a fragment, and connects it to Google
 * Play Billing through StoreViewModel. The fragment builds a BillingClient with itself as the
 * purchase listener and hands it to the view model's factory. Compose collects the view model's
 * state flows to render Store and routes clicks back to the view model. Billing purchase updates
 * are forwarded to the view model, a dialog appears for each already-purchased event, and
 * purchases are queried again on every resume.
 */
package com.zaldetia.motdujour.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.statusBarsHeight
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zaldetia.motdujour.R
import com.zaldetia.motdujour.ui.component.Store
import com.zaldetia.motdujour.ui.component.StoreItem
import com.zaldetia.motdujour.viewmodel.StoreViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class StoreFragment : Hilt_StoreFragment(), PurchasesUpdatedListener {

    @Inject lateinit var storeViewModelFactory: StoreViewModel.AssistedFactory
    /**
     * The factory lambda, and so createBillingClient, runs only when this fragment has no
     * StoreViewModel yet, on first access; requireActivity there throws if the fragment is not
     * attached.
     */
    private val viewModel: StoreViewModel by viewModels { StoreViewModel.provideFactory(storeViewModelFactory, createBillingClient()) }

    @ExperimentalFoundationApi
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        return ComposeView(requireContext()).apply { setContent {

            // Each collected flow triggers recomposition of Store whenever it emits a new value.
            val storeItems = viewModel.storeItems.collectAsState()
            val loading = viewModel.loading.collectAsState()
            val purchaseItem = viewModel.purchaseItem.collectAsState()

            ProvideWindowInsets {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Sized to the status bar height so the store content starts below it; this
                    // relies on the enclosing ProvideWindowInsets.
                    Spacer(modifier = Modifier
                        .statusBarsHeight()
                        .fillMaxWidth())

                    Store(
                        loading = loading.value,
                        purchaseItem = purchaseItem.value,
                        storeItems = storeItems.value,
                        itemClickListener = ::storeItemClicked,
                        itemPurchasedListener = ::storeItemPurchased,
                        dismissPurchaseListener = ::dismissStoreItemPurchaseDialog
                    )
                }
            }
        }}
    }

    private fun createBillingClient(): BillingClient {
        // The billing library requires enablePendingPurchases before build, and setListener(this)
        // sends every purchase update to onPurchasesUpdated below.
        return BillingClient.newBuilder(requireActivity())
            .enablePendingPurchases()
            .setListener(this)
            .build()
    }

    private fun storeItemClicked(storeItem: StoreItem) = viewModel.storeItemClicked(storeItem)

    private fun storeItemPurchased(storeItem: StoreItem) = viewModel.storeItemPurchased(requireActivity(), storeItem)

    private fun dismissStoreItemPurchaseDialog() = viewModel.dismissStoreItemPurchaseDialog()

    /**
     * The billing client calls this with a result code; purchases may be null, and it is passed to
     * the view model unchanged.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        viewModel.onPurchasesUpdated(result, purchases)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is tied to the view lifecycle and paused below STARTED, so no dialog is built
        // while the view is stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.showAlreadyPurchased.collectLatest {

                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(getString(R.string.already_purchased))
                    .setMessage(getString(R.string.already_own))
                    .setPositiveButton(getString(R.string.okay)) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one, so the view model re-reads owned
        // purchases after any pause.
        viewModel.queryPurchases()
    }
}
