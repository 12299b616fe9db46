public class JumpSnatchGame
{
	public Board board = null;
	public Player snatcher = null;
	public Player jumper = null;
	public boolean gameOver = false;
	public int numOfTurns = 0;
	public MoveList lastMoveList = null;

	public String mcMsg = null;

	/**
	 * Starts with a board of DEFAULT_BOARD_SIZE.
	 */
	public JumpSnatchGame()
	{
		this.board = new Board(Const.DEFAULT_BOARD_SIZE);
	}

	/**
	 * Replaces only the board; players and turn count stay until start.
	 */
	public void newGame(int nSize)
	{
		this.board = new Board(nSize);
	}

	public void start(int snatcherId, int jumperId)
	{
		if (snatcherId == Const.HUMAN)
			snatcher = new HumanPlayer(Const.TIME_LIMIT, snatcherId, Const.SNATCHER);

		if (jumperId == Const.HUMAN)
			jumper = new HumanPlayer(Const.TIME_LIMIT, jumperId, Const.JUMPER);

		gameOver = false;
		numOfTurns = 0;
		lastMoveList = null;
	}

	public boolean isGameOver()
	{
		if (!gameOver)
		{
			// The game ends once fewer than two pieces remain.
			if (this.board.getNumOfStonesOnBoard() < 2)
				gameOver = true;
		}
		return gameOver;
	}
	
	public Player getPreviousPlayer()
	{
		Player lastRole;
		
		// Turn 0 goes to the snatcher, so after an odd count the snatcher moved last.
		if (numOfTurns%2==1)
			lastRole = snatcher;
		else
			lastRole = jumper;
		
		return lastRole;
	}
	
	public Player getNextPlayer()
	{
		Player nextRole;
		
		if (numOfTurns%2==0)
			nextRole = snatcher;
		else
			nextRole = jumper;
		
		return nextRole;
	}

	public boolean play(Player nextRole, MoveList moveList)
	{
		boolean bSuccess = false;
		Player aRole = this.getNextPlayer();
		
		MoveList moves = null;
		
		mcMsg = null;
		
		if (!this.isGameOver())
		{
			// A human's moves come with the call; a player gets a copy and cannot change the game board directly.
			moves = moveList;
			if (moves == null)
				moves = aRole.play(this.board.copy());
			
			if (moves != null)
			{
				mcMsg = this.board.editMoves(moves);
				
				if (mcMsg == null)
				{
					this.board.executeMoves(moves);
					bSuccess = true;
				}
				// An invalid move changes nothing: the same player moves again.
			}
		}
		else
		{
			mcMsg = "Game is over";
		}
		
		lastMoveList = moves;
		// The turn passes only with a move made.
		if (bSuccess)
			this.numOfTurns++;
		
        return bSuccess;
	}

	public String getLastMsg()
	{
		return mcMsg;
	}
}
