/*
 * Declares the event codes and read methods of a pull parser: next advances and returns an event
 * code, after which getType, getName, getText and the attribute accessors describe the current
 * event.
 */
package ndt.rcode.xml;

public interface SimplePullParser
{
  public static final int START_DOCUMENT = 0;
  public static final int END_DOCUMENT = 1;
  public static final int START_TAG = 2;
  public static final int END_TAG = 3;
  public static final int TEXT = 4;
  public static final int CDSECT = 5;
  public static final int ENTITY_REF = 6;
  public static final int LEGACY = 999;

  int getType();

  String getText();

  String getName();

  int next();

  int getAttributeCount();

  String getAttributeName(int index);

  String getAttributeValue(int index);

  String getAttributeValue(String name);
}
