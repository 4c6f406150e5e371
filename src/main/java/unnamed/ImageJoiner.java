/*
 * Loads two image resources and draws them side by side on a new image. The new image is as wide
 * as both together and as tall as the taller one.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageJoiner {

  public static Image joinHorizontally(final String imageName1, final String imageName2)
      throws IOException {

    final Image image1 = Image.createImage(imageName1);
    final int width1 = image1.getWidth();
    final int height1 = image1.getHeight();

    final Image image2 = Image.createImage(imageName2);
    final int width2 = image2.getWidth();
    final int height2 = image2.getHeight();

    final Image result = Image.createImage(width1 + width2, height1 > height2 ? height1 : height2);
    final Graphics g = result.getGraphics();
    // The shorter image is centered vertically, e.g. heights 40 and 20 put the second image at y =
    // 10.
    g.drawImage(image1, 0, height1 > height2 ? 0 : (height2 - height1) / 2, Graphics.TOP
        | Graphics.LEFT);
    g.drawImage(image2, width1, height2 > height1 ? 0 : (height1 - height2) / 2, Graphics.TOP
        | Graphics.LEFT);

    return result;
  }
}
