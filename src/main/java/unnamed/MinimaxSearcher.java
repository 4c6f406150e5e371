package unnamed;

/**
 * Plain minimax over the full board, with node counting, optional transposition caching and
 * recorded root children for tie breaking.
 */
public final class MinimaxSearcher extends AbstractSearcher {

  public MinimaxSearcher(final int side, final int depth, final boolean childRecording,
      final boolean transposition) {
    super(side, depth, childRecording, transposition);
  }

  /**
   * Root children are always recorded so movesWithScore can find every move matching the best
   * score.
   */
  public int chooseMove(final Move r) {
    root = r;

    long time = System.currentTimeMillis();
    final short bestScore = maxValue(root, 0);
    time = System.currentTimeMillis() - time;
    Log.log(this, "evaluation took: " + time + " millis");

    // pick among the moves with the best score
    final NodeList bestMoves = movesWithScore(bestScore);
    final int moveIndex = breakTie(bestMoves);
    Log.log(this, "moveIndex: " + moveIndex + ", bestScore: " + bestScore);
    Log.log(this, toString());
    return moveIndex;
  }

  private short maxValue(final Move node, final int depth) {
    final Move cached = lookupTransposition(node);
    if (cached != null) {
      return cached.score;
    }

    final BoardState b = node.board;
    // no longer necessary to expand as the game is over
    short value = scoreTerminal(node);
    // A win or loss ends the branch; a draw scores 0, which also continues the search unless depth
    // or a full board stops it.
    if (isTerminalDepth(b, depth) || value != 0) {
      return value;
    }

    // apply all possible moves one-by-one and see which give the biggest number
    final int count = b.size();
    value = -100;
    for (int i = 0; i < count; i++) {
      // try calculate only fruitful moves
      if (isPrunable(b, i)) {
        continue;
      }
      movesSearched++;

      // clone the original one and apply one possible move
      final BoardState boardClone = b.copy();
      final byte opponent = Board.other(node.player);
      // The child mark is the opponent of the node's player, so the mover alternates at each
      // level.
      boardClone.setCell(i, opponent);
      final Move child = new Move(boardClone, opponent, i);
      final short result = minValue(child, depth + 1);

      // the root element is a special case so record it no matter what
      if ((depth == 0) || recordChildren) {
        node.addChild(child);
      }
      // Score is set after addChild but before the caller reads root children.
      child.score = result;

      // Using >= keeps the last of equal scores; ties are resolved later by breakTie, not here.
      if (result >= value) {
        value = result;
      }
    }
    return value;
  }

  private short minValue(final Move node, final int depth) {
    final Move cached = lookupTransposition(node);
    if (cached != null) {
      return cached.score;
    }

    final BoardState b = node.board;
    // no longer necessary to expand as the game is over
    short value = scoreTerminal(node);
    if (isTerminalDepth(b, depth) || value != 0) {
      return value;
    }

    // apply all possible moves one-by-one and see which give the smallest number
    final int count = b.size();
    // Starting at 100 means a node with every move pruned returns +100 from min and -100 from max.
    value = 100;
    for (int i = 0; i < count; i++) {
      if (isPrunable(b, i)) {
        continue;
      }
      movesSearched++;

      // clone the original one and apply one possible move
      final BoardState boardClone = b.copy();
      final byte opponent = Board.other(node.player);
      boardClone.setCell(i, opponent);
      final Move child = new Move(boardClone, opponent, i);
      final short result = maxValue(child, depth + 1);

      // the root element is a special case so record it no matter what
      if ((depth == 0) || recordChildren) {
        node.addChild(child);
      }
      child.score = result;

      if (result <= value) {
        value = result;
      }
    }
    return value;
  }
}
