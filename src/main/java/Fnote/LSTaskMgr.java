/*
 * Plain data record for one task, read and written through public fields and a few accessors.
 * FnoteInterface keys tasks on fID for sorting, replacing and deleting. It compares fUserID with
 * the logged-in user's fID to decide which tasks a user whose manager level is not 65535 can see.
 */
package Fnote;

import java.util.ArrayList;

public class LSTaskMgr {
    public long fAdvancedPowerOn;
    public byte fAudioSourceType;
    public long fBeginDate;
    public long fBeginExeTime;
    public byte fBroadcastMode;
    public byte fChannel;
    public byte fComplete;
    public String fContext;
    public int fContextLen;
    public short fDefaultVol;
    public long fDuration;
    public byte fEn;
    public long fEndDate;
    public byte fExe;
    public byte fExecRule;
    public ArrayList<LSExecTime> fExecTimeList;
    public int fExecTimeListLen;
    public int fExternalSrc;
    public ArrayList<LSFile> fFileList;
    public int fFileListLen;
    public int fFileSrc;
    public int fFileSrcChannel;
    /**
     * Key in FnoteInterface's task list. Updates and deletes act on the first entry with a
     * matching id, so duplicate ids would leave stale entries.
     */
    public int fID;
    public short fInsertTime;
    public byte fIsInsertPlay;
    public int fLevel;
    public short fManagerType;
    public int fMicID;
    public String fName;
    public byte fPRule;
    public int fPlayFilePos;
    public int fPlayNum;
    public int fPlayStatus;
    public byte fQuality;
    public int fSampleRate;
    public int fSchemeID;
    /**
     * Holds LSTerminalID entries, the same type LSUser uses for its permitted-device lists.
     */
    public ArrayList<LSTerminalID> fTerminalList;
    public int fTerminalListLen;
    public byte fTerminalVolListLen;
    public int fType;
    /**
     * Compared with LSUser.fID when the task list is filtered for a user whose manager level is
     * not 65535.
     */
    public int fUserID;
    public String fUserName;
    public int fVoice;
    public byte fWeekRule;

    public int getfID() {
        return this.fID;
    }

    public void setfID(int fID) {
        this.fID = fID;
    }

    public int getfType() {
        return this.fType;
    }

    public void setfType(int fType) {
        this.fType = fType;
    }

    public String getfName() {
        return this.fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public int getfPlayStatus() {
        return this.fPlayStatus;
    }

    public void setfPlayStatus(int fPlayStatus) {
        this.fPlayStatus = fPlayStatus;
    }

    public byte getfExe() {
        return this.fExe;
    }

    public void setfExe(byte fExe) {
        this.fExe = fExe;
    }

    public short getfDefaultVol() {
        return this.fDefaultVol;
    }

    public void setfDefaultVol(short fDefaultVol) {
        this.fDefaultVol = fDefaultVol;
    }

    public int getfUserID() {
        return this.fUserID;
    }

    public byte getfAudioSourceType() {
        return this.fAudioSourceType;
    }
}
