/*
 * Keeps one line of text that is drawn horizontally centered at a fixed y with a black one-pixel
 * outline, and stays alive until its duration has passed since the last show call. Static helpers
 * draw outlined or shadowed text.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** Text shown centered on the screen for a given time. */
public final class Message implements Renderable, Expirable
{
    private Font font;
    private String text;
    private int y;
    private Stopwatch timer = new Stopwatch();
    private long duration = Long.MAX_VALUE;

    public Message(Font font, int y)
    {
        this.font = font;
        this.y = y;
    }

    public final void show(String text)
    {
        // Long.MAX_VALUE as the duration keeps the message alive indefinitely.
        showFor(text, Long.MAX_VALUE);
    }

    public final void showFor(String text, long duration)
    {
        this.text = text;
        this.duration = duration;
        // Resetting the stopwatch restarts the lifetime, so each new text gets its full duration.
        timer.reset();
    }

    public final boolean isAlive()
    {
        if (timer.elapsed() < duration) return true;
        return false;
    }

    public final void draw(Graphics g)
    {
        if (text == null) return;

        g.setFont(font);
        int x = PlayCanvas.width / 2;
        drawOutlined(g, text, x, y);
    }

    public static void drawOutlined(Graphics g, String str, int x, int y)
    {
        drawOutlinedColor(g, str, x, y, 0xffff0e);
    }

    private static void drawOutlinedColor(
        Graphics g, String str, int x, int y, int color)
    {
        drawOutlineColors(g, str, x, y, color, 0);
    }

    private static void drawOutlineColors(
        Graphics g, String str, int x, int y, int color, int outline)
    {
        // Draws the text four times, shifted one pixel up, down, left and right, in the outline
        // color, then once on top in the fill color.
        g.setColor(outline);
        drawText(g, str, x, y - 1);
        drawText(g, str, x, y + 1);
        drawText(g, str, x - 1, y);
        drawText(g, str, x + 1, y);
        g.setColor(color);
        drawText(g, str, x, y);
    }

    public static void drawShadowed(
        Graphics g, String str, int x, int y, int color, int shadow)
    {
        g.setColor(shadow);
        drawText(g, str, x + 1, y + 1);
        g.setColor(color);
        drawText(g, str, x, y);
    }

    private static void drawText(Graphics g, String str, int x, int y)
    {
        g.drawString(str, x, y, Graphics.HCENTER | Graphics.TOP);
    }
}
