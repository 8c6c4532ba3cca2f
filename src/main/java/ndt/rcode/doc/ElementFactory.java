/*
 * Builds a tree of engine Elements from parsed XML. A tag name picks a concrete factory type.
 * ElementBuilder then configures the new node from the same DOM element, and each child of its
 * "draws" element is appended before onCreate runs. The two String overloads parse the text first
 * and build only the first child of the root's "draws" element.
 */
package ndt.rcode.doc;

import ndt.rcode.engine.items.factory.ActorFactory;
import ndt.rcode.engine.items.factory.AnimationFactory;
import ndt.rcode.engine.items.factory.ClipRectFactory;
import ndt.rcode.engine.items.factory.DrawFactory;
import ndt.rcode.engine.items.factory.FrameFlushFactory;
import ndt.rcode.engine.items.factory.GridLayoutFactory;
import ndt.rcode.engine.items.factory.HyperlinkFactory;
import ndt.rcode.engine.items.factory.ImageIconFactory;
import ndt.rcode.engine.items.factory.LayerFactory;
import ndt.rcode.engine.items.factory.LayoutFactory;
import ndt.rcode.engine.items.factory.PopupFactory;
import ndt.rcode.engine.items.factory.SVGFactory;
import ndt.rcode.engine.items.factory.SpriteFactory;
import ndt.rcode.engine.items.factory.TextFactory;
import ndt.rcode.engine.items.factory.TextFieldFactory;
import ndt.rcode.engine.items.factory.VideoFrameFactory;
import ndt.rcode.io.IOUtils;
import ndt.rcode.xml.DOMElement;
import ndt.rcode.xml.DOMParser;

public class ElementFactory {

    /**
     * The order of steps is fixed: create the typed node, let ElementBuilder apply the element's
     * settings, append the children under "draws", and only then call onCreate, so onCreate sees a
     * fully configured node with its children.
     */
    public static final Element create(DOMElement element) {
        Element node = createBase(element);
        ElementBuilder.builder(node, element);
        DOMElement eDraw = element.getChild("draws");

        // An element without a "draws" child skips the loop and still gets onCreate.
        if (node != null & eDraw != null) {
            int count = eDraw.getChildCount();
            for (int i = 0; i < count; i++) {
                DOMElement child = eDraw.getChild(i);
                node.appendChild(child);
            }
        }
        // Exceptions from the builder, appendChild or onCreate propagate to the caller.
        node.onCreate();
        return node;
    }

    /**
     * Parsing uses the given charset, and any exception while parsing or building is caught and
     * returned as null, so callers must check for null.
     */
    public static final Element create(String content, String charset) {
        try {
            DOMElement tree = DOMParser.parseTree(content, charset);
            DOMElement eDraw = tree.getChild("draws");
            // Only the first child of "draws" is built and later siblings are ignored; for root >
            // draws > [Layer, Text], the result is the Layer element.
            DOMElement eSub = eDraw.getChild(0);
            return create(eSub);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike the charset overload, this one turns the text into a stream, always parses it as
     * UTF-8, and lets any exception reach the caller instead of returning null.
     */
    public static final Element create(String content) {
        DOMElement tree = DOMParser.parseTree(IOUtils.toInputStream(content), "utf-8");
        DOMElement eDraw = tree.getChild("draws");
        DOMElement eSub = eDraw.getChild(0);
        return create(eSub);
    }

    /**
     * createBase calls this on a new ElementFactory, so an override in a subclass is never reached
     * from create.
     */
    public Element render(DOMElement element) {
        throw new ElementException("Not found render By Tag Name: " + element.getName());
    }

    /**
     * Unknown tag names go to render, which refuses them with an ElementException. "TextBitmap"
     * shares TextFactory with "Text". Names are distinct, so the order of the tests does not change
     * the result.
     */
    private static final Element createBase(DOMElement element) {
        // Each factory's constructor gets the same DOMElement that ElementBuilder later receives
        // in create.
        return element.isName("ImageIcon") ? new ImageIconFactory(element)
                : element.isName("Layer") ? new LayerFactory(element)
                  : element.isName("Text") ? new TextFactory(element)
                    : element.isName("Sprite") ? new SpriteFactory(element)
                      : element.isName("Actor") ? new ActorFactory(element)
                        : element.isName("TextField") ? new TextFieldFactory(element)
                          : element.isName("Animation") ? new AnimationFactory(element)
                            : element.isName("FrameFlush") ? new FrameFlushFactory(element)
                              : element.isName("ClipRect") ? new ClipRectFactory(element)
                                : element.isName("Hyperlink") ? new HyperlinkFactory(element)
                                  : element.isName("VideoFrame") ? new VideoFrameFactory(element)
                                    : element.isName("Popup") ? new PopupFactory(element)
                                      : element.isName("Draw") ? new DrawFactory(element)
                                        : element.isName("SVG") ? new SVGFactory(element)
                                          : element.isName("Layout") ? new LayoutFactory(element)
                                            : element.isName("GridLayout") ? new GridLayoutFactory(element)
                                              : element.isName("TextBitmap") ? new TextFactory(element)
                                                : new ElementFactory().render(element);
    }

}
