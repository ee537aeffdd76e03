/*
 * Shared helpers for the view tests. startNavigation takes NavigationActivity through setup and
 * waits for the Today tab's word, which todaysWord reads as an empty string while the view is
 * absent. tapMenu finds a bottom menu entry in the Compose semantics tree and clicks it through
 * its semantics action.
 */
package com.zaldetia.motdujour.view

import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zaldetia.motdujour.R
import com.zaldetia.motdujour.waitUntil
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Opens the navigation screen as the splash does and waits until the Today tab shows its word. */
fun startNavigation(): NavigationActivity {
    val navigation = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
    assertTrue("Today shows a word", waitUntil { navigation.todaysWord().isNotEmpty() })
    return navigation
}

fun NavigationActivity.todaysWord() = findViewById<TextView>(R.id.textView4)?.text?.toString().orEmpty()

/** Taps the bottom menu entry titled [title], found in the Compose semantics tree. */
fun NavigationActivity.tapMenu(title: String) {
    val root = (findViewById<ComposeView>(R.id.bottom_nav).getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode
    // The search is depth-first, parents before children, and the first clickable node whose texts
    // include the title wins.
    fun find(node: SemanticsNode): SemanticsNode? =
        node.takeIf { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == title } == true }
            ?: node.children.firstNotNullOfOrNull { find(it) }
    val entry = find(root)
    assertNotNull("menu entry $title", entry)
    entry!!.config[SemanticsActions.OnClick].action!!.invoke()
    // Idling the main looper lets the tab switch run before the caller checks the screen.
    shadowOf(Looper.getMainLooper()).idle()
}
