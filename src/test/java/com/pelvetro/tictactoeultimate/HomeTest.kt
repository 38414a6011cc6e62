/*
 * Starts Home from the launcher intent that the package manager resolves from the manifest. It
 * checks that Home's two images and play button are shown and that play opens the options screen.
 */
package com.pelvetro.tictactoeultimate

import android.widget.Button
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The !! fails the test if the package declares no launcher activity.
     */
    private val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    private val home = Robolectric.buildActivity(Home::class.java, launch).setup().get()

    @Test
    fun launcherStartsHomeWithItsImagesAndPlay() {
        assertEquals(Home::class.java.name, launch.component!!.className)
        // isShown requires the view and every ancestor to be visible and attached, not just the
        // view itself.
        assertTrue(home.findViewById<ImageView>(ResourceIds.ViewIds.boardView).isShown)
        assertTrue(home.findViewById<ImageView>(ResourceIds.ViewIds.textView).isShown)
        assertTrue(home.findViewById<Button>(ResourceIds.ViewIds.playBtn).isShown)
    }

    @Test
    fun playOpensTheOptions() {
        home.findViewById<Button>(ResourceIds.ViewIds.playBtn).performClick()
        assertEquals(GameOptionsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
