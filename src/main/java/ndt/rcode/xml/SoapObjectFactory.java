package ndt.rcode.xml;

public class SoapObjectFactory extends SoapObject
{
  /**
   * From markup such as {@code <getUser xmlns="http://ws.example"/>}.
   */
  public SoapObjectFactory(String xml){
    this(DOMParser.parseTree(xml));
  }
  /**
   * The name without its prefix; the namespace from the xmlns attribute of that prefix.
   */
  public SoapObjectFactory(DOMElement dome){
    int i = dome.getName().indexOf(':');
    name = dome.getName().substring(i + 1);
    namespace = dome.getAttribute(i < 0 ? "xmlns" : "xmlns:" + dome.getName().substring(0, i));
    this.dome = dome;
  }
}
