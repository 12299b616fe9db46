/*
 * Builds the row of controls above the game view: choice lists for board size and for the player
 * kind of each role, plus New Game and Start buttons. Each choice listener maps the chosen label
 * to a value and passes it straight to the ViewPanel. New Game calls the view and unlocks the
 * choices and Start; Start calls the view and locks them until the next New Game, so settings
 * change only between games.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ControlsTop extends Panel
{
	/**
	 * Receives every setting and button action; set in the constructor before any listener can
	 * run.
	 */
	ViewPanel target;
	
	/**
	 * Copied from the view once, so later changes to the view's flag are not seen.
	 */
	public boolean debug;
	
	/**
	 * The labels are also the keys the board listener compares with, so renaming one changes which
	 * size it maps to.
	 */
	String labelBoardSize3 = "3";
	String labelBoardSize4 = "4";
	String labelBoardSize5 = "5";
	
	String labelPlayerHuman = "Human";
	String labelPlayerRandom = "Random";
	
	Choice choiceBoard;
	Choice choiceSnatcher;
	Choice choiceJumper;
	
	Button buttonNewGame;
	Button buttonGameStart;
	
	ItemListener itemBoard = new ItemListener() {
        public void itemStateChanged(ItemEvent itemevent) {
            
        	String str = (String) itemevent.getItem();
        	
    		if (debug)
    		{
                System.out.println("itemStateChanged() - itemBoard.toString(): " + itemevent.toString());
                System.out.println("itemStateChanged() - item: " + str);
    		}

			// Any label other than 5 or 4 falls through to size 3.
			if(str.equals(labelBoardSize5))
			{
				target.setBoardSize(5);
		    }
			else if(str.equals(labelBoardSize4))
			{
				target.setBoardSize(4);
		    }
			else
			{
				target.setBoardSize(3);
		    }
        }
    };

	ItemListener itemSnatcher = new ItemListener() {
        public void itemStateChanged(ItemEvent itemevent) {
            
        	String str = (String) itemevent.getItem();
        	
    		if (debug)
    		{
                System.out.println("itemStateChanged() - itemSnatcher.toString(): " + itemevent.toString());
                System.out.println("itemStateChanged() - item: " + str);
    		}

			// A label matching neither constant leaves the current id unchanged.
			if(str.equals(labelPlayerHuman))
			{
				target.setSnatcherId(Const.HUMAN);
		    }
			else if(str.equals(labelPlayerRandom))
			{
				target.setSnatcherId(Const.RANDOM);
		    }
        }
    };
    
	ItemListener itemJumper = new ItemListener() {
        public void itemStateChanged(ItemEvent itemevent) {
            
        	String str = (String) itemevent.getItem();
        	
    		if (debug)
    		{
                System.out.println("itemStateChanged() - itemJumper.toString(): " + itemevent.toString());
                System.out.println("itemStateChanged() - item: " + str);
    		}

			if(str.equals(labelPlayerHuman))
			{
				target.setJumperId(Const.HUMAN);
		    }
			else if(str.equals(labelPlayerRandom))
			{
				target.setJumperId(Const.RANDOM);
		    }
        }
    };
    
	ActionListener actionNewGame = new ActionListener()
	{
		public void actionPerformed(ActionEvent actionevent)
		{
			// The view is told first, then the controls are unlocked for the next game's settings.
			target.actionNewGame();
			
			choiceBoard.setEnabled(true);
			choiceSnatcher.setEnabled(true);
			choiceJumper.setEnabled(true);
			
			buttonGameStart.setEnabled(true);
		}
	};
	
	ActionListener actionGameStart = new ActionListener()
	{
		public void actionPerformed(ActionEvent actionevent)
		{
			target.actionGameStart();
			
			// Locked so size and players stay fixed while a game runs.
			choiceBoard.setEnabled(false);
			choiceSnatcher.setEnabled(false);
			choiceJumper.setEnabled(false);
			
			buttonGameStart.setEnabled(false);
		}		
	};
	
	public ControlsTop(ViewPanel viewPanel)
	{
		target = viewPanel;
		// Read from the view, so target must be set before this line.
		this.debug = target.debug;
		
	    this.setLayout(new FlowLayout(FlowLayout.CENTER));
	    this.setBackground(Color.lightGray);
	    
		if (debug)
		{
            System.out.println("ControlsTop() - ...");
		}

		add(new Label("Board Size:", Label.RIGHT));
		choiceBoard = new Choice();
		choiceBoard.addItem(this.labelBoardSize3);
		choiceBoard.addItem(this.labelBoardSize4);
		choiceBoard.addItem(this.labelBoardSize5);
		choiceBoard.addItemListener(this.itemBoard);
		// select does not fire an item event, so the view keeps its own default until the user
		// picks an entry.
		choiceBoard.select(0);
		add(choiceBoard);
		
		add(new Label("Snatcher:", Label.RIGHT));

    	choiceSnatcher = new Choice();
    	choiceSnatcher.addItem(this.labelPlayerHuman);
    	choiceSnatcher.addItemListener(this.itemSnatcher);
    	choiceSnatcher.select(0);
    	add(choiceSnatcher);

    	add(new Label("Jumper:", Label.RIGHT));

    	choiceJumper = new Choice();
    	choiceJumper.addItem(this.labelPlayerHuman);
    	choiceJumper.addItemListener(this.itemJumper);
    	choiceJumper.select(0);
    	add(choiceJumper);
    	
        buttonNewGame = new Button("New Game");
	    add(buttonNewGame);
	    buttonNewGame.addActionListener(actionNewGame);
	    
	    buttonGameStart = new Button("  Start  ");
	    add(buttonGameStart);
	    buttonGameStart.addActionListener(actionGameStart);
	    
	}
		
} // class ControlsTop
