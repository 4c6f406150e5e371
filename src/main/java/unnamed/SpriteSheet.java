/*
 * Cuts a horizontal strip image into square frames, each as wide as the image is tall.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class SpriteSheet {

  private Image[] frames;

  public SpriteSheet(final Image image) {
    // assuming number of sprites is calculated by dividing width by height
    final int imgWidth = image.getWidth();
    final int imgHeight = image.getHeight();
    // Example: a 96x32 image yields 3 frames. Leftover width narrower than the height is ignored.
    final int maxIndex = imgWidth / imgHeight;

    frames = new Image[maxIndex];
    for (int i = 0; i < maxIndex; i++) {
      frames[i] = Image.createImage(image, i * imgHeight, 0, imgHeight, imgHeight, Sprite.TRANS_NONE);
    }
  }

  public Image getFrame(final int i) {
    return frames[i];
  }

}
