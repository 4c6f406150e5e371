package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Canvas for playing the game.
 */
public final class PlayCanvas extends GameCanvas {
	/** screen width */
	public static int width;

	/** screen height */
	public static int height;

	/** invalid layer number */
	public static int noLayer = -2;

	/** lowest layer */
	public static int layerBack = 0;

	/** middle layer */
	public static int layerMid = 1;

	/** foreground layer */
	public static int layerFront = 2;

	/** small font */
	public static Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	/** medium proportional font */
	public static Font mediumFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

	/** bold font */
	public static Font boldFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

	/** listener for key press events */
	public PlayListener listener;

	/** layers for sprites */
	private Vector[] layers;

	/**
	 * Creates a new game canvas.
	 */
	public PlayCanvas() {
		// Full screen is set before reading the size, so width and height cover the whole display.
		super(false);
		setFullScreenMode(true);
		// Stored in statics so sprites can lay themselves out without a canvas reference.
		width = getWidth();
		height = getHeight();

		layers = new Vector[3];
		layers[layerBack] = new Vector();
		layers[layerMid] = new Vector();
		layers[layerFront] = new Vector();
	}

	/**
	 * Adds a sprite to the specified layer.
	 * 
	 * @param s the sprite to add
	 * @param layer the layer which receives the sprite
	 */
	public final void addSprite(Renderable s, int layer) {
		// layer must be 0 to 2; noLayer (-2) or any other value throws an index exception.
		layers[layer].addElement(s);
	}

	/**
	 * Removes a sprite from the specified layer.
	 * 
	 * @param s the sprite to remove
	 * @param layer the layer which holds the sprite
	 */
	public final void removeSprite(Renderable s, int layer) {
		layers[layer].removeElement(s);
	}

	/**
	 * Renders the sprites on the LCD.
	 */
	public final void render() {
		Graphics g = getGraphics();
		clearBackground(g);

		/*
		 * draw sprites layer by layer
		 */
		renderLayer(g, layers[layerBack]);
		renderLayer(g, layers[layerMid]);
		renderLayer(g, layers[layerFront]);
		// Everything goes to the off-screen buffer first and appears in one flush, avoiding
		// flicker.
		flushGraphics();
	}

	/** draws the sprites of a layer, skipping expired ones */
	private static void renderLayer(Graphics g, Vector sprites) {
		// Expired sprites are only skipped here, not removed, so they remain in the layer until
		// removeSprite.
		int count = sprites.size();
		for (int i = 0; i < count; ++i) {
			Object o = sprites.elementAt(i);
			if (o instanceof Expirable && !((Expirable) o).isAlive())
				continue;

			// Every element must be a Renderable, or this cast fails.
			Renderable r = (Renderable) o;
			r.draw(g);
		}
	}

	/**
	 * Clears the background.
	 * 
	 * @param g the graphics context
	 */
	private static final void clearBackground(Graphics g) {
		g.setColor(0xfffade);
		g.fillRect(0, 0, width, height);
	}

	/**
	 * Key and visibility events are dropped while no listener is set.
	 */
	public final void keyPressed(int code) {
		if (listener == null)
			return;

		int action = getGameAction(code);
		listener.keyPressed(code, action);
	}

	public final void showNotify() {
		if (listener == null)
			return;

		listener.visibilityChanged(true);
	}

	public final void hideNotify() {
		if (listener == null)
			return;

		listener.visibilityChanged(false);
	}
}
