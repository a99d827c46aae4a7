/*
 * Holds a reference to an LSBaseTerminal, the same field LSFire and LSMic carry.
 */
package Fnote;

public class LSCap {
    public LSBaseTerminal fBaseTerm;
}
