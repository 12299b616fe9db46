/**
 * Contains all constants
 *
 */
public class Const
{
	/**
	 * Integer.MAX_VALUE widened to long, passed to each HumanPlayer as its time limit.
	 */
	public static final long TIME_LIMIT = Integer.MAX_VALUE;
    
    public static final int DEFAULT_BOARD_SIZE = 3;
    
    /**
     * Role numbers passed to the Player constructor.
     */
    public static final int SNATCHER = 0;
    public static final int JUMPER = 1;
    
    /**
     * Move types; TYPE_NONE stays on a move until Board.editMoves tags it.
     */
    public static final int TYPE_NONE = -1;
    public static final int TYPE_SNATCH = 0;
    public static final int TYPE_SLIDE = 1;
    public static final int TYPE_JUMP = 2;
        
    public static final int HUMAN = 0;
    public static final int RANDOM = 1;
    
    public static final int NONE = 0;
    public static final int RED = 1;
    public static final int BLUE = 2;
    public static final int GREEN = 3;
    
    /** Private constructor prevents construction outside of this class */
    private Const()
    {
    	// Throws even when called by reflection, so no instance ever exists.
    	throw new AssertionError();
    }
}
