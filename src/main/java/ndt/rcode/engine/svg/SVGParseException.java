/*
 * Unchecked exception for SVG parsing errors, built from a message, a cause, or both.
 */
package ndt.rcode.engine.svg;

public class SVGParseException extends RuntimeException {
	public SVGParseException(String message) {
		super(message);
	}

	public SVGParseException(String message, Throwable cause) {
		super(message, cause);
	}

	public SVGParseException(Throwable cause) {
		super(cause);
	}
}
