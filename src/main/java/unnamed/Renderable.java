package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Anything drawn on PlayCanvas by layer.
 */
public interface Renderable
{
	/**
	 * Draws this renderable on the specified graphics context.
	 * 
	 * @param g graphics context
	 */
	public void draw(Graphics g);
}
