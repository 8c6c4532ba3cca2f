/*
 * Sends touch, back, draw and key events down a tree of elements whose children are all cast to
 * Document, so each child passes the same event on to its own children. Touch and back events
 * visit children last to first, while drawing goes first to last, so later children draw on top
 * and get input first. Touch handling tracks focus from an ACTION_DOWN to the ACTION_UP after it
 * and fires the focus, unfocus, click and touch listeners. Drawing reads that focus state to
 * choose between the focus style and the standard style.
 */
package ndt.rcode.doc;

import android.graphics.Canvas;
import android.view.MotionEvent;

import ndt.rcode.engine.event.KeyBoardEvent;
import ndt.rcode.engine.event.SingerMotion;
import ndt.rcode.util.Motion;

public class Document extends Element
{

	public void onTouchEvent(Motion event)
	{
		int i = childs.size() - 1;
		
		for (; i >= 0; i--)
		{
			try
			{
				// Each child runs in its own try, so a failing child, even one that is not a
				// Document, is skipped silently and its siblings still run.
				onTouchEventItem(event, (Document)childs.get(i));
			} 
			catch (Exception ex){}
		}
		
	}

	private void onTouchEventItem(Motion event, Document document)
	{
		if( !document.isEnable() | document.isPause())
		{
			return;
		}
		
		// The child's own subtree sees the event before the child's region test and listeners run.
		document.onTouchEvent(event);
		
		if (document.getRegRect().contains((int)event.getX(),(int)event.getY()))
		{
			// A press inside the region focuses the child only while SingerMotion.used is set, and
			// focusEnable lets onDrawItem pick the focus style.
			if( (event.getAction() == MotionEvent.ACTION_DOWN) & (SingerMotion.used))
			{
				document.setFocus(true);
				document.setFocusEnable(true);
				
				if( document.getFocusListener() != null)
				{
					document.getFocusListener().onFocus(document);
				}
			}
			else
			{
				// A release inside a focused child counts as a click: it unfocuses with true and
				// then calls the click listener.
				if( document.isFocus() & event.getAction() == MotionEvent.ACTION_UP)
				{
					document.setFocus(false);
					
					if( document.getUnfocusListener() != null)
					{
						document.getUnfocusListener().onUnFocus(document, true);
					}
					
					if( document.getClickListener() != null)
					{
						document.getClickListener().onClick(document, event);
					}
				}
			}
			
			if( document.getTouchListener() != null)
			{
				document.getTouchListener().onTouch(document, event);
			}
		}
		else
		{
			// A release outside the region only ends focus, reporting false and firing no click.
			if( document.isFocus() & event.getAction() == MotionEvent.ACTION_UP)
			{
				document.setFocus(false);
				
				if( document.getUnfocusListener() != null)
				{
					document.getUnfocusListener().onUnFocus(document, false);
				}
			}
		}
			
			
	}

	public void onBackPressed() 
	{
		int i = childs.size() - 1;
		
		for (; i >= 0; i--)
		{
			try
			{
				onBackPressedEventItem((Document)childs.get(i));
			} 
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	private void onBackPressedEventItem(Document document)
	{
		if( !document.isEnable() | document.isPause())
		{
			return;
		}
		
		document.onBackPressed();
		
		if( document.getBackPresseListener() != null)
		{
			document.getBackPresseListener().onBackPresse(document);
		}
		
			
	}

	public void onDraw(Canvas canvas)
	{
		
		int size = childs.size();
		
		for (int i = 0; i < size; i++)
		{
			try 
			{
				onDrawItem(canvas, (Document)childs.get(i));
				
			} 
			catch (Exception ex){}
		}
		
	}

	private void onDrawItem(Canvas canvas, Document document)
	{
		if( !document.isVisible() | !document.isEnable())
		{
			return;
		}
		
		canvas.save();
		// Translating by the child's x and y makes its styles and descendants draw relative to its
		// position, and restore undoes this afterwards.
		canvas.translate(document.getX(), document.getY());
		
		if(document.isFocusEnable())
		{
			// Resetting focusEnable to the focus flag means a child unfocused on ACTION_UP still
			// draws its focus style in this call and switches to the standard style from the next
			// call.
			document.setFocusEnable(document.isFocus());
			
			if( document.getStyleFocus() != null)
			{
				document.getStyleFocus().onDraw(canvas, document);
			}
			else
			{
				if( document.getStyleStandard() != null)
				{
					document.getStyleStandard().onDraw(canvas, document);
				}
			}
		}
		else
		{
			if( document.getStyleStandard() != null)
			{
				document.getStyleStandard().onDraw(canvas, document);
			}
		}

		document.onDraw(canvas);

		canvas.restore();
	}

	public void onKeyDownEvent(int keyCode, KeyBoardEvent event)
	{
		int size = childs.size();
		
		// The key loops have no try, so an exception from a child stops both the loop and this
		// document's own key listener. Children are always told before that listener.
		for (int i = 0; i < size; i++)
		{
				((Document)childs.get(i)).onKeyDownEvent(keyCode, event);
		}
		
		if( getKeyListener() != null)
		{
			getKeyListener().onKeyDown(keyCode, event);
		}
	}

	public void onKeyUpEvent(int keyCode, KeyBoardEvent event)
	{
		int size = childs.size();
		
		for (int i = 0; i < size; i++)
		{
			((Document)childs.get(i)).onKeyUpEvent(keyCode, event);
		}
		
		if( getKeyListener() != null)
		{
			getKeyListener().onKeyUp(keyCode, event);
		}
	}

	public void onKeyPressEvent(int keyCode, KeyBoardEvent event)
	{
		int size = childs.size();
		
		for (int i = 0; i < size; i++)
		{
			((Document)childs.get(i)).onKeyPressEvent(keyCode, event);
		}
		
		if( getKeyListener() != null)
		{
			getKeyListener().onKeyPress(keyCode, event);
		}
	}

	public void onKeyMultipleEvent(int keyCode, int repeatCount, KeyBoardEvent event)
	{
		int size = childs.size();
		
		for (int i = 0; i < size; i++)
		{
			((Document)childs.get(i)).onKeyMultipleEvent(keyCode, repeatCount, event);
		}
		
		if( getKeyListener() != null)
		{
			getKeyListener().onKeyMultiple(keyCode, repeatCount, event);
		}
		
	}


}
