/*
 * Reads an image's ARGB pixels into an array for getPixel. setPixel writes go to a separate buffer
 * whose array and sizes are not set here. toImage builds an image with alpha from that buffer.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public abstract class PixelBuffer {

  public int width;
  public int height;
  public int size;

  public int[] pixels;

  public int bufferWidth;
  public int bufferHeight;
  public int bufferSize;

  public int[] bufferPixels;

  public PixelBuffer(final Image image) {
    width = image.getWidth();
    height = image.getHeight();
    size = width * height;

    pixels = new int[size];
    image.getRGB(pixels, 0, width, 0, 0, width, height);
  }

  public final Image toImage() {
    return Image.createRGBImage(bufferPixels, bufferWidth, bufferHeight, true);
  }

  public final int getPixel(final int x, final int y) {
    // Row-major index using the source width, whereas setPixel uses bufferWidth.
    final int idx = x + y * width;
    return pixels[idx];
  }

  public final void setPixel(final int x, final int y, final int rgb) {
    final int idx = x + y * bufferWidth;
    bufferPixels[idx] = rgb;
  }
}
