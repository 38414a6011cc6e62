/*
 * Drives GameEngine through Robolectric as a user would. Each test picks game type, symbol and
 * level by spinner position on the options screen, names the players and presses start, then
 * builds GameEngine from the intent that start fired. Taps go to cell images found by name, and
 * the board is read back from the drawable resource each cell shows. The checks therefore cover
 * what the screen displays: the result dialog, the score texts and the finish and back flows.
 */
package com.pelvetro.tictactoeultimate

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class GameEngineTest {
    private lateinit var game: GameEngine

    /** Starts the game from the options screen, as the user does, with Ann as player 1 and Bob as player 2. */
    private fun start(type: Int, symbol: Int = 0, level: Int = 0) {
        val options = Robolectric.buildActivity(GameOptionsActivity::class.java).setup().get()
        options.findViewById<Spinner>(R.id.game_type_spinner).setSelection(type)
        options.findViewById<Spinner>(R.id.player_symbol_spinner).setSelection(symbol)
        options.findViewById<Spinner>(R.id.difficulty_spinner).setSelection(level)
        // Spinner selection reaches its listener through the main looper, so the looper is drained
        // before the names are typed and start is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        options.findViewById<EditText>(R.id.player_1_editText).setText("Ann")
        options.findViewById<EditText>(R.id.player_2_editText).setText("Bob")
        options.findViewById<Button>(R.id.start).performClick()
        // nextStartedActivity returns the intent that start fired, so GameEngine receives the same
        // extras it would get from the options screen.
        game = Robolectric.buildActivity(GameEngine::class.java, shadowOf(options).nextStartedActivity).setup().get()
    }

    /**
     * Cells are found by resource name, btn_ followed by row and column, so "12" is row 1, column
     * 2.
     */
    private fun cell(cell: String) = game.findViewById<ImageView>(game.resources.getIdentifier("btn_$cell", "id", game.packageName))

    private fun tap(vararg cells: String) = cells.forEach { cell(it).performClick() }

    /** The drawable in each cell, row by row: X, O or '.' for empty. */
    private fun board() = (0..8).joinToString("") {
        // Index 5, for example, reads cell "12"; an empty cell has no drawable, so the null falls
        // through to '.'.
        when (cell("${it / 3}${it % 3}").drawable?.let { shadowOf(it).createdFromResId }) {
            R.drawable.cross -> "X"
            R.drawable.zero -> "O"
            else -> "."
        }
    }

    private fun text(id: Int) = game.findViewById<TextView>(id).text.toString()

    private fun dialog() = ShadowDialog.getLatestDialog()

    @Test
    fun singlePlayerTapIsAnsweredByTheComputer() {
        start(type = 0)
        // One tap in single player must yield both the user's X at the centre, index 4, and the
        // computer's O elsewhere before the click returns.
        tap("11")
        assertEquals(1, board().count { it == 'X' })
        assertEquals(1, board().count { it == 'O' })
        assertEquals('X', board()[4])
    }

    @Test
    fun singlePlayerOnOLetsTheComputerOpenAsX() {
        // Symbol position 1 is O and level position 2 is Hard, so the computer plays X and has
        // already opened before any tap.
        start(type = 0, symbol = 1, level = 2)
        assertEquals(1, board().count { it == 'X' })
        // The first free index, say 1, becomes the tap "01"; the user's O must land there, and the
        // computer must answer with its second X.
        val free = board().indexOf('.')
        tap("${free / 3}${free % 3}")
        assertEquals('O', board()[free])
        assertEquals(2, board().count { it == 'X' })
    }

    @Test
    fun twoPlayersAlternateAndATakenCellIgnoresATap() {
        start(type = 1)
        assertEquals("Ann", text(R.id.current_player))
        tap("00")
        assertEquals("X........", board())
        assertEquals("Bob", text(R.id.current_player))
        // A tap on a taken cell must change neither the board nor whose turn it is.
        tap("00")
        assertEquals("X........", board())
        assertEquals("Bob", text(R.id.current_player))
        tap("11")
        assertEquals("X...O....", board())
        assertEquals("Ann", text(R.id.current_player))
    }

    @Test
    fun aLineShowsTheWinnerAndRaisesItsScoreAndNextRoundClearsTheBoard() {
        start(type = 1)
        // X takes 00, 01 and 02 while O takes 10 and 11, so the fifth tap completes row 0.
        tap("00", "10", "01", "11", "02")
        assertEquals("Winner!", dialog().findViewById<TextView>(R.id.winner_text).text)
        assertEquals(R.drawable.cross, shadowOf(dialog().findViewById<ImageView>(R.id.winner).drawable).createdFromResId)
        // The score texts are trimmed so that only the number is compared.
        assertEquals("1", text(R.id.pointX).trim())
        assertEquals("0", text(R.id.pointO).trim())
        // dialog() returns the newest dialog, here the result dialog; next round must close it and
        // empty all nine cells.
        dialog().findViewById<Button>(R.id.next_round).performClick()
        assertFalse(dialog().isShowing)
        assertEquals(".........", board())
    }

    @Test
    fun aFullBoardWithNoLineIsADraw() {
        start(type = 1)
        // Alternating X and O, these taps fill the rows as XOX, XOO and OXX, which hold no line,
        // so neither score moves.
        tap("00", "01", "02", "11", "10", "12", "21", "20", "22")
        assertEquals("XOXXOOOXX", board())
        assertEquals("Draw!", dialog().findViewById<TextView>(R.id.winner_text).text)
        assertEquals("0", text(R.id.pointX).trim())
        assertEquals("0", text(R.id.pointO).trim())
    }

    @Test
    fun resetClearsTheBoard() {
        start(type = 1)
        tap("00", "11")
        game.findViewById<Button>(R.id.reset_btn).performClick()
        assertEquals(".........", board())
    }

    @Test
    fun finishAsksAndOnlyYesLeavesTheGame() {
        start(type = 1)
        game.findViewById<Button>(R.id.finish_btn).performClick()
        // Each press of finish opens a new dialog, so dialog() after the second press refers to
        // the new one; only finish_yes must leave the game.
        dialog().findViewById<Button>(R.id.finish_no).performClick()
        assertFalse(dialog().isShowing)
        assertFalse(game.isFinishing)
        game.findViewById<Button>(R.id.finish_btn).performClick()
        dialog().findViewById<Button>(R.id.finish_yes).performClick()
        assertFalse(dialog().isShowing)
        assertTrue(game.isFinishing)
    }

    @Test
    fun backClearsTheBoardAndLeaves() {
        start(type = 1)
        tap("00")
        // Back must empty the board as well as finish the activity.
        game.onBackPressed()
        assertEquals(".........", board())
        assertTrue(game.isFinishing)
    }
}
