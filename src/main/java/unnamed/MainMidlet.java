package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The game's MIDlet: loads the game behind the splash, switches the screens, plays the game on
 * PlayCanvas and keeps the evaluation limit.
 */
public final class MainMidlet extends MIDlet implements PlayListener, CommandListener, Runnable
{
	public static final String NAME = "Tic-Tac-Toe";
	public static final String EMAIL = "info@gamestudio.example";
	public static final String VERSION = "1.0";
	public static final String WEB = "www.gamestudio.example";
	public static final boolean JAVAPOWERED = true;
	public static final boolean EVALUATION = true;
	public static final int EVALUATION_GAMES = 5;

	/** the human's piece, X */
	private static final byte HUMAN = 1;
	/** the machine's piece, O */
	private static final byte MACHINE = 2;
	private static final int SPLASH_DELAY = 2000;
	private static final int FRAME_DELAY = 40;

	GameSettings settings;
	Board board;
	PlayCanvas canvas;
	Message message;
	MainMenu menu;
	RestrictedScreen restricted;
	private GridView grid;
	private CursorView cursor;
	private PieceRenderer[] pieces;
	private ThinkerThread thinker;
	private SettingsForm settingsForm;
	private InstructionsScreen instructions;
	private AboutForm about;

	/** set once a game has started within the evaluation limit */
	private boolean gameStarted;
	/** whether the machine plays O in the current game */
	private boolean versusMachine;
	private boolean loadFailed;
	private boolean splashShown;
	/** the thread of the render loop, null while the canvas is hidden */
	private volatile Thread renderThread;

	protected void startApp()
	{
		// On a resume after pauseApp the screen that was showing stays.
		if (splashShown) return;
		splashShown = true;

		try
		{
			display().setCurrent(new SplashCanvas(this, NAME, "/images/ttt.png", JAVAPOWERED, SPLASH_DELAY));
		}
		catch (IOException e)
		{
			alertScreen(e, true);
		}
	}

	protected void pauseApp()
	{
		renderThread = null;
	}

	protected void destroyApp(boolean unconditional)
	{
		renderThread = null;
		if (thinker != null) thinker.stopThinking();
	}

	/** runs on the splash's thread and loads what the game needs */
	public void splashLoading()
	{
		try
		{
			settings = new GameSettings();
			settings.load();
			Assets.loadImages();

			canvas = new PlayCanvas();
			board = new Board(HUMAN, settings.size);
			grid = new GridView(board);
			Assets.scaleImages();
			canvas.addSprite(grid, PlayCanvas.layerBack);

			cursor = new CursorView(board);
			canvas.addSprite(cursor, PlayCanvas.layerMid);
			pieces = new PieceRenderer[board.size * board.size];
			for (int i = 0; i < pieces.length; ++i)
			{
				pieces[i] = new PieceRenderer(board, i);
				canvas.addSprite(pieces[i], PlayCanvas.layerMid);
			}

			message = new Message(PlayCanvas.boldFont, GridView.originY - PlayCanvas.boldFont.getHeight());
			canvas.addSprite(message, PlayCanvas.layerFront);
			canvas.addSprite(new FpsCounter(PlayCanvas.smallFont), PlayCanvas.layerFront);

			thinker = new ThinkerThread(this, settings, board);
			thinker.start();
			canvas.listener = this;

			menu = new MainMenu(this);
			settingsForm = new SettingsForm(this, settings);
			instructions = new InstructionsScreen(this);
			about = new AboutForm(this);
			restricted = new RestrictedScreen(this);
		}
		catch (Exception e)
		{
			loadFailed = true;
			alertScreen(e, true);
		}
	}

	public void splashFinished()
	{
		if (!loadFailed) newGame();
	}

	public void gameScreen()
	{
		// No game of this launch was allowed to start.
		if (!gameStarted)
		{
			display().callSerially(restricted);
			return;
		}
		display().setCurrent(canvas);
	}

	public void requiresMenu()
	{
		menu.refresh(board);
		display().setCurrent(menu);
	}

	/** starts a game, as long as the evaluation version has games left */
	public synchronized void newGame()
	{
		if (EVALUATION && settings.gamesPlayed >= EVALUATION_GAMES)
		{
			display().callSerially(restricted);
			return;
		}

		try
		{
			settings.gamesPlayed++;
			settings.save();
			settings.persist();
		}
		catch (Exception e)
		{
			alertScreen(e, false);
			return;
		}
		gameStarted = true;

		thinker.cancelThinking();
		versusMachine = settings.machineOpponent;
		byte starter = settings.starter;
		if (starter == 0) starter = (byte) new RandomRange(HUMAN, MACHINE).next();
		board.reset(starter, settings.size);
		cursor.reset();
		grid.updateSizes();
		nextTurn();

		display().setCurrent(canvas);
	}

	public void settingsScreen()
	{
		settingsForm.loadSettings();
		display().setCurrent(settingsForm);
	}

	public void instructionsScreen()
	{
		display().setCurrent(instructions);
	}

	public void aboutScreen()
	{
		display().setCurrent(about);
	}

	public void requiresExit()
	{
		destroyApp(true);
		notifyDestroyed();
	}

	/**
	 * Shows the failure; a fatal one ends the MIDlet when the alert is dismissed, otherwise the
	 * screen that was showing returns.
	 */
	public void alertScreen(Exception e, boolean fatal)
	{
		Log.log(this, "ERROR: " + e);
		Alert alert = new Alert("Error", e.toString(), null, AlertType.ERROR);
		alert.setTimeout(Alert.FOREVER);
		if (fatal)
		{
			alert.setCommandListener(this);
			display().setCurrent(alert);
		}
		else
		{
			display().setCurrent(alert, display().getCurrent());
		}
	}

	/** the fatal alert's dismissal */
	public void commandAction(Command c, Displayable d)
	{
		requiresExit();
	}

	public synchronized void keyPressed(int code, int gameAction)
	{
		switch (gameAction)
		{
			case Canvas.UP: cursor.moveUp(); break;
			case Canvas.DOWN: cursor.moveDown(); break;
			case Canvas.LEFT: cursor.moveLeft(); break;
			case Canvas.RIGHT: cursor.moveRight(); break;
			case Canvas.FIRE:
				// While the machine is to move, it is thinking, and the human's FIRE is ignored.
				if (versusMachine && board.currentPlayer() == MACHINE) break;
				playMove(cursor.cursorIndex());
				break;
			case 0: requiresMenu(); break;
		}
	}

	public synchronized void visibilityChanged(boolean visible)
	{
		renderThread = visible ? new Thread(this) : null;
		if (visible) renderThread.start();
	}

	public synchronized void moveChosen(int position)
	{
		// A search that ends after a new game has begun has no move on this board.
		if (!versusMachine || board.currentPlayer() != MACHINE) return;
		playMove(position);
	}

	/** the render loop, running until the canvas is hidden */
	public void run()
	{
		while (renderThread == Thread.currentThread())
		{
			canvas.render();
			try
			{
				Thread.sleep(FRAME_DELAY);
			}
			catch (InterruptedException e) {}
		}
	}

	private void playMove(int cell)
	{
		if (!board.play(cell)) return;
		pieces[cell].resetAnimation();
		nextTurn();
	}

	/** tells whose turn it is, or the result, and lets the machine think on its turn */
	private void nextTurn()
	{
		byte player = board.currentPlayer();
		if (board.finished)
		{
			message.show(resultText());
		}
		else if (!versusMachine)
		{
			message.show(pieceName(player) + " to move");
		}
		else if (player == MACHINE)
		{
			message.show("Thinking...");
			thinker.startThinking();
		}
		else
		{
			message.show("Your turn");
		}
	}

	private String resultText()
	{
		if (!board.hasWinner()) return "Draw!";
		// The last mover is the winner.
		byte winner = board.current.player;
		if (versusMachine) return winner == HUMAN ? "You win!" : "You lose!";
		return pieceName(winner) + " wins!";
	}

	private static String pieceName(byte player)
	{
		return player == HUMAN ? "X" : "O";
	}

	private Display display()
	{
		return Display.getDisplay(this);
	}
}
