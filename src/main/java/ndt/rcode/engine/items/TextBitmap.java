/*
 * Shows a string in a bitmap font, handing layout, size and painting to a viewer that the font
 * creates for the current value. getViewer builds the viewer lazily, and setValue drops it so the
 * next call rebuilds it; changes to orientation or line limit lay out an existing viewer again in
 * place. Width and height come from the element's own size when it is set, otherwise from the
 * viewer. Padding follows the focus style while focused and falls back to the standard style.
 */
package ndt.rcode.engine.items;

import android.graphics.Canvas;

import ndt.rcode.doc.Document;
import ndt.rcode.engine.style.Padding;
import ndt.rcode.engine.style.font.BitMapFont;
import ndt.rcode.engine.style.font.BitMapFontViewer;

public class TextBitmap extends Document {
	
	/**
	 * Orientation codes passed to the viewer's layout; onDraw handles LEFT, RIGHT and HCENTER.
	 */
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	
	private String value;
	private int maxLine = 0;
	private int padingLine = 0;
	private int orientation = LEFT;

	protected BitMapFontViewer viewer;

	public TextBitmap() {
		super();
	}

	@Override
	public float getHeight() {
		// Exceptions while building the viewer, such as when no font is set, make the size read as
		// 0.
		try {
			if (super.getHeight() > 0) {
				return super.getHeight();
			}
			return getViewer().getHeight();
		} catch (Exception e) {
		}
		return 0;
	}

	@Override
	public float getWidth() {
		try {
			if (super.getWidth() > 0) {
				return super.getWidth();
			}
			return getViewer().getWidth();
		} catch (Exception e) {
		}
		return 0;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
		viewer = null;
	}
	
	public int getLastSpaceIndex() {
		return getViewer().getLastSpaceIndex();
	}

	/**
	 * Built once per value: a null value becomes "", and with a fixed height the line limit is
	 * replaced by height / font height using integer division (for example, 50 / 12 gives 4). A
	 * font must be set before the first call.
	 */
	public BitMapFontViewer getViewer() {
		if (viewer == null) {
			if (value == null) value = "";
			viewer = font.getViewer(value);
			if (super.getHeight() > 0) {
				this.maxLine = super.getHeightInt() / viewer.getFontHeight();
			}
			viewer.layout(0, getWidthInt(),
							padingLine, orientation, maxLine, null, null);
			
		}
		return viewer;
	}
	
	public byte[] getUsedCharactersWidths() {
		return getViewer().getUsedCharactersWidths();
	}

	protected BitMapFont font;

	public BitMapFont getFont() {
		return font;
	}

	public void setFont(BitMapFont font) {
		this.font = font;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// LEFT draws at the padding's top-left corner, RIGHT at x equal to the full width, and
		// HCENTER at half the width plus the left padding; other orientations draw nothing.
		if (orientation == LEFT) {
			if (getPadding()!=null) {
				getViewer().paint(getPadding().getLeft(), getPadding().getTop(), canvas);
			} else {
				getViewer().paint(0, 0, canvas);
			}
		}
	
		else if ( orientation == RIGHT )
			getViewer().paint ( (int) getWidth(), 0, canvas );
		else if ( orientation == HCENTER )
			if ( getPadding() != null )
				
				getViewer().paint ( (int) (getWidth() / 2.0f ) + getPadding().getLeft(), getPadding().getTop(), canvas );
			else
				getViewer().paint ( (int) (getWidth() / 2.0f ), 0, canvas );
	}

	public int getOrientation() {
		return orientation;
	}
	
	@Override
	public Padding getPadding() {
		// While focused, the focus style's padding comes first, then the standard style's; when
		// not focused, only the standard style counts. Returns null when neither has padding.
		if (isFocus()) {
			if (getStyleFocus()!=null) {
				if (getStyleFocus().getPading()!=null) {
					return getStyleFocus().getPading();
				} else if (getStyleStandard()!=null&&getStyleStandard().getPading()!=null){
					return getStyleStandard().getPading();
				}
			} else if(getStyleStandard()!=null&&getStyleStandard().getPading()!=null) {
				return getStyleStandard().getPading();
			}
		} else if(getStyleStandard()!=null&&getStyleStandard().getPading()!=null) {
			return getStyleStandard().getPading();
		}
		return null;
	}

	/**
	 * Null and "left" mean left. Unknown values keep the current orientation.
	 */
	public void setAlign(String align) {
		if (align ==null || align.equals("left")) {
			setOrientation(TextBitmap.LEFT);
		}
		else {
			if (align.equals("right")) {
				setOrientation(TextBitmap.RIGHT);
			} else if (align.equals("center")) {
				setOrientation(TextBitmap.HCENTER);
			}
		}
	}
	
	public void setOrientation(int orientation) {
		this.orientation = orientation;
		// An existing viewer is laid out again at once; otherwise the new value takes effect when
		// getViewer builds one.
		if (viewer!=null) {
			viewer.layout(0, getWidthInt(),
					padingLine, orientation, maxLine, null, null);
		}
	}

	public int getMaxLine() {
		return maxLine;
	}

	public void setMaxLine(int maxLine) {
		this.maxLine = maxLine;
		if (viewer!=null) {
			viewer.layout(0, getWidthInt(),
					padingLine, orientation, maxLine, null, null);
		}
	}
}
