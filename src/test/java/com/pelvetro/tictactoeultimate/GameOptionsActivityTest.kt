/*
 * Checks the options screen on its own: spinner choices change what it shows, and start either
 * sends an intent to GameEngine with the choices as string and char extras or sends nothing.
 * Nothing is sent when a name is missing or game type 2 is chosen, and cancel goes to Home. Each
 * check reads the intent the activity tried to start rather than running the next screen.
 */
package com.pelvetro.tictactoeultimate

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameOptionsActivityTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own freshly set-up
     * options activity.
     */
    private val options = Robolectric.buildActivity(GameOptionsActivity::class.java).setup().get()

    private fun select(spinner: Int, position: Int) {
        options.findViewById<Spinner>(spinner).setSelection(position)
        // Spinner selection reaches its listener through the main looper, so the looper is drained
        // before any check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun name(editText: Int, name: String) = options.findViewById<EditText>(editText).setText(name)

    private fun start() = options.findViewById<Button>(R.id.start).performClick()

    @Test
    fun multiPlayerHidesTheDifficultyAndSinglePlayerShowsIt() {
        val difficulty = options.findViewById<TextView>(R.id.difficulty)
        val difficultySpinner = options.findViewById<Spinner>(R.id.difficulty_spinner)
        // Type 1 comes first so that the visibility has changed from its starting state before
        // type 0 must bring it back.
        for ((type, visibility) in listOf(1 to View.INVISIBLE, 0 to View.VISIBLE, 2 to View.INVISIBLE)) {
            select(R.id.game_type_spinner, type)
            assertEquals(visibility, difficulty.visibility)
            assertEquals(visibility, difficultySpinner.visibility)
        }
    }

    @Test
    fun startOpensTheGameWithTheChoices() {
        select(R.id.difficulty_spinner, 2)
        select(R.id.player_symbol_spinner, 1)
        name(R.id.player_1_editText, "Ann")
        name(R.id.player_2_editText, "Bob")
        start()
        val game = shadowOf(options).nextStartedActivity
        assertEquals(GameEngine::class.java.name, game.component!!.className)
        assertEquals("Single Player", game.getStringExtra("PLAYER_TYPE"))
        assertEquals("Hard", game.getStringExtra("LEVEL"))
        assertEquals("Ann", game.getStringExtra("PLAYER1_NAME"))
        assertEquals("Bob", game.getStringExtra("PLAYER2_NAME"))
        assertEquals("3 X 3", game.getStringExtra("BOARD"))
        // The default 'X' stands in for a missing extra, so asserting 'O' proves the extra was
        // actually set.
        assertEquals('O', game.getCharExtra("SYMBOL", 'X'))
    }

    @Test
    fun startWithANameEmptyOrOnlineOpensNothing() {
        name(R.id.player_1_editText, "Ann")
        start()
        // nextStartedActivity removes the intent it returns, so null means this start fired
        // nothing while player 2's name is still empty.
        assertNull(shadowOf(options).nextStartedActivity)
        name(R.id.player_2_editText, "Bob")
        // Both names are now set, so game type 2 alone must still stop start.
        select(R.id.game_type_spinner, 2)
        start()
        assertNull(shadowOf(options).nextStartedActivity)
    }

    @Test
    fun cancelOpensHome() {
        options.findViewById<Button>(R.id.cancel).performClick()
        assertEquals(Home::class.java.name, shadowOf(options).nextStartedActivity.component!!.className)
    }
}
