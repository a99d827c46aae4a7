/*
 * Static helpers that build an explicit Intent to the given activity class and start it from the
 * passed Activity.
 */
package com.cynemex.safeschool.common;

import android.app.Activity;
import android.content.Intent;

public class ActivityIntent {

    public static void startAction(Activity context, Class<?> clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    /**
     * The key (a menu key) travels in the extra "key".
     */
    public static void startAction(Activity context, Class<?> clazz, String key) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    /**
     * The result comes back to that Activity's onActivityResult with the same requestCode.
     */
    public static void startActionResult(Activity context, Class<?> clazz, int requestCode) {
        context.startActivityForResult(new Intent(context, clazz), requestCode);
    }
}
