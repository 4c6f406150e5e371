package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Marks are represented by X or O sprites, based on the occupant of the cell.
 */
public final class PieceRenderer implements Renderable {

  /**
   * Shared by all pieces so winning marks blink in step.
   */
  private static PeriodTimer flashTimer = new PeriodTimer(400);
  private static RandomRange offsetRange = new RandomRange(-2, 0);
  
  private Board game;
  private int index;  
  private PeriodTimer timer = new PeriodTimer(200);

  public PieceRenderer(final Board board, final int i) {
    game = board;
    index = i;
  }

  public void draw(final Graphics g) {
    // Reads the live board from the game's current node each frame.
    final BoardState b = game.current.board;
    byte state = b.cellAt(index);
    if (state == 0) {
      return;
    }
    
    // flash the mark if its part of a winning line
    if (game.finished && game.containsMove(index)) {
      if (flashTimer.isOn()) {
        return;
      }
    }

    final int cellCount = game.size;
    final int xIndex = (index) % cellCount;
    final int yIndex = (index) / cellCount;

    final int xPosition = GridView.originX + (xIndex) * GridView.cellSize + GridView.halfCellSize;
    final int yPosition = GridView.originY + (yIndex) * GridView.cellSize + GridView.halfCellSize;

    // Offset shifts the plain sprite from the tinted one beneath it, animated by the per-piece 200
    // ms timer.
    final int offset = offsetRange.pick(timer.getProgress());
    if (state == 1) {
      g.drawImage(Assets.xTinted, xPosition, yPosition, Graphics.HCENTER | Graphics.VCENTER);
      g.drawImage(Assets.xImage, xPosition + offset, yPosition + offset, Graphics.HCENTER | Graphics.VCENTER);
    } else {
      g.drawImage(Assets.oTinted, xPosition, yPosition, Graphics.HCENTER | Graphics.VCENTER);
      g.drawImage(Assets.oImage, xPosition + offset, yPosition + offset, Graphics.HCENTER | Graphics.VCENTER);
    }
  }
  
  public void resetAnimation() {
    timer.reset();
  }
}
