/*
 * A document with an optional background audio player. The start flag records that the audio has
 * been started, so doStart resumes it after a pause. Destroying the layer stops and releases the
 * player.
 */
package ndt.rcode.engine.items;

import ndt.rcode.doc.Document;
import ndt.rcode.engine.actor.AutoStart;
import ndt.rcode.media.PlayerMedia;

public class Layer extends Document implements AutoStart{
	private boolean start;
	protected PlayerMedia audioBackground;
	public Layer(){
		start=false;
	}
	/**
	 * Audio is restarted on resume only if it had been started before.
	 */
	public void doStart(){
		super.doStart();
		if(start){
			autoStart();
		}
	}
	/**
	 * These direct controls require a player to be set.
	 */
	public void audioBackgroundPause(){
		audioBackground.pause();
	}
	public void audioBackgroundStart(){
		audioBackground.start();
	}
	public void audioBackgroundStop(){
		audioBackground.stop();
	}
	public void doPause(){
		super.doPause();
		if(audioBackground!=null)audioBackground.pause();
	}
	public void destroy(boolean clear){
		super.destroy(clear);
		// The audio stops, and its player is freed, after the children are destroyed.
		if(audioBackground!=null){
			audioBackground.stop();
			audioBackground.release();
		}
	}
	public boolean isStart() {
		return start;
	}
	public void autoStart(){
		if(audioBackground!=null){
			audioBackground.start();
			// start stays false when there is no player.
			start=true;
		}
	}
}
