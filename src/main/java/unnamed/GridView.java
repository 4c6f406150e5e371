/*
 * Computes the board's on-screen geometry into static fields that the cursor and piece renderers
 * read. It then draws a white square, light gray lines offset by one and two pixels, and black
 * grid lines on top.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class GridView implements Renderable {

  public static int cellSize;
  public static int halfCellSize;
  public static int originX;
  public static int originY;
  public static int boardSize;

  private Board game;

  public GridView(Board board) {
    game = board;

    final int screenWidth = PlayCanvas.width;
    final int screenHeight = PlayCanvas.height;
    final int textHeight = PlayCanvas.boldFont.getHeight();

    final int gridPadding = 10;
    final int horizontalBoardSize = screenWidth - gridPadding * 2;
    final int verticalBoardSize = screenHeight - textHeight * 2;
    // Uses the smaller of the width minus 20 px padding and the height minus two bold text lines,
    // then centers the square.
    boardSize = horizontalBoardSize > verticalBoardSize ? verticalBoardSize : horizontalBoardSize;

    originX = (screenWidth - boardSize) / 2;
    originY = (screenHeight - boardSize) / 2;

    updateSizes();
  }

  public void updateSizes() {
    // Integer division, so size * cellSize can fall a few pixels short of boardSize.
    cellSize = boardSize / game.size;
    halfCellSize = cellSize / 2;
  }

  public void draw(final Graphics g) {
    g.setColor(0xFFFFFF);
    g.fillRect(originX, originY, boardSize, boardSize);
    g.setColor(0xD5D5D5);
    // The gray copies are drawn first so the black lines cover them and the gray shows as a
    // shadow.
    drawGridLines(g, originX + 1, originY + 1);
    drawGridLines(g, originX + 2, originY + 2);
    g.setColor(0x000000);
    drawGridLines(g, originX, originY);
  }

  private void drawGridLines(final Graphics g, final int fromX, final int fromY) {
    final int boardGridLineCount = game.size + 1;
    for (int i = 0; i < boardGridLineCount; i++) {
      g.drawLine(fromX, fromY + cellSize * i, fromX + boardSize - 2, fromY + cellSize * i);
      g.drawLine(fromX + cellSize * i, fromY, fromX + cellSize * i, fromY + boardSize - 2);
    }
  }
}
