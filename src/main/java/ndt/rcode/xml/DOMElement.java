/*
 * Models one XML element as a mutable tree node with a name, a type code, an optional attribute
 * table, text and a child list, plus typed readers and writers over the text and attributes.
 * DOMParser builds trees of these by calling the four-argument constructor with the current
 * parent, which links each new node into that parent's children. Lists of numbers are stored in
 * attributes as comma-joined strings and split back by getAttributeInts and getAttributeFloats.
 * toXmlString walks the tree recursively through appendXmlString to print indented markup.
 */
package ndt.rcode.xml;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import ndt.rcode.io.IOUtils;
import ndt.rcode.util.ArrayList;
import ndt.rcode.util.TextUtil;

public class DOMElement extends DOMParser
{
  /**
   * Holds a single text value; each setText replaces it, and it stays null when no text was ever
   * set.
   */
  private String text;
  /**
   * Null when the element was created without attributes, which DOMParser does for tags that have
   * none; the readers check for this, the put-based setters do not.
   */
  private Hashtable<String,String> attributes;
  private DOMElement parent;
  private String name;
  /**
   * Event code from SimplePullParser; DOMParser gives parsed elements START_TAG and its synthetic
   * root -1.
   */
  private int type;
  private final ArrayList childList;

  public DOMElement(DOMElement parent, String name, int type) {
    this(parent,name,null, type);
  }

  /**
   * Linking into the parent here means a tree is built by constructor calls alone; a null parent
   * makes a root.
   */
  public DOMElement(DOMElement parent, String name, Hashtable attributes, int type) {
    // 设置父元素并加入其子元素列表
    this.parent=parent;
    if(this.parent!=null)this.parent.addChild(this);
    // 元素节点名称
    this.name=name;
    // 元素属性与节点类型
    this.attributes=attributes;
    this.type = type;
    // 子元素
    this.childList=new ArrayList();
  }
  /**
   * Searches twice: first for an exact match, then with the query lower-cased, so getChild("Item")
   * finds a child named "item" when none is named "Item". The first match in child order wins, and
   * null means neither pass matched.
   */
  public DOMElement getChild(String childName) {
    // 区分大小写
    for (int i = 0; i < childList.size(); i++) {
      DOMElement obj = (DOMElement) childList.get(i);
      if (childName.equals(obj.getName()))
        return obj;
    }
    // 不区分大小写
    childName=childName.toLowerCase();
    for (int i = 0; i < childList.size(); i++) {
      DOMElement obj = (DOMElement) childList.get(i);
      if (childName.equals(obj.getName()))
        return obj;
    }
    return null;
  }
  public DOMElement getChild(int index) {
    return (DOMElement) childList.get(index);
  }
   
  public void addChild(DOMElement child) {
    this.childList.add(child);
  }

  public int getChildCount() {
    return childList.size();
  }

  public String getText() {
    return text;
  }
  public boolean isName(String value) {
    return value.equals(getName());
  }
  /**
   * Any parse failure, including null or non-numeric text, yields 0, so a result of 0 cannot tell
   * a missing value from a real zero.
   */
  public int getInt() {
    try {
      return Integer.parseInt(getText());
    } catch (Exception e) {
      return 0;
    }
  }
  public boolean getBoolean() {
    try {
      // Only the exact text "true" gives true; "TRUE", " true" and null text all give false.
      return "true".equals(getText());
    } catch (Exception e) {
      return false;
    }
  }
  /**
   * Drops the first character and reads the rest as hexadecimal: "#aabbcc" gives 0xAABBCC, which
   * is 11189196. Text whose value exceeds Integer.MAX_VALUE, such as "#ff000000", fails parseInt
   * and gives 0, as do null and unparsable text.
   */
  public int getIntColor() {
    try {
      // #aabbcc
      return Integer.parseInt(getText().substring(1),16);
    } catch (Exception e) {
      return 0;
    }
  }
  /**
   * Reads the whole text as hexadecimal with no prefix allowed, so "ff" gives 255 while "#ff" or
   * "0xff" gives 0.
   */
  public int getHex() {
    try {
      return Integer.parseInt(getText(),16);
    } catch (Exception e) {
      return 0;
    }
  }

  public void setText(String text) {
    this.text = text;
  }
  public void setText(int value) {
    text=String.valueOf(value);
  }

  public String getName() {
    return this.name;
  }
  public void setName(String value) {
    this.name = value;
  }
  public DOMElement getParent() {
    return parent;
  }
  /**
   * Only changes the pointer; neither the old nor the new parent's child list is updated.
   */
  public void setParent(DOMElement parent) {
    this.parent = parent;
  }
  public int getType() {
    return type;
  }
  public void setType(int type) {
    this.type = type;
  }

  public Hashtable getAttributes() {
    return attributes;
  }
  public void setAttributes(Hashtable attributes) {
    this.attributes = attributes;
  }

  /**
   * Needs a non-null attribute table, so on an element built without attributes call setAttributes
   * first or this throws NullPointerException.
   */
  public void setAttribute(String key, String value) {
    attributes.put(key, value);
  }
  public void setAttributeInit(String key, int value) {
    attributes.put(key, String.valueOf(value));
  }
  /**
   * Writes the comma-joined form that getAttributeInts reads back: {1, 2, 3} is stored as "1,2,3".
   */
  public void setAttributeInits(String key, int[] value) {
    StringBuilder buffer=new StringBuilder(new String());
    for (int i = 0; i < value.length; i++) {
      buffer.append(value[i]);
      buffer.append(",");
    }
    // Cutting the last character removes the trailing comma; an empty array leaves the buffer
    // empty, and substring(0, -1) then throws.
    attributes.put(key, buffer.substring(0,buffer.length()-1));
  }
  public void setAttributeFloats(String key, float[] value) {
    StringBuilder buffer=new StringBuilder(new String());
    for (int i = 0; i < value.length; i++) {
      buffer.append(value[i]);
      buffer.append(",");
    }
    attributes.put(key, buffer.substring(0,buffer.length()-1));
  }
  public String getAttribute(String key) {
    if (attributes == null)
      return null;
    return attributes.get(key);
  }
  public boolean isAttribute(String name) {
    return attributes != null && attributes.containsKey(name);
  }
  
  /**
   * Splits the attribute on commas and trims each piece before parsing, so "1, 2,3" gives [1, 2,
   * 3]. A missing attribute, an empty piece as in "1,,2", or any non-integer ends in a
   * NumberFormatException carrying the raw value.
   */
  public int[] getAttributeInts(String name) {
    try{
      String str=getAttribute(name);
      Vector<String> vte = new Vector<String>();
      // Each pass takes the text up to the next comma; when no comma remains it takes the rest and
      // sets start to -1, which ends the loop, so n commas give n + 1 values.
      for (int start = 0; start != -1;) {
        int indexof = str.indexOf(",", start);
        if (indexof != -1) {
          vte.addElement(str.substring(start, indexof).trim());
          start = indexof + 1;
        }
        else {
          vte.addElement(str.substring(start).trim());
          start = indexof;
        }
      }
      int[] ints=new int[vte.size()];
      for(int i=0;i<vte.size();++i){
        ints[i]=Integer.parseInt(vte.elementAt(i));
      }
      return ints;
    }catch(Exception ex){
      throw new NumberFormatException("not format List<Int> for: " + getAttribute(name));
    }
  }
   /**
    * Splits and trims exactly as getAttributeInts does, but parses each piece with
    * Float.parseFloat; setAttributeFloats writes the matching comma-joined form.
    */
   public float[] getAttributeFloats(String name) {
    try{
      String str=getAttribute(name);
      Vector<String> vte = new Vector<String>();
      for (int start = 0; start != -1;) {
        int indexof = str.indexOf(",", start);
        if (indexof != -1) {
          vte.addElement(str.substring(start, indexof).trim());
          start = indexof + 1;
        }
        else {
          vte.addElement(str.substring(start).trim());
          start = indexof;
        }
      }
      float[] floats=new float[vte.size()];
      for(int i=0;i<vte.size();++i){
        floats[i]=Float.parseFloat(vte.elementAt(i));
      }
      return floats;
    }catch(Exception ex){
      throw new NumberFormatException("not format List<Int> for: " + getAttribute(name));
    }
  }
  /**
   * A missing attribute passes null to parseInt, which throws NumberFormatException; unlike
   * getInt, there is no fallback to 0.
   */
  public int getAttributeInt(String key) {
    return Integer.parseInt(getAttribute(key));
  }
  public long getAttributeLong(String key) {
    return Long.parseLong(getAttribute(key));
  }
  public float getAttributeFloat(String key) {
    return Float.parseFloat(getAttribute(key));
  }
  public boolean getAttributeBoolean(String key) {
    return "true".equals(getAttribute(key));
  }
  public Bitmap getAttributeBitmap(String key) {
    return IOUtils.getBitmap(getAttribute(key));
  }
  public InputStream getAttributeStream(String key) {
    return IOUtils.toInputStream(getAttribute(key));
  }

  public String getChildText(String childName) {
    final DOMElement child=getChild(childName);
    if(null!=child){
      return child.getText();
    }
    return null;
  }
  public DOMElement[] getChildren() {
    return childList.toArray(new DOMElement[childList.size()]);
  }

  /**
   * Starts with an empty indent, so the receiver's own tags begin at column zero.
   */
  public String toXmlString() {
    StringBuffer buffer = new StringBuffer();
    appendXmlString("", buffer);
    return buffer.toString();
  }

  /**
   * Writes one tag per line and indents each level by one more leading space. Values and text go
   * out with &, < and > escaped, and " too in values, in Hashtable key order.
   */
  protected void appendXmlString(String pad, StringBuffer buffer) {
    buffer.append(pad);
    buffer.append('<');
    buffer.append(name);
    if (attributes != null) {
      Enumeration keyEnum = attributes.keys();
      while (keyEnum.hasMoreElements()) {
        String key = (String) keyEnum.nextElement();
        String value = attributes.get(key);
        buffer.append(' ');
        buffer.append(key);
        buffer.append("=\"");
        buffer.append(TextUtil.encodeForXmlParser(value).replace("\"", "&quot;"));
        buffer.append("\"");
      }
    }
    buffer.append(">\n");
    // Each nested level is indented by one more leading space: the receiver at "", its children at
    // one space, and grandchildren at two. Text is printed at the child indent, before any
    // children.
    pad = " " + pad;
    if (this.text != null) {
      buffer.append(pad);
      buffer.append(TextUtil.encodeForXmlParser(text));
      buffer.append('\n');
    }
    if (childList != null) {
      for (int i = 0; i < childList.size(); i++) {
        DOMElement elem = (DOMElement) childList.get(i);
        elem.appendXmlString(pad, buffer);
      }
    }
    // Dropping the added space restores this element's own indent, so the closing tag lines up
    // with its opening tag; every element gets a separate closing tag, never a self-closing one.
    buffer.append(pad.substring(1));
    buffer.append("</");
    buffer.append(name);
    buffer.append(">\n");
  }
 
}
