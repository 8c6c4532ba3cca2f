/*
 * Configures an element from a parsed markup element. It sets name and id first, then typed
 * variables from a vars child, then listeners and an optional factory loaded by class name, then
 * geometry, styles and the visible, enable and pause flags. Class names starting with event get
 * RCodeActivity.packageName() in front, names starting with debug get ndt.rcode.engine, and other
 * names are used as given. Styles come from an inline attribute or from
 * DocumentView.CACHE_STYLE_SHELL by id, class or tag name, and later steps overwrite what earlier
 * steps set.
 */
package ndt.rcode.doc;

import ndt.rcode.engine.DocumentView;
import ndt.rcode.engine.RCodeActivity;
import ndt.rcode.engine.event.AnalyzeListener;
import ndt.rcode.engine.event.ClickListener;
import ndt.rcode.engine.event.ElementFactoryInterface;
import ndt.rcode.engine.event.ImpactListener;
import ndt.rcode.engine.event.TouchListener;
import ndt.rcode.engine.style.StyleFactory;
import ndt.rcode.media.PlayerMedia;
import ndt.rcode.media.PlayerMediaStack;
import ndt.rcode.xml.DOMElement;

public class ElementBuilder 
{

	public final static void builder(Element element,  DOMElement dom)
	{
		
		/*
		 * set name Element
		 */
		element.setName(dom.getName());
		
		/*
		 * set id Element 
		 */
		if (dom.isAttribute("id"))
		{
			// The id is set before vars and styles because the style lookup below uses it as a
			// key.
			element.setId(dom.getAttribute("id"));
		}
		
		/*
		 * set vars Element
		 */
		DOMElement vars = dom.getChild("vars");
		
		if( vars != null)
		{
			int size = vars.getChildCount();
			
			for(int c = 0; c < size; c++)
			{
				// Each var is built on its own, so one that fails to parse is dropped without
				// affecting the others.
				builderVarsItem(element, vars.getChild(c));
			}
		}
		
		/*
		 * set Ontouch event
		 */
		if (dom.isAttribute("touch"))
		{
			try {
				String clazz = dom.getAttribute("touch");
				
				if( clazz.startsWith("event"))
				{
					// With a package p, "event.Tap" becomes "p.event.Tap", and "debug.Log" becomes
					// "ndt.rcode.engine.debug.Log".
					clazz  = RCodeActivity.packageName()+"."+clazz;
				}else
				{
					if( clazz.startsWith("debug"))
					{
						clazz  = "ndt.rcode.engine."+clazz;
					}
				}
				
				// The class needs an accessible no-argument constructor. Any failure, including a
				// class of the wrong listener type, silently leaves the listener unset.
				element.setTouchListener((TouchListener)Class.forName(clazz).newInstance());
			} catch (Exception ex){}
		}

		/*
		 * set onClick event
		 */
		if (dom.isAttribute("click"))
		{
			try {
				String clazz = dom.getAttribute("click");
				
				if( clazz.startsWith("event"))
				{
					clazz  = RCodeActivity.packageName()+"."+clazz;
				}else
				{
					if( clazz.startsWith("debug"))
					{
						clazz  = "ndt.rcode.engine."+clazz;
					}
				}
				
				element.setClickListener((ClickListener)Class.forName(clazz).newInstance());
			} catch (Exception ex){}
		}

		/*
		 * set AnalyzeListener event
		 */
		if (dom.isAttribute("analyze"))
		{
			try {
				String clazz = dom.getAttribute("analyze");
				
				if( clazz.startsWith("event"))
				{
					clazz  = RCodeActivity.packageName()+"."+clazz;
				}else
				{
					if( clazz.startsWith("debug"))
					{
						clazz  = "ndt.rcode.engine."+clazz;
					}
				}
				
				element.setAnalyzeListener((AnalyzeListener)Class.forName(clazz).newInstance());
			} catch (Exception ex){}
		}
		
		/*
		 * set Impact event
		 */
		if (dom.isAttribute("impact"))
		{
			try {
				String clazz = dom.getAttribute("impact");
				
				if( clazz.startsWith("event"))
				{
					clazz  = RCodeActivity.packageName()+"."+clazz;
				}else
				{
					if( clazz.startsWith("debug"))
					{
						clazz  = "ndt.rcode.engine."+clazz;
					}
				}
				
				// This replaces the element's impact listener outright, and Element.addImpact
				// installs its own dispatcher over it if called later.
				element.setImpactListener((ImpactListener)Class.forName(clazz).newInstance());
			} catch (Exception ex){}
		}
		

		/*
		 * set ElementFactory
		 */
		if( dom.isAttribute("factory"))
		{
			// The factory runs on the partly built element before geometry, styles and flags are
			// applied. Any of those attributes present in the markup overwrites what the factory
			// set, and the three flags always do.
			try {
				String clazz = dom.getAttribute("factory");
				
				if( clazz.startsWith("event"))
				{
					clazz  = RCodeActivity.packageName()+"."+clazz;
				}
				else
				{
					if( clazz.startsWith("debug"))
					{
						clazz  = "ndt.rcode.engine."+clazz;
					}
				}
				
				((ElementFactoryInterface)Class.forName(clazz).newInstance()).builder(element);

			} catch (Exception ex){}
		}

		/*
		 * set x
		 */
		if( dom.isAttribute("x"))
		{
			// Geometry attributes are applied only when present; absent ones keep the element's
			// current values.
			element.setX(dom.getAttributeFloat("x"));
		}

		/*
		 * set y
		 */
		if( dom.isAttribute("y"))
		{
			element.setY(dom.getAttributeFloat("y"));
		}
		
		/*
		 * set width
		 */
		if( dom.isAttribute("width"))
		{
			element.setWidth(dom.getAttributeFloat("width"));
		}

		/*
		 * set height
		 */
		if( dom.isAttribute("height"))
		{
			element.setHeight(dom.getAttributeFloat("height"));
		}

		/*
		 * set style proto
		 */
		if( dom.isAttribute("style"))
		{
			// The order is the style attribute, then "#"+id, then "."+class, then the tag name.
			// The first key found in the cache wins, and none leaves the style unset. With id ok
			// and class btn, "#ok" is tried before ".btn".
			element.setStyleStandard(new StyleFactory(dom.getAttribute("style")));
		}
		else
		{
			if( (element.getId() != null) && DocumentView.CACHE_STYLE_SHELL.containsKey("#"+element.getId()) )
			{
				element.setStyleStandard(DocumentView.CACHE_STYLE_SHELL.get("#"+element.getId()));
			}
			else
			{
				if (dom.isAttribute("class") && DocumentView.CACHE_STYLE_SHELL.containsKey("."+dom.getAttribute("class")) )
				{
					element.setStyleStandard(DocumentView.CACHE_STYLE_SHELL.get("."+dom.getAttribute("class")));
				}
				else
				{
					if( DocumentView.CACHE_STYLE_SHELL.containsKey(element.getName()))
					{
						element.setStyleStandard(DocumentView.CACHE_STYLE_SHELL.get(element.getName()));
					}
				}
	
			}

			
		}
		
		/*
		 * set style focus
		 */
		if( dom.isAttribute("focus"))
		{
			element.setStyleFocus(new StyleFactory(dom.getAttribute("focus")));
		}
		else
		{
			// The focus style uses the same order with ":focus" appended, so id ok looks up
			// "#ok:focus".
			if( (element.getId() != null) && DocumentView.CACHE_STYLE_SHELL.containsKey("#"+element.getId()+":focus") )
			{
				element.setStyleFocus(DocumentView.CACHE_STYLE_SHELL.get("#"+element.getId()+":focus"));
			}
			else
			{
				if (dom.isAttribute("class") && DocumentView.CACHE_STYLE_SHELL.containsKey("."+dom.getAttribute("class")+":focus") )
				{
					element.setStyleFocus(DocumentView.CACHE_STYLE_SHELL.get("."+dom.getAttribute("class")+":focus"));
				}
				else
				{
					if( DocumentView.CACHE_STYLE_SHELL.containsKey(element.getName()+":focus"))
					{
						element.setStyleFocus(DocumentView.CACHE_STYLE_SHELL.get(element.getName()+":focus"));
					}
				}
	
			}
		}
		
		/*
		 * set Visible
		 */
		if( dom.isAttribute("visible"))
		{
			// Visible and enable default to true and pause to false, so all three are always set
			// here.
			element.setVisible(dom.getAttributeBoolean("visible"));
		}
		else
		{
			element.setVisible(true);
		}

		/*
		 * set Enable
		 */
		if (dom.isAttribute("enable"))
		{
			element.setEnable(dom.getAttributeBoolean("enable"));
		}
		else
		{
			element.setEnable(true);
		}
		

		/*
		 * set Pause
		 */
		if (dom.isAttribute("pause"))
		{
			// On an Element, setPause also runs doPause or doStart over any children already
			// appended.
			element.setPause(dom.getAttributeBoolean("pause"));
		}
		else
		{
			element.setPause(false);
		}
	}


	/**
	 * Maps the var tag to a typed value stored under its name attribute. The tags str, int, ints,
	 * float, floats, image, stream and boolean read the value attribute as that type. Unknown tags
	 * store nothing, and any exception drops the var silently.
	 */
	public final static void builderVarsItem(Element element, DOMElement var)
	{
		try
		{
			/*
			 * var string
			 */
			if( var.isName("str"))
			{
				element.putVar(var.getAttribute("name"), var.getAttribute("value"));
			}
			else
			{
				/*
				 * var int
				 */
				if( var.isName("int"))
				{
					element.putVar(var.getAttribute("name"), var.getAttributeInt("value"));
				}
				else
				{
					/*
					 * vars ints
					 */
					if( var.isName("ints"))
					{
						element.putVar(var.getAttribute("name"), var.getAttributeInts("value"));
					}
					else
					{
						/*
						 * var float
						 */
						if( var.isName("float"))
						{
							element.putVar(var.getAttribute("name"), var.getAttributeFloat("value"));
						}
						else
						{
							/*
							 * vars floats
							 */
							if( var.isName("floats"))
							{
								element.putVar(var.getAttribute("name"), var.getAttributeFloats("value"));
							}
							else
							{
								/*
								 * var image
								 */
								if( var.isName("image"))
								{
									element.putVar(var.getAttribute("name"), var.getAttributeBitmap("value"));
								}
								else
								{
									/*
									 * var stream
									 */
									if( var.isName("stream"))
									{
										element.putVar(var.getAttribute("name"), var.getAttributeStream("value"));
									}
									else
									{
										/*
										 * var boolean
										 */
										if( var.isName("boolean"))
										{
											element.putVar(var.getAttribute("name"), var.getAttributeBoolean("value"));
										}
										else
										{
											
											/*
											 * DOMElement
											 */
											if( var.isName("domes"))
											{
												// domes keeps the var element itself, while dome
												// keeps only its first child.
												element.putVar(var.getAttribute("name"), var);
											}
											else
											{
												/*
												 * DOMElement
												 */
												if( var.isName("dome"))
												{
													element.putVar(var.getAttribute("name"), var.getChild(0));
												}
												else
												{
													/*
													 * Audio Player
													 */
													if( var.isName("audio"))
													{
														PlayerMedia player = new PlayerMedia(var.getAttribute("value"));
														element.putVar(var.getAttribute("name"), player);
													}
													else
													{
														/*
														 * Audio Player
														 */
														if( var.isName("audios"))
														{
															// audios passes the size attribute and the value to
															// PlayerMediaStack.
															PlayerMediaStack player = new PlayerMediaStack(var.getAttributeInt("size"), var.getAttribute("value"));
															
															element.putVar(var.getAttribute("name"), player);
														}
													}
													
													
												}
											}
										}
									}
								}			
							}
						}
					}
				}
			}
		}
		catch (Exception ex)
		{
		}
	}
	



}
