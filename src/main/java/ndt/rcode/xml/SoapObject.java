/*
 * Holds an element's local name, its namespace and the parsed DOMElement, all set by a subclass,
 * together with a free-form property table; the count and text reads delegate to that element.
 */
package ndt.rcode.xml;

import java.util.Enumeration;
import java.util.Hashtable;

// 元素属性数据
public class SoapObject
{
  protected String name;// 元素名
  protected String namespace;// 元素命名空间
  protected DOMElement dome;// 元素结构对象
  /**
   * Hashtable rejects nulls, so setProperty with a null name or value throws NullPointerException.
   */
  private final Hashtable<String,Object> propertys = new Hashtable<String,Object>();
  
  public String getNamespace(){
    return namespace;   
  }
  public String getName(){
    return name;   
  }
  public int getChildsCount(){
    return dome.getChildCount();   
  }
  public Enumeration<String> propertysName(){
    return propertys.keys();   
  }
  public String getText(){
    return dome.getText();   
  }
  public Object getProperty(String name){
    return propertys.get(name);
  }
  public void setProperty(String name,Object value){
    propertys.put(name, value);
  }
}
