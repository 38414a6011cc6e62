/*
 * Runs one tic-tac-toe match on a 3 by 3 grid of image cells, either against a computer opponent
 * or between two players on the same device. Every move, whether tapped or chosen by the computer,
 * goes through onTouch, which writes the board, swaps the turn and asks the game logic for a
 * result. A result of 1, 2 or 3 updates the scores and opens a non-cancelable dialog, and only
 * that dialog's button starts the next round. The board array, the current symbol and the winner
 * field are shared across these methods.
 */
package com.pelvetro.tictactoeultimate

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayout
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.pelvetro.tictactoeultimate.logic.GameLogic

class GameEngine : AppCompatActivity() {
    private val gameLogic : GameLogic = GameLogic()
    private var xScore = 0
    private var oScore = 0
    private var currentSymbol = 'O'
    private var playerType = ""
    private var difficulty = ""
    private var player1Name = ""
    private var player2Name = ""
    private var boardType = ""
    private var playerSymbol = 'X'
    private var player1Turn = true
    /**
     * Cell codes are 0 for empty, 1 for X and 2 for O; findWinner reads these codes.
     */
    private val boardState = Array(3) { IntArray(3) }
    /**
     * Holds the last result of findWinner, which showGameOverDialog reads to choose its image and
     * text.
     */
    private var winner = 0

    /**
     * Starts the image far above the screen and slides it back into place over 10 ms, then records
     * 1 for X or 2 for O. Any other symbol is stored as O.
     */
    private fun placeMarker(view: ImageView, symbol: Char, x: Int, y: Int) {
        view.apply {
            translationY = -3000F
        }
        if (symbol == 'X') {
            view.setImageResource(R.drawable.cross)
            view.animate().translationYBy(3000F).duration = 10
            boardState[x][y] = 1
        } else {
            view.setImageResource(R.drawable.zero)
            view.animate().translationYBy(3000F).duration = 10
            boardState[x][y] = 2
        }
    }

    private fun playComputerMove() {
        val move = gameLogic.nextMove(boardState, difficulty)
        // Builds the same "btn_<row><column>" id format that onTouch parses back, so the move is
        // played as if that cell were tapped.
        val buttonId = "btn_${move.row}${move.column}"
        val view = findViewById<ImageView>(resources.getIdentifier(buttonId, "id", packageName))
        onTouch(view)
    }

    private fun startRound() {
        clearBoard()
        findViewById<TextView>(R.id.current_player).text = player1Name
        currentSymbol = playerSymbol
        // When the single player chose O, the computer plays X first. It goes in through onTouch's
        // computer branch, which then hands the turn to the player with symbol O.
        if (playerType == "Single Player" && playerSymbol == 'O') {
            player1Turn = false
            currentSymbol = 'X'
            playComputerMove()
        }
    }

    private fun incrementOScore() {
        oScore = oScore + 1
        updateScores()
        showGameOverDialog()
    }

    /**
     * The padding spaces keep the X and O score labels apart.
     */
    @SuppressLint("SetTextI18n")
    private fun updateScores() {
        findViewById<TextView>(R.id.pointX).text = "$xScore    "
        findViewById<TextView>(R.id.pointO).text = "    $oScore"
    }

    private fun incrementXScore() {
        xScore = xScore + 1
        updateScores()
        showGameOverDialog()
    }

    private fun clearBoard() {
        for (x in boardState.indices)
            for (y in boardState[x].indices)
                boardState[x][y] = 0

        // Assumes the grid holds exactly nine ImageView children. Setting resource 0 removes the
        // marker.
        for (i in 0..8) {
            val view = findViewById<GridLayout>(R.id.grid_board).getChildAt(i) as ImageView
            view.setImageResource(0)
        }
    }

    /**
     * Used for a draw: the scores don't change, but the dialog still shows.
     */
    private fun refreshRound() {
        updateScores()
        showGameOverDialog()
    }

    /**
     * Returns true when the round is over. For example, a result of 1 adds a point to X and opens
     * the dialog, while 0 or any other value returns false and the game continues.
     */
    private fun checkWinner(): Boolean {
        winner = gameLogic.findWinner(boardState)
        return when (winner) {
            1 -> {
                incrementXScore()
                true
            }
            2 -> {
                incrementOScore()
                true
            }
            3 -> {
                refreshRound()
                true
            }
            else -> false
        }
    }

    private fun showGameOverDialog() {
        val builder = AlertDialog.Builder(this, R.style.DialogCustomTheme)
        val view = layoutInflater.inflate(R.layout.game_over, null)
        val winnerImage = view.findViewById<ImageView>(R.id.winner)
        val winnerText = view.findViewById<TextView>(R.id.winner_text)
        winnerText.text = "Winner!"
        when (winner) {
            1 -> winnerImage.setImageResource(R.drawable.cross)
            2 -> winnerImage.setImageResource(R.drawable.zero)
            3 -> {
                winnerImage.setImageResource(R.drawable.draw)
                winnerText.text = "Draw!"
            }
        }
        builder.setView(view)
        // The dialog can't be dismissed by tapping outside it, so next_round is the only way to
        // continue.
        builder.setCancelable(false)
        val alertDialog: AlertDialog = builder.create()
        alertDialog.window.attributes.windowAnimations = R.style.DialogAnimationTheme
        alertDialog.show()

        view.findViewById<Button>(R.id.next_round)
            .setOnClickListener {
                alertDialog.dismiss()
                // Starting the round clears the board and may play the computer's opening move.
                startRound()
            }
    }

    override fun onBackPressed() {
        clearBoard()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_engine)

        playerType = intent.getStringExtra("PLAYER_TYPE")
        difficulty = intent.getStringExtra("LEVEL")
        player1Name = intent.getStringExtra("PLAYER1_NAME")
        player2Name = intent.getStringExtra("PLAYER2_NAME")
        boardType = intent.getStringExtra("BOARD")
        // The symbol falls back to X when the extra is missing.
        playerSymbol = intent.getCharExtra("SYMBOL", 'X')

        startRound()

        findViewById<Button>(R.id.reset_btn)
            .setOnClickListener {
                // Reset only empties the cells and leaves the scores, turn flag and symbol as they
                // are.
                clearBoard()
            }

        findViewById<Button>(R.id.finish_btn)
            .setOnClickListener {
                val builder = AlertDialog.Builder(this@GameEngine, R.style.DialogCustomTheme)
                val view = layoutInflater.inflate(R.layout.finish, null)
                builder.setView(view)
                builder.setCancelable(false)
                val alertDialog: AlertDialog = builder.create()
                alertDialog.window.attributes.windowAnimations = R.style.DialogAnimationTheme
                alertDialog.show()

                view.findViewById<Button>(R.id.finish_yes)
                    .setOnClickListener {
                        // The dialog goes first, so that its window does not leak with the activity;
                        // going through onBackPressed clears the board before the activity closes.
                        alertDialog.dismiss()
                        onBackPressed()
                    }

                view.findViewById<Button>(R.id.finish_no)
                    .setOnClickListener {
                        alertDialog.dismiss()
                    }
            }
    }

    fun onTouch(view: View) {
        // Strips the 4-character "btn_" prefix from the view's resource name. For example,
        // "btn_12" becomes "12", giving row 1 and column 2, so the row and column must each be a
        // single digit.
        val data = resources.getResourceEntryName(view.id).drop(4)
        val x = data[0].toString().toInt()
        val y = data[1].toString().toInt()
        // Taps on an occupied cell are ignored.
        if (boardState[x][y] == 0) {
            if (playerType == "Single Player") {
                if (player1Turn) {
                    placeMarker(view as ImageView, currentSymbol, x, y)

                    findViewById<TextView>(R.id.current_player)
                        .text = player2Name

                    // The computer replies only if the player's move did not end the round. Its
                    // move comes back into onTouch with player1Turn false.
                    if (!checkWinner()) {
                        player1Turn = !player1Turn
                        currentSymbol =
                            if (currentSymbol != 'X') 'X'
                            else 'O'
                        playComputerMove()
                    }
                } else {
                    placeMarker(view as ImageView, currentSymbol, x, y)

                    findViewById<TextView>(R.id.current_player)
                        .text = player1Name

                    // The computer's branch flips the turn and symbol whatever checkWinner
                    // returns.
                    checkWinner()

                    player1Turn = !player1Turn
                    currentSymbol =
                        if (currentSymbol != 'X') 'X'
                        else 'O'
                }
            } else if (playerType == "Multi-Player On Device") {
                placeMarker(view as ImageView, currentSymbol, x, y)

                // Switches the shown name by comparing it with player 1's name, so identical names
                // would not switch the label.
                findViewById<TextView>(R.id.current_player)
                    .text = if (findViewById<TextView>(R.id.current_player).text == player1Name) player2Name
                        else player1Name

                checkWinner()

                currentSymbol = if (currentSymbol != 'X') 'X' else 'O'
            }
        }
    }
}
