/*
 * Prints messages to standard output, prefixed with the owner's class in brackets when an owner is
 * given. The static enabled flag turns all output off.
 */
package unnamed;

/**
 * Just a convenience logger without any additional extras.
 */
public final class Log {

  public static boolean enabled = true;
  
  public static void log(final Object owner, final String s) {
    if (!enabled) {
      return;
    }
      
    final StringBuffer b = new StringBuffer();
    if (owner != null) {
      b.append('[');
      b.append(owner.getClass());
      b.append("] ");
    }
    b.append(s);
    System.out.println(b.toString());
  }
}
