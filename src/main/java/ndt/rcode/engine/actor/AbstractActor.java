/*
 * Runs an actor as a state machine over named actions. action switches state when the target's
 * access string contains the current name, ending the old action and starting the new one through
 * the optional ActionListener and the protected render hooks. An action's extend is treated as a
 * shared outer phase: it is ended or started only when the old and new actions differ in it.
 * analyze replays the current action on ticks throttled by rate. States are names, starting at
 * "none".
 */
package ndt.rcode.engine.actor;

import java.util.Hashtable;

import ndt.rcode.doc.Document;
import ndt.rcode.engine.event.ActionListener;

public abstract class AbstractActor extends Document implements AutoStart {
    // Action theo ten
    protected Hashtable actions = new Hashtable();
    private String actorState = "none";
    /**
     * Name of the last action left; action uses it to decide whether the new action's extend must
     * be started.
     */
    private String actionOld = "none";//gi nho action truoc
    private ActionListener actionListener = null;
    /**
     * Minimum gap between analyze ticks that do work, compared against the loop values passed to
     * analyze.
     */
    private int rate = 200;
    // thoi gian bat dau Action
    protected long timeActionStart = System.currentTimeMillis();
    // thoi diem analyze lan cuoi
    private long timeLoop = System.currentTimeMillis();

    public void addAction(Action action) {
        actions.put(action.getName(), action);
    }

    /**
     * Returns false when actor_next is not registered or its access string does not contain the
     * current state name. For example, an action with access "idle,walk" can start from "walk" but
     * not from "none", while a null access admits any non-null state.
     */
    public boolean action(String actor_next, boolean random) {
        if (getAction(actor_next) == null) {
            return false;
        }
        if (getAction(actor_next)
                .isAccess(actorState))//duyet xem co cho phep
        {
            // Extend callbacks and the extend's end hook run only while a listener is set. The old
            // extend is ended unless the new action extends the same one.
            if (actionListener != null) {
                if (getAction() != null) {
                    if (getAction() != null) {
                        if (getAction().getExtend() != null) {
                            if (!getAction(actor_next).isExtend(getAction().getExtend().getName())) {
                                actionEndedRender(getAction().getExtend().getName(), random);
                                actionListener.endedAction(getAction().getExtend().getName(), this, random);
                            }
                        }
                    }
                }
                // Notified even when the current state is "none" with no registered action.
                actionListener.endedAction(actorState, this, random);
            }
            // neu co action cu
            if (getAction(actorState) != null) {
                actionEndedRender(actorState, random);
                // actionOld changes only when the current state names a registered action, so
                // after endAction it still holds the ended action's name.
                actionOld = actorState;// luu gia tri cu
            }
            timeActionStart = System.currentTimeMillis();// bat dau
            actorState = actor_next;
            // xu ly dieu khien khi thay doi trang thai
            if (actionListener != null) {
                // getAction() now returns the new action; its extend is started only if the
                // previous action did not share it.
                if (getAction().getExtend() != null) {
                    if (getAction(actionOld) == null) {
                        actionStartRender(getAction().getExtend().getName());
                        actionListener.startAction(getAction().getExtend().getName(), this);
                    } else {
                        if (!getAction(actionOld).isExtend(getAction().getExtend().getName())) {
                            actionStartRender(getAction().getExtend().getName());
                            actionListener.startAction(getAction().getExtend().getName(), this);
                        }
                    }

                }
                actionListener.startAction(actorState, this);
            }
            // The start hook for the action itself runs whether or not a listener is set.
            actionStartRender(actorState);
            return true;
        }
        return false;
    }

    public Action getAction() {
        return actorState == null ? null : getAction(actorState);
    }

    /**
     * lay thoi gian action bat dau
     */
    public long getTimeActionStart() {
        return timeActionStart;
    }

    public boolean isAction(String action) {
        return action.equals(actorState);
    }

    /**
     * True when the named action's "member" attribute contains the current state as a substring;
     * the named action must be registered.
     */
    public boolean isActionMember(String member) {
        return getAction(member).getAttributes().getString("member").indexOf(actorState) != -1;
    }

    /**
     * Leaves the state without calling any listener or render hook.
     */
    public void endAction() {
        actionOld = actorState;
        actorState = "none";
    }

    @Override
    public void autoStart() {
    }

    public void pause() {
    }

    public void show() {
        setEnable(true);
        setPause(false);
        autoStart();
    }

    /**
     * hanh dong mac dinh
     */

    public void action(String action) {
        action(action, false);
    }

    /**
     * get action
     *
     * @param action ten action
     */

    public Action getAction(String action) {
        return (Action) actions.get(action);
    }

    /**
     * get actions
     */

    public Hashtable getActions() {
        return actions;
    }

    public void start() {
    }

    public void stop() {
    }

    @Override
    public void analyze(long loop) {
        // With rate 200 and timeLoop 1000, a loop value of 1200 is skipped and 1201 runs.
        if ((loop - timeLoop) > rate) {
            if (getAction() != null) {
                // timeLoop advances only while an action is active, so the first tick after an
                // action starts may run at once.
                timeLoop = loop;
                if (getAction() != null) {
                    if (getAction().getExtend() != null) {
                        actionBeforRender(getAction().getExtend().getName());
                    }
                }
                // Per tick the order is before-hooks, then listener running calls, then
                // after-hooks, each for the extend first and then the action itself.
                actionBeforRender(actorState);
                // xu ly dieu khien khi thay doi trang thai
                if (actionListener != null) {
                    if (getAction() != null) {
                        if (getAction().getExtend() != null) {
                            actionListener.runingAction(getAction().getExtend().getName(), this);
                        }
                    }
                    actionListener.runingAction(actorState, this);
                }
                if (getAction() != null) {
                    if (getAction().getExtend() != null) {
                        actionAfterRender(getAction().getExtend().getName());
                    }
                }
                actionAfterRender(actorState);
            }

        }
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public ActionListener getActionListener() {
        return actionListener;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    protected void actionBeforRender(String state) {
    }

    protected void actionEndedRender(String state, boolean transform) {
    }

    protected void actionAfterRender(String state) {
    }

    protected void actionStartRender(String state) {
    }

}
