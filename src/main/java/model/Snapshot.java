package model;

/**
 * One snapshot a TaskOwner's receiver takes (dispatch.DispatchTask).
 */
public interface Snapshot {
}
