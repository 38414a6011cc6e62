/*
 * Tests GameLogic on boards written as strings. It checks findWinner on each kind of line, a draw
 * and a game in play, then Medium's win and block. Hard is checked by exhaustive play against
 * every reply.
 */
package com.pelvetro.tictactoeultimate.logic

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class GameLogicTest {
    private val logic = GameLogic()

    /** A board from rows such as "XO.": X is 1, O is 2, '.' is empty. */
    private fun board(vararg rows: String) = Array(3) { r -> IntArray(3) { c -> ".XO".indexOf(rows[r][c]) } }

    @Test
    fun findWinnerFindsEachKindOfLineADrawAndAGameInPlay() {
        assertEquals(1, logic.findWinner(board("XXX", "OO.", "...")))
        assertEquals(2, logic.findWinner(board("XOX", "XO.", ".O.")))
        assertEquals(1, logic.findWinner(board("XO.", "OX.", "..X")))
        assertEquals(2, logic.findWinner(board("XXO", "XO.", "O..")))
        assertEquals(3, logic.findWinner(board("XOX", "XOO", "OXX")))
        assertEquals(0, logic.findWinner(board("XO.", ".X.", "..O")))
    }

    @Test
    fun mediumTakesAWinElseBlocksALine() {
        // Medium falls back to a random cell, so repeating makes a lucky pass unlikely; both
        // boards have five empty cells, so X is to move.
        repeat(20) {
            val win = logic.nextMove(board("XX.", "OO.", "..."), "Medium")
            assertEquals(listOf(0, 2), listOf(win.row, win.column))
            // X has no line here, but O would win at row 1, column 2, so Medium must take that
            // cell.
            val block = logic.nextMove(board("X..", "OO.", "X.."), "Medium")
            assertEquals(listOf(1, 2), listOf(block.row, block.column))
        }
    }

    /** Plays every line of answers against Hard from this board, X first: each ends in Hard's win or a draw. */
    private fun hardNeverLoses(board: Array<IntArray>, hard: Int, toMove: Int = 1) {
        val winner = logic.findWinner(board)
        // The opponent is 3 - hard; a draw, 3, passes because it equals neither side.
        if (winner != 0) return assertNotEquals(3 - hard, winner)
        // Hard's side plays only the move nextMove returns, while the other side tries every empty
        // cell, so every game Hard can meet is covered.
        val moves = if (toMove == hard) logic.nextMove(board, "Hard").let { listOf(it.row to it.column) }
            else (0..2).flatMap { row -> (0..2).map { row to it } }.filter { (row, column) -> board[row][column] == 0 }
        for ((row, column) in moves) {
            // Hard's chosen cell must be empty; the move is undone after the recursion so one
            // board serves every line.
            assertEquals(0, board[row][column])
            board[row][column] = toMove
            hardNeverLoses(board, hard, 3 - toMove)
            board[row][column] = 0
        }
    }

    @Test
    fun hardNeverLosesAsXOrO() {
        hardNeverLoses(board("...", "...", "..."), 1)
        hardNeverLoses(board("...", "...", "..."), 2)
    }
}
