package com.cynemex.safeschool.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.cynemex.safeschool.entity.PickerEmun;
import com.cynemex.safeschool.interfaces.ItemClickCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Pickers for a list item, a month ("yyyy年MM月" or "yyyy-MM") and a time ("yyyy-MM-dd HH:mm").
 * The picked value goes to the callback with a null view.
 */
public class PickUtils {

    /**
     * The month offset months away from a "yyyy年MM月" text, e.g. ("2024年01月", -1) gives
     * "2023年12月". Text that is no month is returned as it is.
     */
    public static String getMonthStr(String timeStr, int offset) {
        SimpleDateFormat format = new SimpleDateFormat(DateUtil.YYYY_MM_CH);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(timeStr));
        } catch (ParseException e) {
            return timeStr;
        }
        calendar.add(Calendar.MONTH, offset);
        return format.format(calendar.getTime());
    }

    public static void hideSofrKeyBoard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showSelectPicker(Context context, List<PickerEmun> list, ItemClickCallback<PickerEmun> callback) {
        String[] items = new String[list.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = list.get(i).getPickerViewText();
        }
        new AlertDialog.Builder(context)
                .setItems(items, (dialog, which) -> callback.onClick(null, list.get(which)))
                .setNegativeButton("取消", null)
                .show();
    }

    public static void showMonthSelect(Context context, ItemClickCallback<String> callback) {
        showDate(context, false, DateUtil.YYYY_MM_CH, callback);
    }

    public static void showMonthSelectEn(Context context, ItemClickCallback<String> callback) {
        showDate(context, false, DateUtil.YYYY_MM_EN, callback);
    }

    public static void showTimeSelect(Context context, ItemClickCallback<String> callback) {
        showDate(context, false, null, callback);
    }

    /**
     * Like showTimeSelect, but days before today cannot be picked.
     */
    public static void showAfterTimeSelect(Context context, ItemClickCallback<String> callback) {
        showDate(context, true, null, callback);
    }

    /**
     * A date picker; with no pattern a time picker follows and the result is "yyyy-MM-dd HH:mm".
     */
    private static void showDate(Context context, boolean fromToday, String pattern, ItemClickCallback<String> callback) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            calendar.set(year, month, day);
            if (pattern != null) {
                callback.onClick(null, new SimpleDateFormat(pattern).format(calendar.getTime()));
                return;
            }
            new TimePickerDialog(context, (timeView, hour, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                callback.onClick(null, DateUtil.dateToStrYMDHME(calendar.getTime()));
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (fromToday) {
            dialog.getDatePicker().setMinDate(calendar.getTimeInMillis() - 1000);
        }
        dialog.show();
    }
}
