/*
 * Carries a single public int field, ID, and nothing else.
 */
package Fnote;

public class LSTerminalID {
    public int ID;
}
