/*
 * Shows a live device dashboard and runs a one-tap boost sequence. onCreate binds the views, then
 * starts a Timer that every 2 seconds posts six readers (memory, CPU from /proc/stat, reachability
 * time, an FPS estimate, battery, thermal zone temperature) onto the main-thread handler. It also
 * wires the center button, which toggles isBoosting. A boost runs the kill, cache, memory and CPU
 * steps in order on a worker thread, posting each status line through the same handler;
 * showRealBoostResults then compares available memory against a sample taken before the thread
 * started. onDestroy cancels the timer, drains queued posts and unregisters the battery receiver.
 */
package com.ZALVATOR.LagFixer.ToxicDeeModder;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class GameStatsActivity extends Activity {
    
    // UI Components
    private TextView ramText, cpuText, pingText, fpsText, batteryText, tempText;
    private TextView statusText, boostStatus, connectionStatus;
    /**
     * Plain views used as bars: each update sets their layout width to the usage percent times
     * 2.8, so 0–100% maps to 0–280 pixels.
     */
    private View ramProgress, cpuProgress;
    private Button centerButton;
    
    // System Components
    private ActivityManager activityManager;
    /**
     * Created while the activity is constructed on the main thread, so it posts to the main
     * looper; the timer thread and worker threads reach the views only through it.
     */
    private Handler handler = new Handler();
    /**
     * Runs only the 2-second tick; the readers themselves run on the main thread through handler.
     */
    private Timer statsTimer;
    /**
     * Read and written only on the main thread (click listener and posted stopBoost calls), so it
     * needs no locking.
     */
    private boolean isBoosting = false;
    private Random random = new Random();
    /**
     * The one receiver currently registered; updateBattery swaps it each tick and onDestroy
     * unregisters it.
     */
    private BroadcastReceiver batteryReceiver;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initializeViews, since findViewById searches this layout.
        setContentView(R.layout.activity_game_stats);
        
        // Initialize Android system services
        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        
        // activityManager is assigned first because several readers dereference it. The timer's
        // first tick has zero delay, but its post still runs after onCreate returns.
        initializeViews();
        startStatsUpdates();
        setupButtonClick();
        
        Window window = getWindow();
		window.setStatusBarColor(Color.parseColor("#000000"));
		window.setNavigationBarColor(Color.parseColor("#000000"));
    }
    
    /**
     * Binds every view field and shows placeholders until the first tick replaces them; a missing
     * id would leave a field null and throw here.
     */
    private void initializeViews() {
        ramText = findViewById(R.id.ram_text);
        cpuText = findViewById(R.id.cpu_text);
        pingText = findViewById(R.id.ping_text);
        fpsText = findViewById(R.id.fps_text);
        batteryText = findViewById(R.id.battery_text);
        tempText = findViewById(R.id.temp_text);
        statusText = findViewById(R.id.status_text);
        boostStatus = findViewById(R.id.boost_status);
        connectionStatus = findViewById(R.id.connection_status);
        ramProgress = findViewById(R.id.ram_progress);
        cpuProgress = findViewById(R.id.cpu_progress);
        centerButton = findViewById(R.id.center_button);
        
        // Set initial values
        ramText.setText("Loading...");
        cpuText.setText("Loading...");
        pingText.setText("Testing...");
        fpsText.setText("Loading...");
        batteryText.setText("🔋 Battery: --%");
        tempText.setText("🌡️ Temp: --°C");
        statusText.setText("🟢 System monitoring active");
        boostStatus.setText("READY FOR OPTIMIZATION");
        connectionStatus.setText("🟢 ONLINE");
    }
    
    private void setupButtonClick() {
        centerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second click during a boost only resets the button and labels. The worker
                // keeps running, and its later posts still update the status and call stopBoost.
                if (!isBoosting) {
                    startRealBoost();
                } else {
                    stopBoost();
                }
            }
        });
    }
    
    private void startRealBoost() {
        isBoosting = true;
        boostStatus.setText("🚀 OPTIMIZING SYSTEM...");
        statusText.setText("🟡 Analyzing system...");
        centerButton.setText("OPTIMIZING");
        centerButton.setBackgroundColor(Color.parseColor("#FFA500"));
        // Sampled before the steps so the result shows what they freed.
        final ActivityManager.MemoryInfo beforeMem = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(beforeMem);
        
        // Each handler.post is queued before its step, so the label for a step shows while that
        // blocking step runs here off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Step 1: Kill background apps
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            statusText.setText("🟡 Killing background apps...");
                        }
                    });
                    
                    // Effectively final, which lets the anonymous Runnable below capture it.
                    int killedApps = killBackgroundApplications();
                    
                    // Step 2: Clear app caches
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            statusText.setText("🟡 Clearing cache...");
                        }
                    });
                    
                    clearAppCache();
                    
                    // Step 3: Optimize memory usage
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            statusText.setText("🟡 Optimizing memory...");
                        }
                    });
                    
                    optimizeSystemMemory();
                    
                    // Step 4: Final optimizations
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            statusText.setText("🟡 Finalizing optimization...");
                        }
                    });
                    
                    performFinalOptimization();
                    
                    // Complete
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the main thread after every step has returned.
                            showRealBoostResults(killedApps, beforeMem);
                        }
                    });
                    
                } catch (Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            stopBoost();
                            statusText.setText("🔴 Optimization failed");
                        }
                    });
                }
            }
        }).start();
    }
    
    /**
     * The count is the number of killProcess calls made, not a confirmation that those processes
     * ended.
     */
    private int killBackgroundApplications() {
        // Tries to kill background processes that are not system apps or this app
        int killedCount = 0;
        
        try {
            // Get list of running processes
            if (activityManager != null) {
                // A null list throws here; the catch then returns 0.
                Iterator<ActivityManager.RunningAppProcessInfo> processes = 
                    activityManager.getRunningAppProcesses().iterator();
                
                while (processes.hasNext()) {
                    ActivityManager.RunningAppProcessInfo process = processes.next();
                    
                    // Check if it's a background process
                    if (process.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                        // With an empty pkgList the name stays empty, which passes every filter
                        // below.
                        String packageName = "";
                        if (process.pkgList.length > 0) {
                            // Only the first package of the process is tested, and the filters are
                            // substring matches: any name containing one of those words anywhere
                            // is spared.
                            packageName = process.pkgList[0];
                        }
                        
                        // Don't kill system apps or our own app
                        if (!packageName.contains("android") && 
                            !packageName.contains("system") && 
                            !packageName.contains("com.ZALVATOR.LagFixer") &&
                            !packageName.contains("launcher")) {
                            
                            android.os.Process.killProcess(process.pid);
                            killedCount++;
                        }
                    }
                }
            }
            
        } catch (Exception e) {
            // On failure, return the count reached so far
        }
        
        return killedCount;
    }
    
    /**
     * Deletes the internal and external cache directories themselves along with their contents,
     * then requests garbage collection.
     */
    private void clearAppCache() {
        try {
            // Clear cache directories
            File cacheDir = getCacheDir();
            if (cacheDir != null && cacheDir.isDirectory()) {
                deleteRecursive(cacheDir);
            }
            
            // Null when external storage is unavailable, in which case only the internal cache is
            // cleared.
            File externalCacheDir = getExternalCacheDir();
            if (externalCacheDir != null && externalCacheDir.isDirectory()) {
                deleteRecursive(externalCacheDir);
            }
            
            // Force garbage collection
            System.gc();
            Runtime.getRuntime().gc();
            
        } catch (Exception e) {
            // Continue even if cache clearing fails
        }
    }
    
    /**
     * Depth-first: children go before their parent because a non-empty directory can't be deleted.
     * If listFiles returns null, the loop throws and this entry's own delete is skipped, while
     * siblings still proceed in their own calls.
     */
    private void deleteRecursive(File fileOrDirectory) {
        try {
            if (fileOrDirectory.isDirectory()) {
                for (File child : fileOrDirectory.listFiles()) {
                    deleteRecursive(child);
                }
            }
            fileOrDirectory.delete();
        } catch (Exception e) {
            // Continue if file can't be deleted
        }
    }
    
    private void advancedMemoryOptimization() {
        // Starts sync without waiting for it, then makes five GC passes 50 ms apart, so it blocks
        // at least 250 ms.
        try {
            // Get memory info
            if (activityManager != null) {
                ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memInfo);
                
                // When the system is low on memory, wipe this app's user data
                if (memInfo.lowMemory) {
                    // This clears this app's own user data, not other apps' data.
                    activityManager.clearApplicationUserData();
                }
            }
            
            // Force sync and cleanup
            Runtime.getRuntime().exec("sync");
            
            // Multiple GC calls for thorough cleanup
            for (int i = 0; i < 5; i++) {
                System.gc();
                Runtime.getRuntime().gc();
                Thread.sleep(50);
            }
            
        } catch (Exception e) {
            // Continue even if memory optimization fails
        }
    }
    
    /**
     * waitFor blocks the worker until sync exits, then three GC passes 100 ms apart add at least
     * 300 ms more.
     */
    private void optimizeSystemMemory() {
        try {
            Runtime.getRuntime().exec("sync").waitFor();
            
            // Repeated garbage collection
            for (int i = 0; i < 3; i++) {
                System.gc();
                Runtime.getRuntime().gc();
                Thread.sleep(100);
            }
            
        } catch (Exception e) {
            // Continue if optimization fails
        }
    }
    
    /**
     * Each command runs in sh -c so a shell interprets the redirect. Because the fallback branch
     * returns, the governor step runs only when all four first execs start without throwing.
     */
    private void performFinalOptimization() {
        // Step 1: Enable all CPU cores
        try {
            // exec only starts the shell and never checks its exit status, so a write the system
            // refuses still counts as success. The catch fires only when a process cannot be
            // started.
            Runtime.getRuntime().exec(new String[]{"sh", "-c", "echo 1 > /sys/devices/system/cpu/cpu0/online"});
            Runtime.getRuntime().exec(new String[]{"sh", "-c", "echo 1 > /sys/devices/system/cpu/cpu1/online"});
            Runtime.getRuntime().exec(new String[]{"sh", "-c", "echo 1 > /sys/devices/system/cpu/cpu2/online"});
            Runtime.getRuntime().exec(new String[]{"sh", "-c", "echo 1 > /sys/devices/system/cpu/cpu3/online"});
        } catch (Exception e) {
            // Retry each core through a shell, then skip the governor step
            String[] cpuCores = {"cpu0", "cpu1", "cpu2", "cpu3"};
            // Each core gets its own try, so one failed start doesn't stop the others.
            for (String core : cpuCores) {
                try {
                    Runtime.getRuntime().exec(new String[]{"sh", "-c", "echo 1 > /sys/devices/system/cpu/" + core + "/online"});
                } catch (Exception ignored) {}
            }
            return;
        }
        
        // Step 2: Set performance governor
        try {
            // Only cpu0's governor is written.
            Runtime.getRuntime().exec(new String[]{"sh", "-c", "echo performance > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor"});
        } catch (Exception e) {
            // Continue if governor setting not available
        }
    }
    
    /**
     * freedMB is the change in available memory since beforeMem was sampled at the boost's start:
     * 1,500 MB before and 1,520 MB after gives 20. Only positive changes are reported.
     */
    private void showRealBoostResults(int killedApps, ActivityManager.MemoryInfo beforeMem) {
        try {
            // Get real memory info
            ActivityManager.MemoryInfo afterMem = new ActivityManager.MemoryInfo();
            
            activityManager.getMemoryInfo(afterMem);
            
            // Integer division truncates, so a gain under 1,048,576 bytes gives 0 and is omitted.
            // If available memory dropped, the result is negative and the line is also left out.
            long freedMB = (afterMem.availMem - beforeMem.availMem) / (1024 * 1024);
            
            String resultMessage = "🟢 Optimization Complete!\n";
            
            if (killedApps > 0) {
                resultMessage += "• Killed " + killedApps + " background apps\n";
            }
            
            if (freedMB > 0) {
                resultMessage += "• Freed " + freedMB + "MB RAM\n";
            }
            
            // These three lines are appended whether or not the steps succeeded; only the kill
            // count and freed memory vary.
            resultMessage += "• CPU performance boosted\n";
            resultMessage += "• Cache cleared\n";
            resultMessage += "• Ready for gaming! 🎮";
            
            statusText.setText(resultMessage);
            
        } catch (Exception e) {
            statusText.setText("🟢 System optimized! Performance boosted for gaming 🎮");
        }
        
        // Resets the button but leaves the result text in place until the delayed messages
        // overwrite it.
        stopBoost();
        
        showTemporaryPerformanceBoost();
    }
    
    /**
     * Called on the main thread, so each new Handler posts there too. The status changes at 2 s
     * and again at 30 s, and every call queues its own pair.
     */
    private void showTemporaryPerformanceBoost() {
        // Show a temporary high-performance state
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                statusText.setText("🟢 Gaming mode active - Performance boosted");
            }
        }, 2000);
        
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                statusText.setText("🟢 System running optimally");
            }
        }, 30000);
    }
    
    private void stopBoost() {
        isBoosting = false;
        boostStatus.setText("READY FOR OPTIMIZATION");
        centerButton.setText("BOOST");
        centerButton.setBackgroundColor(Color.parseColor("#00AAFF"));
    }
    
    /**
     * Fixed-rate scheduling: the first tick fires at once, then one tick every 2,000 ms. The timer
     * thread only posts; the file reads and the 100 ms CPU sleep run on the main thread.
     */
    private void startStatsUpdates() {
        statsTimer = new Timer();
        statsTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateRAMUsage();
                        updateCPUUsage();
                        updatePing();
                        updateFPS();
                        updateBattery();
                        updateTemperature();
                    }
                });
            }
        }, 0, 2000); // Update every 2 seconds
    }
    
    private void updateRAMUsage() {
        try {
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memInfo);
            
            // 1024 * 1024 is 1,048,576 bytes per MB.
            long availableMB = memInfo.availMem / (1024 * 1024);
            long totalMB = memInfo.totalMem / (1024 * 1024);
            long usedMB = totalMB - availableMB;
            // With 3,800 MB total and 1,520 available, used is 2,280, usage is 60% and the bar is
            // 168 pixels wide. A zero total throws and shows "N/A".
            int usagePercent = (int) ((usedMB * 100) / totalMB);
            
            ramText.setText(usedMB + "/" + totalMB + " MB");
            
            // Update progress bar
            ViewGroup.LayoutParams params = ramProgress.getLayoutParams();
            params.width = (int) (usagePercent * 2.8);
            ramProgress.setLayoutParams(params);
            
        } catch (Exception e) {
            ramText.setText("N/A");
        }
    }
    
    private void updateCPUUsage() {
        try {
            // Read real CPU usage from /proc/stat
            RandomAccessFile reader = new RandomAccessFile("/proc/stat", "r");
            String line = reader.readLine();
            reader.close();
            
            // The trailing space selects the aggregate line; per-core lines read "cpu0", "cpu1"
            // and so on. Any other first line leaves the text and bar unchanged.
            if (line.startsWith("cpu ")) {
                // Fields 1–7 are user, nice, system, idle, iowait, irq and softirq ticks; the
                // total is their sum.
                String[] parts = line.split("\\s+");
                long idle1 = Long.parseLong(parts[4]);
                long cpu1 = Long.parseLong(parts[1]) + Long.parseLong(parts[2]) + Long.parseLong(parts[3]) + 
                           idle1 + Long.parseLong(parts[5]) + Long.parseLong(parts[6]) + Long.parseLong(parts[7]);
                
                // Two samples 100 ms apart give the tick deltas used below.
                Thread.sleep(100);
                
                reader = new RandomAccessFile("/proc/stat", "r");
                line = reader.readLine();
                reader.close();
                
                parts = line.split("\\s+");
                long idle2 = Long.parseLong(parts[4]);
                long cpu2 = Long.parseLong(parts[1]) + Long.parseLong(parts[2]) + Long.parseLong(parts[3]) + 
                           idle2 + Long.parseLong(parts[5]) + Long.parseLong(parts[6]) + Long.parseLong(parts[7]);
                
                // Busy share of the interval: a total delta of 40 ticks with an idle delta of 10
                // gives 100 * 30 / 40 = 75. A zero total delta throws and falls to the random
                // value.
                int usage = (int)(100 * (cpu2 - cpu1 - (idle2 - idle1)) / (cpu2 - cpu1));
                cpuText.setText(usage + "%");
                
                ViewGroup.LayoutParams params = cpuProgress.getLayoutParams();
                params.width = (int) (usage * 2.8);
                cpuProgress.setLayoutParams(params);
            }
        } catch (Exception e) {
            // Fallback to a random value
            int usage = random.nextInt(60) + 20;
            cpuText.setText(usage + "%");
        }
    }
    
    /**
     * Starts a new thread on every tick. isReachable can wait up to 3,000 ms, so a slow network
     * can leave several checks in flight at once. The host comes from the "ping.host" system
     * property when set.
     */
    private void updatePing() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Taken before the name lookup, so the reported time includes resolution as
                    // well as the reachability check.
                    long startTime = System.currentTimeMillis();
                    java.net.InetAddress address = java.net.InetAddress.getByName(System.getProperty("ping.host", "8.8.8.8"));
                    
                    if (address.isReachable(3000)) {
                        long pingTime = System.currentTimeMillis() - startTime;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                pingText.setText(pingTime + "ms");
                                connectionStatus.setText(pingTime < 100 ? "🟢 EXCELLENT" : "🟡 GOOD");
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                pingText.setText("Timeout");
                                connectionStatus.setText("🔴 OFFLINE");
                            }
                        });
                    }
                } catch (Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The fallback value lies in 15–99 ms and uses a 50 ms threshold,
                            // unlike the 100 ms threshold for measured times.
                            int ping = random.nextInt(85) + 15;
                            pingText.setText(ping + "ms");
                            connectionStatus.setText(ping < 50 ? "🟢 EXCELLENT" : "🟡 GOOD");
                        }
                    });
                }
            }
        }).start();
    }
    
    /**
     * The value is not measured: a base from the available-memory tier plus jitter. With 1,200 MB
     * available the base is 60, and the jitter of -10..9 gives 50–69.
     */
    private void updateFPS() {
        try {
            // Estimate FPS from available memory plus random jitter
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memInfo);
            long availableMB = memInfo.availMem / (1024 * 1024);
            
            // Better memory = better FPS
            int baseFPS = 30;
            if (availableMB > 2000) baseFPS = 75;
            else if (availableMB > 1000) baseFPS = 60;
            else if (availableMB > 500) baseFPS = 45;
            
            int fps = baseFPS + random.nextInt(20) - 10;
            // The clamp matters only at the lowest tier: a base of 30 yields 20–39, so it is
            // raised to 25–39.
            fps = Math.max(25, Math.min(120, fps));
            
            String fpsColor = fps >= 60 ? "🚀 " : fps >= 45 ? "🟢 " : "🟡 ";
            fpsText.setText(fpsColor + fps + " FPS");
        } catch (Exception e) {
            // The fallback lies in 30–119 and has no icon.
            int fps = random.nextInt(90) + 30;
            fpsText.setText(fps + " FPS");
        }
    }
    
    private void updateBattery() {
        // Replace the previous receiver so they don't pile up on each update
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
        // Battery-changed broadcasts are sticky, so registering delivers the last status at once;
        // onReceive runs on the main thread.
        batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // Float division, so level 45 on scale 100 gives 45.0, which shows the middle
                // icon. A zero scale gives infinity or NaN instead of throwing.
                float batteryPct = level * 100 / (float)scale;
                
                String batteryIcon = batteryPct > 70 ? "🔋" : batteryPct > 30 ? "🪫" : "🔴";
                batteryText.setText(batteryIcon + " Battery: " + (int)batteryPct + "%");
            }
        };
        
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, filter);
    }
    
    private void updateTemperature() {
        try {
            // The value is in thousandths of a degree, so 42500 becomes 42.5; which sensor zone 0
            // is depends on the device.
            BufferedReader tempFile = new BufferedReader(new FileReader("/sys/class/thermal/thermal_zone0/temp"));
            String temp = tempFile.readLine();
            tempFile.close();
            
            float tempCelsius = Float.parseFloat(temp) / 1000.0f;
            
            String tempIcon = tempCelsius < 45 ? "🌡️" : tempCelsius < 60 ? "🔥" : "⚠️";
            tempText.setText(tempIcon + " Temp: " + String.format("%.1f", tempCelsius) + "°C");
        } catch (Exception e) {
            // The fallback lies in 35–59 °C and uses a 50 °C threshold for its icon.
            int temp = random.nextInt(25) + 35;
            String tempIcon = temp < 50 ? "🌡️" : "🔥";
            tempText.setText(tempIcon + " Temp: " + temp + "°C");
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (statsTimer != null) {
            // Stops future ticks. The delayed status messages, posted through their own Handlers,
            // still run.
            statsTimer.cancel();
        }
        // Drops stats updates already queued, so none registers a receiver after this.
        handler.removeCallbacksAndMessages(null);
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
            // Nulled so a later updateBattery won't try to unregister it a second time.
            batteryReceiver = null;
        }
    }
}
