/*
 * Holds the shared state and helpers for a game-tree search over a square board. This includes the
 * depth limit, the root move, win counters, an optional transposition table keyed by board, and a
 * random source for opening choices and tie-breaks. The board field is filled with cell-type codes
 * instead of marks, and it serves as a lookup map for bestMoveFor, isPrunable and breakTie.
 * Subclasses implement chooseMove. Once a search has filled root.children with scored moves,
 * movesWithScore collects those matching the best score and breakTie turns them into one cell
 * index.
 */
package unnamed;

import java.util.Hashtable;

import unnamed.NodeList.NodeIterator;

public abstract class AbstractSearcher {

  public int maxDepth;
  public Move root;

  public boolean recordChildren;
  /**
   * Maps a BoardState to the first Move that reached it, which relies on BoardState comparing and
   * hashing by contents.
   */
  private Hashtable transpositionTable = new Hashtable();
  private boolean useTransposition;
  private int transpositionHits;

  public int player1Wins;
  public int player2Wins;
  public int movesSearched;

  public RandomRange random = new RandomRange(0, 10);

  public BoardState board;

  public AbstractSearcher(final int side, final int depth, final boolean childRecording,
      final boolean transposition) {
    maxDepth = depth;
    recordChildren = childRecording;
    useTransposition = transposition;
    // side * side cells, e.g. 9 for a side of 3.
    board = new BoardState(side * side);
    board.initCellTypes();
  }

  public abstract int chooseMove(final Move move);

  public final int chooseStrategy() {
    // cell types: 3 center, 2 corner, 1 side
    final int strategy = random.next();
    // Draws above 4 choose a center cell, 1 to 4 a corner, and anything lower a side cell.
    if (strategy > 4) {
      return bestMoveFor((byte) 3);
    } else if (strategy > 0) {
      return bestMoveFor((byte) 2);
    } else {
      return bestMoveFor((byte) 1);
    }
  }

  /**
   * Matches against the type map, not against marks, so a cell is a candidate whether or not it is
   * already taken.
   */
  public final int bestMoveFor(final byte cellType) {
    // collect all cells of the given type
    final NodeList nodes = new NodeList();
    final int count = board.size();
    for (int i = 0; i < count; i++) {
      if (board.cellAt(i) != cellType) {
        continue;
      }
      nodes.add(new Move(board, cellType, i));
    }
    return pickRandom(nodes);
  }

  public static int pickRandom(final NodeList nodes) {
    // The range spans every valid index, e.g. 0..2 for three nodes.
    return nodes.get(new RandomRange(0, nodes.size() - 1).next()).position;
  }

  /**
   * Scores from the view of the player other than the root's: +100 when that player has a line,
   * -100 when the other has one. Player 1 is checked first, so a board holding both lines counts
   * as a player 1 win.
   */
  public final short scoreTerminal(final Move node) {
    final BoardState b = node.board;
    final byte other = Board.other(root.player);
    if (b.hasWinningLine(1)) {
      player1Wins++;
      return other == 1 ? (short) 100 : (short) -100;
    } else if (b.hasWinningLine(2)) {
      player2Wins++;
      return other == 2 ? (short) 100 : (short) -100;
    } else {
      return 0;
    }
  }

  public final boolean isTerminalDepth(final BoardState b, final int depth) {
    if (depth >= maxDepth) {
      return true;
    }
    if (b.isFull()) {
      return true;
    }
    return false;
  }

  // Skips occupied cells, and side cells while fewer than two marks are on the board.
  public final boolean isPrunable(final BoardState b, final int i) {
    if (b.cellAt(i) != 0) {
      return true;
    }
    final int playerMoveCount = b.countMarks();
    // b is the position being searched while board is the type map: with zero or one mark placed,
    // side cells (type 1) are not expanded.
    if (playerMoveCount < 2 && board.cellAt(i) == 1) {
      Log.log(this, "minimal odds at: " + i);
      return true;
    }
    return false;
  }

  public final Move lookupTransposition(final Move node) {
    if (!useTransposition) {
      return null;
    }
    final BoardState b = node.board;
    // The first visit stores the node and returns null so the caller evaluates it. A later visit
    // of an equal board returns that stored node instead.
    final Move cached = (Move) transpositionTable.get(b);
    if (cached != null) {
      transpositionHits++;
      return cached;
    } else {
      transpositionTable.put(b, node);
    }
    return null;
  }

  /**
   * Reads only root.children, which the search records for the root regardless of recordChildren.
   */
  public final NodeList movesWithScore(final short bestScore) {
    final NodeList list = new NodeList();
    for (NodeIterator it = root.children.iterator(); it.hasNext();) {
      final Move move = it.next();
      if (move.score != bestScore) {
        continue;
      }
      list.add(move);
    }
    return list;
  }

  /**
   * Example: with a corner and a center tied, a draw above 5 returns the center at once; otherwise
   * both stay candidates and one is picked at random.
   */
  public final int breakTie(final NodeList bestMoves) {
    // no tie at all
    final int moveCount = bestMoves.size();
    if (moveCount == 1) {
      return bestMoves.first().position;
    }

    // filter out the side cells
    NodeList nonSideMoves = new NodeList();
    for (NodeIterator it = bestMoves.iterator(); it.hasNext();) {
      Move m = it.next();
      final byte position = m.position;
      if (board.cellAt(position) == 1) {
        continue;
      }

      // occupy the center with some probability
      if (board.cellAt(position) == 3 && random.next() > 5) {
        Log.log(this, "same score, choose middle");
        return position;
      }

      nonSideMoves.add(m);
    }

    // nowhere to move, so pick a random one
    if (nonSideMoves.isEmpty()) {
      Log.log(this, "same score, choose from available");
      return pickRandom(bestMoves);
    }

    // go for the corners
    Log.log(this, "same score, choose from random corner");
    return pickRandom(nonSideMoves);
  }

  public final String toString() {
    final StringBuffer info = new StringBuffer();
    info.append("moves: ");
    info.append(movesSearched);
    info.append(", wins1: ");
    info.append(player1Wins);
    info.append(", wins2: ");
    info.append(player2Wins);
    info.append(", depth: ");
    info.append(maxDepth);
    info.append(", transposition=");
    info.append(transpositionHits);
    return info.toString();
  }

}
