/*
 * Connects the settings store to the settings screen: the notification toggle and the formatted
 * notification time are read as LiveData, and changes are saved in viewModelScope coroutines. A
 * time-dialog request goes through a shared flow that, when collected, yields the saved hour and
 * minute.
 */
package com.zaldetia.motdujour.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.zaldetia.motdujour.ext.Settings
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SettingsViewModel @Inject constructor(private val settings: Settings) : ViewModel() {
    val receiveDailyNotification = settings.dailyNotificationsEnabled.asLiveData()
    /**
     * The hour is shown in 12-hour form with an AM/PM suffix, e.g. (9, 30) gives "09:30 AM", (14,
     * 5) gives "02:05 PM" and (0, 15) gives "12:15 AM".
     */
    val dailyNotificationTime = settings.dailyNotificationTime
        .map { (h, m) ->
            val amPm = if (h < 12) "AM" else "PM"
            // Noon also maps to 12: (12, 0) gives "12:00 PM".
            val hr = "${if (h % 12 == 0) 12 else h % 12}".padStart(2, '0')
            val min = "$m".padStart(2, '0')
            "$hr:$min $amPm"
        }.asLiveData()

    /**
     * With no replay or buffer, an emit made while nothing is collecting is dropped rather than
     * kept for a later subscriber.
     */
    private val _showNotificationTimeDialog = MutableSharedFlow<Unit>()
    // Each dialog request carries the currently saved hour and minute
    val showNotificationTimeDialog = _showNotificationTimeDialog.map { settings.dailyNotificationTime.first() }

    fun changeNotificationTime() {
        // emit is a suspending call that waits for any collectors to take the value, so it runs
        // inside a coroutine.
        viewModelScope.launch {
            _showNotificationTimeDialog.emit(Unit)
        }
    }

    fun notificationsEnabledChangedAction(enabled: Boolean) {
        viewModelScope.launch {
            settings.saveNotificationsEnabled(enabled)
        }
    }

    fun notificationTimeChangedAction(hour: Int, minute: Int) {
        viewModelScope.launch {
            settings.saveNotificationTime(hour, minute)
        }
    }

}
