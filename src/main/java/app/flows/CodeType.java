/*
 * Two constants that tell the old code apart from the new one.
 */
package app.flows;

public enum CodeType {
    OLD_CODE,
    NEW_CODE
}
