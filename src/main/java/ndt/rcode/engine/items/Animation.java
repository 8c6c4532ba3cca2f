/*
 * Plays its actions one after another, in the order they were added, and acts as its own action
 * listener. While an action runs, its "duration" in ms is checked, and when it has passed the next
 * action is started. When an action ends, its "visible", "move" and "textValue" attributes are
 * applied to the element named by its "path". Every event is then forwarded to an optional outside
 * listener. The loop count limits how many passes are played.
 */
package ndt.rcode.engine.items;

import java.util.Vector;

import ndt.rcode.doc.Element;
import ndt.rcode.engine.actor.AbstractActor;
import ndt.rcode.engine.actor.Action;
import ndt.rcode.engine.event.ActionListener;
import ndt.rcode.engine.event.TimelinesListener;

public class Animation extends AbstractActor implements ActionListener{
	private TimelinesListener timelinesListener;
	private ActionListener actionListener;
	/**
	 * Counts ended steps; index / names.size() is the number of passes finished.
	 */
	private int index=0;
	private Vector names = new Vector();
	/**
	 * The number of passes to play; -1 plays without end.
	 */
	private int loop=1;
	@Override
	public void autoStart() {
		// The base class's listener is set to this object, so action events arrive here. The
		// overridden setActionListener stores an outside listener, which gets the events
		// forwarded.
		super.setActionListener(this);
		// Playback begins with the action named "0".
		action("0");
	}
	public void analyze(long time) {
		super.analyze(time);
		// Children are analyzed with the same time, after this element.
		int i = 0,size = childs.size();
		while(i<size){
			childs.get(i).analyze(time);
			i++;
		}
	}
	public ActionListener getActionListener() {
		return actionListener;
	}
	public void setActionListener(ActionListener actionListener) {
		this.actionListener = actionListener;
	}
	@Override
	public void addAction(Action action) {
		super.addAction(action);
		// names keeps insertion order; the one after the running action is names[(index + 1) % size].
		names.addElement(action.getName());
	}
	public int getLoop() {
		return loop;
	}
	public void setLoop(int loop) {
		this.loop = loop;
	}
	@Override
	public void startAction(String name, Element element) {
		if(actionListener!=null)actionListener.startAction(name, element);
	}
	@Override
	public void endedAction(String name, Element element,
			boolean animationEnded) {
		if(!name.equals("none")){
			// The element is looked up by the ended action's "path". "move" shifts it by x, y, and
			// "textValue" requires it to be a Text.
			Element e = getPath(getAction().getAttributes().getString("path"));
			Action a = getAction();
			if(a.getAttributes().containsKey("visible"))e.setVisible(a.getAttributes().getBoolean("visible"));
			if(a.getAttributes().containsKey("move")){
				int[] mn = a.getAttributes().getInts("move");
				e.move(mn[0], mn[1]);
			}
			if(a.getAttributes().containsKey("scale")){
				a.getAttributes().getInts("scale");
			}
			if(a.getAttributes().containsKey("textValue")){
				((Text)e).setValue(a.getAttributes().getString("textValue"));
			}
			nextFrame();
		}
		if(actionListener!=null)actionListener.endedAction(name, element, animationEnded);
	}
	public void nextFrame(){
		index++;
	}
	public void previewFrame(){
		index--;
	}
	public void setFrame(int frame){
		index = frame;
	}
	@Override
	public void runingAction(String name, Element element) {
		// Example: with 3 actions and loop 2, switching goes on while index < 6. At index 2 the
		// next action is names[0].
		if(!isAction("none")&(index/names.size()<loop|loop==-1)){
			if(System.currentTimeMillis()-getTimeActionStart()>getAction().getAttributes().getLong("duration")){
				action((String)names.elementAt((index+1)%names.size()));
			}
		}
		if(actionListener!=null)actionListener.runingAction(name, element);
	}
}
