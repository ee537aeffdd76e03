/*
 * Tests the Settings tab's daily notification controls: the switch, and the time label with its
 * TimePickerDialog. The test turns the switch off, picks a new time and checks both the label and
 * that reopening the picker starts from the saved time. It then reads the Settings held by the
 * application's SetupManager to confirm that both values were stored.
 */
package com.zaldetia.motdujour.view

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.zaldetia.motdujour.R
import com.zaldetia.motdujour.application.MotDuJourApplication
import com.zaldetia.motdujour.ext.Settings
import com.zaldetia.motdujour.manager.SetupManager
import com.zaldetia.motdujour.waitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {

    private fun openedPicker(hour: Int, minute: Int): TimePickerDialog {
        assertTrue(waitUntil { ShadowDialog.getLatestDialog() is TimePickerDialog && ShadowDialog.getLatestDialog().isShowing })
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        assertEquals(hour to minute, shadowOf(picker).hourOfDay to shadowOf(picker).minute)
        return picker
    }

    @Test
    fun notificationTurnedOffAndTimePickedAreSavedAndShown() {
        val navigation = startNavigation()
        navigation.tapMenu("Settings")
        val switch = navigation.findViewById<SwitchCompat>(R.id.switch_daily_notification)
        val time = navigation.findViewById<TextView>(R.id.tv_notification_time)
        // Settings that were never set default to on at 10:00, shown in twelve-hour form.
        assertTrue("on at 10:00 AM when never set", waitUntil { switch.isChecked && time.text.toString() == "10:00 AM" })

        switch.performClick()
        time.performClick()
        // 14:05 becomes "02:05 PM": twelve-hour clock, with the hour padded to two digits.
        openedPicker(10, 0).apply { updateTime(14, 5) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { time.text.toString() == "02:05 PM" })
        time.performClick()
        // The reopened picker starts from the saved 14:05; dismissing it saves nothing further.
        openedPicker(14, 5).dismiss()

        // The settings the app's component shares (DailyNotification reads the same ones).
        val app = RuntimeEnvironment.getApplication() as MotDuJourApplication
        // Reads SetupManager's private settings field by reflection, so renaming that field breaks
        // this test.
        val settings = SetupManager::class.java.getDeclaredField("settings").apply { isAccessible = true }.get(app.setupManager) as Settings
        runBlocking {
            assertEquals(false, settings.dailyNotificationsEnabled.first())
            assertEquals(14 to 5, settings.dailyNotificationTime.first())
        }
    }
}
