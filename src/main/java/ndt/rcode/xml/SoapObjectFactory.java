package ndt.rcode.xml;

public class SoapObjectFactory extends SoapObject
{
  /**
   * Both constructors ignore their argument and leave the inherited fields null.
   */
  public SoapObjectFactory(String xml){
    
  }
  public SoapObjectFactory(DOMElement dome){
    
  }
}
