/*
 * Static helpers that build strings with StringBuilder; the append methods change the caller's
 * builder and return its whole contents, not just the part they added.
 */
package app.util;

import androidx.recyclerview.widget.RecyclerView;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {
  /**
   * A null view appends the text null, as StringBuilder.append(Object) does.
   */
  public static String appendViewText(RecyclerView view, StringBuilder builder) {
    builder.append(view);
    return builder.toString();
  }

  public static String concat(String prefix, String suffix) {
    return prefix + suffix;
  }

  public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
    builder.append(parser.getPositionDescription());
    builder.append(suffix);
    return builder.toString();
  }

  public static StringBuilder newBuilder(String initial) {
    return new StringBuilder().append(initial);
  }
}
