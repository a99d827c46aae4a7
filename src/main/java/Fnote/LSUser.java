/*
 * Plain record for the logged-in user. FnoteInterface returns full lists when fMgrLevel is 65535
 * and otherwise filters devices by these ID lists.
 */
package Fnote;

import java.util.ArrayList;

public class LSUser {
    public ArrayList<LSTerminalID> fCaptureList;
    public ArrayList<LSTerminalID> fFireList;
    public String fFullName;
    public int fID;
    public int fLevel;
    public String fMemo;
    public int fMgrLevel;
    public ArrayList<LSTerminalID> fMicList;
    public String fName;
    public String fPassword;
    public int fTaskLevel;
    public ArrayList<LSTerminalID> fTerminalList;
}
