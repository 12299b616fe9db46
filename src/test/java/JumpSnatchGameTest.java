/*
 * Checks the rules through JumpSnatchGame alone. Positions are built by clearing a started game's
 * board and setting chosen cells, and moves are handed in as the view hands them, a list of cells
 * for whoever moves next. The tests cover the snatch on a full board, a refused move leaving the
 * board and the turn unchanged, the rule on slides towards the center, the end of a game and the
 * checking of a jump chain hop by hop.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class JumpSnatchGameTest
{
	static JumpSnatchGame started(int nSize)
	{
		JumpSnatchGame game = new JumpSnatchGame();
		game.newGame(nSize);
		game.start(Const.HUMAN, Const.HUMAN);
		return game;
	}

	/**
	 * A started game whose board holds pieces only at the given x, y pairs.
	 */
	static JumpSnatchGame position(int nSize, int... pieces)
	{
		JumpSnatchGame game = started(nSize);
		// mbArrCellEmpty is indexed [x][y] and is true for an empty cell, so filling every column
		// with true clears the board before the pieces are placed.
		for (boolean[] column : game.board.mbArrCellEmpty)
			Arrays.fill(column, true);
		for (int i = 0; i < pieces.length; i += 2)
			game.board.mbArrCellEmpty[pieces[i]][pieces[i + 1]] = false;
		return game;
	}

	/**
	 * Plays the moves, x, y pairs, for the player to move as the view does.
	 */
	static boolean play(JumpSnatchGame game, int... cells)
	{
		MoveList moves = new MoveList();
		for (int i = 0; i < cells.length; i += 2)
			moves.add(new Move(cells[i], cells[i + 1]));
		// Returns the game's verdict; after a false result the reason is in getLastMsg().
		return game.play(game.getNextPlayer(), moves);
	}

	@Test
	void snatchTakesOnePieceOfTheFullBoard()
	{
		JumpSnatchGame game = started(4);
		assertTrue(play(game, 1, 2));
		assertTrue(game.board.isEmpty(1, 2));
		// A 4 board starts with 16 pieces, so one snatch leaves 15.
		assertEquals(15, game.board.getNumOfStonesOnBoard());
		assertEquals(Const.JUMPER, game.getNextPlayer().role);

		game = started(4);
		assertFalse(play(game, 1, 2, 1, 3));
		assertEquals("Only one piece is allowed to snatch", game.getLastMsg());
	}

	@Test
	void refusedMoveIsUndoneAndTheSamePlayerMovesAgain()
	{
		// (0,0) can jump over (1,0), so the slide towards the center is refused
		JumpSnatchGame game = position(4, 0, 0, 1, 0, 3, 3);
		assertFalse(play(game, 3, 3, 2, 2));
		assertEquals("Invalid jump starting at: 3 3 ending at: 2 2", game.getLastMsg());
		assertFalse(game.board.isEmpty(3, 3));
		assertFalse(game.isGameOver());
		assertEquals(Const.SNATCHER, game.getNextPlayer().role);

		// The refusal kept the Snatcher to move, and the jump over (1,0) lands on the empty (2,0).
		assertTrue(play(game, 0, 0, 2, 0));
		assertTrue(game.board.isEmpty(1, 0));
	}

	@Test
	void slideAwayFromTheCenterOnlyWhereNoneTowardsItIsPossible()
	{
		// (1,1) of a 5 board can slide to the empty center
		JumpSnatchGame game = position(5, 1, 1, 4, 4);
		assertFalse(play(game, 1, 1, 0, 0));
		assertEquals("Invalid slide starting at: 1 1 ending at: 0 0", game.getLastMsg());

		// no neighbour of (1,1) on a 4 board is closer to the center
		game = position(4, 1, 1, 3, 3);
		assertTrue(play(game, 1, 1, 0, 0));
		assertFalse(game.board.isEmpty(0, 0));

		game = position(5, 2, 2, 0, 0);
		assertFalse(play(game, 2, 2, 2, 3));
		assertEquals("Invalid slide starting at: 2 2 ending at: 2 3", game.getLastMsg());
	}

	@Test
	void gameOverWhenOnePieceIsLeftNamesWhoMovedLast()
	{
		JumpSnatchGame game = started(3);
		// Ten turns alternate from the Snatcher, so the tenth is the Jumper's. The opening snatch
		// leaves 8 pieces; the seventh and eighth turns are slides and the other seven two-cell
		// turns are jumps, each taking one piece, which leaves 1.
		int[][] turns = { { 0, 0 }, { 2, 2, 0, 0 }, { 0, 2, 2, 2 }, { 0, 0, 0, 2 }, { 2, 0, 0, 0 }, { 2, 2, 2, 0 },
			{ 0, 0, 1, 1 }, { 2, 0, 1, 0 }, { 1, 0, 1, 2 }, { 0, 2, 2, 2 } };
		for (int[] turn : turns)
		{
			assertFalse(game.isGameOver());
			// The refusal reason is passed as the failure message.
			assertTrue(play(game, turn), game.getLastMsg());
		}
		assertTrue(game.isGameOver());
		assertEquals(1, game.board.getNumOfStonesOnBoard());
		assertEquals(Const.JUMPER, game.getPreviousPlayer().role);

		// Once the game is over, a play is refused and the winner stays the same.
		assertFalse(play(game, 2, 2));
		assertEquals("Game is over", game.getLastMsg());
		assertEquals(Const.JUMPER, game.getPreviousPlayer().role);
	}

	@Test
	void chainOfJumpsIsCheckedHopByHop()
	{
		JumpSnatchGame game = position(5, 0, 0, 1, 0, 3, 0, 4, 4);
		// (0,0) hops over (1,0) to (2,0), then over (3,0) to (4,0); of the 4 pieces, the two
		// jumped are gone, leaving 2.
		assertTrue(play(game, 0, 0, 2, 0, 4, 0), game.getLastMsg());
		assertEquals(2, game.board.getNumOfStonesOnBoard());
		assertFalse(game.board.isEmpty(4, 0));

		game = position(5, 0, 0, 1, 0, 4, 4);
		// Without a piece at (3,0) the second hop is refused, and the message names that hop.
		assertFalse(play(game, 0, 0, 2, 0, 4, 0));
		assertEquals("Invalid jump starting at: 2 0 ending at: 4 0", game.getLastMsg());
	}
}
