/*
 * Checks that GtaDevice.getDeviceId makes a 64-character lowercase hex id once and stores it in
 * device_id.txt under the external files folder. After that it returns whatever the file holds.
 */
package com.ZALVATOR.LagFixer.ToxicDeeModder;

import static org.junit.Assert.*;

import android.content.Context;
import android.provider.Settings;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GtaDeviceTest {

    @Test
    public void deviceIdIsMadeOnceAndKeptInItsFile() {
        Context context = RuntimeEnvironment.getApplication();
        String path = new File(context.getExternalFilesDir(null), "device_id.txt").getPath();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "first");
        String id = GtaDevice.getDeviceId(context);
        assertTrue(id, id.matches("[0-9a-f]{64}"));
        assertEquals(id, MkFileBlocks.read(path));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "second");
        // A changed ANDROID_ID makes no difference while the file exists.
        assertEquals(id, GtaDevice.getDeviceId(context));

        new File(path).delete();
        // With the file gone and ANDROID_ID now "second", a different id is made.
        assertNotEquals(id, GtaDevice.getDeviceId(context));
        MkFileBlocks.rewrite("kept as it is", path);
        // The file's content is returned as it is, even when it isn't hex.
        assertEquals("kept as it is", GtaDevice.getDeviceId(context));
    }
}
