package ndt.rcode.engine.style;

/**
 * A stroke of thickness and colour, with corner arcs from "border-radius". The type is kept but
 * not drawn.
 */
public class Border {

	private int thickness;
	private int color;
	private String type;
	private int arcWidth;
	private int arcHeight;

	public int getThickness() {
		return thickness;
	}

	public void setThickness(int thickness) {
		this.thickness = thickness;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getArcWidth() {
		return arcWidth;
	}

	public void setArcWidth(int arcWidth) {
		this.arcWidth = arcWidth;
	}

	public int getArcHeight() {
		return arcHeight;
	}

	public void setArcHeight(int arcHeight) {
		this.arcHeight = arcHeight;
	}
}
