/*
 * A search tree node holding the board after a mark, the player who placed it, the cell index, the
 * score the searcher assigns, and the child nodes.
 */
package unnamed;

public final class Move {

  public BoardState board;
  public byte player;
  public byte position;
  public short score;
  public NodeList children = new NodeList();

  public Move(final BoardState s, final byte p, final int cell) {
    board = s;
    player = p;
    // The cell index is narrowed to a byte.
    position = (byte) cell;
  }

  public void addChild(final Move n) {
    children.add(n);
  }

  /**
   * Player 1 is labelled max and any other player min.
   */
  public String toString() {
    final StringBuffer s = new StringBuffer();
    if (player == 1) {
      s.append("max=");
    } else {
      s.append("min=");
    }
    s.append(score);
    s.append(", ");
    s.append("player");
    s.append(player == 1 ? "1" : "2");
    s.append(", move:");
    s.append(position);
    return s.toString();
  }
}
