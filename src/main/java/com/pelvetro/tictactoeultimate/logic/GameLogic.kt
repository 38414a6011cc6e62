package com.pelvetro.tictactoeultimate.logic

/**
 * The rules of the 3 x 3 board that GameEngine keeps: cells are indexed [row][column] and hold 0
 * for empty, 1 for X and 2 for O.
 */
class GameLogic {
    class Move(val row: Int, val column: Int)

    /**
     * Returns 1 when X holds a whole row, column or diagonal, 2 when O does, 3 when the board is
     * full with no line, else 0.
     */
    fun findWinner(board: Array<IntArray>): Int {
        for (i in 0..2) {
            if (board[i][0] != 0 && board[i][0] == board[i][1] && board[i][1] == board[i][2]) return board[i][0]
            if (board[0][i] != 0 && board[0][i] == board[1][i] && board[1][i] == board[2][i]) return board[0][i]
        }
        val centre = board[1][1]
        if (centre != 0 && (board[0][0] == centre && board[2][2] == centre || board[0][2] == centre && board[2][0] == centre)) {
            return centre
        }
        return if (emptyCells(board).isEmpty()) 3 else 0
    }

    /**
     * Returns the computer's move at the given level of difficulty_array. X opens every round, so
     * X is to move when an odd number of cells is empty, else O.
     */
    fun nextMove(board: Array<IntArray>, difficulty: String): Move {
        val empty = emptyCells(board)
        val side = if (empty.size % 2 == 1) 1 else 2
        return when (difficulty) {
            "Hard" -> empty.maxBy { score(board, it, side) }
            "Medium" -> winningMove(board, empty, side) ?: winningMove(board, empty, 3 - side) ?: empty.random()
            else -> empty.random()
        }
    }

    private fun emptyCells(board: Array<IntArray>): List<Move> =
        (0..2).flatMap { row -> (0..2).filter { board[row][it] == 0 }.map { Move(row, it) } }

    private fun winningMove(board: Array<IntArray>, empty: List<Move>, side: Int): Move? =
        empty.firstOrNull { play(board, it, side) { findWinner(board) == side } }

    /** Minimax: 1 when side, playing cell, then wins against best play, 0 for a draw, -1 for a loss. */
    private fun score(board: Array<IntArray>, cell: Move, side: Int): Int = play(board, cell, side) {
        when (findWinner(board)) {
            side -> 1
            3 -> 0
            else -> -emptyCells(board).maxOf { score(board, it, 3 - side) }
        }
    }

    /** Places side on cell, evaluates, and empties the cell again. */
    private fun <R> play(board: Array<IntArray>, cell: Move, side: Int, evaluate: () -> R): R {
        board[cell.row][cell.column] = side
        val result = evaluate()
        board[cell.row][cell.column] = 0
        return result
    }
}
