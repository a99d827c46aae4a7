package Fnote;

/**
 * Base record shared by terminals, mics, captures and fire devices; fID is the device id.
 */
public class LSBaseTerminal {
    public int fID;
}
