/*
 * Reads and writes bitmaps, text, bytes and file listings under one working directory held in
 * rootPath. initExternalDir, initInternalDir or deleteDir (through resolveDir) sets rootPath
 * first. Each name-based method then resolves its argument as rootPath, separator, name, and any
 * later setup call moves all of them to the new directory.
 */
package app.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import app.core.data.util.BitmapUtils;
import app.calendar.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class FileCache {

    /**The working dir path of this file cache  */
    private String rootPath;

    private Context context;

    public FileCache(Context context) {
        this.context = context;
    }

    private File resolveDir(String dirId) {

        File _root;

        // The external cache dir is used when external storage is mounted or when
        // FileUtils.preferCacheDir() is false; only an unmounted state with that preference set
        // falls back to the app's internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState()) || !FileUtils.preferCacheDir())
            _root = FileUtils.getExternalCacheDir(context);
        else {
            _root = context.getCacheDir();
        }

        rootPath = _root.getPath();

        // A null or empty dirId keeps rootPath at the cache root itself.
        if (dirId == null || dirId.length() == 0)
            return new File(rootPath);
        else {
            rootPath = rootPath + File.separator + dirId;
            return new File(rootPath);
        }
    }

    public Bitmap loadBitmap(String fileName) {

        File f = resolveFile(fileName);

        return BitmapUtils.decodeFile(f.getPath());
    }

    public String loadText(String fileName) {

        File f = resolveFile(fileName);
        return FileUtils.readText(f);
    }

    public ArrayList<String> listFiles(String dirName) {

        File dir = resolveFile(dirName);
        return FileUtils.listFileNames(dir);
    }

    /**
     * new File(null) throws NullPointerException, so rootPath must be set by a setup call before
     * this.
     */
    public File getRootDir() {
        return new File(rootPath);
    }

    /**
     * Before any setup call rootPath is null, and string concatenation then yields a relative path
     * beginning with the text null, so names resolve against the process's working directory
     * instead of failing.
     */
    public File resolveFile(String fileName) {

        return new File(rootPath + File.separator + fileName);
    }

    public String getFilePath(String fileName) {

        File f = new File(rootPath + File.separator + fileName);

        return f.getPath();
    }

    public boolean fileExists(String fileName) {

        File f = new File(rootPath + File.separator + fileName);

        return f.exists();
    }

    /**
     * Repoints rootPath as resolveDir does and deletes that folder with all it holds.
     */
    public boolean deleteDir(String dirId) {

        File dir = resolveDir(dirId);

        return FileUtils.clear(dir, false);
    }

    public boolean initExternalDir(String sdcardDirId, String subDirId) {

        File _root;
        // Falls back to the app's internal files dir when external storage is not mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState()))
            _root = Environment.getExternalStorageDirectory();
        else {
            _root = context.getFilesDir();
        }
        rootPath = _root.getPath();

        // The path depends on which ids are non-empty: none gives root, only subDirId gives
        // root/sub, only sdcardDirId gives root/sdcard, and both give root/sdcard/sub.
        if (sdcardDirId == null || sdcardDirId.length() == 0) {

            if (subDirId != null && subDirId.length() != 0)
                rootPath = rootPath + File.separator + subDirId;
        } else {
            if (subDirId != null && subDirId.length() != 0)
                rootPath = rootPath + File.separator + sdcardDirId
                        + File.separator + subDirId;
            else
                rootPath = rootPath + File.separator + sdcardDirId;
        }

        File dir = new File(rootPath);

        return FileUtils.ensureDirectory(dir);
    }

    /**
     * Uses the internal files dir, joined with subDirId when that is not null, and returns what
     * FileUtils.ensureDirectory reports.
     */
    public boolean initInternalDir(String subDirId) {

        File _root;

        if (subDirId == null) {
            _root = context.getFilesDir();
            rootPath = _root.getPath();
        } else {
            _root = context.getFilesDir();
            rootPath = _root.getPath() + File.separator + subDirId;
        }

        File dir = new File(rootPath);

        return FileUtils.ensureDirectory(dir);
    }

    public boolean clearDir(boolean needNew, String subDir) {

        // Refuses to clear anything until a setup call has set rootPath.
        if (rootPath == null)
            return false;

        File dir = resolveFile(subDir);

        if (dir != null) {
            return FileUtils.clear(dir, needNew);
        }

        return false;
    }

    public boolean copyFile(String fromName, String toName) {

        File inputFile = resolveFile(fromName);
        File outputFile = resolveFile(toName);

        return FileUtils.copyFile(inputFile, outputFile);
    }

    public boolean saveBitmap(String fileName, Bitmap content, int quality) {

        File output = resolveFile(fileName);

        return BitmapUtils.saveBitmap(content, quality, output);
    }

    public boolean saveText(String fileName, String txt) {

        File f = resolveFile(fileName);

        if (f == null) {
            if (!clearDir(false, fileName)) {
                return false;
            }
        }

        return FileUtils.writeText(txt, f);
    }

    public boolean saveBytes(String fileName, String txt) {

        File f = resolveFile(fileName);

        if (f == null) {
            if (!clearDir(false, fileName)) {
                return false;
            }
        }

        return FileUtils.writeBytes(txt, f);
    }
}
