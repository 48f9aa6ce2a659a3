/*
 * Restarts the app by setting a one-shot alarm that broadcasts to StartAppReceiver one second
 * later, then ending the current process; the class cannot be instantiated.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

/**
 * description：重新启动app
 */

public final class ReopenAppUtils {

    /**
     * Utils constructor.
     */
    private ReopenAppUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * reopen app
     */
    public static void reopenApp(Context context) {
        Intent intent = new Intent(context, StartAppReceiver.class);

        PendingIntent restartIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent); // 1秒钟后重启应用

        // The alarm must be set before the process is killed. RTC does not wake a sleeping device,
        // so the broadcast may arrive later than one second.
        Process.killProcess(Process.myPid());

        System.exit(0);
    }
}
