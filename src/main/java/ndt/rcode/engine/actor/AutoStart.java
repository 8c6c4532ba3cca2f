/*
 * Single start callback; AbstractActor.show calls it after enabling the actor.
 */
package ndt.rcode.engine.actor;

public interface AutoStart {
	public void autoStart();
}
