package ndt.rcode.xml;

import java.util.Enumeration;

// 元素属性数据
public class SoapObject
{
  private String name;// 元素名
  private String namespace;// 元素命名空间
  private DOMElement dome;// 元素结构对象
  
  public String getNamespace(){
    return namespace;   
  }
  public String getName(){
    return name;   
  }
  public int getChildsCount(){
    return 0;   
  }
  /**
   * Returns null rather than an empty enumeration, so callers must check before iterating.
   */
  public Enumeration<String> propertysName(){
    return null;   
  }
  public String getText(){
    return null;   
  }
  public void setProperty(String name,Object value){
    
  }
}
