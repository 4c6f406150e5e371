/*
 * Stores a square board as a flat byte array indexed row by row (index = y * side + x). Zero means
 * empty, and other values are marks or, after initCellTypes, cell-type codes. Line detection walks
 * rows, columns and both diagonal directions through checkRun, optionally recording the cells of
 * the line it finds. hashCode is cached and cleared by every setCell, and equals compares
 * contents. This makes instances usable as Hashtable keys as long as they are not changed after
 * insertion.
 */
package unnamed;

public final class BoardState {

  private byte[] cells;
  private int cachedHash = 0;
  private int sideLength;

  public BoardState(final int size) {
    cells = new byte[size];
    // The side is derived from the cell count, e.g. 9 cells give a side of 3.
    sideLength = (int) Math.sqrt(size);
  }

  public int size() {
    return cells.length;
  }

  public byte cellAt(final int i) {
    return cells[i];
  }

  public void setCell(final int i, final byte v) {
    // Clears the cached hash so the next hashCode reflects the new contents.
    cachedHash = 0;
    cells[i] = v;
  }

  private boolean isCellEmpty(final int i) {
    if (cellAt(i) == 0) {
      return true;
    }
    return false;
  }

  public boolean isBoardEmpty() {
    final int count = cells.length;
    for (int i = 0; i < count; i++) {
      if (cellAt(i) != 0) {
        return false;
      }
    }
    return true;
  }

  public int countMarks() {
    int cnt = 0;
    final int count = cells.length;
    for (int i = 0; i < count; i++) {
      if (cellAt(i) != 0) {
        cnt++;
      }
    }
    return cnt;
  }

  public boolean isCellOccupied(final int i) {
    if (!isCellEmpty(i)) {
      return true;
    }
    return false;
  }

  public boolean isFull() {
    final int count = cells.length;
    for (int i = 0; i < count; i++) {
      if (cells[i] == 0) {
        return false;
      }
    }
    return true;
  }

  public boolean hasWinningLine(final int player) {
    return findLineCells(player, null);
  }

  /**
   * A non-null line must hold at least sideLength entries. It receives the winning cell indices,
   * or -1 in each slot when no line exists.
   */
  public boolean findLineCells(final int player, final int[] line) {
    return findLine(player, line, sideLength);
  }

  /**
   * If line is null then no need to store cells, just return true or false if found or not,
   * otherwise line is filled with line cells.
   */
  private boolean findLine(final int player, int[] line, final int threshold) {
    // horizontal
    int i = 0;
    int size = cells.length;
    while (i < size) {
      if (checkRun(player, i, 1, sideLength, line)) {
        return true;
      }
      i += sideLength;
    }

    // vertical
    int step = sideLength;
    for (i = 0; i < sideLength; i++) {
      if (checkRun(player, i, step, sideLength, line)) {
        return true;
      }
    }

    // direct diagonal towards the NW-SE corner
    step = sideLength + 1;
    // Called with threshold equal to sideLength, so last is 0 and only the main diagonal is
    // checked, e.g. cells 0, 4, 8 on a side of 3; the i > 0 branch is not reached.
    int last = sideLength - threshold;
    for (i = 0; i <= last; i++) {
      int cnt = sideLength - i;
      if (checkRun(player, i, step, cnt, line)) {
        return true;
      }
      if (i <= 0) {
        continue;
      }
      if (checkRun(player, i + sideLength - 1, step, cnt, line)) {
        return true;
      }
    }

    // indirect diagonal towards the NE-SW corner
    step = sideLength - 1;
    // With threshold equal to sideLength, only i = sideLength - 1 runs, e.g. cells 2, 4, 6 on a
    // side of 3 with step 2.
    for (i = threshold - 1; i < sideLength; i++) {
      int cnt = i + 1;
      if (checkRun(player, i, step, cnt, line)) {
        return true;
      }
      if (i >= sideLength - 1) {
        continue;
      }
      if (checkRun(player, i + sideLength + 1, step, cnt, line)) {
        return true;
      }
    }

    if (line != null) {
      // reset line if no winning move found
      for (i = 0; i < sideLength; i++) {
        line[i] = -1;
      }
    }
    return false;
  }

  private boolean checkRun(final int player, final int start, final int step, final int count,
      int[] line) {
    int idx = start;
    int same = 0;
    for (int x = 0; x < count; x++) {
      // When count equals sideLength, count - x is never above sideLength, so the first
      // non-matching cell ends the check with false.
      if (cells[idx] != player) {
        same = 0;
        if (count - x <= sideLength) {
          // the rest of the line cannot be the same,
          // not enough cells anymore
          return false;
        }
      } else {
        if (line != null) {
          // same counts matches in a row, so the indices fill line from slot 0 up.
          line[same] = idx;
        }
        same++;
        if (same >= sideLength) {
          break;
        }
      }
      idx += step;
    }
    // if we checked less than sideLength then the line is invalid
    return same >= sideLength;
  }

  public void initCellTypes() {
    // cell types: 3 center, 2 corner, 1 side
    final int maxLen = sideLength - 1;
    for (int y = 0; y <= maxLen; y++) {
      for (int x = 0; x <= maxLen; x++) {
        final int index = y * sideLength + x;
        // Interior cells become center type, which on a side of 3 is only index 4.
        if (y > 0 && y < maxLen && x > 0 && x < maxLen) {
          setCell(index, (byte) 3);
        } else if ((y == 0 || y == maxLen) && (x == 0 || x == maxLen)) {
          setCell(index, (byte) 2);
        } else {
          setCell(index, (byte) 1);
        }
      }
    }
  }

  /**
   * The new board starts with an unset cached hash, and each setCell clears it anyway.
   */
  public BoardState copy() {
    final int len = cells.length;
    final BoardState b = new BoardState(len);
    for (int i = 0; i < len; i++) {
      b.setCell(i, cellAt(i));
    }
    return b;
  }

  public int hashCode() {
    // 0 marks the cache as unset, so a hash that computes to 0 is recomputed on every call.
    if (cachedHash == 0) {
      int result = 0;
      int len = cells.length;
      for (int i = 0; i < len; i++) {
        // Polynomial hash over the cells with multiplier 31, in index order.
        result = (31 * result) + cells[i];
      }
      cachedHash = result;
    }
    return cachedHash;
  }

  /**
   * Equality compares hash codes first, then the cells, so colliding hashes do not count as equal.
   */
  public boolean equals(final Object o) {
    if (!(o instanceof BoardState)) {
      return false;
    }
    // Unequal hashes rule out equality cheaply before the cell-by-cell comparison.
    if (o.hashCode() != hashCode()) {
      return false;
    }
    final BoardState other = (BoardState) o;
    if (other.size() != size()) {
      return false;
    }
    for (int i = 0; i < cells.length; i++) {
      if (other.cellAt(i) != cells[i]) {
        return false;
      }
    }
    return true;
  }

  public String toString() {
    final StringBuffer s = new StringBuffer();
    final int len = cells.length;
    s.append("[");
    for (int i = 0; i < len; i++) {
      if (i > 0) {
        s.append(",");
      }
      s.append(cellAt(i));
    }
    s.append("]");
    return s.toString();
  }
}
