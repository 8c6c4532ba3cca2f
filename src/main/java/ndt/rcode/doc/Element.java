/*
 * Forms the tree of elements: each one holds an ordered child list and a parent link, builds
 * children from parsed markup through ElementFactory, and answers lookups by id, tag name, index
 * or slash path. Per-frame work walks the tree recursively through analyze and heart. Pausing and
 * resuming pass down through doPause and doStart, and absolute positions add up parent offsets.
 * Named call and impact listeners let elements send values to each other.
 */
package ndt.rcode.doc;

import java.util.Hashtable;
import java.util.Vector;

import ndt.rcode.engine.event.CallListener;
import ndt.rcode.engine.event.ImpactListener;
import ndt.rcode.engine.style.Padding;
import ndt.rcode.io.IOUtils;
import ndt.rcode.xml.DOMElement;
import ndt.rcode.xml.DOMParser;

public abstract class Element extends Node
{

	//lista de elementos hijo
	protected NodeList childs = new NodeList(this);

	//Predecesor del nodo, Si es null es el nodo raiz
	protected Element parent = null;
	
	//Listener interface
	private Hashtable<String, CallListener> callListeners = new Hashtable<String, CallListener>();
	private Hashtable<String, ImpactListener> impactListeners;

	public Element getParent()
	{
		return parent;
	}
	

	public void setParent(Element parent)
	{
		this.parent = parent;
	}


	//Agrega un Nodo hijo al actual
	public synchronized void appendChild(DOMElement child)
	{
		// An include element is not built itself; the value of its src attribute goes to
		// appendChild(String), which parses it and appends what it holds.
		if (child.isName("include"))
		{
			appendChild(child.getAttribute("src"));
		} 
		else
		{
			appendChild(ElementFactory.create(child));
		}
	}
	
	
	
	public synchronized void appendChild(String content)
	{
		DOMElement parser = DOMParser.parseTree(IOUtils.toInputStream(content),"utf-8");
		
		// Only the children of the draws element are appended, each through the DOMElement
		// overload, so nested include elements expand recursively.
		DOMElement elements = parser.getChild("draws");
		
		int childCount = elements.getChildCount();

		for(int i = 0; i < childCount; i++)
		{
			appendChild(elements.getChild(i));
		}
	}
	
	public synchronized void appendChild(String content, String encoding)
	{
		try
		{
			DOMElement parser = DOMParser.parseTree(content, encoding);
			
			// The parsed root is passed whole to the DOMElement overload, and any failure is
			// rethrown as UnknownError with the content in its message.
			appendChild(parser);
		}
		catch (Exception ex)
		{
			 throw new UnknownError("Dont't append child by " + content);
		}
	}

	//Agrega un Elemento hijo al nodo
	public synchronized void appendChild(Element child)
	{
		childs.add(child);
	}


	public synchronized void replaceChild(Element new_element, Element old_element)
	{
		int index = childs.indexOf(old_element);
		
		childs.set(index, new_element);
	}

	//Elimina el nodo hijo del actual
	public synchronized boolean removeChild(Element child)
	{
		return childs.remove(child);
	}

	//Obtiene un Elemento por su identificador por medio de su propiedad Id
	public Element getElementById(String id)
	{
		// Only direct children are searched, and the first match wins. No match throws
		// ElementException instead of returning null.
		for(int i = 0; i < childs.size(); i++)
		{
			if (childs.elementAt(i).isId(id))
			{
				return childs.elementAt(i);
			}
		}
	
		throw new ElementException("Not found Element By Id: " + id);
	}

	public Element getPath(String path)
	{
		if (path.equals("/"))
		{
			return this;
		}

		if (path.indexOf("/") == 0)
		{
			try
			{
				String subPath = path.substring(1);
				
				// An id step has the form [@id=name]. For subPath "[@id=ok]/x", the characters
				// from index 5 up to the ] give "ok", and "/x" is then resolved from that element.
				if (subPath.indexOf("@") == 1)
				{
					return getElementById(subPath.substring(5,subPath.indexOf("]"))).getPath(subPath.substring(subPath.indexOf("]") + 1));
				}

				// A name step such as "button[1]" picks the second child with that tag. A
				// one-letter name puts [ at index 1, so it fails this test and is treated as a
				// plain index.
				if (subPath.indexOf("[") > 1)
				{
					String name = subPath.substring(0, subPath.indexOf("["));
					int index = Integer.parseInt(subPath.substring(subPath.indexOf("[") + 1,subPath.indexOf("]",subPath.indexOf("["))));
					return getElementsByTagName(name).elementAt(index).getPath(subPath.substring(subPath.indexOf("]") + 1));
				}
				
				// A plain step "[2]" takes the child at index 2. An empty remainder resolves to
				// that element itself through the final return.
				return getElementByIndex(Integer.parseInt(subPath.substring(subPath.indexOf("[") + 1,subPath.indexOf("]")))).getPath(subPath.substring(subPath.indexOf("]") + 1));
			} 
			catch (Exception ex)
			{
				throw new ElementException("No element by path: " + path + " ex: " + ex.getMessage());
			}
		}
		else
		{	
			// ".." moves to the parent. "../.." drops three characters so the parent resolves the
			// remaining "..", while "../x" hands "/x" to the parent.
			if (path.startsWith(".."))
			{
				if (path.substring(2).startsWith("/.."))
				{
					return getParent().getPath(path.substring(3));
				}
				else
				{
					return getParent().getPath(path.substring(2));
				}
			}
		}
	
		return this;
	}

	public Padding getPadding()
	{
		// An unfocused element uses only the standard style's padding. A focused one prefers the
		// focus style's padding and falls back to the standard one. The result is null when
		// neither style has padding.
		if (!isFocus())
		{
			if ((getStyleStandard() != null) && (getStyleStandard().getPading() != null))
			{
				return this.getStyleStandard().getPading();
			}
		}
		else
		{
			if (getStyleFocus() != null)
			{
				if (getStyleFocus().getPading() != null)
				{
					return this.getStyleFocus().getPading();
				}
				else
				{
					if ((getStyleStandard() != null) && (getStyleStandard().getPading() != null))
					{
						return this.getStyleStandard().getPading();
					}
				}
			}
			else
			{
				if ((getStyleStandard() != null) && (getStyleStandard().getPading() != null))
				{
					return this.getStyleStandard().getPading();
				}

			}
		}

		return null;
	}

	public void toVecter(Vector<Element> elementVector)
	{
		// Flattens the subtree depth first, adding each child before its own descendants.
		for (int i = 0; i < childs.size(); i++)
		{
			elementVector.addElement(childs.get(i));
			childs.get(i).toVecter(elementVector);
		}
	}

	public Element getElementsByName(String name)
	{
		NodeList elements = getElementsByTagName(name);
		return elements.get(0);
	}

	public Element getElementByIndex(int index)
	{
		try
		{
			return childs.get(index);
		}
		catch (Exception ex)
		{
			return null;
		}
	}

	public NodeList getElementsByTagName(String tagName)
	{
		try 
		{
			// Matches only direct children by name. Any exception during the scan makes the method
			// return null instead of a list.
			NodeList elements = new NodeList(null);

			for (int i = 0; i < childs.size(); i++)
			{
				if (childs.get(i).getName().equals(tagName))
				{
					elements.add(childs.get(i));
				}
			}

			return elements;
		}
		catch (Exception ex)
		{
			return null;
		}
	}

	public NodeList getChilds()
	{
		return this.childs;
	}

	public void analyze(long delta)
	{

		// Children are visited last to first and each one's exception is ignored, so one failing
		// child does not stop the rest.
		for (int i = this.childs.size(); i >= 0; i--)
		{
			try
			{
				analyzeItem(this.childs.get(i),delta);
			}
			catch (Exception ex)
			{
			}
		}
	}

	private void analyzeItem(Element element, long delta)
	{
		// The onLive listener runs before the element's own subtree.
		if (element.isEnable() & !element.isPause())
		{
			if (element.getAnalyzeListener() != null)
			{
				element.getAnalyzeListener().onLive(element, delta);
			}

			element.analyze(delta);
		}
	}

	public void heart(long delta)
	{
		int size = this.childs.size();
		
		for (int i = 0; i < size; i++)
		{
			this.childs.get(i).heart(delta);
		}
	}

	protected void doStart()
	{
		for (int count = this.childs.size(), i = 0; i < count; i++)
		{
			this.childs.get(i).doStart();
		}
	}

	protected void doPause()
	{
		for (int count = this.childs.size(), i = 0; i < count; i++)
		{
			this.childs.get(i).doPause();
		}
	}

	public void setPause(boolean pause)
	{
		// The flag is stored first, and then every descendant gets doPause or doStart through the
		// recursion.
		super.setPause(pause);
		if (pause)
		{
			doPause();
		}
		else
		{
			doStart();
		}
	}

	public void doStop()
	{
		for (int count = this.childs.size(), i = 0; i < count; i++)
		{
			this.childs.get(i).doStop();
		}
	}
	
	
	public void addReply(String name, CallListener listener)
	{
		callListeners.put(name,listener);
	}
	
	public Object call(String name, Element sender, Object object)
	{
		if( callListeners.containsKey(name))
		{
			// Returns the listener's result, or null when nothing is registered under that name.
			// This element is passed as the receiver next to the sender.
			return callListeners.get(name).onCall(name, sender,this, object);
		}
		
		return null;
	}

	public void impact(String name, Element target, Object object)
	{
		// This element is the sender, and only the target's single impact listener is consulted.
		if (target.getImpactListener() != null)
		{
			target.getImpactListener().onImpact(name, target, this, object);
		}
	}

	public void addImpact(String name, ImpactListener listener)
	{
		// On first use the map is created, and a dispatching listener replaces any impact listener
		// set before it, routing each action name to its entry. A later setImpactListener would
		// bypass the map.
		if( impactListeners == null )
		{
			impactListeners = new Hashtable<String, ImpactListener>();
			
			setImpactListener(new ImpactListener()
			{

				public void onImpact(	String actionName, Element target,	Element sender, Object object)
				{
					if( impactListeners.containsKey(actionName))
					{
						impactListeners.get(actionName).onImpact(actionName, target, sender, object);
					}
				}
				
			});
		}
		
		impactListeners.put(name, listener);
	}
	
	public void removeImpact(String name)
	{
		// Needs an earlier addImpact, since the map only exists after that call.
		impactListeners.remove(name);
	}
	
	
	public float getFixX()
	{
		if (parent != null)
		{
			// Absolute x adds local x along the parent chain: x=10 under a parent whose getFixX()
			// is 5 gives 15. The root defers to Node.
			return (this.getX()+this.parent.getFixX());
		}
		else
		{
			return super.getFixX();
		}
	}

	public float getFixY()
	{
		if (parent != null)
		{
			return (this.getY() + this.parent.getFixY());
		}
		else
		{
			return	super.getFixY();
		}
	}

	/**
	 * Children are destroyed first, last to first since each leaves the list, ignoring their
	 * exceptions. This element then detaches itself from its parent.
	 */
	public void destroy(boolean recurse)
	{
		// The recurse flag is only passed on; this level destroys its children either way.
		for(int i = childs.size() - 1; i >= 0; i--)
		{
			try
			{
				childs.get(i).destroy(recurse);
			}
			catch (Exception ex){}
		}
		
		if( getParent() != null)
		{
			getParent().removeChild(this);
		}
	}

	public synchronized void swapFloating(Element other, Element oneself)
	{
		childs.swapFloating(other, oneself);
	}

	public synchronized void swap(Element other, Element oneself)
	{
		childs.swap(other, oneself);
	}
	
	public int getIndex(Element element)
	{
		return childs.getIndex(element);
	}

	public String toString()
	{
		return "["+getName()+"@+"+getId()+"] [fx="+getFixX()+":fy="+getFixY()+"] [x="+getX()+":y"+getY()+"]";
	}
	

	protected void onCreate()
	{
	}

}
