/**
 * Holds an n by n grid of cells, true where a cell is empty, and checks and applies the moves of
 * the game on it, starting with every cell holding a stone. editMoves checks a list of positions
 * against the current grid, tags each as a snatch, slide or jump, and returns an error message or
 * null. executeMoves then changes the grid for a list editMoves accepted, choosing its branch by
 * the same stone count and list size. Slides prefer a step nearer the grid's centre as measured by
 * distToCenter, and jumps need a stone between a stone and an empty cell two steps away. Copies
 * are deep, so hops can be tried on a copy without touching this grid.
 */
public class Board
{
	/**
	 * Edge length of the square grid; cells are indexed 0 to mnSize-1 in both directions.
	 */
	public int mnSize;
	/**
	 * Indexed [x][y]; true means the cell is empty and false that a stone is on it, so a grid of
	 * false is a full board.
	 */
	public boolean[][] mbArrCellEmpty;
	
	public Board(int nSize)
	{
		this.mnSize = nSize;
		this.mbArrCellEmpty = new boolean[this.mnSize][this.mnSize];
		
		// Java already fills a new boolean array with false; the loop sets the same value, so a
		// new board starts with mnSize*mnSize stones.
		for(int i=0; i<this.mnSize; i++)
			for(int j=0; j<this.mnSize; j++)
				this.mbArrCellEmpty[i][j] = false;
	}
	
	public Board(Board board)
	{
		this.mnSize = board.mnSize;
		// A new array filled cell by cell, so changing the copy leaves the given board as it was;
		// editMoves relies on this to try hops.
		this.mbArrCellEmpty = new boolean[this.mnSize][this.mnSize];
		
		for(int i=0; i<this.mnSize; i++)
			for(int j=0; j<this.mnSize; j++)
				this.mbArrCellEmpty[i][j] = board.mbArrCellEmpty[i][j];
	}
	
	public Board copy()
	{
		return new Board(this);
	}
	
	public Board getBoard()
	{
		return this;
	}
	
	public boolean[][] getRawBoard()
	{
		// Returns the array itself, so writes through it change this board.
		return this.mbArrCellEmpty;
	}
	
	public boolean isEmpty(int nCellIndexX, int nCellIndexY)
	{
		// No bounds check: an index outside 0..mnSize-1 throws ArrayIndexOutOfBoundsException, so
		// call isValidIndex first.
		return this.mbArrCellEmpty[nCellIndexX][nCellIndexY];
	}
	
	public boolean isValidIndex(int x, int y)
	{
		if (x < 0 || x >= this.mnSize || y < 0 || y >= this.mnSize)
			return false;
		else
			return true;
	}
	
	public boolean isValidMoveIndex(Move m)
	{
		// A null move counts as invalid instead of throwing.
		if (m != null)
			return isValidIndex(m.x, m.y);
		else
			return false;
	}
	
	public boolean isValidMoveTo(Move moveTo)
	{
        // The bounds check comes first so && skips the array read for a cell off the grid, such as
        // a neighbour of an edge stone.
        if (this.isValidIndex(moveTo.x, moveTo.y) && this.mbArrCellEmpty[moveTo.x][moveTo.y])
        	return true;
        else
        	return false;
	}
	
	public boolean isBoardFull()
	{
		// Full means all mnSize*mnSize cells hold a stone, e.g. 9 on a 3 by 3 grid, which is when
		// the opening snatch is due.
		if (this.getNumOfStonesOnBoard() == (this.mnSize * this.mnSize))
			return true;
		else
			return false;
	}
	
	public int getNumOfStonesOnBoard()
	{
		int nNum = 0;
		
		for(int i=0; i<this.mnSize; i++)
			for(int j=0; j<this.mnSize; j++)
				if (!this.mbArrCellEmpty[i][j])
					nNum++;
		
		return nNum;
	}
	
	/**
	 * Validates the moves and tags them with their type.
	 * Returns an error message, or null if the moves are valid.
	 */
	public String editMoves(MoveList moves)
	{
		boolean bOk = true;
		MoveIterator iterator = moves.getIterator();
		Move move;
		Move moveFrom = null;
		Move moveTo = null;
		String sMsg = null;
		
		int maxNumOfStones = this.mnSize * this.mnSize;
		// A full board means no stone has been taken yet, so the only legal action is to snatch
		// exactly one stone.
		if (this.getNumOfStonesOnBoard() == maxNumOfStones)
		{
			if (moves.size() == 1)
			{
				move = iterator.next();
				if (!this.isValidIndex(move.x, move.y))
				{
					bOk = false;
					sMsg = "Invalid index to snatch: " + move.toString();
				}
				else
				{
					// The snatched cell only has to be in range, since on a full board every cell
					// holds a stone.
					move.type = Const.TYPE_SNATCH;
				}
			}
			else
			{
				bOk = false;
				sMsg = "Only one piece is allowed to snatch";
			}
		}
		else if (moves.size() == 1)
		{
			// Once a stone is gone, one position alone cannot be a move: a slide or jump needs a
			// start and an end.
			move = iterator.next();
			bOk = false;
			sMsg = "Ending position is required for move starting at: " + move.toString();
	
		}
		else if (moves.size() == 2)
		{
			moveFrom = iterator.next();
			moveTo = iterator.next();
			
	        if (!this.isValidIndex(moveFrom.x, moveFrom.y))
	        {
				bOk = false;
				sMsg = "Invalid from-index to move: " + moveFrom.toString();
	        }
	        else if (!this.isValidIndex(moveTo.x, moveTo.y))
	        {
				bOk = false;
				sMsg = "Invalid to-index to move: " + moveTo.toString();
	        }

			if (bOk)
			{
				// Jumps are forced: if any stone anywhere can jump, a two-position list must be a
				// valid jump and a slide is refused.
				if (this.hasValidJumps())
				{
					if (this.isValidJump(moveFrom, moveTo))
					{
						moveFrom.type = Const.TYPE_JUMP;
						moveTo.type = Const.TYPE_JUMP;
					}
					else
					{
						bOk = false;
						sMsg = "Invalid jump starting at: " + moveFrom.toString() + " ending at: " + moveTo.toString();
					}
				}
				else
				{
					// Worked out for the moving stone only: whether it has an empty neighbour
					// nearer the centre, which decides if a slide away from the centre is allowed.
					boolean bCenterPossible = this.isSlidingToCenterPossible(moveFrom);
				    
					if (this.isValidSlide(moveFrom, moveTo, bCenterPossible))
					{
						moveFrom.type = Const.TYPE_SLIDE;
						moveTo.type = Const.TYPE_SLIDE;
					}
					else
					{
						bOk = false;
						sMsg = "Invalid slide starting at: " + moveFrom.toString() + " ending at: " + moveTo.toString();
					}
				}
			}
		}
		else 
		{
			// Three or more positions are a chain of hops from the first position through each
			// later one in turn.
			moveFrom = iterator.next();
			
	        if (!this.isValidIndex(moveFrom.x, moveFrom.y))
	        {
				bOk = false;
				sMsg = "Invalid from-index to jump: " + moveFrom.toString();
	        }
	        
	        if (bOk)
	        {
	        	// Each hop is checked on a copy on which the hops before it were made.
	        	Board boardHops = this.copy();
		        while (iterator.hasNext())
		        {
		        	moveTo = iterator.next();
		        	
			        // Returns at the first bad hop; types set on earlier hops stay as tagged.
			        if (!this.isValidIndex(moveTo.x, moveTo.y))
			        	return "Invalid to-index to jump: " + moveTo.toString();

			        if (!boardHops.isValidJump(moveFrom, moveTo))
			        	return "Invalid jump starting at: " + moveFrom.toString() + " ending at: " + moveTo.toString();
			        
					moveFrom.type = Const.TYPE_JUMP;
					moveTo.type = Const.TYPE_JUMP;
					// The hop is made on the copy, so the next hop is checked from the landing
					// cell with the jumped stone gone, while this board stays unchanged until
					// executeMoves.
					boardHops.jump(moveFrom, moveTo);

					// The landing cell of this hop is the start of the next one.
					moveFrom = moveTo;
	
		        }
	        }
			
		}

        return sMsg;
	}
	
	/**
	 * Follows the same branches as editMoves and does not check the moves again, so call it only
	 * after editMoves returned null; on a full board a list longer than one changes nothing.
	 */
	public void executeMoves(MoveList moves)
	{
		MoveIterator iterator = moves.getIterator();
		Move move;
		Move moveFrom = null;
		Move moveTo = null;
		
		int maxNumOfStones = this.mnSize * this.mnSize;
		if (this.getNumOfStonesOnBoard() == maxNumOfStones)
		{
			if (moves.size() == 1)
			{
				move = iterator.next();
				this.mbArrCellEmpty[move.x][move.y] = true;
			}
		}
		else if (moves.size() == 2)
		{
			moveFrom = iterator.next();
			moveTo = iterator.next();
			
			// Tested before the grid changes, while the start still holds its stone.
			if (this.isValidJump(moveFrom, moveTo))
				jump(moveFrom, moveTo);
			else
				slide(moveFrom, moveTo);
		}	
		else
		{
			moveFrom = iterator.next();
	        while (iterator.hasNext())
	        {
	        	moveTo = iterator.next();
	        	// Each hop starts from the last landing cell, e.g. (0,0) to (0,2) to (2,2) empties
	        	// (0,1) and then (1,2).
	        	this.jump(moveFrom, moveTo);
				moveFrom = moveTo;

	        }
		}
	}

	public void jump(Move moveFrom, Move moveTo)
	{
		// The jumped cell is the midpoint; integer division is exact because a valid jump changes
		// each coordinate by 0 or 2, e.g. (0,0) to (2,2) removes the stone at (1,1).
		int jumpedX = (moveFrom.x + moveTo.x) / 2;
		int jumpedY = (moveFrom.y + moveTo.y) / 2;
		this.mbArrCellEmpty[moveFrom.x][moveFrom.y] = true;
		this.mbArrCellEmpty[jumpedX][jumpedY] = true;
		this.mbArrCellEmpty[moveTo.x][moveTo.y] = false;
	}
	
	public void slide(Move moveFrom, Move moveTo)
	{
		// The start becomes empty and the end gets the stone, so the stone count stays the same.
		this.mbArrCellEmpty[moveFrom.x][moveFrom.y] = true;
		this.mbArrCellEmpty[moveTo.x][moveTo.y] = false;
	}
	
	public boolean hasValidJumps()
	{
		boolean bExist = false;
		int i, j, k, l;
		Move moveFrom;
		Move moveTo;
		
		// Tries every pair of a stone cell and an empty cell with isValidJump, about mnSize^4
		// tests (625 on a 5 by 5 grid), stopping at the first jump found.
		for(i=0; i<this.mnSize; i++)
		{
			for(j=0; j<this.mnSize; j++)
			{
				if (!this.mbArrCellEmpty[i][j])
				{
					
					for(k=0; k<this.mnSize; k++)
					{
						for(l=0; l<this.mnSize; l++)
						{
							if (this.mbArrCellEmpty[k][l])
							{
								moveFrom = new Move(i, j);
								moveTo = new Move(k, l);
								
								if (this.isValidJump(moveFrom, moveTo))
								{
									bExist = true;
									break;
								}
							}
						}
						
						// break leaves only the innermost loop, so each outer loop tests bExist to
						// stop as well.
						if (bExist)
							break;
					}
				}
				
				if (bExist)
					break;
			}
			
			if (bExist)
				break;
		}
		
		return bExist;
	}
	
	/**
	 * Appends each allowed slide as a pair, the start to moveFrom and the end to moveTo, so equal
	 * positions in the two lists form one slide. The result is true when moveFrom holds any entry
	 * afterwards, entries it held on entry included.
	 */
	public boolean findValidSlides(MoveList moveFrom, MoveList moveTo)
	{
		boolean bExist = false;
		int i, j;
		// Nine moves made once and reset with set for each stone; coordinates such as -1 are
		// harmless because isValidSlide checks bounds before reading the grid.
		Move or = new Move(-1, -1);
		Move l0 = new Move(-1, -1);
		Move r0 = new Move(-1, -1);
		Move ul = new Move(-1, -1);
		Move u0 = new Move(-1, -1);
		Move ur = new Move(-1, -1);
		Move dl = new Move(-1, -1);
		Move d0 = new Move(-1, -1);
		Move dr = new Move(-1, -1);
		
		for(i=0; i<this.mnSize; i++)
		{
			for(j=0; j<this.mnSize; j++)
			{
				if (!this.mbArrCellEmpty[i][j])
				{
					
					or.set(i, j);
					l0.set(i, j-1);
					r0.set(i, j+1);
					ul.set(i-1, j-1);
					u0.set(i-1, j);
					ur.set(i-1, j+1);
					dl.set(i+1, j-1);
					d0.set(i+1, j);
					dr.set(i+1, j+1);
					
					
					// Computed once per stone and shared by its eight slide checks.
					boolean bCenterPossible = this.isSlidingToCenterPossible(or);

					if (isValidSlide(or, l0, bCenterPossible))
					{
						// Copies are stored because or and its neighbours are reset for the next
						// stone; storing them directly would leave every entry at the last stone.
						moveFrom.add(or.copy());
						moveTo.add(l0.copy());
					}

					if (isValidSlide(or, r0, bCenterPossible))
					{
						moveFrom.add(or.copy());
						moveTo.add(r0.copy());
					}

					if (isValidSlide(or, ul, bCenterPossible))
					{
						moveFrom.add(or.copy());
						moveTo.add(ul.copy());
					}

					if (isValidSlide(or, u0, bCenterPossible))
					{
						moveFrom.add(or.copy());
						moveTo.add(u0.copy());
					}

					if (isValidSlide(or, ur, bCenterPossible))
					{
						moveFrom.add(or.copy());
						moveTo.add(ur.copy());
					}

					if (isValidSlide(or, dl, bCenterPossible))
					{
						moveFrom.add(or.copy());
						moveTo.add(dl.copy());
					}

					if (isValidSlide(or, d0, bCenterPossible))
					{
						moveFrom.add(or.copy());
						moveTo.add(d0.copy());
					}

					if (isValidSlide(or, dr, bCenterPossible))
					{
						moveFrom.add(or.copy());
						moveTo.add(dr.copy());
					}
				}
			}
		}
		
		if (moveFrom.size() > 0)
			return true;
		else
			return false;

	}

	/**
	 * True when at least one of the eight cells around moveFrom is inside the grid, empty and
	 * strictly nearer the centre than moveFrom. E.g. on a 3 by 3 grid a stone at (0,0), about 1.41
	 * from the centre, has this when (0,1), (1,0) or (1,1) is empty. Whether moveFrom holds a
	 * stone is not checked.
	 */
	public boolean isSlidingToCenterPossible(Move moveFrom)
	{
		boolean bPossible = false;
		int nCount = 0;
		int nPosX = moveFrom.x;
		int nPosY = moveFrom.y;
		Move l0 = new Move(nPosX, nPosY-1);
		Move r0 = new Move(nPosX, nPosY+1);
		Move ul = new Move(nPosX-1, nPosY-1);
		Move u0 = new Move(nPosX-1, nPosY);
		Move ur = new Move(nPosX-1, nPosY+1);
		Move dl = new Move(nPosX+1, nPosY-1);
		Move d0 = new Move(nPosX+1, nPosY);
		Move dr = new Move(nPosX+1, nPosY+1);
		
		double dCurDist = this.distToCenter(moveFrom);
		// Each neighbour is compared with the start distance, not with the other neighbours.
		double dMinDist = dCurDist;
		
		if (this.isValidMoveTo(l0) && this.distToCenter(l0) < dMinDist)
			nCount++;
		if (this.isValidMoveTo(r0) && this.distToCenter(r0) < dMinDist)
			nCount++;
		if (this.isValidMoveTo(ul) && this.distToCenter(ul) < dMinDist)
			nCount++;
		if (this.isValidMoveTo(u0) && this.distToCenter(u0) < dMinDist)
			nCount++;
		if (this.isValidMoveTo(ur) && this.distToCenter(ur) < dMinDist)
			nCount++;
		if (this.isValidMoveTo(dl) && this.distToCenter(dl) < dMinDist)
			nCount++;
		if (this.isValidMoveTo(d0) && this.distToCenter(d0) < dMinDist)
			nCount++;
		if (this.isValidMoveTo(dr) && this.distToCenter(dr) < dMinDist)
			nCount++;
		
		if (nCount > 0)
			bPossible = true;
		else
			bPossible = false;
		
		return bPossible;
	}
	
	/**
	 * Needs a step of exactly two cells along a row, column or diagonal, a stone at the start and
	 * at the midpoint, and an empty landing cell. The grid is read without bounds checks, so
	 * callers check both indexes first.
	 */
	public boolean isValidJump(Move moveFrom, Move moveTo)
	{
		boolean bValid = false;
		int idx, idy;
        idx = Math.abs(moveFrom.x - moveTo.x);
        idy = Math.abs(moveFrom.y - moveTo.y);
        
        // Used only once the shape test holds, when each coordinate sum is even and the midpoint
        // is exact.
        int jumpedX = (moveFrom.x + moveTo.x) / 2;
        int jumpedY = (moveFrom.y + moveTo.y) / 2;
        
        if ((idx == 0 && idy == 2) || (idx == 2 && idy == 0) || (idx == 2 && idy == 2))
            bValid = true;
        else
        	bValid = false;
        
        if (bValid)
        {
        	if (!this.mbArrCellEmpty[moveFrom.x][moveFrom.y] && !this.mbArrCellEmpty[jumpedX][jumpedY] && this.mbArrCellEmpty[moveTo.x][moveTo.y])
        	{
            	bValid = true;
        	}
        	else
        	{
            	bValid = false;
        	}
        		
        }
		
		return bValid;
	}
	
	/**
	 * A slide is one step to any of the eight neighbours, from a stone to an empty cell, and never
	 * moves the centre stone of an odd grid. A step that does not get nearer the centre passes
	 * only when bCenterPossible is false.
	 */
	public boolean isValidSlide(Move moveFrom, Move moveTo, boolean bCenterPossible)
	{
        int idx, idy;
        boolean bValid = false;

        idx = Math.abs(moveFrom.x - moveTo.x);
        idy = Math.abs(moveFrom.y - moveTo.y);
        
        // Bounds come first, as the later grid reads would throw for a neighbour off the edge.
        if (this.isValidMoveIndex(moveFrom) && this.isValidMoveIndex(moveTo))
        	bValid = true;
        else
        	bValid = false;

        if (bValid)
        {
            if ((idx == 0 && idy == 1) || (idx == 1 && idy == 0) || (idx == 1 && idy == 1))
                bValid = true;
            else
            	bValid = false;
        }
        
        
        if (bValid)
        {
        	if (!this.mbArrCellEmpty[moveFrom.x][moveFrom.y] && this.mbArrCellEmpty[moveTo.x][moveTo.y])
        		if (this.isCenterPiece(moveFrom))
        			bValid = false;
        		else
        			bValid = true;
        	else
        		bValid = false;
        }
        
        // a slide away from the center is only allowed when no slide towards it is possible
        if (bValid)
        {
        	// Strict less-than: a step to a cell at the same distance counts as away, e.g. (0,1)
        	// to (1,0) on a 3 by 3 grid, both at distance 1, passes only when bCenterPossible is
        	// false.
        	if (this.distToCenter(moveTo) < this.distToCenter(moveFrom))
        		bValid = true;
        	else if (!bCenterPossible)
        		bValid = true;
        	else
        		bValid = false;
        }
      
        return bValid;
	}
	
	public double distToCenter(Move move)
	{		
		// 2.0 keeps the fraction, so a 4 by 4 grid has its centre at 1.5, between cells, and no
		// cell lies at distance 0.
		double center = (this.mnSize - 1) / 2.0;
		double distToCenter = 0;
		
		// Straight-line distance from the cell to the point (center, center).
		distToCenter = Math.sqrt(Math.pow((move.x - center), 2) + Math.pow((move.y - center), 2));
		
		return distToCenter;
	}
	
	public boolean isCenterPiece(Move move)
	{
		boolean bIsCenterPiece = false;
		
		// Only an odd grid has a centre cell, e.g. (2,2) on 5 by 5, and it must hold a stone; on
		// an even grid this is always false.
		if (this.mnSize % 2 == 1 && move.x == (this.mnSize - 1) / 2 && move.y == (this.mnSize - 1) / 2 && !this.mbArrCellEmpty[move.x][move.y])
			bIsCenterPiece = true;
		
		return bIsCenterPiece;
		
	}

}
