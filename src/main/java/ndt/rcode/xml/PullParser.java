package ndt.rcode.xml;

import android.util.Xml;

import java.io.IOException;
import java.io.Reader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * SimplePullParser over a Reader, done by the platform's XmlPullParser, whose next() gives the
 * same event numbers. Names stay as written (prefix and xmlns attributes kept); text that is only
 * whitespace is skipped, and entities come resolved in the text.
 */
public class PullParser implements SimplePullParser
{
  private final XmlPullParser parser = Xml.newPullParser();

  public PullParser(Reader reader) throws IOException {
    try {
      parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
      parser.setInput(reader);
    } catch (XmlPullParserException e) {
      throw new IOException(e);
    }
  }

  public int next() {
    try {
      int type;
      do {
        type = parser.next();
      } while (type == TEXT && parser.isWhitespace());
      return type;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public int getType() {
    try {
      return parser.getEventType();
    } catch (XmlPullParserException e) {
      throw new RuntimeException(e);
    }
  }

  public String getText() {
    return parser.getText();
  }

  public String getName() {
    return parser.getName();
  }

  public int getAttributeCount() {
    return parser.getAttributeCount();
  }

  public String getAttributeName(int index) {
    return parser.getAttributeName(index);
  }

  public String getAttributeValue(int index) {
    return parser.getAttributeValue(index);
  }

  public String getAttributeValue(String name) {
    return parser.getAttributeValue(null, name);
  }
}
