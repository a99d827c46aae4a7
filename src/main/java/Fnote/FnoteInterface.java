/*
 * Bridges the fnote native library to the app. It loads the library, declares its native entry
 * points and keeps Java-side lists of tasks, terminals, mics, capture devices, fire devices and
 * regions. The on...Callback methods replace, update or delete entries in those lists, then post
 * an integer code to the registered UI Handler so the screen can refresh. Task and device
 * filtering reads fUser, so getUserPermission must have run before those callbacks arrive. The
 * getters hand out the live lists, so callers see every later change.
 */
package Fnote;

import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class FnoteInterface {
    static {
        // Runs once when the class is first used, so the native methods below are bound before any
        // of them can be called.
        System.loadLibrary("fnote");
    }

    private static final String TAG = "FnoteInterface";
    private static FnoteInterface sInstance = null;
    private LSUser fUser;
    private LSTaskMgr fClientMicTask = null;
    private ArrayList<LSRegion> fRegionList = new ArrayList();
    private ArrayList<LSTaskMgr> fTaskList = new ArrayList();
    private ArrayList<LSCap> fTermCapList = new ArrayList();
    private ArrayList<LSFire> fTermFireList = new ArrayList();
    private ArrayList<LSMic> fTermMicList = new ArrayList();
    private ArrayList<LSTerminal> fTermPlayerList = new ArrayList();
    /**
     * May stay null; sendUiMessage then drops every message without error.
     */
    private Handler fUiHandler = null;

    /**
     * Carries a seek id into a new thread so that SeekOk runs off the thread that delivered
     * onSeekCallback.
     */
    class SeekHandleThread implements Runnable {
        public int SeekID;

        SeekHandleThread() {
        }

        public void run() {
            FnoteInterface.this.SeekOk(this.SeekID);
        }
    }

    public void setUiHandler(Handler handler) {
        this.fUiHandler = handler;
    }

    public Handler getUiHandler() {
        return this.fUiHandler;
    }

    /**
     * The what code tells the UI which list changed: 2 tasks, 3 and 4 terminals, 5 and 6 mics, 7
     * and 8 capture devices, 9 and 10 fire devices, 12 regions, 13 lost login.
     */
    private void sendUiMessage(int what) {
        Handler handler = this.fUiHandler;
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    public void onTaskListCallback(ArrayList<LSTaskMgr> list) {
        Log.e(TAG, "onTaskListCallback: " + list.toString());
        Comparator<LSTaskMgr> comparator = new Comparator<LSTaskMgr>() {
            public int compare(LSTaskMgr object1, LSTaskMgr object2) {
                // Orders by ascending fID through subtraction: ids 3 and 7 give -4, so 3 sorts
                // first.
                return object1.fID - object2.fID;
            }
        };
        this.fTaskList.clear();
        // A manager level of 65535 sees every task. Any other user keeps only tasks whose fUserID
        // equals their own fID.
        if (65535 == this.fUser.fMgrLevel) {
            this.fTaskList.addAll(list);
        } else {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                LSTaskMgr item = (LSTaskMgr) it.next();
                if (this.fUser.fID == item.fUserID) {
                    this.fTaskList.add(item);
                }
            }
        }
        Collections.sort(this.fTaskList, comparator);
        sendUiMessage(2);
    }

    public void onUpdateTaskCallback(LSTaskMgr task) {
        boolean isFinded = false;
        Iterator it = this.fTaskList.iterator();
        while (it.hasNext()) {
            LSTaskMgr item = (LSTaskMgr) it.next();
            // Remove-then-add moves the replacement to the end, and the sort below restores id
            // order.
            if (task.fID == item.fID) {
                isFinded = true;
                // Breaking right after the removal is required, because advancing this iterator
                // after a structural change would throw ConcurrentModificationException. The
                // delete and update loops below rely on the same immediate break.
                this.fTaskList.remove(item);
                this.fTaskList.add(task);
                break;
            }
        }
        // An unknown task is appended only when the user's fID is 65535. Otherwise it is dropped,
        // though the UI is still notified.
        if (!isFinded && !isFinded && 65535 == this.fUser.fID) {
            this.fTaskList.add(task);
        }
        Collections.sort(this.fTaskList, new Comparator<LSTaskMgr>() {
            public int compare(LSTaskMgr object1, LSTaskMgr object2) {
                return object1.fID - object2.fID;
            }
        });
        sendUiMessage(2);
    }

    public void onDeleteTaskCallback(int id) {
        Iterator it = this.fTaskList.iterator();
        while (it.hasNext()) {
            LSTaskMgr item = (LSTaskMgr) it.next();
            if (item.fID == id) {
                this.fTaskList.remove(item);
                break;
            }
        }
        sendUiMessage(2);
    }

    public void onTerminalListCallback(ArrayList<LSTerminal> list) {
        // If the user's fID is not above zero, the old list is kept unchanged, but message 3 is
        // still sent.
        if (this.fUser.fID > 0) {
            this.fTermPlayerList.clear();
            // Users with a manager level other than 65535 see only terminals whose fBaseTerm.fID
            // appears in their fTerminalList. The inner break keeps a terminal from being added
            // twice when its id is listed more than once.
            if (65535 != this.fUser.fMgrLevel) {
                for (LSTerminal Terminal : list) {
                    for (LSTerminalID termId : this.fUser.fTerminalList) {
                        if (termId.ID == Terminal.fBaseTerm.fID) {
                            this.fTermPlayerList.add(Terminal);
                            break;
                        }
                    }
                }
            } else {
                this.fTermPlayerList.addAll(list);
            }
        }
        sendUiMessage(3);
    }

    public void onUpdateTerminalCallback(LSTerminal Terminal) {
        boolean isFinded = false;
        Iterator it = this.fTermPlayerList.iterator();
        while (it.hasNext()) {
            LSTerminal item = (LSTerminal) it.next();
            if (item.fBaseTerm.fID == Terminal.fBaseTerm.fID) {
                isFinded = true;
                // This list is not re-sorted, so an updated terminal ends up last and the order
                // follows the arrival of updates.
                this.fTermPlayerList.remove(item);
                this.fTermPlayerList.add(Terminal);
                break;
            }
        }
        // A terminal that is not yet listed is appended only for a user whose fID is 65535.
        if (!isFinded && 65535 == this.fUser.fID) {
            this.fTermPlayerList.add(Terminal);
        }
        sendUiMessage(4);
    }

    public void onDeleteTerminalCallback(int id) {
        Iterator it = this.fTermPlayerList.iterator();
        while (it.hasNext()) {
            LSTerminal item = (LSTerminal) it.next();
            // Only the first entry with this id is removed. An absent id leaves the list unchanged
            // but still sends message 4.
            if (item.fBaseTerm.fID == id) {
                this.fTermPlayerList.remove(item);
                break;
            }
        }
        sendUiMessage(4);
    }

    public void onMicListCallback(ArrayList<LSMic> list) {
        if (this.fUser.fID > 0) {
            this.fTermMicList.clear();
            // Same filtering as for terminals, but against the user's fMicList.
            if (65535 != this.fUser.fMgrLevel) {
                for (LSMic Mic : list) {
                    for (LSTerminalID termId : this.fUser.fMicList) {
                        if (termId.ID == Mic.fBaseTerm.fID) {
                            this.fTermMicList.add(Mic);
                            break;
                        }
                    }
                }
            } else {
                this.fTermMicList.addAll(list);
            }
        }
        sendUiMessage(5);
    }

    public void onUpdateMicCallback(LSMic Mic) {
        boolean isFinded = false;
        Iterator it = this.fTermMicList.iterator();
        while (it.hasNext()) {
            LSMic item = (LSMic) it.next();
            if (item.fBaseTerm.fID == Mic.fBaseTerm.fID) {
                isFinded = true;
                this.fTermMicList.remove(item);
                this.fTermMicList.add(Mic);
                break;
            }
        }
        // As with terminals, a new mic is appended only for a user whose fID is 65535.
        if (!isFinded && 65535 == this.fUser.fID) {
            this.fTermMicList.add(Mic);
        }
        sendUiMessage(6);
    }

    public void onDeleteMicCallback(int id) {
        Iterator it = this.fTermMicList.iterator();
        while (it.hasNext()) {
            LSMic item = (LSMic) it.next();
            if (item.fBaseTerm.fID == id) {
                this.fTermMicList.remove(item);
                break;
            }
        }
        sendUiMessage(6);
    }

    public void onCapListCallback(ArrayList<LSCap> list) {
        if (this.fUser.fID > 0) {
            this.fTermCapList.clear();
            // Capture devices are filtered against the user's fCaptureList.
            if (65535 != this.fUser.fMgrLevel) {
                for (LSCap Cap : list) {
                    for (LSTerminalID termId : this.fUser.fCaptureList) {
                        if (termId.ID == Cap.fBaseTerm.fID) {
                            this.fTermCapList.add(Cap);
                            break;
                        }
                    }
                }
            } else {
                this.fTermCapList.addAll(list);
            }
        }
        sendUiMessage(7);
    }

    public void onUpdateCapCallback(LSCap Cap) {
        boolean isFinded = false;
        Iterator it = this.fTermCapList.iterator();
        while (it.hasNext()) {
            LSCap item = (LSCap) it.next();
            if (item.fBaseTerm.fID == Cap.fBaseTerm.fID) {
                isFinded = true;
                this.fTermCapList.remove(item);
                this.fTermCapList.add(Cap);
                break;
            }
        }
        if (!isFinded && 65535 == this.fUser.fID) {
            this.fTermCapList.add(Cap);
        }
        sendUiMessage(8);
    }

    public void onDeleteCapCallback(int id) {
        Iterator it = this.fTermCapList.iterator();
        while (it.hasNext()) {
            LSCap item = (LSCap) it.next();
            if (item.fBaseTerm.fID == id) {
                this.fTermCapList.remove(item);
                break;
            }
        }
        sendUiMessage(8);
    }

    public void onFireListCallback(ArrayList<LSFire> list) {
        if (this.fUser.fID > 0) {
            this.fTermFireList.clear();
            // Fire devices are filtered against the user's fFireList.
            if (65535 != this.fUser.fMgrLevel) {
                for (LSFire Fire : list) {
                    for (LSTerminalID termId : this.fUser.fFireList) {
                        if (termId.ID == Fire.fBaseTerm.fID) {
                            this.fTermFireList.add(Fire);
                            break;
                        }
                    }
                }
            } else {
                this.fTermFireList.addAll(list);
            }
        }
        sendUiMessage(9);
    }

    public void onUpdateFireCallback(LSFire Fire) {
        boolean isFinded = false;
        Iterator it = this.fTermFireList.iterator();
        while (it.hasNext()) {
            LSFire item = (LSFire) it.next();
            if (item.fBaseTerm.fID == Fire.fBaseTerm.fID) {
                isFinded = true;
                this.fTermFireList.remove(item);
                this.fTermFireList.add(Fire);
                break;
            }
        }
        if (!isFinded && 65535 == this.fUser.fID) {
            this.fTermFireList.add(Fire);
        }
        sendUiMessage(10);
    }

    public void onDeleteFireCallback(int id) {
        Iterator it = this.fTermFireList.iterator();
        while (it.hasNext()) {
            LSFire item = (LSFire) it.next();
            if (item.fBaseTerm.fID == id) {
                this.fTermFireList.remove(item);
                break;
            }
        }
        sendUiMessage(10);
    }

    public void onRegionListCallback(ArrayList<LSRegion> list) {
        // Regions are not filtered by user; each list callback replaces the whole cache.
        this.fRegionList.clear();
        this.fRegionList.addAll(list);
        sendUiMessage(12);
    }

    public void onUpdateRegionCallback(LSRegion region) {
        boolean isFinded = false;
        Iterator it = this.fRegionList.iterator();
        while (it.hasNext()) {
            LSRegion item = (LSRegion) it.next();
            if (item.fId == region.fId) {
                isFinded = true;
                this.fRegionList.remove(item);
                this.fRegionList.add(region);
                break;
            }
        }
        // Unlike the device lists, an unknown region is always appended, whoever the user is.
        if (!isFinded) {
            this.fRegionList.add(region);
        }
        sendUiMessage(12);
    }

    public void onDeleteRegionCallback(int id) {
        Iterator it = this.fRegionList.iterator();
        while (it.hasNext()) {
            LSRegion item = (LSRegion) it.next();
            if (item.fId == id) {
                this.fRegionList.remove(item);
                break;
            }
        }
        sendUiMessage(12);
    }

    public void onClientTaskCallback(int taskType) {
        // Type 0 starts microphone capture. Type 1 only asks the running capture thread to stop
        // and release. Any other value does nothing.
        if (taskType == 0) {
            AudioManage.getInstance().initMicRecord();
        }
        if (taskType == 1) {
            AudioManage.getInstance().stopMicRecord();
        }
    }

    public void onSeek(int pos) {
    }

    public void onSeekCallback(int seekStyle, int seekPos) {
        // Only seek style 5 is acted on, and seekPos is passed to SeekOk as the seek id.
        if (seekStyle == 5) {
            SeekHandleThread sht = new SeekHandleThread();
            sht.SeekID = seekPos;
            new Thread(sht).start();
        }
    }

    public void onNativeCallback(String str) {
    }

    public void onReadBraodcastDataCallback(byte[] data, int dataLen) {
    }

    public void lossLoginEvent() {
        sendUiMessage(13);
    }

    /**
     * Lazily created single instance; AudioManage reaches this same object to push mic data.
     */
    public static FnoteInterface getInstance() {
        if (sInstance == null) {
            sInstance = new FnoteInterface();
        }
        return sInstance;
    }

    /**
     * Linear search of the filtered terminal list. It returns null when the id is absent or was
     * filtered out for this user.
     */
    public LSTerminal getTerminal(int fID) {
        Iterator it = this.fTermPlayerList.iterator();
        while (it.hasNext()) {
            LSTerminal item = (LSTerminal) it.next();
            if (item.fBaseTerm.fID == fID) {
                return item;
            }
        }
        return null;
    }

    /**
     * Same linear lookup over the task list, returning null when no task has this id.
     */
    public LSTaskMgr getTask(int fID) {
        Iterator it = this.fTaskList.iterator();
        while (it.hasNext()) {
            LSTaskMgr item = (LSTaskMgr) it.next();
            if (item.fID == fID) {
                return item;
            }
        }
        return null;
    }

    public native int EndPlayTask(LSTaskMgr task);

    public native int Login(String host, int port, String userName, String password);

    public native int RunClientMicTask(LSTaskMgr task);

    public native int RunPlayTask(LSTaskMgr task);

    public native int SeekCancel(int seekId);

    public native int SeekOk(int seekId);

    public native int StopClientMicTask(LSTaskMgr task);

    public native int UpdateCapture(LSCap cap);

    public native int UpdateFire(LSFire fire);

    public native int UpdateMic(LSMic mic);

    public native int UpdateRegion(LSRegion region);

    public native int UpdateTask(LSTaskMgr task);

    public native int UpdateTerminal(LSTerminal terminal);

    public native int addRegion(LSRegion region);

    public native int deleteCapture(int id);

    public native int deleteFire(int id);

    public native int deleteMic(int id);

    public native int deleteRegion(int id);

    public native int deleteTerminal(int id);

    public native int getCapList();

    public native int getFire(int id);

    public native int getFireList();

    public native LSTaskMgr getLSTaskOject();

    public native LSUser getLoginUser();

    public native int getMic(int id);

    public native int getMicList();

    public native int getRegionList();

    public native int getTaskList();

    public native int getTerminalList();

    public native int isLogin();

    public native int readMediaData(byte[] data, int dataLen);

    public native int setTerminalVolumn(int id, int volume);

    public native int uinitLogin();

    /**
     * AudioManage's capture thread calls this with each full 1010-byte microphone chunk.
     */
    public native void writeMicData(byte[] data, int dataLen);

    public LSUser getfUser() {
        return this.fUser;
    }

    /**
     * Fetches the user record through native code. The list and update callbacks dereference
     * fUser, so call this before requesting lists.
     */
    public void getUserPermission() {
        this.fUser = getLoginUser();
    }

    /**
     * Returns the live list, not a copy, so later callbacks change what the caller holds.
     */
    public ArrayList<LSTaskMgr> getTaskArrayList() {
        return this.fTaskList;
    }

    public ArrayList<LSRegion> getRegionArrayList() {
        return this.fRegionList;
    }

    public ArrayList<LSTerminal> getTermPlayerArrayList() {
        return this.fTermPlayerList;
    }

    public ArrayList<LSMic> getTermMicArrayList() {
        return this.fTermMicList;
    }

    public ArrayList<LSCap> getTermCapArrayList() {
        return this.fTermCapList;
    }

    public ArrayList<LSFire> getTermFireArrayList() {
        return this.fTermFireList;
    }

    public LSTaskMgr getfClientMicTask() {
        return this.fClientMicTask;
    }

    public void setfClientMicTask(LSTaskMgr fClientMicTask) {
        this.fClientMicTask = fClientMicTask;
    }
}
