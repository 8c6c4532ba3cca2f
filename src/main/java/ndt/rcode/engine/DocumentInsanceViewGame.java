package ndt.rcode.engine;

/**
 * RcodeCavas's first document, shown before any scene: blank, at a 1280x720 design size (the
 * play screen places its feedback actors at 600, 500).
 */
public class DocumentInsanceViewGame extends DocumentView
{
	public DocumentInsanceViewGame()
	{
		setWidth(1280);
		setHeight(720);
	}
}
