/*
 * Plays a sprite whose actions are driven by their attributes. When an action starts, its "scale",
 * its "f" frame sequence and its "audio" player are applied, and each frame advances after a
 * render. Before a render, the time since the action started is checked against its loop count,
 * the rate and the sequence length. An action that has run out either switches to its "end"
 * action, or notifies the listener and destroys the actor. Audio for the current action and every
 * action it extends is started, paused or released together. Size and hit target follow the
 * sprite's scale.
 */
package ndt.rcode.engine.items;

import android.graphics.Canvas;
import android.graphics.Rect;

import ndt.rcode.engine.actor.AbstractActor;
import ndt.rcode.engine.actor.Action;
import ndt.rcode.media.PlayerMedia;

public class Actor extends AbstractActor{
	private Sprite sprite;
	private String actionStart;
	private int freamHeight, freamWidth;
	private Rect target;
	private float rotate;
	@Override
	public void onDraw(Canvas canvas){
		// Rotation is in degrees about the canvas origin, and it is not undone here.
		canvas.rotate(rotate);
		if(sprite!=null)sprite.onDraw(canvas);
	}
	public void setRotate(float rotate){
		this.rotate = rotate;
	}
	public float getRotate(){
		return rotate;
	}
	public void autoStart(){
		// The plain & evaluates both checks; the action named by actionStart starts only when the
		// actor is enabled and not paused.
		if(isEnable()&!isPause()){
			action(actionStart);
		}
	}
	public Sprite getSprite() {
		return sprite;
	}
	public void setSprite(Sprite sprite) {
		this.sprite = sprite;
	}
	protected void actionBeforRender(String actionName){
		// An action with "loop" of -1 never ends by time.
		if(!isAction("none")&&getAction().getAttributes().getInt("loop")!=-1){
			// Example: loop 2, rate 100 and a 5-frame sequence end the action once more than
			// 2*100*5 = 1000 ms have passed; loop 0 counts as 1. This needs a sprite.
			if(System.currentTimeMillis()-getTimeActionStart()>Math.max(1, getAction().getAttributes().getInt("loop"))*getRate()*sprite.getFrameSequenceLength()){
				if(getAction().getAttributes().getString("end")!=null){
					// The actor stays enabled only if switching to the "end" action succeeds.
					setEnable(action(getAction().getAttributes().getString("end"), true));
				}else{
					if(getActionListener()!=null){
						// If the running action extends a parent that the ended action does not
						// extend, the parent's end is rendered first (which pauses its audio when
						// "audioEnd" is set) and reported before the action's own end.
						if(getAction()!=null&&getAction().getExtend()!=null&&!getAction(actionName).isExtend(getAction().getExtend().getName())){
							actionEndedRender(getAction().getExtend().getName(), true);
							getActionListener().endedAction(getAction().getExtend().getName(), this, true);
						}
						getActionListener().endedAction(actionName, this, true);
					}
					// With no "end" action the actor is destroyed whether or not a listener is
					// set, which stops and releases its audio.
					destroy(true);
				}
			}
		}
	}
	protected void actionStartRender(String actionName) {
		// "scale" holds the width factor, then the height factor.
		if(getAction(actionName).getAttributes().containsKey("scale")){
			float[] f = getAction(actionName).getAttributes().getFloats("scale");
			sprite.setScaleWidth(f[0]);
			sprite.setScaleHeight(f[1]);
		}
		if(getAction(actionName).getAttributes().containsKey("f")){
			// The frame is reset before the new sequence is set, so playback begins at its first
			// entry.
			sprite.setFrame(0);
			sprite.setFrameSequence(getAction(actionName).getAttributes().getInts("f"));
		}
		if(getAction(actionName).getAttributes().get("audio")!=null){
			((PlayerMedia)getAction(actionName).getAttributes().get("audio")).start();
		}
	}
	protected void actionEndedRender(String actionName,boolean isdestroy) {
		// Audio is paused at the end only when "audioEnd" is true; otherwise it keeps playing.
		if(getAction(actionName).getAttributes().get("audio")!=null&&getAction(actionName).getAttributes().getBoolean("audioEnd")){
			((PlayerMedia)getAction(actionName).getAttributes().get("audio")).pause();
		}
	}
	public void doStart() {
		Action action = getAction();
		// Walks the current action and each action it extends, so a parent's audio resumes as
		// well.
		while(action!=null){
			if(action.getAttributes().get("audio")!=null){
				((PlayerMedia)action.getAttributes().get("audio")).start();
			}
			action = action.getExtend();
		}
	}
	public void doPause() {
		Action action = getAction();
		while(action!=null){
			if(action.getAttributes().get("audio")!=null){
				((PlayerMedia)action.getAttributes().get("audio")).pause();
			}
			action = action.getExtend();
		}
	}
	public void actionAfterRender(String actionName){
		// Only actions that carry an "f" sequence advance the sprite's frame.
		if(getAction(actionName).getAttributes().containsKey("f")){
			sprite.nextFrame();
		}
	}
	public int getFreamWidth() {
		return freamWidth;
	}
	public void setFreamWidth(int freamWidth) {
		this.freamWidth = freamWidth;
	}
	public int getFreamHeight() {
		return freamHeight;
	}
	public void setFreamHeight(int freamHeight) {
		this.freamHeight = freamHeight;
	}
	public String getActionStart() {
		return actionStart;
	}
	public void setActionStart(String actionStart) {
		this.actionStart = actionStart;
	}
	/**
	 * The scale accessors read and write the sprite's scale, so a sprite must be set.
	 */
	public float getScaleWidth() {
		return this.sprite.getScaleWidth();
	}
	public void setScaleWidth(float scaleWidth) {
		this.sprite.setScaleWidth(scaleWidth);
	}
	public float getScaleHeight() {
		return this.sprite.getScaleHeight();
	}
	public void setScaleHeight(float scaleHeight) {
		this.sprite.setScaleHeight(scaleHeight);
	}
	public void setTarget(Rect target){
		this.target = target;
	}
	public Rect getTarget(){
		if(target==null){
			// The default target is the unscaled size, taken on the first call and kept from then
			// on; the scale is applied below.
			target = new Rect(0,0,(int)super.getWidth(),(int)super.getHeight());
		}
		// Example: target 0,0,40,20, scale -2 by 1 and fix point 100,50 give 100,50,180,70. A new
		// Rect is returned on each call.
		return new Rect(
				(int)(getFixX()+target.left*Math.abs(getScaleWidth())),
				(int)(getFixY()+target.top*Math.abs(getScaleHeight())),
				(int)(getFixX()+target.right*Math.abs(getScaleWidth())),
				(int)(getFixY()+target.bottom*Math.abs(getScaleHeight())));
	}
	@Override
	public void destroy(boolean clear) {
		Action action = getAction();
		// Each audio player in the chain is stopped and released before the base teardown runs.
		while(action!=null){
			if(action.getAttributes().get("audio")!=null){
				((PlayerMedia)action.getAttributes().get("audio")).stop();
				((PlayerMedia)action.getAttributes().get("audio")).release();
			}
			action = action.getExtend();
		}
		super.destroy(clear);
	}
	@Override
	public float getWidth() {
		// The absolute value keeps a mirrored (negative) scale from giving a negative size: a base
		// width of 32 at scale -1.5 gives 48.
		return super.getWidth()*Math.abs(getScaleWidth());
	}
	@Override
	public float getHeight() {
		return super.getHeight()*Math.abs(getScaleHeight());
	}
}
