/*
 * Tests MkFileBlocks, the file, folder and asset helper, under Robolectric. Each test builds its
 * tree under QR in external storage with the file helper, calls MkFileBlocks, and checks the disk
 * or the returned lists. Failures are expected as RuntimeExceptions whose cause carries the
 * message, which message() extracts. The android5 and android13 flags are static, so they are
 * saved before each test and restored after it.
 */
package com.ZALVATOR.LagFixer.ToxicDeeModder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

/** Each test works on a small tree under the host's external storage; names are kept unlike the host's own path. */
@RunWith(RobolectricTestRunner.class)
public class MkFileBlocksTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private String ext;
    private String root;
    /**
     * Saved copies of the static flags that some tests overwrite.
     */
    private boolean band5, band13;

    @Before
    public void makeRoot() {
        band5 = MkFileBlocks.android5;
        band13 = MkFileBlocks.android13;
        ext = FileUtil.getExternalStorageDir();
        // Short paths used below, such as "/QR/made", name the same place as root plus the rest.
        root = ext + "/QR";
        new File(root).mkdirs();
    }

    @After
    public void resetBands() {
        MkFileBlocks.android5 = band5;
        MkFileBlocks.android13 = band13;
    }

    private String file(String rel, String text) throws Exception {
        File f = new File(root, rel);
        // Parent folders are made first, then the text is written as UTF-8 and the absolute path
        // returned.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes("UTF-8"));
        }
        return f.getAbsolutePath();
    }

    private static String message(Runnable call) {
        try {
            call.run();
        } catch (RuntimeException e) {
            // The message is read from the cause, so the thrown exception must wrap one.
            return e.getCause().getMessage();
        }
        // Reaching this line means the call succeeded where a failure was expected.
        throw new AssertionError("no exception");
    }

    private static List<String> sorted(List<String> list) {
        List<String> copy = new ArrayList<>(list);
        Collections.sort(copy);
        return copy;
    }

    private List<String> paths(String... rels) {
        List<String> list = new ArrayList<>();
        for (String rel : rels) list.add(root + "/" + rel);
        // Sorted so that comparisons don't depend on the order in which listFiles returns entries.
        return sorted(list);
    }

    @Test
    public void storageRootsFollowBandsAndStorageState() throws Exception {
        MkFileBlocks m = new MkFileBlocks();
        // The primary root comes back with a trailing slash.
        assertEquals(ext + "/", m.getPrimaryStorage(context));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File card = new File(root, "CARD");
        card.mkdirs();
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        // One primary volume sits at the storage root and one removable volume at CARD; only the
        // removable one should be returned.
        shadowOf(sm).addStorageVolume(new StorageVolumeBuilder("primary", new File(ext), "Internal", UserHandle.of(0), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        shadowOf(sm).addStorageVolume(new StorageVolumeBuilder("card", card, "SD", UserHandle.of(0), Environment.MEDIA_MOUNTED).setIsRemovable(true).build());
        assertEquals(card.getAbsolutePath() + "/", m.getRemovalSDCardStorage(context));
    }

    @Test
    public void removableStorageMessages() {
        MkFileBlocks m = new MkFileBlocks();
        // The messages are checked in this order: no Context, storage not mounted, no card at all,
        // and a mounted volume that isn't removable.
        assertTrue(message(() -> m.getRemovalSDCardStorage(null)).startsWith("you didnot set a Context"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertTrue(message(() -> m.getRemovalSDCardStorage(context)).startsWith("device refused"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String none = "your device doesn't support memory card";
        assertTrue(message(() -> m.getRemovalSDCardStorage(context)).startsWith(none));
        MkFileBlocks.android13 = false;
        // resetBands puts the changed flags back after the test.
        MkFileBlocks.android5 = true;
        // Mounted but not removable: internal storage is no card.
        ShadowEnvironment.setExternalStorageState(context.getExternalCacheDirs()[0], Environment.MEDIA_MOUNTED);
        assertTrue(message(() -> m.getRemovalSDCardStorage(context)).contains("no access to memory card"));
    }

    @Test
    public void makeAndDelete() throws Exception {
        // A path that starts with "/" but not with the storage root is taken under external
        // storage, so this lands in root/made.
        MkFileBlocks.MakeDirectory("/QR/made");
        assertTrue(new File(root, "made").isDirectory());
        // A full path is used as given.
        MkFileBlocks.MakeDirectory(root + "/sdcard1/x");
        assertTrue(new File(root, "sdcard1/x").isDirectory());
        file("made/inner/f.txt", "x");
        // A trailing slash still resolves to the same folder.
        MkFileBlocks.Delete(root + "/made/");
        assertFalse(new File(root, "made").exists());
        // A path without a leading slash is also taken under external storage.
        MkFileBlocks.Delete("QR/sdcard1");
        assertFalse(new File(root, "sdcard1").exists());
        file("gone/f.txt", "x");
        MkFileBlocks.Delete("/QR/gone/");
        assertFalse(new File(root, "gone").exists());

        MkFileBlocks.createFolder(root, "F1");
        MkFileBlocks.createFolder(root + "/", "F2/G");
        MkFileBlocks.createFile(root + "/NEW", "n.txt");
        assertTrue(new File(root, "F1").isDirectory() && new File(root, "F2/G").isDirectory());
        assertTrue(new File(root, "NEW/n.txt").isFile());
        MkFileBlocks.delete(root + "/NEW/n.txt");
        MkFileBlocks.delete(root + "/F1");
        // Lowercase delete removes the file and the empty F1 but leaves F2, because F2 still holds
        // G.
        MkFileBlocks.delete(root + "/F2");
        assertFalse(new File(root, "NEW/n.txt").exists() || new File(root, "F1").exists());
        assertTrue(new File(root, "F2/G").exists());

        file("C/a.txt", "1");
        file("C/S/b.txt", "2");
        file("C/S/k.TXT", "3");
        // Removes files whose extension is exactly "txt" at every depth; k.TXT stays, as do the
        // folders, so S and k.TXT remain.
        MkFileBlocks.deleteCustom(root + "/C", "txt");
        assertEquals(paths("C/S", "C/S/k.TXT"), sorted(new MkFileBlocks().getAllList(root + "/C")));
        // A missing folder raises an error rather than doing nothing.
        assertTrue(message(() -> MkFileBlocks.deleteCustom(root + "/none", "txt")).startsWith("the folder does not exist"));
    }

    @Test
    public void copyMoveAndRename() throws Exception {
        file("S/D/f.txt", "one");
        file("S/D/E/g.txt", "two");
        // Copies the whole tree, so T/D/E/g.txt mirrors S/D/E/g.txt.
        MkFileBlocks.copyFolder(new File(root, "S"), new File(root, "T"));
        assertEquals("two", MkFileBlocks.read(root + "/T/D/E/g.txt"));
        assertTrue(message(() -> MkFileBlocks.copyFolder(new File(root, "none"), new File(root, "T"))).startsWith("the file or folder does not exist"));
        // Copying a file to a path beneath itself fails, whether the target is a child path or the
        // same path with a trailing slash.
        assertTrue(message(() -> MkFileBlocks.copyFolder(new File(root, "S/D/f.txt"), new File(root, "S/D/f.txt/x"))).contains("can't copy"));
        assertTrue(message(() -> MkFileBlocks.copy(root + "/S/D/f.txt", root + "/S/D/f.txt/")).contains("can't copy"));
        // Counts this process's open descriptors before and after 20 copies; one leaked stream per
        // copy would reach 20, so staying below shows the streams get closed.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 20; i++) MkFileBlocks.copyFolder(new File(root, "S"), new File(root, "T"));
        assertTrue(new File("/proc/self/fd").list().length < open + 20);

        // A source folder given with a trailing slash is placed inside the target under its own
        // name, giving U/D.
        MkFileBlocks.copy(root + "/S/D/", root + "/U/");
        assertEquals("one", MkFileBlocks.read(root + "/U/D/f.txt"));
        assertEquals("two", MkFileBlocks.read(root + "/U/D/E/g.txt"));
        new File(root, "V").mkdirs();
        // A file copied into an existing folder keeps its name.
        MkFileBlocks.copy(root + "/S/D/f.txt", root + "/V");
        assertEquals("one", MkFileBlocks.read(root + "/V/f.txt"));

        // move works for a file and for a folder, and each lands inside the target under its own
        // name.
        MkFileBlocks.move(root + "/V/f.txt", root + "/U");
        assertFalse(new File(root, "V/f.txt").exists());
        assertEquals("one", MkFileBlocks.read(root + "/U/f.txt"));
        MkFileBlocks.move(root + "/U/D/E", root + "/V/");
        assertEquals("two", MkFileBlocks.read(root + "/V/E/g.txt"));

        // The new name applies within the same parent folder.
        MkFileBlocks.rename(root + "/U/f.txt", "h.txt");
        MkFileBlocks.rename(root + "/V/E", "W");
        assertEquals("one", MkFileBlocks.read(root + "/U/h.txt"));
        assertEquals("two", MkFileBlocks.read(root + "/V/W/g.txt"));
        assertTrue(message(() -> MkFileBlocks.rename(root + "/none", "x")).startsWith("the file or folder does not exist"));
    }

    @Test
    public void listingsAndCounts() throws Exception {
        file("L/a.txt", "");
        file("L/b.mp4", "");
        file("L/c.PNG", "");
        file("L/sub/d.jpg", "");
        file("L/sub/e.m4a", "");
        new File(root, "L/sub/sub2").mkdirs();
        String l = root + "/L";
        // Top-level entries only: the three files and the folder sub, but nothing inside sub.
        assertEquals(paths("L/a.txt", "L/b.mp4", "L/c.PNG", "L/sub"), sorted(new MkFileBlocks().getList(l)));
        assertEquals(paths("L/a.txt", "L/b.mp4", "L/c.PNG"), sorted(new MkFileBlocks().getFiles(l)));
        assertEquals(paths("L/sub"), new MkFileBlocks().getFolders(l));
        // The extension must match exactly, so only a.txt qualifies.
        assertEquals(paths("L/a.txt"), new MkFileBlocks().getExtensionFiles("txt", l));
        // Images are found at every depth, and c.PNG counts, so this match ignores case.
        assertEquals(paths("L/c.PNG", "L/sub/d.jpg"), sorted(new MkFileBlocks().getAllimages(l)));
        // Five files from every depth; folders are left out.
        assertEquals(paths("L/a.txt", "L/b.mp4", "L/c.PNG", "L/sub/d.jpg", "L/sub/e.m4a"), sorted(new MkFileBlocks().get_Full_Files(l)));
        // Folders from every depth, sub and sub/sub2; a trailing slash on the start path is
        // accepted.
        assertEquals(paths("L/sub", "L/sub/sub2"), new MkFileBlocks().get_Full_Folders(l + "/"));
        // Seven entries: five files plus two folders.
        assertEquals(7, new MkFileBlocks().getAllList(l).size());
        // The m4a file counts as a video here alongside the mp4.
        assertEquals(paths("L/b.mp4", "L/sub/e.m4a"), sorted(new MkFileBlocks().getVideos(l)));
        assertEquals(paths("L/a.txt"), new MkFileBlocks().getCustom(l, "txt"));

        // The counts mirror the lists: 3 top-level files, 1 top-level folder, 2 folders and 5
        // files at every depth, 7 entries in all, 4 at the top.
        assertEquals(3, new MkFileBlocks().getFilesCount(l));
        assertEquals(1, new MkFileBlocks().getFoldersCount(l + "/"));
        assertEquals(2, new MkFileBlocks().get_Full_FoldersCount(l));
        assertEquals(5, new MkFileBlocks().get_Full_FilesCount(l));
        assertEquals(7, new MkFileBlocks().get_Full_FilesAndFoldersCount(l));
        assertEquals(4, new MkFileBlocks().getFilesAndFoldersCount(l));
        // Unlike the listings, a missing folder counts as 0 instead of failing.
        assertEquals(0, new MkFileBlocks().getFilesCount(root + "/none"));
    }

    @Test
    public void listingRules() throws Exception {
        file("L/a.txt", "");
        file("L/c.PNG", "");
        file("L/v", "");
        String l = root + "/L";
        MkFileBlocks m = new MkFileBlocks();
        assertEquals(3, m.getFilesCount(l));
        // A second call on the same instance gives the same count, so results don't pile up
        // between calls.
        assertEquals(3, m.getFilesCount(l));
        // A file with no extension, v, isn't taken for a video.
        assertTrue(new MkFileBlocks().getVideos(l).isEmpty());
        assertTrue(new MkFileBlocks().getCustom(l, "png").isEmpty());
        // Neither lookup returns c.PNG here.
        assertTrue(new MkFileBlocks().getExtensionFiles("PNG", l).isEmpty());
        // getFolders raises an error for a missing folder, whereas getFilesCount returns 0.
        assertTrue(message(() -> new MkFileBlocks().getFolders(root + "/none")).startsWith("the folder does not exist"));
    }

    @Test
    public void sizes() throws Exception {
        file("Z/a.txt", "0123456789");
        file("Z/in/b.txt", "01234");
        file("E/empty.txt", "");
        MkFileBlocks m = new MkFileBlocks();
        assertEquals(10, m.getSize(root + "/Z/a.txt"));
        // A folder's size is the sum of the files under it, 10 + 5 = 15, with or without a
        // trailing slash.
        assertEquals(15, m.getSize(root + "/Z"));
        assertEquals(15, m.getSize(root + "/Z/"));
        // E holds one zero-byte file yet counts as empty.
        assertTrue(MkFileBlocks.isEmpty(root + "/E"));
        assertFalse(MkFileBlocks.isEmpty(root + "/Z"));
        assertTrue(message(() -> MkFileBlocks.isEmpty(root + "/none")).startsWith("the folder does not exist"));
        // Units step by 1024 and show two decimals: 1536 / 1024 = 1.50 KB, 5242880 = 5 × 1024²,
        // and 3221225472 = 3 × 1024³.
        assertEquals("100.00 B", m.calculateSize(100));
        assertEquals("1.50 KB", m.calculateSize(1536));
        assertEquals("5.00 MB", m.calculateSize(5242880));
        assertEquals("3.00 GB", m.calculateSize(3221225472.0));
    }

    @Test
    public void dates() throws Exception {
        String f = file("Y/a.txt", "x");
        // A zone where it is now afternoon, so a morning hour can't borrow the current PM.
        TimeZone zone = TimeZone.getDefault();
        // For UTC hour h the offset is (51 − h) % 24 − 12 hours, which always puts local time at
        // 15:xx; at 10 UTC that gives GMT+5.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (51 - LocalTime.now(ZoneOffset.UTC).getHour()) % 24 - 12)));
        try {
            // The month is passed as 3 and reads back as 03, so months count from 1 here.
            MkFileBlocks.changeDate(f, 2020, 3, 15, 9, 30, 5);
            assertEquals("2020-03-15 09:30:05", MkFileBlocks.getDate(f, "yyyy-MM-dd HH:mm:ss"));
        } finally {
            TimeZone.setDefault(zone);
        }
        // Folders take a date too, and a trailing slash on the path is accepted.
        MkFileBlocks.changeDate(root + "/Y", 2019, 12, 1, 10, 0, 0);
        assertEquals("2019-12-01", MkFileBlocks.getDate(root + "/Y/", "yyyy-MM-dd"));
        assertTrue(message(() -> MkFileBlocks.getDate(root + "/none", "yyyy")).startsWith("the file or folder does not exist"));
    }

    @Test
    public void namesAndPaths() throws Exception {
        String f = file("N/a.tar.gz", "x");
        file("N/.hidden", "x");
        MkFileBlocks m = new MkFileBlocks();
        // getName keeps every extension, while getNameOnlyOfFile drops only the last one, so
        // a.tar.gz gives a.tar and gz is the extension.
        assertEquals("a.tar.gz", MkFileBlocks.getName(f));
        assertEquals("N", m.getFolder(f));
        assertEquals("a.tar", m.getNameOnlyOfFile(f));
        // A name that starts with its only dot has an empty base name.
        assertEquals("", m.getNameOnlyOfFile(root + "/N/.hidden"));
        assertEquals("gz", MkFileBlocks.getExtension(f));
        // Parents end with a slash, and a trailing slash on the input is ignored when climbing.
        assertEquals(root + "/N/", MkFileBlocks.getParent(f));
        assertEquals(root + "/", MkFileBlocks.getParent(root + "/N/"));
        // Hidden means the name starts with a dot.
        assertTrue(MkFileBlocks.isHidden(root + "/N/.hidden"));
        assertFalse(MkFileBlocks.isHidden(f));
        assertTrue(MkFileBlocks.isFile(f) && !MkFileBlocks.isFolder(f));
        assertTrue(MkFileBlocks.isFolder(root + "/N") && !MkFileBlocks.isFile(root + "/N"));
        // A missing path is neither a file nor a folder.
        assertFalse(MkFileBlocks.isFile(root + "/none") || MkFileBlocks.isFolder(root + "/none"));
    }

    @Test
    public void textFiles() throws Exception {
        String f = file("X/t.txt", "old");
        // writeToOld appends to the existing text, while rewrite replaces it.
        MkFileBlocks.writeToOld(" more", f);
        assertEquals("old more", MkFileBlocks.read(f));
        MkFileBlocks.rewrite("new", f);
        assertEquals("new", MkFileBlocks.read(f));
        // Both need an existing file and don't create one.
        assertTrue(message(() -> MkFileBlocks.read(root + "/none")).startsWith("the file does not exist"));
        assertTrue(message(() -> MkFileBlocks.rewrite("x", root + "/none")).startsWith("the file does not exist"));
    }

    @Test
    public void sortOrders() throws Exception {
        String a = file("O/a", "333");
        String b = file("O/b", "1");
        String c = file("O/c", "22");
        // Times are in milliseconds, giving the date order c, a, b; the sizes of 3, 1 and 2 bytes
        // give the size order b, c, a.
        new File(a).setLastModified(2000000000L);
        new File(b).setLastModified(3000000000L);
        new File(c).setLastModified(1000000000L);
        // The unknown type 9 expects b, c, a, the same order as the input, so the list is left as
        // given.
        String[][] expected = {{a, b, c}, {c, b, a}, {c, a, b}, {b, a, c}, {b, c, a}, {a, c, b}, {b, c, a}};
        int[] types = {MkFileBlocks.BY_NAME_UP, MkFileBlocks.BY_NAME_DOWN, MkFileBlocks.BY_DATE_UP, MkFileBlocks.BY_DATE_DOWN, MkFileBlocks.BY_SIZE_UP, MkFileBlocks.BY_SIZE_DOWN, 9};
        for (int i = 0; i < types.length; i++) {
            // Each round starts from a fresh list in the order b, c, a.
            ArrayList<String> data = new ArrayList<>(Arrays.asList(b, c, a));
            new MkFileBlocks().sort(data, types[i]);
            assertEquals(Arrays.asList(expected[i]), data);
        }
    }

    @Test
    public void assets() throws Exception {
        MkFileBlocks m = new MkFileBlocks();
        assertTrue(MkFileBlocks.isExistsInAssets("LICENSE.txt", context));
        assertFalse(MkFileBlocks.isExistsInAssets("none.txt", context));
        String license = MkFileBlocks.readFileAssets("LICENSE.txt", context);
        assertTrue(license.startsWith("LICENSE"));
        assertTrue(message(() -> MkFileBlocks.readFileAssets("none.txt", context)).contains("not exists in assets"));
        // Listing an assets folder gives bare names, not paths.
        assertEquals(Arrays.asList("medium.ttf"), m.getAssetsFolderList("fonts", context));
        // An empty folder name raises the No Folder message.
        assertTrue(message(() -> m.getAssetsFolderList("", context)).startsWith("No Folder"));

        m.saveAssetsFile("LICENSE.txt", root + "/lic.txt", context);
        assertEquals(license, MkFileBlocks.read(root + "/lic.txt"));
        m.saveAssetsFolder("fonts", root + "/fonts", context);
        // The saved copy has the same length as the source asset.
        assertEquals(new File("src/main/assets/fonts/medium.ttf").length(), new File(root, "fonts/medium.ttf").length());

        ImageView img = new ImageView(context);
        m.setImageAssets(img, "images/android-logo-mask.png", context);
        assertNotNull(img.getDrawable());
        m.setImageAssets(img, "none.png", context);
        // A missing image asset raises nothing, and the view still has a drawable.
        assertNotNull(img.getDrawable());
    }
}
