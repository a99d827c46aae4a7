/*
 * Plain data record for one player terminal; FnoteInterface matches, filters and deletes it by
 * fBaseTerm.fID.
 */
package Fnote;

public class LSTerminal {
    public LSBaseTerminal fBaseTerm;
    public String fContext;
    public boolean fDefaultPower;
    public int fDefaultVolumn;
    public boolean fIsDefault;
    public int fLastOnlineTime;
    public boolean fPower;
    public int fTaskID;
    public int fTaskType;
    public int fVolumn;
}
