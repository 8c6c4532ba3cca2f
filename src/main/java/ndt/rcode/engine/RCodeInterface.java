/*
 * Hooks each RCodeActivity subclass supplies to the base activity.
 */
package ndt.rcode.engine;

public interface RCodeInterface 
{
  public RcodeCavas getGameCavas();
  public void initLaunching();
  public void initRuntime();
  public int getContentViewLayout();
}
