/*
 * Runs the whole program through main, picks its ControlsTop and ViewPanel out of the frame's
 * layout, then drives them with the same button, item and mouse events a player would cause,
 * dispatched on the AWT event thread. Mouse events aim at a cell's center using the view's own
 * cellSize, and drag reads groups of four numbers, the pressed cell and then the released cell.
 * Each test checks the board, the turn and the view's message afterwards, and every frame is
 * disposed after each test so the next one starts with a fresh window.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the program's window through its own events, as a player would.
 */
class ViewPanelTest
{
	ControlsTop controls;
	ViewPanel view;

	@BeforeEach
	void startProgram()
	{
		JumpSnatch.main(new String[0]);
		for (Frame frame : Frame.getFrames())
		{
			// Frames of earlier tests may still be listed after disposal, so only a displayable
			// frame with this title is taken as the one main just opened.
			if (frame.isDisplayable() && frame.getTitle().equals("Jump Snatch"))
			{
				BorderLayout layout = (BorderLayout) frame.getLayout();
				controls = (ControlsTop) layout.getLayoutComponent(BorderLayout.NORTH);
				view = (ViewPanel) layout.getLayoutComponent(BorderLayout.CENTER);
			}
		}
	}

	@AfterEach
	void closeWindows()
	{
		for (Frame frame : Frame.getFrames())
			frame.dispose();
	}

	void send(Component component, AWTEvent event) throws Exception
	{
		// invokeAndWait runs the dispatch on the event thread and waits, so the event's effects
		// are in place when send returns.
		EventQueue.invokeAndWait(() -> component.dispatchEvent(event));
	}

	void press(Button button) throws Exception
	{
		send(button, new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
	}

	void mouse(int nId, int x, int y) throws Exception
	{
		int nCell = view.cellSize();
		// Aims at the cell's center: with 94-pixel cells, cell (1,2) is hit at (151, 245), which
		// cellAt maps back to floorDiv(141, 94) = 1 and floorDiv(235, 94) = 2.
		send(view, new MouseEvent(view, nId, 0, 0, ViewPanel.MARGIN + x * nCell + nCell / 2,
			ViewPanel.MARGIN + y * nCell + nCell / 2, 1, false, MouseEvent.BUTTON1));
	}

	void drag(int... cells) throws Exception
	{
		for (int i = 0; i < cells.length; i += 4)
		{
			mouse(MouseEvent.MOUSE_PRESSED, cells[i], cells[i + 1]);
			mouse(MouseEvent.MOUSE_RELEASED, cells[i + 2], cells[i + 3]);
		}
	}

	void chooseSize(String sSize) throws Exception
	{
		// Selecting from code fires no item event, so the test sends the one a player's choice
		// would cause.
		controls.choiceBoard.select(sSize);
		send(controls.choiceBoard, new ItemEvent(controls.choiceBoard, ItemEvent.ITEM_STATE_CHANGED, sSize, ItemEvent.SELECTED));
	}

	@Test
	void sizeChoiceGivesABoardOfThatSize() throws Exception
	{
		assertEquals(Const.DEFAULT_BOARD_SIZE, view.game.board.mnSize);
		chooseSize("4");
		assertEquals(4, view.game.board.mnSize);
		assertTrue(view.game.board.isBoardFull());
	}

	@Test
	void clickAfterStartSnatchesThePiece() throws Exception
	{
		press(controls.buttonGameStart);
		drag(1, 2, 1, 2);
		assertTrue(view.game.board.isEmpty(1, 2));
		// The default board holds 9 pieces here, so one snatch leaves 8.
		assertEquals(8, view.game.board.getNumOfStonesOnBoard());
		assertEquals("Jumper's turn", view.msMsg);
	}

	@Test
	void refusedDragChangesNothing() throws Exception
	{
		press(controls.buttonGameStart);
		// The first click snatches (0,0); the Jumper's drag from (1,0) onto that empty neighbour
		// is refused, so the count, the turn and the game stay as they were.
		drag(0, 0, 0, 0, 1, 0, 0, 0);
		assertEquals(8, view.game.board.getNumOfStonesOnBoard());
		assertEquals(Const.JUMPER, view.game.getNextPlayer().role);
		assertEquals("Invalid jump starting at: 1 0 ending at: 0 0", view.msMsg);
		assertFalse(view.game.isGameOver());
	}

	@Test
	void wholeGameOnTheThreeBoardNamesTheWinner() throws Exception
	{
		press(controls.buttonGameStart);
		// The same ten turns as the game test, with each snatch given as a click on a single cell.
		drag(0, 0, 0, 0, 2, 2, 0, 0, 0, 2, 2, 2, 0, 0, 0, 2, 2, 0, 0, 0, 2, 2, 2, 0, 0, 0, 1, 1, 2, 0, 1, 0,
			1, 0, 1, 2, 0, 2, 2, 2);
		assertEquals(1, view.game.board.getNumOfStonesOnBoard());
		assertEquals("Game over: Jumper wins", view.msMsg);

		// After the game is over the press is dropped, so the piece at (2,2) stays.
		drag(2, 2, 2, 2);
		assertFalse(view.game.board.isEmpty(2, 2));
	}

	@Test
	void newGameGivesAFullBoardAndNoMoveUntilStart() throws Exception
	{
		press(controls.buttonGameStart);
		drag(0, 0, 0, 0);
		press(controls.buttonNewGame);
		assertTrue(view.game.board.isBoardFull());

		// Before Start, presses are ignored, so the board stays full.
		drag(0, 0, 0, 0);
		assertTrue(view.game.board.isBoardFull());
		press(controls.buttonGameStart);
		drag(0, 0, 0, 0);
		assertTrue(view.game.board.isEmpty(0, 0));
	}

	@Test
	void helpOpensTheHelpWindowAndItsCloseBoxClosesIt() throws Exception
	{
		press(view.buttonHelp);
		HelpFrame help = null;
		for (Frame frame : Frame.getFrames())
			if (frame instanceof HelpFrame && frame.isVisible())
				help = (HelpFrame) frame;
		assertTrue(help != null);

		// The close box is simulated by the WINDOW_CLOSING event it would cause.
		send(help, new WindowEvent(help, WindowEvent.WINDOW_CLOSING));
		assertFalse(help.isDisplayable());
	}

	/**
	 * On a 5 board the Jumper's jump from (2,0) to (0,0) can go on over (1,1).
	 */
	void openChain() throws Exception
	{
		chooseSize("5");
		press(controls.buttonGameStart);
		// The Snatcher clicks the center (2,2); the Jumper jumps from (0,0) over (1,1) to (2,2);
		// the Snatcher jumps from (3,3) over (2,2) to (1,1); the Jumper jumps from (2,0) over
		// (1,0) to (0,0). From there a jump over (1,1) to the empty (2,2) is still open, so the
		// chain waits.
		drag(2, 2, 2, 2, 0, 0, 2, 2, 3, 3, 1, 1, 2, 0, 0, 0);
		assertTrue(view.buttonEndTurn.isVisible());
		assertEquals(Const.JUMPER, view.game.getNextPlayer().role);
	}

	@Test
	void chainOfJumpsGoesOnWithTheLandedPiece() throws Exception
	{
		openChain();
		// A piece other than the one that landed at (0,0) is refused, and the chain stays open.
		drag(4, 4, 2, 2);
		assertEquals("Only the piece at 0 0 may jump on", view.msMsg);
		assertTrue(view.buttonEndTurn.isVisible());

		// The hops over (1,1) to (2,2) and then over (2,1) to (2,0) leave no jump, so the chain is
		// played: 22 pieces on the real board less three hops leaves 19.
		drag(0, 0, 2, 2, 2, 2, 2, 0);
		assertFalse(view.buttonEndTurn.isVisible());
		assertEquals(Const.SNATCHER, view.game.getNextPlayer().role);
		assertEquals(19, view.game.board.getNumOfStonesOnBoard());
		assertFalse(view.game.board.isEmpty(2, 0));
		assertTrue(view.game.board.isEmpty(1, 1));
	}

	@Test
	void endMyTurnMakesTheHopsSoFar() throws Exception
	{
		openChain();
		press(view.buttonEndTurn);
		assertFalse(view.buttonEndTurn.isVisible());
		assertEquals(Const.SNATCHER, view.game.getNextPlayer().role);
		// Only the first hop is played: 22 pieces less one leaves 21, and (1,1) is never jumped.
		assertEquals(21, view.game.board.getNumOfStonesOnBoard());
		assertFalse(view.game.board.isEmpty(0, 0));
		assertFalse(view.game.board.isEmpty(1, 1));
	}
}
