/*
 * Ordered child list for one Element, backed by a Vector. When the list has a parent, every method
 * that adds or sets an element first points that element's parent at the owner. Removing by index
 * asks the parent to remove the child, and removing by reference clears the child's parent. Many
 * methods are synchronized on the list and the rest rely on Vector's own locking.
 */
package ndt.rcode.doc;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

public class NodeList {

    private Vector<Element> childs;
    /**
     * May be null, and in that case elements are stored without any parent change.
     */
    private Element parent;

    public NodeList(Element node) {
        childs = new Vector<Element>();
        parent = node;
    }

    /**
     * The index must be from 0 to size(), or Vector throws ArrayIndexOutOfBoundsException before
     * any parent is set.
     */
    public void add(int index, Element element) {
        childs.add(index, element);
        if (parent != null) {
            element.setParent(parent);
        }
    }

    /**
     * Here the parent is set before insertion, the reverse of the indexed add.
     */
    public synchronized boolean add(Element element) {
        if (parent != null) {
            element.setParent(parent);
        }
        return childs.add(element);
    }

    /**
     * If either element is absent, its index is -1 and set throws ArrayIndexOutOfBoundsException.
     */
    public synchronized void swap(Element e1, Element e2) {
        int i1 = childs.indexOf(e1);
        int i2 = childs.indexOf(e2);
        childs.set(i2, e1);
        childs.set(i1, e2);
    }

    public int getIndex(Element element) {
        return childs.indexOf(element);
    }

    /**
     * Swaps only when e1 comes first: [A,B,C] with (A,C) gives [C,B,A], and (C,A) leaves the list
     * unchanged.
     */
    public synchronized void swapFloating(Element e1, Element e2) {
        int i1 = childs.indexOf(e1);
        int i2 = childs.indexOf(e2);
        if (i1 < i2) {
            childs.set(i2, e1);
            childs.set(i1, e2);
        }
    }

    public synchronized void addElement(Element element) {
        if (parent != null) {
            element.setParent(parent);
        }
        childs.addElement(element);
    }

    public synchronized int capacity() {
        return childs.capacity();
    }

    /**
     * Elements are dropped without clearing their parent.
     */
    public void clear() {
        childs.clear();
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized NodeList clone() {
        // A shallow copy: the new list has the same parent and the same Element objects, and their
        // parent fields are untouched.
        NodeList copy = new NodeList(parent);
        copy.childs = (Vector<Element>) childs.clone();
        return copy;
    }

    public boolean contains(Object object) {
        return childs.contains(object);
    }

    public synchronized boolean containsAll(Collection<?> collection) {
        return childs.containsAll(collection);
    }

    public synchronized Element elementAt(int location) {
        return childs.elementAt(location);
    }

    public Enumeration<Element> elements() {
        return childs.elements();
    }

    public synchronized void ensureCapacity(int size) {
        childs.ensureCapacity(size);
    }

    public synchronized Element firstElement() {
        return childs.firstElement();
    }

    public synchronized Element get(int location) {
        return childs.get(location);
    }

    public int indexOf(Object object) {
        return childs.indexOf(object);

    }

    public synchronized int indexOf(Object object, int location) {
        return childs.indexOf(object, location);
    }

    /**
     * Same as add(index, element) with the arguments reversed.
     */
    public synchronized void insertElementAt(Element element, int index) {
        childs.insertElementAt(element, index);
        if (parent != null) {
            element.setParent(parent);
        }

    }

    public synchronized boolean isEmpty() {
        return childs.isEmpty();

    }

    public synchronized Element lastElement() {
        return childs.lastElement();

    }

    public synchronized int lastIndexOf(Object object) {
        return childs.lastIndexOf(object);
    }

    public synchronized int lastIndexOf(Object object, int location) {
        return childs.lastIndexOf(object, location);

    }

    public synchronized Element remove(int location) {
        if (parent != null) {
            // get(location) is read before removal, so an invalid index throws here before
            // anything changes.
            parent.removeChild(get(location));
        }
        return childs.remove(location);
    }

    /**
     * Clears the parent even when e is not in the list and the call returns false.
     */
    public boolean remove(Element e) {
        if (parent != null) {
            e.setParent(null);
        }
        return childs.remove(e);
    }

    public synchronized boolean retainAll(Collection<?> collection) {
        return childs.retainAll(collection);
    }

    /**
     * The element being replaced keeps its old parent.
     */
    public synchronized Element set(int location, Element object) {
        if (parent != null) {
            object.setParent(parent);
        }
        return childs.set(location, object);
    }

    /**
     * Growing pads the list with null entries, and shrinking drops elements without clearing their
     * parent.
     */
    public synchronized void setSize(int size) {
        childs.setSize(size);

    }

    public synchronized int size() {
        return childs.size();
    }

    /**
     * The returned view is backed by the Vector, so changes made through it skip parent
     * assignment.
     */
    public synchronized List<Element> subList(int start, int end) {
        return childs.subList(start, end);
    }

    public synchronized void trimToSize() {
        childs.trimToSize();
    }

    /**
     * Vector's iterator is fail-fast: changing the list during iteration, other than through the
     * iterator, throws ConcurrentModificationException.
     */
    public Iterator<Element> iterator() {
        return childs.iterator();
    }

    public ListIterator<Element> listIterator() {
        return childs.listIterator();
    }

    public ListIterator<Element> listIterator(int location) {
        return childs.listIterator(location);
    }

}
