// Stand-in for the com.lzy.safecheck library (not served by a registry): passes when the SHA1 of the signing certificate the package manager reports equals the expected one.
package com.lzy.safecheck.task;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.lzy.safecheck.ISafeCheck;
import com.lzy.safecheck.TaskEvent;

import java.security.MessageDigest;

public class SignCheckTask implements ISafeCheck {

    private final Context context;
    private final String rightCer;

    public SignCheckTask(Context context, String rightCer) {
        this.context = context;
        this.rightCer = rightCer;
    }

    @Override
    public TaskEvent check() {
        boolean pass = false;
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null && signatures.length > 0) {
                StringBuilder sha1 = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray())) {
                    sha1.append(sha1.length() > 0 ? ":" : "").append(String.format("%02X", b));
                }
                pass = sha1.toString().equalsIgnoreCase(rightCer);
            }
        } catch (Exception e) {
            pass = false;
        }
        return new TaskEvent("SignCheckTask", pass);
    }
}
