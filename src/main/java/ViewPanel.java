/*
 * Runs one game on screen. A mouse press is kept only while a started game is not over and the
 * press lands on the board; its release becomes one or two cells, which the board checks before
 * the game plays them for the player to move. A jump that can go on opens a chain held on a copy
 * of the board, so the real board changes only when the chain is played, either when no jump is
 * left or through End My Turn. paint draws that copy while a chain is open, and every path ends by
 * setting the message and repainting.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shows the board of one game and takes the players' moves from the mouse.
 */
class ViewPanel extends Panel
{
	public boolean debug = false;

	static final int MARGIN = 10;
	/**
	 * Height kept free between the board and the button row for the message, which paint draws 20
	 * pixels below the board.
	 */
	static final int MSG_HEIGHT = 30;

	JumpSnatchGame game = new JumpSnatchGame();
	int mnBoardSize = Const.DEFAULT_BOARD_SIZE;
	int mnSnatcherId = Const.HUMAN;
	int mnJumperId = Const.HUMAN;

	/**
	 * Moves are taken only from Start until the game is over.
	 */
	boolean mbStarted = false;
	String msMsg = "Press Start to play";

	/**
	 * An open chain of jumps: its moves, whose last is the cell its piece landed on, and the board
	 * after its hops (null when no chain is open).
	 */
	MoveList mChain = null;
	Board mChainBoard = null;

	/**
	 * The cell where the mouse was pressed, or null when the press takes no move.
	 */
	Move mPressed = null;

	Panel panelButtons = new Panel(new FlowLayout(FlowLayout.CENTER));
	Button buttonEndTurn = new Button("End My Turn");
	Button buttonHelp = new Button("Help");

	ActionListener actionEndTurn = new ActionListener()
	{
		public void actionPerformed(ActionEvent actionevent)
		{
			// The button is visible only while a chain is open, so this plays the chain's cells so
			// far as the whole turn.
			playMoves(mChain);
		}
	};

	ActionListener actionHelp = new ActionListener()
	{
		public void actionPerformed(ActionEvent actionevent)
		{
			new HelpFrame().setVisible(true);
		}
	};

	MouseAdapter mouse = new MouseAdapter()
	{
		public void mousePressed(MouseEvent e)
		{
			mPressed = cellAt(e.getX(), e.getY());
			// A null mPressed makes the coming release do nothing, so presses before Start, after
			// the game ends or off the board are ignored.
			if (!mbStarted || game.isGameOver() || !game.board.isValidMoveIndex(mPressed))
				mPressed = null;
		}

		public void mouseReleased(MouseEvent e)
		{
			// Released on the pressed cell it is one Move, elsewhere a move to that cell.
			if (mPressed != null)
				moveMade(mPressed, cellAt(e.getX(), e.getY()));
			mPressed = null;
		}
	};

	public ViewPanel()
	{
		this.setLayout(new BorderLayout());
		this.setBackground(Color.white);

		buttonEndTurn.setVisible(false);
		buttonEndTurn.addActionListener(actionEndTurn);
		panelButtons.add(buttonEndTurn);
		buttonHelp.addActionListener(actionHelp);
		panelButtons.add(buttonHelp);
		add(panelButtons, BorderLayout.SOUTH);

		addMouseListener(mouse);
	}

	public void setBoardSize(int nSize)
	{
		mnBoardSize = nSize;
		actionNewGame();
	}

	public void setSnatcherId(int nId)
	{
		mnSnatcherId = nId;
	}

	public void setJumperId(int nId)
	{
		mnJumperId = nId;
	}

	public void actionNewGame()
	{
		game.newGame(mnBoardSize);
		mbStarted = false;
		setChain(null, null);
		msMsg = "Press Start to play";
		repaint();
	}

	public void actionGameStart()
	{
		game.start(mnSnatcherId, mnJumperId);
		mbStarted = true;
		msMsg = roleName(game.getNextPlayer()) + "'s turn";
		repaint();
	}

	String roleName(Player player)
	{
		// Any role other than Const.SNATCHER is named Jumper.
		if (player.role == Const.SNATCHER)
			return "Snatcher";
		else
			return "Jumper";
	}

	/**
	 * Opens the chain with the given board after its hops, or drops it when both are null.
	 */
	void setChain(MoveList chain, Board board)
	{
		mChain = chain;
		mChainBoard = board;
		buttonEndTurn.setVisible(chain != null);
		// The button row is laid out again because the button has just appeared or disappeared.
		panelButtons.validate();
	}

	void moveMade(Move moveFrom, Move moveTo)
	{
		MoveList moves = new MoveList();
		String sMsg;

		moves.add(moveFrom);
		if (moveTo.x != moveFrom.x || moveTo.y != moveFrom.y)
			moves.add(moveTo);

		// In an open chain only the piece that landed may go on, checked on the board after the
		// hops.
		if (mChain == null)
			sMsg = game.board.editMoves(moves);
		else if (moveFrom.x != mChain.last.x || moveFrom.y != mChain.last.y)
			sMsg = "Only the piece at " + mChain.last + " may jump on";
		else
			sMsg = mChainBoard.editMoves(moves);

		if (debug)
			System.out.println("moveMade() - " + moveFrom + " to " + moveTo + ": " + sMsg);

		// editMoves returns null when it accepts the moves; any other value is shown as the
		// reason, and nothing is played or added to the chain.
		if (sMsg != null)
		{
			msMsg = sMsg;
			repaint();
			return;
		}

		// Only a jump opens or extends a chain; every other accepted move goes straight to
		// playMoves.
		if (moveFrom.type == Const.TYPE_JUMP)
		{
			// The first hop starts the chain with its starting cell and a copy of the real board,
			// so later hops change only the copy until the chain is played.
			if (mChain == null)
			{
				MoveList chain = new MoveList();
				chain.add(moveFrom.copy());
				setChain(chain, game.board.copy());
			}
			// Each hop adds only its landing cell, so a chain reads start, landing, landing, and
			// its last cell is where the piece now stands.
			mChain.add(moveTo.copy());
			mChainBoard.jump(moveFrom, moveTo);

			// While the landed piece can still jump, the turn stays open and the next drag must
			// start from it.
			if (canJumpFrom(mChainBoard, moveTo))
			{
				msMsg = "Jump on with the piece at " + moveTo + " or press 'End My Turn'";
				repaint();
				return;
			}
			// No jump is left, so the whole chain is played as one turn.
			moves = mChain;
		}
		playMoves(moves);
	}

	boolean canJumpFrom(Board board, Move move)
	{
		// Tries the nine cells two steps away on each axis, the cell itself included; isValidIndex
		// is checked first, so isValidJump only sees cells on the board. From (0,0) on a 5 board
		// only (0,0), (0,2), (2,0) and (2,2) pass that first check.
		for (int i = -2; i <= 2; i += 2)
			for (int j = -2; j <= 2; j += 2)
				if (board.isValidIndex(move.x + i, move.y + j) && board.isValidJump(move, new Move(move.x + i, move.y + j)))
					return true;
		return false;
	}

	/**
	 * Plays the accepted moves for the player to move.
	 */
	void playMoves(MoveList moves)
	{
		game.play(game.getNextPlayer(), moves);
		// The chain is dropped whether or not the game took the moves.
		setChain(null, null);

		// A game that is over after this play names the previous player, who made the last move,
		// as the winner.
		if (game.isGameOver())
			msMsg = "Game over: " + roleName(game.getPreviousPlayer()) + " wins";
		else
			msMsg = roleName(game.getNextPlayer()) + "'s turn";
		repaint();
	}

	int cellSize()
	{
		// The side is the smaller of the width and the height above the message, less both
		// margins: a panel 540 wide with buttons at y 520 gives min(540, 490) - 20 = 470, so a 5
		// board gets 94-pixel cells.
		int nSide = Math.min(getWidth(), panelButtons.getY() - MSG_HEIGHT) - 2 * MARGIN;
		// At least 1, so cellAt never divides by zero on a tiny panel.
		return Math.max(1, nSide / game.board.mnSize);
	}

	Move cellAt(int nX, int nY)
	{
		int nCell = cellSize();
		// floorDiv keeps presses in the margin off the board: x 5 gives floorDiv(-5, 94) = -1,
		// which isValidMoveIndex refuses, where plain division would round to column 0.
		return new Move(Math.floorDiv(nX - MARGIN, nCell), Math.floorDiv(nY - MARGIN, nCell));
	}

	public void paint(Graphics g)
	{
		// An open chain shows the hops made so far.
		Board board = mChainBoard;
		if (board == null)
			board = game.board;
		int nCell = cellSize();

		for (int x = 0; x < board.mnSize; x++)
		{
			for (int y = 0; y < board.mnSize; y++)
			{
				g.setColor(Color.black);
				g.drawRect(MARGIN + x * nCell, MARGIN + y * nCell, nCell, nCell);
				if (!board.isEmpty(x, y))
				{
					g.setColor(Color.red);
					// Each piece is a circle two thirds of the cell wide, inset by a sixth of the
					// cell on each side.
					g.fillOval(MARGIN + x * nCell + nCell / 6, MARGIN + y * nCell + nCell / 6, nCell * 2 / 3, nCell * 2 / 3);
				}
			}
		}
		g.setColor(Color.black);
		g.drawString(msMsg, MARGIN, MARGIN + board.mnSize * nCell + 20);
	}
}
