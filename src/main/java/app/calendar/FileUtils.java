package app.calendar;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * File helpers for app/touch/FileCache: UTF-8 text, directory upkeep and copies. Failures give
 * false or null rather than an exception.
 */
public class FileUtils {

	/**
	 * The app's own cache folder may stand in when shared storage is not mounted.
	 */
	public static boolean preferCacheDir() {
		return true;
	}

	/**
	 * The app's external cache folder, or its internal cache when there is none.
	 */
	public static File getExternalCacheDir(Context context) {
		File dir = context.getExternalCacheDir();
		return dir != null ? dir : context.getCacheDir();
	}

	public static String readText(File file) {
		try (InputStream in = new FileInputStream(file)) {
			byte[] buffer = new byte[(int) file.length()];
			int read = 0;
			while (read < buffer.length) {
				int n = in.read(buffer, read, buffer.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
			return new String(buffer, 0, read, StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Names of the entries of a folder; empty when it is missing.
	 */
	public static ArrayList<String> listFileNames(File dir) {
		ArrayList<String> names = new ArrayList<String>();
		String[] list = dir.list();
		if (list != null) {
			for (String name : list) {
				names.add(name);
			}
		}
		return names;
	}

	/**
	 * True when the folder exists afterwards.
	 */
	public static boolean ensureDirectory(File dir) {
		return dir.isDirectory() || dir.mkdirs();
	}

	/**
	 * Deletes the file or folder with all it holds; needNew makes it again as an empty folder.
	 */
	public static boolean clear(File dir, boolean needNew) {
		boolean deleted = delete(dir);
		return needNew ? ensureDirectory(dir) : deleted;
	}

	private static boolean delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		return file.delete() || !file.exists();
	}

	public static boolean copyFile(File from, File to) {
		if (!ensureParent(to)) {
			return false;
		}
		try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean writeText(String text, File file) {
		return writeBytes(text, file);
	}

	public static boolean writeBytes(String text, File file) {
		if (!ensureParent(file)) {
			return false;
		}
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private static boolean ensureParent(File file) {
		File parent = file.getParentFile();
		return parent == null || ensureDirectory(parent);
	}
}
