package unnamed;

/**
 * Class Color provides colors in RGBA format as ARGB byte order. Use predefined
 * color constants whenever possible, here is an excerpt from methods available
 * on colors:
 * 
 * <ul>
 * <li>redOf(), greenOf(), blueOf(), alphaOf(), rgb(), argb()</li>
 * </ul>
 * 
 * @see PixelBuffer
 */
public final class Color {
  // common colors
  /** gray */
  public static final Color GRAY = new Color(0x808080);

  /** amber */
  public static final Color AMBER = new Color(0xffcc00);

  // further predefined colors without a name
  static {
    new Color(12632256);
    new Color(11534591);
    new Color(0);
    new Color(255);
    new Color(16711680);
    new Color(16776960);
    new Color(16777215);
    new Color(65280);
    new Color(8388800);
    new Color(45746);
    new Color(16756655);
    new Color(4210752);
    new Color(45568);
    new Color(11701248);
    new Color(5243008);
    new Color(11665408);
  }

  /** packed color value */
  public int rgb;

  /**
   * Creates a new Color with the specified packed argb value
   * 
   * @param argb packed argb value
   */
  private Color(int argb) {
    this.rgb = argb;
  }

  /**
   * Returns the alpha component of the colour from 0 to 255
   * 
   * @param argb packed argb value
   */
  public static int alphaOf(int argb) {
    // The shift is arithmetic, so the 0xff mask is needed to drop the copied sign bits.
    return (argb >> 24) & 0xff;
  }

  /**
   * Returns the red component of the colour from 0 to 255
   * 
   * @param argb packed argb value
   */
  public static int redOf(int argb) {
    return (argb >> 16) & 0xff;
  }

  /**
   * Returns the green component of the colour from 0 to 255
   * 
   * @param argb packed argb value
   */
  public static int greenOf(int argb) {
    return (argb >> 8) & 0xff;
  }

  /**
   * Returns the blue component of the colour from 0 to 255
   * 
   * @param argb packed argb value
   */
  public static int blueOf(int argb) {
    return (argb >> 0) & 0xff;
  }

  /**
   * Creates ARGB element with the specified components, setting alpha channel to
   * 0.
   * 
   * @param r red
   * @param g green
   * @param b blue
   * @return the ARGB color
   */
  public static int rgb(int r, int g, int b) {
    return argb(0, r, g, b);
  }

  /**
   * Creates ARGB element from the specified components.
   * 
   * @param a alpha bound
   * @param r red bound
   * @param g green bound
   * @param b blue bound
   * @return the ARGB color as int
   */
  public static int argb(int a, int r, int g, int b) {
    // Each component is masked to 8 bits, so out-of-range values wrap instead of spilling into the
    // next component: 256 becomes 0.
    return (
      (((a & 0xff) << 24))
        | (((r & 0xff) << 16))
        | (((g & 0xff) << 8))
        | (((b & 0xff) << 0)));
  }
}
