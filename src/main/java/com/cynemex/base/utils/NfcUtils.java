package com.cynemex.base.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.tech.Ndef;
import android.nfc.tech.NfcA;
import android.os.Build;
import android.os.Parcelable;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * NFC tag reading for the activity in front: new NfcUtils(activity) prepares the foreground
 * dispatch fields that the activity hands to NfcAdapter.enableForegroundDispatch.
 */
public class NfcUtils {
    public static NfcAdapter mNfcAdapter;
    public static PendingIntent mPendingIntent;
    public static IntentFilter[] mIntentFilter;
    public static String[][] mTechList;
    private static AlertDialog nfcDialog;

    public NfcUtils(Activity activity) {
        mNfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The system fills in the tag extras, so the intent must stay mutable.
        int flags = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0;
        mPendingIntent = PendingIntent.getActivity(activity, 0, intent, flags);
        IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        try {
            ndef.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            e.printStackTrace();
        }
        mIntentFilter = new IntentFilter[]{ndef, new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)};
        mTechList = new String[][]{{Ndef.class.getName()}, {NfcA.class.getName()}};
    }

    /**
     * Text of the first NDEF record of a scanned tag; "" when the intent carries none. Text records
     * (RTD_TEXT) lose their status byte and language code.
     */
    public static String readNFCFromTag(Intent intent) throws UnsupportedEncodingException {
        Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (messages == null || messages.length == 0) {
            return "";
        }
        NdefRecord[] records = ((NdefMessage) messages[0]).getRecords();
        if (records.length == 0) {
            return "";
        }
        NdefRecord record = records[0];
        byte[] payload = record.getPayload();
        if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
            String encoding = (payload[0] & 0x80) == 0 ? "UTF-8" : "UTF-16";
            int langLength = payload[0] & 0x3f;
            return new String(payload, langLength + 1, payload.length - langLength - 1, encoding);
        }
        if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_URI)) {
            return record.toUri().toString();
        }
        return new String(payload, "UTF-8");
    }

    /**
     * NFC permission refused or NFC switched off: send the user to the system NFC settings.
     */
    public static void IsToSet(Activity activity) {
        ToastUtil.showShort(activity, "请在系统设置中开启NFC功能");
        activity.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
    }

    /**
     * Asks the user to hold a tag to the phone; callback runs when the prompt goes away.
     */
    public static void showUseDialog(Activity activity, OnDialogDismissCallback callback) {
        closeNFCPop();
        nfcDialog = new AlertDialog.Builder(activity)
                .setTitle("NFC巡查")
                .setMessage("请将手机背面靠近巡查点NFC标签")
                .setNegativeButton("取消", null)
                .create();
        nfcDialog.setOnDismissListener(dialog -> callback.onDismiss());
        nfcDialog.show();
    }

    public static void closeNFCPop() {
        if (nfcDialog != null && nfcDialog.isShowing()) {
            nfcDialog.dismiss();
        }
        nfcDialog = null;
    }
}
