package com.zaldetia.motdujour.view

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.viewModels
import com.zaldetia.motdujour.R
import com.zaldetia.motdujour.ext.applySystemWindows
import com.zaldetia.motdujour.ext.lifecycleFlow
import com.zaldetia.motdujour.viewmodel.SettingsViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {

    private val viewModel: SettingsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applySystemWindows(false, true, false, false)
        val notificationSwitch = view.findViewById<SwitchCompat>(R.id.switch_daily_notification)
        val notificationTime = view.findViewById<TextView>(R.id.tv_notification_time)

        viewModel.receiveDailyNotification.observe(viewLifecycleOwner) { notificationSwitch.isChecked = it }
        viewModel.dailyNotificationTime.observe(viewLifecycleOwner) { notificationTime.text = it }
        // Only a tap saves: setting the stored value above must not save it back, or a stale
        // value arriving after a tap would be saved again.
        notificationSwitch.setOnClickListener {
            viewModel.notificationsEnabledChangedAction(notificationSwitch.isChecked)
        }
        notificationTime.setOnClickListener { viewModel.changeNotificationTime() }

        // The picker opens at the saved time; it takes and returns the hour in 24-hour form.
        lifecycleFlow(viewModel.showNotificationTimeDialog) { (hour, minute) ->
            TimePickerDialog(requireContext(), { _, pickedHour, pickedMinute ->
                viewModel.notificationTimeChangedAction(pickedHour, pickedMinute)
            }, hour, minute, true).show()
        }
    }
}
