package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Measures and displays frames/seconds.
 */
public final class FpsCounter implements Renderable, Expirable {
  /** frames counted in the current second */
  private int frames;

  /** the second in which frames are counted */
  private long lastSecond;

  /** frame count of the previous second as text */
  private String fpsString;

  /**
   * Never set to true, so the canvas skips this counter.
   */
  private boolean ready;

  /**
   * Creates a new FpsCounter.
   * 
   * @param font the font to use
   */
  public FpsCounter(Font font) {}

  /**
   * Returns whether this counter has been initialized.
   * 
   * @return true if this counter is initialized
   * @see Expirable#isAlive()
   */
  public final boolean isAlive() {
    return ready;
  }

  /**
   * Draws the FPS on the screen.
   */
  public final void draw(Graphics g) {
    ++frames;
    // A new count starts each time the wall-clock second changes; the shown value is the previous
    // second's count.
    long second = System.currentTimeMillis() / 1000L;
    if (second != lastSecond) {
      // fpsString stays null until the first second change, and drawString would then fail.
      fpsString = String.valueOf(frames);
      frames = 0;
      lastSecond = second;
    }

    g.setFont(PlayCanvas.smallFont);
    g.setColor(0x00aa00);
    g.drawString(fpsString, 5, 3, Graphics.TOP | Graphics.LEFT);
  }
}
