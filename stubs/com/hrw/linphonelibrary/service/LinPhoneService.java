// Stand-in for the linphone wrapper's LinPhoneService (com.hrw.linphonelibrary, JitPack only): the
// service that keeps the SIP stack alive; stopping it logs the account out.
package com.hrw.linphonelibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.hrw.linphonelibrary.LinPhoneHelper;

public class LinPhoneService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        LinPhoneHelper.getInstance().loginOut();
        super.onDestroy();
    }
}
