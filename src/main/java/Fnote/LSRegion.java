/*
 * Carries a single public int field, fId, and nothing else.
 */
package Fnote;

public class LSRegion {
    public int fId;
}
