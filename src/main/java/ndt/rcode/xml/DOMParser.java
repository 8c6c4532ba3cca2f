/*
 * Builds a DOMElement tree from XML text or a stream by pulling events from a PullParser and
 * moving a current-element cursor down and up. Every entry point funnels into
 * parseTree(InputStream, String), which wraps setup and parse failures in RuntimeException.
 */
package ndt.rcode.xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

public class DOMParser
{

  /**
   * 解析器
   * 
   * @param xmlData 流字符串
   */
  public static DOMElement parseTree(String xmlData) {
    try {
      return parseTree(xmlData, null);
    } catch (UnsupportedEncodingException e) {
      System.out.println("Unable to parse stream in default encoding: " + e);
      throw new RuntimeException(e.toString());
    }
  }
  public static DOMElement parseTree(String xmlData, String encoding) throws UnsupportedEncodingException {
    // 将传入字符串转换流
    return parseTree(new ByteArrayInputStream(xmlData.getBytes()), null);
  }
  public static DOMElement parseTree(InputStream in) {
    try {
      return parseTree(in, null);
    } catch (Exception e) {
      System.out.println("Unable to parse stream in default encoding: " + e);
      throw new RuntimeException(e.toString());
    }
  }
  /**
   * 用以解析已转换成流的字符串数据
   * 
   * @return 一节点也或根元素
   */
  public static DOMElement parseTree(InputStream in, String encoding) {
    PullParser parser;
    try {
      InputStreamReader inputStreamReader;
      if (encoding != null)
        inputStreamReader = new InputStreamReader(in, encoding);
      else
        inputStreamReader = new InputStreamReader(in);
      parser = new PullParser(inputStreamReader);
    } catch (IOException e) {
      throw new RuntimeException("Could not create xml parser." + e);
    }
    DOMElement curElement = null;
    // The synthetic root collects every top-level element, so several siblings still share one
    // parent.
    DOMElement root = new DOMElement(null, null, -1);
    curElement = root;
    try {
      for (;;) {
        int event = parser.next();
        if (event == SimplePullParser.END_DOCUMENT) {
          break;
        }
        String name = parser.getName();
        int eventType = parser.getType();
        if (eventType == SimplePullParser.START_TAG) {
          // Add a new element to the parse tree and descend
          Hashtable attributes = null;
          int count = parser.getAttributeCount();
          if (count > 0) {
            attributes = new Hashtable();
            for (int i = 0; i < count; i++) {
              // A repeated attribute name keeps its last value, since Hashtable.put replaces.
              attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
            }
          }
          DOMElement domElement = new DOMElement(curElement, name, attributes, eventType);
          curElement = domElement;
        } else if (eventType == SimplePullParser.END_TAG) {
          // Ascend
          curElement = curElement.getParent();
        } else if (eventType == SimplePullParser.TEXT) {
          // Each text event replaces the cursor's text, so only the last text event inside an
          // element remains.
          curElement.setText(parser.getText());
        }
      }
    } catch (Exception ex) {
      throw new RuntimeException("parse error:" + ex);
    }
    // 返回一个根节点数据同时抛弃根元素
    if (root.getChildCount() == 1)
      return root.getChild(0);
    // Reached when there are zero or several top-level elements; with exactly one, that element is
    // returned instead, and its getParent still gives the synthetic root.
    return root;
  }

}
