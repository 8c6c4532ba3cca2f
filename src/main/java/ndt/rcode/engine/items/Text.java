/*
 * Draws a string as one or more lines on an Android canvas, wrapping on newlines and spaces to the
 * element's fixed width and styling a TextPaint from color, size, type, font and align values.
 * Every setter updates the paint and then calls measureText, which rebuilds the line list and the
 * measured bounds that getWidth, getHeight and onDraw read. At onCreate the standard style
 * supplies these values, with values already set on the element taking priority. Focus and unfocus
 * swap the paint between the focus and standard text styles after passing the event to any
 * registered listener. onDraw steps the canvas down after each line and leaves it translated.
 */
package ndt.rcode.engine.items;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.util.Iterator;
import java.util.Stack;
import java.util.Vector;

import ndt.rcode.doc.Document;
import ndt.rcode.doc.Element;
import ndt.rcode.engine.event.FocusListener;
import ndt.rcode.engine.event.UnFocusListener;
import ndt.rcode.engine.style.Padding;
import ndt.rcode.engine.style.Style;
import ndt.rcode.engine.style.TextStyle;

public class Text extends Document implements UnFocusListener, FocusListener {
        
	/**
	 * Full unwrapped string; while it is null, measureText does nothing, so the lines and bounds
	 * stay as they were.
	 */
	private String value;
	private String font;
	private String type;
	private String align;
	/**
	 * Wrapped lines in draw order, replaced by each measureText; it starts empty, so drawing
	 * before any value is set draws nothing.
	 */
	private Vector<String> valueStack;
	private int maxLine =0;
	/**
	 * Extra pixels between lines, added both to the measured height and to onDraw's downward step.
	 */
	private int lineStacking=1;
	private int size=0;
	private int color=0;
	private int letterSpacing=0;
	private final TextPaint paint;
	/**
	 * Raw bounds of the whole value from the paint; its height serves as the line height and as
	 * each line's baseline offset.
	 */
	private final Rect textRect;
	/**
	 * Measured size of the text, read by getWidth and getHeight when the element has no fixed
	 * size.
	 */
	private Rect bounds;
	private FocusListener focusListener;
	private UnFocusListener unfocusListener;
	
	public Text() {
		super();
		valueStack = new Stack<String>();
		paint = new TextPaint();
		bounds = new Rect();
		textRect = new Rect();
	}
	
	@Override
	protected void onCreate() {
		super.onCreate();
		// Values already set on this element take priority over the standard text style; the
		// merged values are set on that TextStyle and then applied to the paint.
		Style standard = getStyleStandard();
		if (standard!=null && standard.getTextStyle()!=null) {
			TextStyle ts=standard.getTextStyle();
			if (color!=0) {
				if (ts.getColor()!=color) ts.setColor(color);
			}
			if (size!=0) {
				if (ts.getSize()!=size) ts.setSize(size);
			}
			if (type!=null) {
				if (ts.getType()!=type) ts.setType(type);
			}
			if (font!=null) {
				if (ts.getFont() != font) ts.setFont(font);
			}
			if (align!=null) {
				if (ts.getAlign() != align) ts.setAlign(align);
			}
			setTextStyle(ts);
		}
		// Runs even with no standard style, so bounds reflect values set directly on the element.
		measureText();
	}

	@Override
	public void onFocus(Element element) {
		// The registered listener hears the event before the focus text style is applied to the
		// paint.
		if (focusListener!=null) focusListener.onFocus(element);
		Style focus = getStyleFocus();
		if (focus!=null) {
			setTextStyle(focus.getTextStyle());
		}
	}

	@Override
	public void onUnFocus(Element element, boolean value) {
		if (unfocusListener!=null) unfocusListener.onUnFocus(element, value);
		Style standard = getStyleStandard();
		if (standard!=null && standard.getTextStyle()!=null) {
			setTextStyle(standard.getTextStyle());
		}		
	}
	
	public float getHeight() {
		// A fixed height from the element wins; otherwise the measured text height plus top and
		// bottom padding is used, and any exception reads as 0.
		try {
			if (super.getHeight()>0) {
				return super.getHeight();
			}
			Padding padding = getPadding();
			if (padding!=null) {
				return bounds.height() + padding.getTop() + padding.getBottom();
			}
			return bounds.height();
		} catch (Exception e) {}
		return 0;
	}
	
	public float getWidth() {
		// Same rule as getHeight, using left and right padding.
		try {
			if (super.getWidth() > 0) {
				return super.getWidth();
			}
			Padding padding = getPadding();
			if (padding!=null) {
				return bounds.width() + padding.getLeft() + padding.getRight();
			}			
			return bounds.width();
		} catch (Exception e) {}
		return 0;
	}
	
	/**
	 * A zero color or size and null strings leave the current values alone, so a partial style
	 * changes only what it sets; measureText runs last because size, typeface and font change line
	 * widths.
	 */
	public void setTextStyle(int color,int size, String type,String font,String align) {
		if (color!=0) {
	    	this.color =color;
	    	paint.setColor(color);
	    }
		if (size!=0){
	    	this.size = size;
	    	paint.setTextSize(size);
	    }
		
	    // Each recognized type name rebuilds the typeface from the current one with a fixed style
	    // (oblique gives BOLD, initial gives BOLD_ITALIC); other names are stored but leave the
	    // paint unchanged.
	    if (type!= null) {
	        this.type = type;
	        if (type.equals("oblique")) {
	        	paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.BOLD));
	        } else if (type.equals("normal")) {
	        	paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.NORMAL));
	        } else if (type.equals("italic")) {
	        	paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.ITALIC));
	        } else if (type.equals("initial")) {
	        	paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.BOLD_ITALIC));
	        }
	    }
	    
	    // A font name is stored even when TextStyle does not know it; in that case the typeface
	    // stays as it is.
	    if (font!=null) {
	    	this.font = font;
	        if (TextStyle.isFont(font)) {
	        	paint.setTypeface(TextStyle.getFont(font));
	        }
	    }
	    
	    if (align!=null) {
	    	this.align= align;
	        if (align != null) {
	            if (align.equals("left")) {
	            	paint.setTextAlign(Paint.Align.LEFT);
	            } else if (align.equals("right")) {
	            	paint.setTextAlign(Paint.Align.RIGHT);
	            } else if (align.equals("center")) {
                    paint.setTextAlign(Paint.Align.CENTER);
                }
	        } else {
	        	paint.setTextAlign(Paint.Align.LEFT);
	        }
	    }
	    measureText();
	}
	
	public void setTextStyle(TextStyle ts) {
		setTextStyle(ts.getColor(), ts.getSize() ,ts.getType(),ts.getFont(),ts.getAlign());
	}
	
	@Override
	public void setUnfocusListener(UnFocusListener unFocusListener) {
		this.unfocusListener = unFocusListener;
	}
	
	@Override
	public void setFocusListener(FocusListener focusListener) {
		this.focusListener = focusListener;
	}
	
	public String getValue() {
		return value;
	}

	public void setValue(String text) {
		this.value = text;
		measureText();
	}
	
	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
		paint.setTextSize(size);
		measureText();
	}
	

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
		paint.setColor(color);
		measureText();
	}

	public String getFont() {
		return font;
	}

	public void setFont(String font) {
		this.font = font;
		if (TextStyle.isFont(font)) {
			paint.setTypeface(TextStyle.getFont(font));
		}
		measureText();
	}

	public void setType(String type) {
		this.type = type;
		if (type.equals("oblique")) {
        	paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.BOLD));
        } else if (type.equals("normal")) {
        	paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.NORMAL));
        } else if (type.equals("italic")) {
        	paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.ITALIC));
        } else if (type.equals("initial")) {
        	paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.BOLD_ITALIC));
        }
		measureText();
	}

	public String getType() {
		return type;
	}

	/**
	 * Width in pixels of the given text with the current paint; TextField uses it to place the
	 * caret.
	 */
	public float measureText(String text) {
		return paint.measureText(text);
	}

	/**
	 * Without a fixed width the value stays a single line, and embedded newlines are not split;
	 * with one, wrapping uses that width minus left and right padding.
	 */
	public void measureText() {
		if (value != null) {
			valueStack = new Stack<String>();
			if (super.getWidth() ==0) {
				valueStack.add(value);
			}
			else {
				float lw = super.getWidth();
				
				
				Padding padding = getPadding();
				if (padding!=null) {
					lw -= padding.getLeft() + padding.getRight(); 
				}
				
				// wrap each line on word boundaries to the available width
				String paragraphs[] = value.split("\n");
				for (String paragraph:paragraphs) {
					String[] words = paragraph.split(" ");
					StringBuffer buffer = new StringBuffer();
					for (String word:words) {
						String line = buffer.toString();
						// Greedy fill: with lw at 100, if "aa bb" measures 90 it stays, but "aa bb
						// cc" at 130 closes the line as "aa bb" and starts the next one with "cc
						// ".
						float mw = paint.measureText(line+word);
						// A word wider than the line still starts one of its own.
						if (mw <= lw | line.length() == 0) {
							buffer.append(word);
							buffer.append(" ");
						} else {
							valueStack.add(buffer.toString().trim());
							buffer = new StringBuffer();
		 					buffer.append(word);
		 					buffer.append(" ");
						}
					}
					// The last line of each paragraph is kept untrimmed, and an empty paragraph
					// still adds a line.
					valueStack.add(buffer.toString());
					
				}
			}

			paint.getTextBounds(value, 0, value.length(), textRect);
			
			// Width comes from the whole value measured as one string, not from the wrapped lines.
			// Height is one line's |top|+|bottom| plus one line height and lineStacking for each
			// extra line; for example, top -15, bottom 5, lineStacking 1 and 3 lines give 20 +
			// 2*21 = 62.
			bounds = new Rect(0, 0, Math.abs(textRect.left)+ Math.abs(textRect.right), Math.abs(textRect.top) + Math.abs(textRect.bottom) + (valueStack.size()-1)*(textRect.height() + lineStacking));
		}
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// With a fixed height and center alignment, the block first moves down by half the spare
		// height; for example, a height of 100 and a bounds height of 62 give 19.
		if (super.getHeight()>0) {
			if ("center".equals(align)) {
				canvas.translate(0, Math.max(0, super.getHeight() - bounds.height())/2);
			}
		}
		Iterator<String> i = valueStack.iterator();
		while (i.hasNext()) {
			String line = i.next();
			if (align!=null) {
                if (align.equals("left")){
                	canvas.drawText(line, 0,textRect.height(), paint);
                } else if (align.equals("right")) {
                	// The paint is right-aligned here, so x is the right edge, inside the padding.
                	Padding padding = getPadding();
                	canvas.drawText(line, padding!=null ? getWidth() - padding.getLeft() - padding.getRight() : getWidth(), textRect.height(), paint);
                } else if ( align.equals("center")) {
                    Padding padding = getPadding();
                    if (padding!=null) {
                    	// A center-aligned paint draws around x, so x is half the element width,
                    	// shifted left by the left padding.
                    	canvas.drawText(line, getWidth()/2 - padding.getLeft(),textRect.height(), paint);
					} else {
						canvas.drawText(line, getWidth()/2, textRect.height(), paint);
					}
                }
            } else {
            	canvas.drawText(line, 0,textRect.height(), paint);
            }
			canvas.translate(0, textRect.height() + lineStacking);
		}
	}
	/**
	 * Null resets align to "left"; an unrecognized name is stored, but the paint keeps its
	 * previous alignment.
	 */
	public void setAlign(String align) {
		this.align= align;
		if (align != null) {
            if (align.equals("left")) {
            	paint.setTextAlign(Paint.Align.LEFT);
            } else if (align.equals("right")) {
            	paint.setTextAlign(Paint.Align.RIGHT);
            } else if (align.equals("center")) {
                paint.setTextAlign(Paint.Align.CENTER);
            }
        } else {
        	this.align= "left";
        	paint.setTextAlign(Paint.Align.LEFT);
        }
		measureText();
	}
	
	public String getAlign() {
		return align;
	}

	public int getMaxLine() {
		return maxLine;
	}

	public TextPaint getPaint() {
		return paint;
	}
	
	/**
	 * Returns the element itself rather than the stored listener, so events pass through onFocus,
	 * which forwards them to the stored listener.
	 */
	public FocusListener getFocusListener() {
		return this;
	}
	
	public UnFocusListener getUnfocusListener() {
		return this;
	}	
}
