/*
 * Named value store for a node. Each call delegates to a Hashtable, so null keys or values throw
 * NullPointerException and every operation is synchronized by the table.
 */
package ndt.rcode.doc;

import java.util.Hashtable;

public class Vars {

	private Hashtable<String, Object> vars;

	public Vars() {
		vars = new Hashtable<String, Object>();
	}

	public void clear() {
		vars.clear();
	}

	public Object get(String key) {
		return vars.get(key);
	}

	public Object put(String key, Object var) {
		return vars.put(key, var);
	}

	public synchronized Object remove(Object key) {
		return vars.remove(key);
	}

	public int size() {
		return vars.size();
	}
}
