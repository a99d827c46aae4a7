/*
 * Holds a reference to an LSBaseTerminal, the same field LSCap and LSMic carry.
 */
package Fnote;

public class LSFire {
    public LSBaseTerminal fBaseTerm;
}
