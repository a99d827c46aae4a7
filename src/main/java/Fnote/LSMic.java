/*
 * Holds a reference to an LSBaseTerminal, the same field LSCap and LSFire carry.
 */
package Fnote;

public class LSMic {
    public LSBaseTerminal fBaseTerm;
}
