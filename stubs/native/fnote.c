/* Stands in for the vendor's IP-broadcast client library behind Fnote.FnoteInterface's native methods (libfnote.so).
 * No network: it keeps a small broadcast configuration in memory and answers through FnoteInterface's Java callbacks.
 * Returns 0 on success, -1 on failure (isLogin: 0 = logged in). Login takes any host and a port in 1..65535, with the
 * user name and password of a configured user. Config changes need a logged-in user with fMgrLevel 65535.
 * StopClientMicTask returns the number of bytes writeMicData received while the task ran.
 * Fields the Java data classes do not declare are skipped, so the objects carry what the Fnote classes define. */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

#define MAXN 16
#define ADMIN 65535
typedef struct { int id, vol, power, task, ttype; char name[64]; } Dev;   /* ttype: 1 play task, 2 client mic task */
typedef struct { const char *cls, *cb; int n; Dev d[MAXN]; } Kind;
typedef struct { int id, user, type, status, vol, nt, t[MAXN]; char name[64]; } Task;
typedef struct { int id; char name[64]; } Region;
typedef struct { int id, mgr, level; const char *name, *pwd, *full; int nt, t[MAXN], nm, m[MAXN]; } User;

enum { TERM, MIC, CAP, FIRE };
static Kind K[] = {
    {"Fnote/LSTerminal", "Terminal", 3, {{101, 60, 1, 0, 0, "教学楼一楼"}, {102, 60, 1, 0, 0, "教学楼二楼"}, {103, 50, 1, 0, 0, "操场"}}},
    {"Fnote/LSMic", "Mic", 2, {{201, 80, 1, 0, 0, "广播室话筒"}, {202, 80, 1, 0, 0, "门卫室话筒"}}},
    {"Fnote/LSCap", "Cap", 1, {{301, 70, 1, 0, 0, "广播室采集器"}}},
    {"Fnote/LSFire", "Fire", 1, {{401, 0, 1, 0, 0, "消防联动"}}},
};
static Task T[MAXN] = {{11, 1, 1, 0, 60, 3, {101, 102, 103}, "上课铃"}, {12, 2, 1, 0, 50, 1, {101}, "晨读音乐"}};
static int nT = 2;
static Region R[MAXN] = {{1, "教学区"}, {2, "运动区"}};
static int nR = 2;
static User U[] = {{1, ADMIN, 255, "admin", "admin", "管理员"},
                   {2, 1, 1, "teacher", "123456", "值班教师", 2, {101, 102}, 1, {201}}};
static int cur = -1, micTask = -1;
static long micBytes;

#define NEED_LOGIN if (cur < 0) return -1
#define NEED_ADMIN if (cur < 0 || U[cur].mgr != ADMIN) return -1

/* ---- JNI helpers; a field missing from the Java class is skipped ---- */
static jfieldID fld(JNIEnv *e, jobject o, const char *n, const char *s) {
    if (!o) return NULL;
    jclass c = (*e)->GetObjectClass(e, o);
    jfieldID f = (*e)->GetFieldID(e, c, n, s);
    (*e)->DeleteLocalRef(e, c);
    if (!f) (*e)->ExceptionClear(e);
    return f;
}
#define SET(T, o, n, s, v) do { jfieldID f_ = fld(e, o, n, s); if (f_) (*e)->Set##T##Field(e, o, f_, v); } while (0)
static jint geti(JNIEnv *e, jobject o, const char *n, const char *s, jint d) {
    jfieldID f = fld(e, o, n, s);
    if (!f) return d;
    switch (*s) {
        case 'S': return (*e)->GetShortField(e, o, f);
        case 'Z': return (*e)->GetBooleanField(e, o, f);
        default: return (*e)->GetIntField(e, o, f);
    }
}
static jobject geto(JNIEnv *e, jobject o, const char *n, const char *s) {
    jfieldID f = fld(e, o, n, s);
    return f ? (*e)->GetObjectField(e, o, f) : NULL;
}
static void getstr(JNIEnv *e, jobject o, const char *n, char *buf) {
    jstring s = geto(e, o, n, "Ljava/lang/String;");
    if (!s) return;
    const char *c = (*e)->GetStringUTFChars(e, s, NULL);
    snprintf(buf, 64, "%s", c);
    (*e)->ReleaseStringUTFChars(e, s, c);
}
static void setstr(JNIEnv *e, jobject o, const char *n, const char *v) {
    jstring s = (*e)->NewStringUTF(e, v);
    SET(Object, o, n, "Ljava/lang/String;", s);
    (*e)->DeleteLocalRef(e, s);
}
static jobject newobj(JNIEnv *e, const char *cls) {
    jclass c = (*e)->FindClass(e, cls);
    jobject o = (*e)->NewObject(e, c, (*e)->GetMethodID(e, c, "<init>", "()V"));
    (*e)->DeleteLocalRef(e, c);
    return o;
}
static void add(JNIEnv *e, jobject list, jobject o) {
    jclass c = (*e)->GetObjectClass(e, list);
    (*e)->CallBooleanMethod(e, list, (*e)->GetMethodID(e, c, "add", "(Ljava/lang/Object;)Z"), o);
    (*e)->ExceptionCheck(e);
    (*e)->DeleteLocalRef(e, c);
    (*e)->DeleteLocalRef(e, o);
}
static jobject idlist(JNIEnv *e, const int *ids, int n) {
    jobject l = newobj(e, "java/util/ArrayList");
    for (int i = 0; i < n; i++) {
        jobject o = newobj(e, "Fnote/LSTerminalID");
        SET(Int, o, "ID", "I", ids[i]);
        add(e, l, o);
    }
    return l;
}
/* Reads an ArrayList<LSTerminalID> into ids; returns the count. */
static int readids(JNIEnv *e, jobject l, int *ids) {
    if (!l) return 0;
    jclass c = (*e)->GetObjectClass(e, l);
    jmethodID size = (*e)->GetMethodID(e, c, "size", "()I"), get = (*e)->GetMethodID(e, c, "get", "(I)Ljava/lang/Object;");
    int n = (*e)->CallIntMethod(e, l, size), k = 0;
    (*e)->ExceptionCheck(e);
    for (int i = 0; i < n && k < MAXN; i++) {
        jobject o = (*e)->CallObjectMethod(e, l, get, i);
        (*e)->ExceptionCheck(e);
        ids[k++] = geti(e, o, "ID", "I", 0);
        (*e)->DeleteLocalRef(e, o);
    }
    (*e)->DeleteLocalRef(e, c);
    return k;
}
static void cb(JNIEnv *e, jobject o, const char *fmt, const char *kind, const char *sig, ...) {
    char m[64];
    snprintf(m, sizeof m, fmt, kind);
    jclass c = (*e)->GetObjectClass(e, o);
    jmethodID id = (*e)->GetMethodID(e, c, m, sig);
    (*e)->DeleteLocalRef(e, c);
    if (!id) return;
    va_list a;
    va_start(a, sig);
    (*e)->CallVoidMethodV(e, o, id, a);
    va_end(a);
}

/* ---- devices (terminals, mics, captures, fire) ---- */
static Dev *dev(int k, int id) {
    for (int i = 0; i < K[k].n; i++) if (K[k].d[i].id == id) return &K[k].d[i];
    return NULL;
}
static jobject devobj(JNIEnv *e, int k, Dev *d) {
    jobject o = newobj(e, K[k].cls), b = newobj(e, "Fnote/LSBaseTerminal");
    SET(Int, b, "fID", "I", d->id);
    setstr(e, b, "fName", d->name);
    SET(Object, o, "fBaseTerm", "LFnote/LSBaseTerminal;", b);
    (*e)->DeleteLocalRef(e, b);
    SET(Int, o, "fVolumn", "I", d->vol);
    SET(Boolean, o, "fPower", "Z", d->power);
    SET(Int, o, "fTaskID", "I", d->task);
    SET(Int, o, "fTaskType", "I", d->ttype);
    return o;
}
static void devupdated(JNIEnv *e, jobject thiz, int k, Dev *d) {
    char sig[64];
    snprintf(sig, sizeof sig, "(L%s;)V", K[k].cls);
    jobject o = devobj(e, k, d);
    cb(e, thiz, "onUpdate%sCallback", K[k].cb, sig, o);
    (*e)->DeleteLocalRef(e, o);
}
static jint devlist(JNIEnv *e, jobject thiz, int k) {
    NEED_LOGIN;
    jobject l = newobj(e, "java/util/ArrayList");
    for (int i = 0; i < K[k].n; i++) add(e, l, devobj(e, k, &K[k].d[i]));
    cb(e, thiz, "on%sListCallback", K[k].cb, "(Ljava/util/ArrayList;)V", l);
    return 0;
}
static jint devget(JNIEnv *e, jobject thiz, int k, int id) {
    NEED_LOGIN;
    Dev *d = dev(k, id);
    if (!d) return -1;
    devupdated(e, thiz, k, d);
    return 0;
}
static jint devupdate(JNIEnv *e, jobject thiz, int k, jobject o) {
    NEED_ADMIN;
    jobject b = geto(e, o, "fBaseTerm", "LFnote/LSBaseTerminal;");
    Dev *d = dev(k, geti(e, b, "fID", "I", -1));
    if (!d) return -1;
    getstr(e, b, "fName", d->name);
    d->vol = geti(e, o, "fVolumn", "I", d->vol);
    d->power = geti(e, o, "fPower", "Z", d->power);
    devupdated(e, thiz, k, d);
    return 0;
}
static jint devdelete(JNIEnv *e, jobject thiz, int k, int id) {
    NEED_ADMIN;
    Dev *d = dev(k, id);
    if (!d) return -1;
    memmove(d, d + 1, (K[k].d + --K[k].n - d) * sizeof *d);
    cb(e, thiz, "onDelete%sCallback", K[k].cb, "(I)V", id);
    return 0;
}
/* Marks the terminals of a task as playing it (task 0: released). */
static void mark(const int *t, int nt, int task, int ttype) {
    for (int i = 0; i < nt; i++) {
        Dev *d = dev(TERM, t[i]);
        if (d) d->task = task, d->ttype = ttype;
    }
}

#define J(r, n) JNIEXPORT r JNICALL Java_Fnote_FnoteInterface_##n
J(jint, getTerminalList)(JNIEnv *e, jobject t) { return devlist(e, t, TERM); }
J(jint, getMicList)(JNIEnv *e, jobject t) { return devlist(e, t, MIC); }
J(jint, getCapList)(JNIEnv *e, jobject t) { return devlist(e, t, CAP); }
J(jint, getFireList)(JNIEnv *e, jobject t) { return devlist(e, t, FIRE); }
J(jint, getMic)(JNIEnv *e, jobject t, jint id) { return devget(e, t, MIC, id); }
J(jint, getFire)(JNIEnv *e, jobject t, jint id) { return devget(e, t, FIRE, id); }
J(jint, UpdateTerminal)(JNIEnv *e, jobject t, jobject o) { return devupdate(e, t, TERM, o); }
J(jint, UpdateMic)(JNIEnv *e, jobject t, jobject o) { return devupdate(e, t, MIC, o); }
J(jint, UpdateCapture)(JNIEnv *e, jobject t, jobject o) { return devupdate(e, t, CAP, o); }
J(jint, UpdateFire)(JNIEnv *e, jobject t, jobject o) { return devupdate(e, t, FIRE, o); }
J(jint, deleteTerminal)(JNIEnv *e, jobject t, jint id) { return devdelete(e, t, TERM, id); }
J(jint, deleteMic)(JNIEnv *e, jobject t, jint id) { return devdelete(e, t, MIC, id); }
J(jint, deleteCapture)(JNIEnv *e, jobject t, jint id) { return devdelete(e, t, CAP, id); }
J(jint, deleteFire)(JNIEnv *e, jobject t, jint id) { return devdelete(e, t, FIRE, id); }

J(jint, setTerminalVolumn)(JNIEnv *e, jobject t, jint id, jint vol) {
    NEED_LOGIN;
    Dev *d = dev(TERM, id);
    if (!d || vol < 0 || vol > 100) return -1;
    d->vol = vol;
    devupdated(e, t, TERM, d);
    return 0;
}

/* ---- login ---- */
J(jint, Login)(JNIEnv *e, jobject t, jstring host, jint port, jstring user, jstring pwd) {
    cur = -1;
    if (!host || !user || !pwd || (*e)->GetStringUTFLength(e, host) == 0 || port <= 0 || port > 65535) return -1;
    const char *u = (*e)->GetStringUTFChars(e, user, NULL), *p = (*e)->GetStringUTFChars(e, pwd, NULL);
    for (int i = 0; i < (int) (sizeof U / sizeof *U); i++)
        if (!strcmp(U[i].name, u) && !strcmp(U[i].pwd, p)) cur = i;
    (*e)->ReleaseStringUTFChars(e, user, u);
    (*e)->ReleaseStringUTFChars(e, pwd, p);
    return cur < 0 ? -1 : 0;
}
J(jint, isLogin)(JNIEnv *e, jobject t) { return cur < 0 ? -1 : 0; }

/* The admin's lists hold every device; other users' lists what they may use. Null when nobody is logged in. */
J(jobject, getLoginUser)(JNIEnv *e, jobject t) {
    if (cur < 0) return NULL;
    User *u = &U[cur];
    jobject o = newobj(e, "Fnote/LSUser");
    SET(Int, o, "fID", "I", u->id);
    SET(Int, o, "fMgrLevel", "I", u->mgr);
    SET(Int, o, "fLevel", "I", u->level);
    SET(Int, o, "fTaskLevel", "I", u->level);
    setstr(e, o, "fName", u->name);
    setstr(e, o, "fPassword", u->pwd);
    setstr(e, o, "fFullName", u->full);
    setstr(e, o, "fMemo", "");
    const char *names[] = {"fTerminalList", "fMicList", "fCaptureList", "fFireList"};
    for (int k = 0; k < 4; k++) {
        int ids[MAXN], n = 0;
        if (u->mgr == ADMIN) for (int i = 0; i < K[k].n; i++) ids[n++] = K[k].d[i].id;
        else if (k == TERM) memcpy(ids, u->t, (n = u->nt) * sizeof *ids);
        else if (k == MIC) memcpy(ids, u->m, (n = u->nm) * sizeof *ids);
        jobject l = idlist(e, ids, n);
        SET(Object, o, names[k], "Ljava/util/ArrayList;", l);
        (*e)->DeleteLocalRef(e, l);
    }
    return o;
}

/* ---- regions ---- */
static jobject regionobj(JNIEnv *e, Region *r) {
    jobject o = newobj(e, "Fnote/LSRegion");
    SET(Int, o, "fId", "I", r->id);
    setstr(e, o, "fName", r->name);
    return o;
}
static void regionupdated(JNIEnv *e, jobject t, Region *r) {
    jobject o = regionobj(e, r);
    cb(e, t, "onUpdateRegionCallback", "", "(LFnote/LSRegion;)V", o);
    (*e)->DeleteLocalRef(e, o);
}
static Region *region(int id) {
    for (int i = 0; i < nR; i++) if (R[i].id == id) return &R[i];
    return NULL;
}
J(jint, getRegionList)(JNIEnv *e, jobject t) {
    NEED_LOGIN;
    jobject l = newobj(e, "java/util/ArrayList");
    for (int i = 0; i < nR; i++) add(e, l, regionobj(e, &R[i]));
    cb(e, t, "onRegionListCallback", "", "(Ljava/util/ArrayList;)V", l);
    return 0;
}
J(jint, UpdateRegion)(JNIEnv *e, jobject t, jobject o) {
    NEED_ADMIN;
    Region *r = region(geti(e, o, "fId", "I", -1));
    if (!r) return -1;
    getstr(e, o, "fName", r->name);
    regionupdated(e, t, r);
    return 0;
}
/* The new region gets the next free id, written back into the given object too. */
J(jint, addRegion)(JNIEnv *e, jobject t, jobject o) {
    NEED_ADMIN;
    if (!o || nR == MAXN) return -1;
    Region *r = &R[nR];
    r->id = nR ? R[nR - 1].id + 1 : 1;
    strcpy(r->name, "新区域");
    getstr(e, o, "fName", r->name);
    nR++;
    SET(Int, o, "fId", "I", r->id);
    regionupdated(e, t, r);
    return 0;
}
J(jint, deleteRegion)(JNIEnv *e, jobject t, jint id) {
    NEED_ADMIN;
    Region *r = region(id);
    if (!r) return -1;
    memmove(r, r + 1, (R + --nR - r) * sizeof *r);
    cb(e, t, "onDeleteRegionCallback", "", "(I)V", id);
    return 0;
}

/* ---- tasks ---- */
static jobject taskobj(JNIEnv *e, Task *k) {
    jobject o = newobj(e, "Fnote/LSTaskMgr");
    SET(Int, o, "fID", "I", k->id);
    setstr(e, o, "fName", k->name);
    SET(Int, o, "fType", "I", k->type);
    SET(Int, o, "fUserID", "I", k->user);
    for (int i = 0; i < (int) (sizeof U / sizeof *U); i++) if (U[i].id == k->user) setstr(e, o, "fUserName", U[i].name);
    SET(Int, o, "fPlayStatus", "I", k->status);
    SET(Short, o, "fDefaultVol", "S", k->vol);
    SET(Int, o, "fTerminalListLen", "I", k->nt);
    const char *lists[] = {"fTerminalList", "fExecTimeList", "fFileList"};
    for (int i = 0; i < 3; i++) {
        jobject l = i ? newobj(e, "java/util/ArrayList") : idlist(e, k->t, k->nt);
        SET(Object, o, lists[i], "Ljava/util/ArrayList;", l);
        (*e)->DeleteLocalRef(e, l);
    }
    return o;
}
static void taskupdated(JNIEnv *e, jobject t, Task *k) {
    jobject o = taskobj(e, k);
    cb(e, t, "onUpdateTaskCallback", "", "(LFnote/LSTaskMgr;)V", o);
    (*e)->DeleteLocalRef(e, o);
}
static Task *task(JNIEnv *e, jobject o) {
    int id = geti(e, o, "fID", "I", -1);
    for (int i = 0; i < nT; i++) if (T[i].id == id) return &T[i];
    return NULL;
}
J(jint, getTaskList)(JNIEnv *e, jobject t) {
    NEED_LOGIN;
    jobject l = newobj(e, "java/util/ArrayList");
    for (int i = 0; i < nT; i++) add(e, l, taskobj(e, &T[i]));
    cb(e, t, "onTaskListCallback", "", "(Ljava/util/ArrayList;)V", l);
    return 0;
}
J(jobject, getLSTaskOject)(JNIEnv *e, jobject t) {
    Task k = {0};
    return taskobj(e, &k);
}
J(jint, UpdateTask)(JNIEnv *e, jobject t, jobject o) {
    NEED_ADMIN;
    Task *k = task(e, o);
    if (!k) return -1;
    getstr(e, o, "fName", k->name);
    k->vol = geti(e, o, "fDefaultVol", "S", k->vol);
    jobject l = geto(e, o, "fTerminalList", "Ljava/util/ArrayList;");
    if (l) k->nt = readids(e, l, k->t);
    taskupdated(e, t, k);
    return 0;
}
/* A user below fMgrLevel 65535 may run only their own tasks. */
static jint play(JNIEnv *e, jobject t, jobject o, int on) {
    NEED_LOGIN;
    Task *k = task(e, o);
    if (!k || (U[cur].mgr != ADMIN && U[cur].id != k->user)) return -1;
    k->status = on;
    mark(k->t, k->nt, on ? k->id : 0, on);
    taskupdated(e, t, k);
    return 0;
}
J(jint, RunPlayTask)(JNIEnv *e, jobject t, jobject o) { return play(e, t, o, 1); }
J(jint, EndPlayTask)(JNIEnv *e, jobject t, jobject o) { return play(e, t, o, 0); }

/* ---- client mic task: the phone's microphone to the task's terminals ---- */
static int micT[MAXN], micN;
static void micstop(JNIEnv *e, jobject t) {
    mark(micT, micN, 0, 0);
    micTask = -1;
    cb(e, t, "onClientTaskCallback", "", "(I)V", 1);
}
/* Needs at least one known terminal; starts the capture through onClientTaskCallback(0). */
J(jint, RunClientMicTask)(JNIEnv *e, jobject t, jobject o) {
    NEED_LOGIN;
    int ids[MAXN], n = readids(e, geto(e, o, "fTerminalList", "Ljava/util/ArrayList;"), ids), k = 0;
    for (int i = 0; i < n; i++) if (dev(TERM, ids[i])) ids[k++] = ids[i];
    if (!k) return -1;
    if (micTask >= 0) micstop(e, t);
    memcpy(micT, ids, (micN = k) * sizeof *ids);
    micTask = geti(e, o, "fID", "I", 0);
    __atomic_store_n(&micBytes, 0, __ATOMIC_SEQ_CST);
    mark(micT, micN, micTask, 2);
    cb(e, t, "onClientTaskCallback", "", "(I)V", 0);
    return 0;
}
J(jint, StopClientMicTask)(JNIEnv *e, jobject t, jobject o) {
    if (micTask < 0 || geti(e, o, "fID", "I", -1) != micTask) return -1;
    micstop(e, t);
    return (jint) __atomic_load_n(&micBytes, __ATOMIC_SEQ_CST);
}
J(void, writeMicData)(JNIEnv *e, jobject t, jbyteArray data, jint len) {
    if (micTask >= 0 && len > 0) __atomic_add_fetch(&micBytes, len, __ATOMIC_SEQ_CST);
}
J(jint, uinitLogin)(JNIEnv *e, jobject t) {
    if (micTask >= 0) micstop(e, t);
    cur = -1;
    return 0;
}

/* No media stream or seek requests come from this stand-in. */
J(jint, readMediaData)(JNIEnv *e, jobject t, jbyteArray data, jint len) { return 0; }
J(jint, SeekOk)(JNIEnv *e, jobject t, jint id) { return 0; }
J(jint, SeekCancel)(JNIEnv *e, jobject t, jint id) { return 0; }
