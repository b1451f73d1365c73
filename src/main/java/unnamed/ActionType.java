/*
 * Lists three actions: START, STOP, and STOP_AND_RESET_REPLAY_CACHE.
 */
package unnamed;

public enum ActionType {

    START,

    STOP,

    STOP_AND_RESET_REPLAY_CACHE
}
