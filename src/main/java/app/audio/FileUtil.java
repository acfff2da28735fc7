/*
 * Manages files under external storage: each path and name is joined to
 * Environment.getExternalStorageDirectory when the medium is mounted, and most methods return
 * false or null when it is not. makeDirs creates directories, getFile resolves a file, and reads
 * and writeFile use UTF-8, while appendLine writes the text's bytes in the default charset.
 * listFiles walks a directory tree recursively into one shared static list.
 */
package app.audio;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class FileUtil{

	/**
	 * Every listFiles call empties this list and returns this same object, so a later call also
	 * clears lists handed out earlier.
	 */
	private static ArrayList<String> cachedFiles = new ArrayList<String>();

	/**
	 * Returns true only when a new empty file ends up in place: a missing file is created, an
	 * existing one is deleted and created again, and a failed delete gives false.
	 */
	public static boolean recreateFile(String path, String name){
		if(!makeDirs(path)){
			return false;
		}
		File file = getFile(path, name);
		if(file != null){
			if(!file.exists()){
				try{
					return file.createNewFile();
				}catch(IOException ioe){
					return false;
				}
			}
			if(file.delete()){
				try{
					return file.createNewFile();
				}catch(IOException ioe){}
			}
		}
		return false;
	}

	/**
	 * The File comes back even if creating it failed; a non-null result only means storage was
	 * mounted.
	 */
	public static File createFile(String path, String name){
		makeDirs(path);
		File file = getFile(path, name);
		if(file != null){
			if(!file.exists() || file.delete()){
				try{
					file.createNewFile();
				}catch(IOException ioe){}
			}
		}
		return file;
	}

	public static boolean deleteFile(String path, String name){
		File file = getFile(path, name);
		if(file != null && file.exists()){
			try{
				return file.delete();
			}catch(Exception e){
				return false;
			}
		}
		return false;
	}

	/**
	 * Each line gets "\n" appended, so a file without a trailing newline gains one; on a read
	 * error the text gathered so far is returned.
	 */
	public static String readFile(String path, String name){
		File file = getFile(path, name);
		if(file == null){
			return null;
		}
		BufferedReader buffer = null;
		String string = "";
		try{
			buffer = new BufferedReader(new InputStreamReader(new FileInputStream(file),"UTF-8"));
			for(String line;(line = buffer.readLine()) != null;){
				string = string + line + "\n";
			}
			buffer.close();
		}catch(Exception e){}
		return string;
	}

	/**
	 * Reads the file the same way as readFile, but stores each line without its terminator as one
	 * list entry.
	 */
	public static ArrayList<String> readLines(String path, String name){
		File file = getFile(path, name);
		if(file == null){
			return null;
		}
		BufferedReader buffer = null;
		ArrayList<String> lines = new ArrayList<String>();
		try{
			buffer = new BufferedReader(new InputStreamReader(new FileInputStream(file),"UTF-8"));
			for(String line;(line = buffer.readLine()) != null;){
				lines.add(line);
			}
			buffer.close();
		}catch(Exception e){}
		return lines;
	}

	public static ArrayList<String> listFiles(String path){
		cachedFiles.removeAll(cachedFiles);
		String extStorageDir = getExternalStorageRoot();
		extStorageDir = extStorageDir + "/" + path;
		collectFiles(new File(extStorageDir), 0);
		return cachedFiles;
	}

	public static String getFilePath(String path, String name){
		String root = getExternalStorageRoot();
		return root + "/" + path + "/" + name;
	}

	public static String getExternalStorageRoot(){
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
	      return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return null;
	}

	public static boolean makeDirs(String path){
		String root = getExternalStorageRoot();
		if(root != null){
			String dirPath =  root + "/" + path;
			File fDirPath = new File(dirPath);
			if(fDirPath.exists()){
				return true;
			}
			return fDirPath.mkdirs();
		}
		return false;
	}

	/**
	 * True if a readable regular file already exists or a new one was created; a directory or
	 * unreadable file with that name gives false.
	 */
	public static boolean ensureFile(String path, String name){
		boolean exists = false;
		if(makeDirs(path)){
			File file = getFile(path, name);
			if(isReadableFile(file)){
				exists = true;
			}else{
				if(!file.exists()){
					try{
						exists = file.createNewFile();
					}catch(IOException ioe){}
				}
			}
		}
		return exists;
	}

	private static boolean isReadableFile(File file){
		return file.exists() && file.isFile() && file.canRead();
	}

	private static File getFile(String pathName, String name){
		String root = getExternalStorageRoot();
		if(root != null){
			return new File(root + "/" + pathName + "/" + name);
		}
		return null;
	}

	/**
	 * Subdirectories are walked depth-first, and each regular file is added as its directory, a
	 * separator and its name.
	 */
	private static void collectFiles(File directory, int level){
		String[] files = directory.list();
		for(int i=0;i<files.length;i++){
			File file = new File(directory, files[i]);
			if(file.isDirectory()){
				collectFiles(file, level + 1);
			}else{
				cachedFiles.add(directory + File.separator + files[i]);
			}
		}
	}

	/**
	 * Without the append flag FileOutputStream truncates the file, so content replaces it; the
	 * directory must already exist.
	 */
	public static boolean writeFile(String path, String name, String content){
		File file = getFile(path, name);
		if(file == null){
			return false;
		}
		try{
			BufferedWriter buffer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
			buffer.write(content);
			buffer.close();
			return true;
		}catch(Exception e){
			return false;
		}
	}
	
	public static boolean appendLine(String path, String name, String text){
		File file = getFile(path, name);
		if(file == null){
			return false;
		}
		FileOutputStream os = null;
		byte[] data = text.getBytes();
		// Text is appended only to an existing readable file; otherwise nothing is written and
		// true is returned.
		if(isReadableFile(file)){
			// a failed close also counts as a failed append
			boolean written = false;
			try{
				os = new FileOutputStream(file, true);
				os.write(data);
				os.write("\n".getBytes());
				written = true;
			}catch(Exception e){}finally{
				try{
					os.close();
				}catch(IOException ioe){
					written = false;
				}
			}
			return written;
		}else{
			return true;
		}
	}

}
