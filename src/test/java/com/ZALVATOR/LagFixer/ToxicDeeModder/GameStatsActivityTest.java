/*
 * Drives GameStatsActivity, the live stats screen, under Robolectric. Helpers set the memory
 * figures the shadowed ActivityManager reports and send a sticky battery broadcast before the
 * screen starts. start() then waits until the first ping result replaces "Testing...". The screen
 * updates from other threads, so await sleeps in real time and idles the main looper between
 * checks so that posted UI changes land. The tests cover the readouts, refresh and shutdown on
 * destroy, the FPS and battery bands, and the boost flow.
 */
package com.ZALVATOR.LagFixer.ToxicDeeModder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class GameStatsActivityTest {
    /**
     * Bytes in one megabyte, 1048576, used to turn the test figures in MB into MemoryInfo bytes.
     */
    private static final long MB = 1024 * 1024;

    private static void setMemory(long totalMB, long availMB) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = totalMB * MB;
        info.availMem = availMB * MB;
        Context app = RuntimeEnvironment.getApplication();
        // The shadow returns this MemoryInfo to every later getMemoryInfo call, so the figures can
        // change while the screen runs.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    private static void battery(int level) {
        // The broadcast is sticky, so a receiver registered after this call still gets the latest
        // level; a scale of 100 makes the level a percent.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    private static String text(GameStatsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds, for at most 10 s of real time. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms give the 10 s limit, and the final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static ActivityController<GameStatsActivity> start() throws InterruptedException {
        ActivityController<GameStatsActivity> c = Robolectric.buildActivity(GameStatsActivity.class).setup();
        await(() -> !text(c.get(), R.id.ping_text).equals("Testing..."));
        return c;
    }

    @Test
    public void dashboardShowsStatsRefreshesAndStopsOnDestroy() throws Exception {
        setMemory(4096, 1024);
        battery(45);
        ActivityController<GameStatsActivity> c = start();
        GameStatsActivity a = c.get();
        // 4096 MB total minus 1024 MB available gives 3072 MB in use.
        assertEquals("3072/4096 MB", text(a, R.id.ram_text));
        // Bar widths are the percent times 2.8: 3072/4096 is 75%, and 75 × 2.8 = 210.
        assertEquals(210, a.findViewById(R.id.ram_progress).getLayoutParams().width);
        String cpu = text(a, R.id.cpu_text);
        assertTrue(cpu, cpu.matches("\\d+%"));
        assertEquals((int) (Integer.parseInt(cpu.replace("%", "")) * 2.8), a.findViewById(R.id.cpu_progress).getLayoutParams().width);
        assertTrue(text(a, R.id.ping_text).matches("\\d+ms"));
        assertTrue(Arrays.asList("🟢 EXCELLENT", "🟡 GOOD").contains(text(a, R.id.connection_status)));
        assertTrue(text(a, R.id.fps_text).matches("(🚀|🟢) \\d+ FPS"));
        assertEquals("🪫 Battery: 45%", text(a, R.id.battery_text));
        assertTrue(text(a, R.id.temp_text).matches(".+ Temp: [\\d.]+°C"));

        // Raising available memory to 2048 MB must show up on a later refresh as 2048 MB in use.
        setMemory(4096, 2048);
        await(() -> text(a, R.id.ram_text).equals("2048/4096 MB"));

        c.pause().stop().destroy();
        // After destroy, no broadcast receiver stays registered.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
        setMemory(4096, 4000);
        // The memory figures change and 2.5 s pass with a looper idle, yet the old reading stays,
        // which shows the refresh loop has stopped.
        Thread.sleep(2500);
        ShadowLooper.idleMainLooper();
        assertEquals("2048/4096 MB", text(a, R.id.ram_text));
    }

    @Test
    public void fpsFollowsAvailableMemoryBands() throws Exception {
        // Each pair is available MB and the FPS that band centers on; the check below accepts 10
        // under to 9 over, but never under 25.
        int[][] bands = {{2500, 75}, {1500, 60}, {700, 45}, {300, 30}};
        for (int[] band : bands) {
            setMemory(8192, band[0]);
            ActivityController<GameStatsActivity> c = start();
            String fps = text(c.get(), R.id.fps_text);
            int value = Integer.parseInt(fps.replaceAll("\\D", ""));
            assertTrue(fps, value >= Math.max(25, band[1] - 10) && value <= band[1] + 9);
            // Icon thresholds: 60 or more gets the rocket, 45 or more gets green, anything lower
            // gets yellow.
            assertTrue(fps, fps.startsWith(value >= 60 ? "🚀 " : value >= 45 ? "🟢 " : "🟡 "));
            c.destroy();
        }
    }

    @Test
    public void ramUnderOneMegabyteShowsNotAvailable() throws Exception {
        // A total under one megabyte, here zero, shows N/A rather than a ratio.
        setMemory(0, 0);
        ActivityController<GameStatsActivity> c = start();
        assertEquals("N/A", text(c.get(), R.id.ram_text));
        c.destroy();
    }

    @Test
    public void batteryIconFollowsLevel() throws Exception {
        battery(80);
        ActivityController<GameStatsActivity> c = start();
        assertEquals("🔋 Battery: 80%", text(c.get(), R.id.battery_text));
        battery(20);
        // The new sticky broadcast reaches the registered receiver once the looper runs, and 20%
        // switches the icon to red.
        ShadowLooper.idleMainLooper();
        assertEquals("🔴 Battery: 20%", text(c.get(), R.id.battery_text));
        c.destroy();
    }

    private static ActivityManager.RunningAppProcessInfo process(String pkg, int pid, int importance) {
        // Builds a process record whose package list holds only pkg, with the given importance.
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(pkg, pid, new String[]{pkg});
        p.importance = importance;
        return p;
    }

    @Test
    public void boostKillsBackgroundAppsClearsCacheAndReports() throws Exception {
        setMemory(4096, 1024);
        Context app = RuntimeEnvironment.getApplication();
        int background = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        // Only pid 101 should be killed; the system UI process, the app's own package and a
        // visible process must survive.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(
                process("com.example.game", 101, background),
                process("com.android.systemui", 102, background),
                process("com.ZALVATOR.LagFixer.ToxicDeeModder", 103, background),
                process("com.example.visible", 104, ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE)));
        ActivityController<GameStatsActivity> c = start();
        GameStatsActivity a = c.get();
        File cache = a.getCacheDir();
        // A file is placed in the cache so that its removal can be seen.
        assertTrue(new File(cache, "junk").createNewFile());

        a.findViewById(R.id.center_button).performClick();
        assertEquals("OPTIMIZING", text(a, R.id.center_button));
        // The figure is set after the tap, so the freed amount is 1524 − 1024 = 500 MB.
        setMemory(4096, 1524);
        await(() -> text(a, R.id.status_text).startsWith("🟢 Optimization Complete!"));
        assertTrue(ShadowProcess.wasKilled(101));
        assertFalse(ShadowProcess.wasKilled(102) || ShadowProcess.wasKilled(103) || ShadowProcess.wasKilled(104));
        assertFalse(cache.exists());
        assertTrue(text(a, R.id.status_text).contains("• Killed 1 background apps\n"));
        assertTrue(text(a, R.id.status_text).contains("• Freed 500MB RAM\n"));
        assertEquals("BOOST", text(a, R.id.center_button));
        assertEquals("READY FOR OPTIMIZATION", text(a, R.id.boost_status));

        // Two more seconds swap the report for the gaming-mode line; 28 more, 30 in all, bring
        // back the idle message.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("🟢 Gaming mode active - Performance boosted", text(a, R.id.status_text));
        ShadowLooper.idleMainLooper(28, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("🟢 System running optimally", text(a, R.id.status_text));
        c.destroy();
    }

    @Test
    public void tapWhileBoostingStopsTheBoost() throws Exception {
        ActivityController<GameStatsActivity> c = start();
        GameStatsActivity a = c.get();
        a.findViewById(R.id.center_button).performClick();
        // A second tap while boosting resets the button at once, yet the run still ends with its
        // report.
        a.findViewById(R.id.center_button).performClick();
        assertEquals("BOOST", text(a, R.id.center_button));
        assertEquals("READY FOR OPTIMIZATION", text(a, R.id.boost_status));
        await(() -> text(a, R.id.status_text).startsWith("🟢 Optimization Complete!"));
        c.destroy();
    }
}
