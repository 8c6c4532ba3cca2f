/*
 * Unchecked exception thrown when getElementById or getPath finds no element.
 */
package ndt.rcode.doc;

public class ElementException extends RuntimeException
{
	
	public ElementException(String message)
	{
		super(message);
	}

}
