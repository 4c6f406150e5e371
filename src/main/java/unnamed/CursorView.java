/*
 * Tracks a cursor cell on the grid and draws it as a filled square inside the grid lines. Its
 * color comes from a gradient indexed by the phase of a 600 ms timer. Moves are clamped to
 * 0..game.size - 1 on each axis and are ignored once the game is finished.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The cursor is drawn as a filled cell whose color cycles over time.
 */
public final class CursorView implements Renderable, Expirable {

  private int cursorX;
  private int cursorY;

  private Board game;
  private ColorGradient palette = new ColorGradient(0xEBCE65, 0x80DF6E, 10);
  private PeriodTimer colorTimer = new PeriodTimer(600);

  public CursorView(final Board board) {
    game = board;
    reset();
  }

  public boolean isAlive() {
    return !game.finished;
  }

  public void draw(final Graphics g) {
    // get the cell size & position
    final int cellSize = GridView.cellSize;
    final int fillSize = cellSize - 1;

    // The +1 offset and the fill size of cellSize - 1 keep the fill inside the black grid lines.
    final int xPosition = GridView.originX + cursorX * cellSize + 1;
    final int yPosition = GridView.originY + cursorY * cellSize + 1;

    g.setColor(palette.colorAt(colorTimer.phase()));
    g.fillRect(xPosition, yPosition, fillSize, fillSize);
  }

  public void reset() {
    // Starts at column 1, row 1, which is the center on a 3-wide board.
    cursorX = 1;
    cursorY = 1;
  }

  public int cursorIndex() {
    // Row-major index, matching the cell order of BoardState.
    return cursorX + cursorY * game.size;
  }

  public void moveUp() {
    if (!isAlive()) {
      return;
    }
    // check lower size
    if (cursorY <= 0) {
      return;
    }
    cursorY--;
  }

  public void moveDown() {
    if (!isAlive()) {
      return;
    }
    // check upper size
    if (cursorY >= game.size - 1) {
      return;
    }
    cursorY++;
  }

  public void moveLeft() {
    if (!isAlive()) {
      return;
    }
    // check left size
    if (cursorX <= 0) {
      return;
    }
    cursorX--;
  }

  public void moveRight() {
    if (!isAlive()) {
      return;
    }
    // check right size
    if (cursorX >= game.size - 1) {
      return;
    }
    cursorX++;
  }

}
