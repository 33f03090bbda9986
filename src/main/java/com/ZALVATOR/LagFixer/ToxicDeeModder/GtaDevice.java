/*
 * Returns a device identifier kept in a text file under the app's external files directory.
 * getDeviceId reads the file when it exists. If the file yields nothing, it hashes ANDROID_ID plus
 * several Build fields with SHA-256 into a 64-character hex string. In both cases it writes the
 * value back before returning it. The hash is deterministic, so a lost file regenerates the same
 * value while those inputs stay the same.
 */
package com.ZALVATOR.LagFixer.ToxicDeeModder;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class GtaDevice {
    private static final String FILE_NAME = "device_id.txt";

    public static String getDeviceId(Context ctx) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        File file = new File(ctx.getExternalFilesDir(null), FILE_NAME);
        String uniqueID = null;
        if (file.exists()) {
            try {
                fis = new FileInputStream(file);
                // Decoded with the platform default charset, the same one the write below uses.
                byte[] data = new byte[(int) file.length()];
                fis.read(data);
                fis.close();
                uniqueID = new String(data);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Generated only when the file is absent, empty or could not be read.
        if (uniqueID == null || uniqueID.isEmpty()) {
            String ANDROID_ID = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            String BOARD = Build.BOARD;
            String BRAND = Build.BRAND;
            String DEVICE = Build.DEVICE;
            String HARDWARE = Build.HARDWARE;
            String MODEL = Build.MODEL;
            String SERIAL = Build.SERIAL;
            String BUILD = Build.ID;

            // "++" separates only ANDROID_ID from the rest; a null field is concatenated as
            // "null".
            String token = ANDROID_ID + "++" + BOARD + BRAND + DEVICE + HARDWARE + MODEL + SERIAL + BUILD;
            uniqueID = GtaDevice.sha256(token);
        }
        // The file is rewritten on every call, even when the value was just read from it.
        try {
            fos = new FileOutputStream(file);
            fos.write(uniqueID.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return uniqueID;
    }

    /**
     * Returns the input itself, unhashed, if the digest or encoding is unavailable.
     */
    private static String sha256(String base) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(base.getBytes("UTF-8"));
            StringBuilder hexString = new StringBuilder();

            for (byte aHash : hash) {
                // Masking with 0xff avoids sign extension: byte -1 becomes "ff", not "ffffffff". A
                // value such as 0x0a gets a leading zero, so 32 bytes always give 64 characters.
                String hex = Integer.toHexString(0xff & aHash);
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }

            return hexString.toString();
        } catch (Exception ex) {
            return base;
        }
    }
}
