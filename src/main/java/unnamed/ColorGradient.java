package unnamed;

public final class ColorGradient {

  /** Array containing the colors */
  public int[] colors;

  public ColorGradient(final int startColor, final int endColor, final int count) {
    colors = new int[count];
    fillGradient(startColor, endColor);
  }

  private int size() {
    return colors.length;
  }

  private void fillGradient(final int startColor, final int endColor) {
    // Count must be at least 2; one gives a zero divisor.
    final int last = size() - 1;
    // The steps are fractional; the final color is set exactly, free of rounding.
    final float dr = (Color.redOf(endColor) - Color.redOf(startColor)) / (float) last;
    final float dg = (Color.greenOf(endColor) - Color.greenOf(startColor)) / (float) last;
    final float db = (Color.blueOf(endColor) - Color.blueOf(startColor)) / (float) last;
    float r = Color.redOf(startColor);
    float g = Color.greenOf(startColor);
    float b = Color.blueOf(startColor);
    for (int i = 0; i < last; i++) {
      colors[i] = Color.rgb((int) r, (int) g, (int) b);
      r += dr;
      g += dg;
      b += db;
    }
    colors[last] = endColor;
  }

  /** Returns one of the colors within the gradient depending on the phase 
      along the given 0..1 dimension */
  public int colorAt(final float phase) {
    final int count = size();
    // Phase 1.0 would give index count, hence the clamp.
    int cIndex = (int) (count * phase);
    final int last = count - 1;
    if (cIndex > last) {
      cIndex = last;
    }
    return colors[cIndex];
  }
}
