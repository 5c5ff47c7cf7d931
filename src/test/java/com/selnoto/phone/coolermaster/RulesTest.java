/*
 * Checks the file rules and helpers that N_Storage and N_BoostPhone share, on a temporary tree
 * made fresh before each test. The tree holds five files of 100 to 500 bytes and two empty ones
 * placed to tempt a loose match. The activities are only built, never created, so their methods
 * run outside any lifecycle. A last test covers StringHelper's logging and Parcel helpers.
 */
package com.selnoto.phone.coolermaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import app.util.StringHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    public File root;

    @Before
    public void makeTree() throws IOException {
        root = Files.createTempDirectory("tree").toFile();
        // The sizes add up to 100 + 200 + 300 + 400 + 500 = 1500 bytes, and the two empty files
        // add nothing.
        ScreensTest.write(new File(root, "a/Cache/x.bin"), 100);
        ScreensTest.write(new File(root, "b/cache/y/z.bin"), 200);
        ScreensTest.write(new File(root, "c/app.APK"), 300);
        ScreensTest.write(new File(root, "c/x.apk.bak"), 400);
        ScreensTest.write(new File(root, "d/readme.txt"), 500);
        // A user folder with the word in its name, and a file in a folder with the extension in its name
        ScreensTest.write(new File(root, "e/photos_cache/p.jpg"), 0);
        ScreensTest.write(new File(root, "f/old.apk/notes.txt"), 0);
    }

    @Test
    public void formatSizeInBothScreens() {
        // N_Memory counts megabytes, N_Storage bytes
        assertEquals("0 MB", N_Memory.formatSize(0));
        assertEquals("512 MB", N_Memory.formatSize(512));
        assertEquals("1.5 GB", N_Memory.formatSize(1536));
        assertEquals("0 Bytes", N_Storage.formatSize(-1));
        // A negative size shows as 0 Bytes, and 1023 gets a grouping comma. 1572864 is 1.5 ×
        // 1048576, hence 1.5 MB.
        assertEquals("1,023 Bytes", N_Storage.formatSize(1023));
        assertEquals("1.5 MB", N_Storage.formatSize(1572864));
    }

    @Test
    public void cacheFoldersByExactNameAndApkFilesByEndingInAnyCase() {
        String cache = new File(root, "b/cache").getPath();
        List<String> apks = Collections.singletonList(new File(root, "c/app.APK").getPath());

        N_Storage storage = Robolectric.buildActivity(N_Storage.class).get();
        // These are given empty lists here, because the collectors append to them and the activity
        // has not been through onCreate.
        storage.cacheFiles = new ArrayList<>();
        storage.apkFiles = new ArrayList<>();
        storage.collectCacheFiles(root);
        storage.collectApkFiles(root);
        // Only b/cache qualifies as a cache folder: a/Cache differs in case, and e/photos_cache
        // only contains the word. Only c/app.APK qualifies as an APK: x.apk.bak does not end in
        // .apk, and old.apk is a folder.
        assertEquals(Collections.singletonList(cache), storage.cacheFiles);
        assertEquals(apks, storage.apkFiles);

        N_BoostPhone boost = Robolectric.buildActivity(N_BoostPhone.class).get();
        boost.cacheFiles = new ArrayList<>();
        boost.apkFiles = new ArrayList<>();
        boost.collectCacheFiles(root);
        boost.collectApkFiles(root);
        assertEquals(Collections.singletonList(cache), boost.cacheFiles);
        assertEquals(apks, boost.apkFiles);
    }

    @Test
    public void sizesAddUpAndDeletesGoDeep() throws IOException {
        N_Storage storage = Robolectric.buildActivity(N_Storage.class).get();
        N_BoostPhone boost = Robolectric.buildActivity(N_BoostPhone.class).get();
        assertEquals(1500, storage.getSize(root));
        assertEquals(1500, boost.measureSize(root));
        assertTrue(N_Storage.deleteRecursive(new File(root, "b")));
        assertTrue(N_BoostPhone.deleteRecursively(new File(root, "c")));
        assertFalse(new File(root, "b").exists());
        assertFalse(new File(root, "c").exists());
        // Deleting b (200) and c (300 + 400) leaves 100 + 500 = 600.
        assertEquals(600, storage.getSize(root));
    }

    @Test
    public void remoteExceptionIsLoggedWithItsCauseAndBindersAreWrapped() {
        IllegalStateException cause = new IllegalStateException("boom");
        StringHelper.createRemoteException("service gone", cause);
        // The message and the cause passed in are expected as the first entry logged under the
        // coolermaster tag.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("coolermaster").get(0);
        assertEquals("service gone", item.msg);
        assertSame(cause, item.throwable);

        Binder binder = new Binder();
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(binder);
        // The position is rewound before reading. The test expects the interface the helper reads
        // back to wrap the very Binder that was written.
        parcel.setDataPosition(0);
        assertSame(binder, StringHelper.readServiceFromParcel(parcel).asBinder());
    }
}
