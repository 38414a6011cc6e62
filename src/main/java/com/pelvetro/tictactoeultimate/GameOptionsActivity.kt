/*
 * Builds the setup screen where the game type, difficulty, board type, player symbol and two
 * player names are chosen, then launches GameEngine with these choices. Each spinner is filled
 * from a string array, and its selection listener copies the chosen item into a field. The start
 * handler reads those fields and passes them as intent extras whose keys match the ones
 * GameEngine.onCreate reads.
 */
package com.pelvetro.tictactoeultimate

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import org.jetbrains.anko.startActivity

class GameOptionsActivity : AppCompatActivity() {
    private var boardType = "3 X 3"
    private var playerSymbol = 'X'
    /**
     * Assigned only by the spinner listeners. Reading a lateinit property before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var gameTypeText: String
    lateinit var difficultyText: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_options)
        // Spinner code to select Game Type
        val gameTypeSpinner = findViewById<Spinner>(R.id.game_type_spinner)
        // Spinner code to select Game Difficulty
        val difficultySpinner = findViewById<Spinner>(R.id.difficulty_spinner)
        // Initializing EditText Views
        val player1 = findViewById<EditText>(R.id.player_1_editText)
        val player2 = findViewById<EditText>(R.id.player_2_editText)
        // Spinner code to select Board Type
        val boardTypeSpinner = findViewById<Spinner>(R.id.board_type_spinner)
        // Spinner code to select player's symbol
        val playerSymbolSpinner = findViewById<Spinner>(R.id.player_symbol_spinner)

        gameTypeSpinner.adapter =
            ArrayAdapter(
                this,
                android.R.layout.simple_list_item_1,
                resources.getStringArray(R.array.game_type_array)
            )
        gameTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                // With nothing selected, the first item in the array is used.
                gameTypeText = parent?.getItemAtPosition(0).toString()
            }
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                gameTypeText = parent?.getItemAtPosition(position).toString()
                // The substring covers both "Multi-Player On Device" and "Multi-Player Online",
                // which have no computer difficulty. INVISIBLE hides the views but keeps their
                // space in the layout.
                if(gameTypeText.contains("Multi-Player")) {
                    findViewById<Spinner>(R.id.difficulty_spinner).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.difficulty).visibility = View.INVISIBLE
                } else {
                    findViewById<Spinner>(R.id.difficulty_spinner).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.difficulty).visibility = View.VISIBLE
                }
            }
        }

        difficultySpinner.adapter =
            ArrayAdapter(
                this,
                android.R.layout.simple_list_item_1,
                resources.getStringArray(R.array.difficulty_array)
            )
        difficultySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                // The first item stands in when nothing is selected, as with the other spinners.
                difficultyText = parent?.getItemAtPosition(0).toString()
            }
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                difficultyText = parent?.getItemAtPosition(position).toString()
            }
        }

        boardTypeSpinner.adapter =
            ArrayAdapter(
                this,
                android.R.layout.simple_list_item_1,
                resources.getStringArray(R.array.board_type_array)
            )
        boardTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                // This value is sent as "BOARD" to GameEngine.
                boardType = parent?.getItemAtPosition(0).toString()
            }
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                boardType = parent?.getItemAtPosition(position).toString()
            }
        }

        playerSymbolSpinner.adapter =
            ArrayAdapter(
                this,
                android.R.layout.simple_list_item_1,
                resources.getStringArray(R.array.symbol)
            )
        playerSymbolSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                val symbol = parent?.getItemAtPosition(0).toString()
                // Only the item's first character is kept, and GameEngine compares it with 'O' to
                // decide who moves first.
                playerSymbol = symbol[0]
            }
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val symbol = parent?.getItemAtPosition(position).toString()
                playerSymbol = symbol[0]
            }
        }

        findViewById<Button>(R.id.start).setOnClickListener {
            // Online play ends here, and no activity is launched.
            if(gameTypeText == "Multi-Player Online")  {
                // Online play does not start a game from here
            } else {
                if(difficultySpinner != null) {
                    // Both names must be non-empty before anything launches, and if either is
                    // empty the tap does nothing.
                    if(player1.text.isNotEmpty()) {
                        if(player2.text.isNotEmpty()) {
                            if (boardTypeSpinner != null) {
                                // Anko turns each pair into an intent extra. The keys must stay
                                // identical to the getStringExtra and getCharExtra keys in
                                // GameEngine.
                                startActivity<GameEngine>(
                                    "PLAYER_TYPE" to gameTypeText,
                                    "LEVEL" to difficultyText,
                                    "PLAYER1_NAME" to player1.text.toString(),
                                    "PLAYER2_NAME" to player2.text.toString(),
                                    "BOARD" to boardType,
                                    "SYMBOL" to playerSymbol
                                )
                            }
                        }
                    }
                }
            }
        }

        findViewById<Button>(R.id.cancel).setOnClickListener {
            // Opens Home as a new activity on top of this one rather than finishing this screen.
            startActivity<Home>()
        }
    }
}
