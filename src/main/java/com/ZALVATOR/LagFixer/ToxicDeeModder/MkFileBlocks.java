/*
 * Gives an Android app file-system helpers: it finds the primary and removable storage roots,
 * creates, copies, moves, renames and deletes files and folders, lists folders flat or
 * recursively, sums sizes, reads and writes text, sorts path lists and copies content out of the
 * app's assets. Paths are handled as strings, and most methods accept a folder with or without a
 * trailing slash, then add one before listing. The static methods share the static field file as
 * scratch and set it just before they read it. The recursive listing methods on an instance all
 * append to the same result list, so a new instance, or a reset by getList, getFiles or
 * getFolders, keeps one listing apart from another. A path that does not exist is mostly reported
 * by throwing a RuntimeException that wraps an Exception with a message.
 */
package com.ZALVATOR.LagFixer.ToxicDeeModder;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class MkFileBlocks {
	
	private String TEMP;
	/**
	 * This is the running total for getSize and the value returned by the count methods. getSize
	 * starts it at 0 for each folder and adds each subfolder's size from a fresh instance.
	 */
	private int n=0;
	private File directory;
	private File[] fList;
	private String unit;
	private String key;
	private String number="_";
	/**
	 * This is the shared result list. getList, getFiles and getFolders start a new one on each
	 * call. The recursive listings append here, and their recursive calls add to this same list,
	 * which is why results live in a field; they keep collecting across calls until a new
	 * MkFileBlocks is made.
	 */
	private ArrayList<String> files=new ArrayList<>();
	private ArrayList<String> list1=new ArrayList<>();
	private Context context;
	private String temp1;
	private String temp2;
	private String temp3;
	private ArrayList<HashMap<String, Object>> ListMap=new ArrayList<>();
	/**
	 * Static scratch File shared by every instance and by the static helpers. Each method assigns
	 * it right before using it, so no value carries over from one call to the next.
	 */
	public static File file;
	private int sorting=-1;
	/**
	 * Type codes for sort. sort accepts any int, and a value outside these six copies the list
	 * back in its original order.
	 */
	public static final int BY_NAME_UP=0;
	public static final int BY_NAME_DOWN=1;
	public static final int BY_DATE_UP=2;
	public static final int BY_DATE_DOWN=3;
	public static final int BY_SIZE_UP=4;
	public static final int BY_SIZE_DOWN=5;
	private ArrayList<String> data=new ArrayList<>();
	private ArrayList<String> temp_data=new ArrayList<>();
	private ArrayList<String> temp_data2=new ArrayList<>();
	private ArrayList<String> errors=new ArrayList<>();
	private String[] s2;
	private double B=0;
	private double KB=0;
	private double MB=0;
	private double GB=0;
	private double TB=0;
	private double PB=0;
	/**
	 * Calendar shared by changeDate and getDate. Each of them replaces it with a fresh instance
	 * before setting or reading fields.
	 */
	public static Calendar c=Calendar.getInstance();
	/**
	 * Read once when the class loads, and the android flags below are fixed from it at the same
	 * time.
	 */
	public static int sdk = android.os.Build.VERSION.SDK_INT;
	public static boolean android4 = false;
	/**
	 * The flags split the SDK level into bands. android5 covers every level below 23, android7
	 * covers 24 and 25, android8 covers 26 and 27, and android13 covers 32 and above.
	 */
	public static boolean android5 = (23 > sdk);
	public static boolean android6 = (sdk == 23);
	public static boolean android7 = (26 > sdk && sdk > 23);
	public static boolean android8 = (28 > sdk && sdk > 25);
	public static boolean android9 = (sdk == 28);
	public static boolean android10 = (sdk == 29);
	public static boolean android11 = (sdk == 30);
	public static boolean android12 = (sdk == 31);
	public static boolean android13 = (sdk >= 32);
	
	/**
	 * Starts with empty result lists and n at 0. Making a new instance is how a caller gets a
	 * recursive listing that holds no entries from earlier calls.
	 */
	public MkFileBlocks() {
		this.n=0;
		this.files= new ArrayList<>();
		this.list1= new ArrayList<>();
		this.ListMap=new ArrayList<>();
	}
	/**
	 * Returns the primary storage root, and every return ends with "/". It tries Environment
	 * first. Then it uses the first external cache dir on SDK 23 and below. From 24 on it
	 * searches StorageManager volumes, falling back to the cache dir if that search throws.
	 */
	public String getPrimaryStorage(final Context context){
		// When this branch returns, the context is never consulted, so a null context only fails
		// on the later paths.
		if(Environment.getExternalStorageDirectory().getAbsolutePath()!="" && Environment.getExternalStorageDirectory()!=null){
			temp1 = Environment.getExternalStorageDirectory().getAbsolutePath();
			if(!temp1.endsWith("/")){
				temp1+="/";
			}
			return temp1;
		}
		// Every path below needs the context for cache dirs or the storage service.
		if(context==null){
			throw new RuntimeException(new Exception("you did not set a Context , you must set context to MkFileBlocks constructors"));
		}
		if(android5 || android6){
			// The first external cache dir is app-specific and sits under the storage root, for
			// example "/storage/emulated/0/Android/data/p/cache". Cutting at indexOf("Android/")
			// keeps the slash before it, which gives "/storage/emulated/0/".
			File[] externalCacheDirs = context.getExternalCacheDirs();
			if(externalCacheDirs==null){
				throw new RuntimeException(new Exception("no access to storages , maybe permissions , I don't know why"));
			}
			// An empty array skips this block. On SDK 23 and below none of the later flags hold,
			// so control reaches the final throw.
			if(externalCacheDirs.length!=0){
				File root = externalCacheDirs[0];
				if(Environment.isExternalStorageEmulated(root)){
					temp1 = root.getAbsolutePath().substring(0, root.getAbsolutePath().indexOf("Android/"));
					if(temp1.endsWith("/")){}else{temp1+="/";}
					return temp1;
				}
				else{
					throw new RuntimeException(new Exception("an error happened , no access to internal storage for unknown reason"));
				}
			}
		}
		if(android7 || android8 || android9 || android10 || android11 || android12 || android13){
			try{
				final StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
				// getVolumePaths is hidden, so it is reached through reflection
				Method getVolumePathsMethod = storageManager.getClass().getMethod("getVolumePaths");
				final String[] getVolumePaths =(String[]) getVolumePathsMethod.invoke(storageManager);
				// Volume paths and StorageVolume objects are paired by index. If volumes is
				// shorter, get throws, and the catch below falls back to the cache dir.
				final List<StorageVolume> volumes = storageManager.getStorageVolumes();
				for(int i=0;i<getVolumePaths.length;i++){
					final String s = getVolumePaths[i];
					StorageVolume storageVolume = volumes.get(i);
					File file = new File(s);
					// A null volume or a path that is not on disk is skipped, and the first
					// existing primary volume wins. If none is primary, the loop ends without
					// throwing and the final throw is reached.
					if(storageVolume!=null && file.exists()){
						if(storageVolume.isPrimary()){
							temp1 = s;
							if(temp1.endsWith("/")){}else{temp1+="/";}
							return temp1;
						}
					}
				}
			}
			catch(Exception e){
				// Any failure in the reflective search, including a missing method or a bad cast,
				// leads to the same cache-dir trimming that the older SDK branch uses.
				File[] externalCacheDirs2 = context.getExternalCacheDirs();
				if(externalCacheDirs2==null){
					throw new RuntimeException(new Exception("an error occurred , your device refused all ways to access internal storage , are you sure your device gave permissions"));
				}
				if(externalCacheDirs2.length!=0){
					File root2 = externalCacheDirs2[0];
					if(Environment.isExternalStorageEmulated(root2)){
						temp1 = root2.getAbsolutePath().substring(0, root2.getAbsolutePath().indexOf("Android/"));
						if(temp1.endsWith("/")){}else{temp1+="/";}
						return temp1;
					}
					else{
						throw new RuntimeException(new Exception("an error happened , no access to internal storage for unknown reason"));
					}
				}
			}
		}
		// Reached when no branch returned, for example when the volume loop found no primary
		// volume or the cache-dir array was empty.
		throw new RuntimeException(new Exception("all ways failed because of permissions or something else happened , be sure everything is fine"));
	}
	
	/**
	 * Returns the root of a mounted removable volume with a trailing slash. It checks the primary
	 * external storage state first, and then it searches by SDK band in the same way as
	 * getPrimaryStorage, accepting mounted and read-only states.
	 */
	public String getRemovalSDCardStorage(final Context context){
		if(context==null){
			throw new RuntimeException(new Exception("you didnot set a Context , you must set context to MkFileBlocks constructors"));
		}
		try{
			// This reads the state of the primary external storage and not of the card. The throw
			// inside this try is caught by the catch below, so an unmounted state surfaces with
			// the catch's message.
			final String state = Environment.getExternalStorageState();
			if(!Environment.MEDIA_MOUNTED.equals(state) && !Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)){
				throw new RuntimeException(new Exception("no memory card sdcard found"));
			}
		}
		catch(Exception e){
			throw new RuntimeException(new Exception("device refused to give the app access to check if sdcard removal memory card is available or not"));
		}
		// On SDK 23 and below only the first cache dir is checked. It must be both removable and
		// mounted, read-only included, or the method throws.
		if(android5 || android6){
			File[] externalCacheDirs = context.getExternalCacheDirs();
			if(externalCacheDirs==null){
				throw new RuntimeException(new Exception("no access to storages , maybe permissions , I don't know why"));
			}
			if(externalCacheDirs.length!=0){
				File root = externalCacheDirs[0];
				if(Environment.isExternalStorageRemovable(root) && (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(root)) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState(root)))){
					temp1 = root.getAbsolutePath().substring(0, root.getAbsolutePath().indexOf("Android/"));
					if(temp1.endsWith("/")){}else{temp1+="/";}
					return temp1;
				}
				else{
					throw new RuntimeException(new Exception("an error happened , no access to memory card for unknown reason"));
				}
			}
		}
		if(android7 || android8 || android9 || android10 || android11 || android12 || android13){
			try{
				final StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
				// getVolumePaths is hidden, so it is reached through reflection
				Method getVolumePathsMethod = storageManager.getClass().getMethod("getVolumePaths");
				final String[] getVolumePaths =(String[]) getVolumePathsMethod.invoke(storageManager);
				final List<StorageVolume> volumes = storageManager.getStorageVolumes();
				for(int i=0;i<getVolumePaths.length;i++){
					final String s = getVolumePaths[i];
					StorageVolume storageVolume = volumes.get(i);
					// A volume counts when its own state is mounted or read-only, its path exists
					// and it is removable. The first volume in list order that matches is
					// returned.
					final String state2 = storageVolume.getState();
					File file = new File(s);
					if((Environment.MEDIA_MOUNTED.equals(state2) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state2)) && file.exists()){
						if(storageVolume.isRemovable()){
							temp1 = s;
							if(temp1.endsWith("/")){}else{temp1+="/";}
							return temp1;
						}
					}
				}
			}
			catch(Exception e){
				// The fallback asks the same question of the first cache dir. A non-removable
				// first dir throws instead of trying later dirs.
				File[] externalCacheDirs2 = context.getExternalCacheDirs();
				if(externalCacheDirs2==null){
					throw new RuntimeException(new Exception("an error occurred , your device refused all ways to access sdcard memory card , are you sure your device has inserted one or are sure you gave permissions"));
				}
				if(externalCacheDirs2.length!=0){
					File root2 = externalCacheDirs2[0];
					if(Environment.isExternalStorageRemovable(root2) && (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(root2)) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState(root2)))){
						temp1 = root2.getAbsolutePath().substring(0, root2.getAbsolutePath().indexOf("Android/"));
						if(temp1.endsWith("/")){}else{temp1+="/";}
						return temp1;
					}
					else{
						throw new RuntimeException(new Exception("an error happened , no access to memory card for unknown reason"));
					}
				}
			}
		}
		// Reached when no removable mounted volume matched in the reflective loop, or when the
		// cache-dir array was empty.
		throw new RuntimeException(new Exception("your device doesn't support memory card or something else happened , be sure everything is fine like inserting one before testing"));
	}
	
	/**
	 * Creates the folder only if it is missing. A path that contains "storage/emulated" or
	 * "sdcard" anywhere is used as it stands. Any other path is appended directly to
	 * FileUtil.getExternalStorageDir(), and no separator is added here.
	 */
	public static void MakeDirectory(String path){
		if(!FileUtil.isExistFile(path)){
		if(path.contains("storage/emulated") || path.contains("sdcard") ){
			FileUtil.makeDir(path);
		}else {
			FileUtil.makeDir(FileUtil.getExternalStorageDir().concat(path));
		}
	}
	}
	
	public static void Delete(String path){
		// Resolves path against storage and deletes through FileUtil.deleteFile only if the entry
		// exists. In every branch a trailing slash is dropped before the existence check and the
		// delete.
		if(path.startsWith("/sdcard/")|| path.startsWith(FileUtil.getExternalStorageDir())){
			if(path.endsWith("/")){
			if(FileUtil.isExistFile(path.substring(0,path.length()-1))){   
			FileUtil.deleteFile(path.substring(0,path.length()-1));
	
		    }
		    }else {
			if(FileUtil.isExistFile(path)){   
			FileUtil.deleteFile(path);
	
		    }}
		    }else if(path.startsWith("/")){
			// A leading slash that is not under /sdcard/ or the storage dir is taken as relative
			// to the storage dir, so "/Music/" becomes storage dir + "/Music".
			if(path.endsWith("/")){
			if(FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat(path.substring(0,path.length()-1)))){   
			FileUtil.deleteFile(FileUtil.getExternalStorageDir().concat(path.substring(0,path.length()-1)));
		    }
		    }else {
			if(FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat(path))){   
			FileUtil.deleteFile(FileUtil.getExternalStorageDir().concat(path));
		    }}
		    }else if(path.endsWith("/")){
				// A path with no leading slash gets one inserted, so "Music/" also becomes storage
				// dir + "/Music".
				if(FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat("/".concat(path.substring(0,path.length()-1))))){   
		        FileUtil.deleteFile(FileUtil.getExternalStorageDir().concat("/".concat(path.substring(0,path.length()-1))));
	            }
	       }else {
		    if(FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat("/".concat(path)))){ 
		    FileUtil.deleteFile(FileUtil.getExternalStorageDir().concat("/".concat(path)));
	    }
	    }
	    }
	    
	    /**
	     * Builds path/name, adding the slash only when path lacks it, and creates every missing
	     * level with mkdirs. With an empty name this is path itself, which createFile relies on.
	     * The boolean result of mkdirs is not checked.
	     */
	    public static void createFolder(String path,String name){
			if(path.endsWith("/")){
				file=new File(path+name);
				if(!file.exists())file.mkdirs();
			}else {
				file=new File(path+"/"+name);
				if(!file.exists())file.mkdirs();
			}
	    }
	    /**
	     * Copies recursively: folders are recreated with mkdirs and files are streamed byte for
	     * byte, and an existing target file is truncated and overwritten. When it is called
	     * directly on a file, toDir names the new file itself, and that file's folder must already
	     * exist or the copy throws.
	     */
	    public static void copyFolder(File fromDir, File toDir) {
		if (!fromDir.exists()) {
			throw new RuntimeException(new Exception("the file or folder does not exist to copy «MkFileBlocks»"));
		}
		if (fromDir.isDirectory()) {
			// create the target folder when it is missing
			if (!toDir.exists()) {
				toDir.mkdirs();
			}

			// list all the directory contents
			String files[] = fromDir.list();

			// Each child keeps its name under toDir, so "/a/x/y" copied from "/a/x" to "/b/x"
			// becomes "/b/x/y".
			for (String file : files) {
				// construct the src and dest file structure
				File srcFile = new File(fromDir, file);
				File destFile = new File(toDir, file);
				// recursive copy
				copyFolder(srcFile, destFile);
			}
		} else {
			// if path is copy a file to another folder
			InputStream in = null;
			OutputStream out = null;

			try {
				// read this file into InputStream
				in = new FileInputStream(fromDir);
				// write the inputStream to a FileOutputStream
				out = new FileOutputStream(toDir);

				byte[] buffer = new byte[1024];

				int length;
				// read returns -1 at end of stream, so the loop stops there. Each write uses only
				// the length bytes actually read into the 1024-byte buffer.
				while ((length = in.read(buffer)) > 0) {
					out.write(buffer, 0, length);
				}

			} catch (Exception e) {
				throw new RuntimeException(new Exception("the file ( "+fromDir+" ) can't copy it «MkFileBlocks» ( TheError : "+e.toString()+" )"));
			} finally {
			// Close errors are only printed, so a RuntimeException raised by the catch above is
			// the one the caller sees.
			try {
				if (in != null) in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (out != null) out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			}
		}
	}
	public static void createFile(String path,String name){
			// Ensures the folder exists first, then creates an empty file only if one is missing,
			// so an existing file keeps its content. An IOException returns without telling the
			// caller.
			try{
			if(path.endsWith("/")){
				createFolder(path,"");
				file=new File(path+name);
				if(!file.exists())file.createNewFile();
			}else {
				createFolder(path+"/","");
				file=new File(path+"/"+name);
				if(!file.exists())file.createNewFile();
			}
			}catch(IOException e){}
	    }
	/**
	 * Lists direct children through FileUtil.listDir into a new list. Later recursive listings on
	 * this instance append to the list returned here, because it stays the shared field.
	 */
	public ArrayList<String> getList(String path){
		files=new ArrayList<>();
		FileUtil.listDir(path,files);
		return files;
	}
	/**
	 * Lists direct children into list1 and keeps the entries that FileUtil.isFile accepts. A
	 * missing path is passed on to listDir without a check here, unlike getFolders.
	 */
	public ArrayList<String> getFiles(String path){
		files=new ArrayList<>();
		list1=new ArrayList<>();
		FileUtil.listDir(path,list1);
		for(int i=0;i<list1.size();i++){
			if(FileUtil.isFile(list1.get(i))){files.add(list1.get(i));}
		}
		return files;
	}
	/**
	 * Same filtering as getFiles with FileUtil.isDirectory, but a missing path throws before any
	 * listing.
	 */
	public ArrayList<String> getFolders(String path){
		if(new File(path).exists()){
		files=new ArrayList<>();
		list1=new ArrayList<>();
        FileUtil.listDir(path,list1);
		
		for(int i=0;i<list1.size();i++){
			if(FileUtil.isDirectory(list1.get(i))){files.add(list1.get(i));}
		}
		}else{throw new RuntimeException(new Exception("the folder does not exist to get his Folders «MkFileBlocks»"));}
		return files;
	}
	/**
	 * Searches recursively and appends matches to the shared list without clearing it first. Only
	 * the name part is lowercased and then tested with contains, so extension must be lowercase,
	 * and "pdf" matches both "a.pdf" and "pdfnotes.txt".
	 */
	public ArrayList<String> getExtensionFiles(final String extension,final String path){	    
		if(new File(path).exists()){
		File rootFile = new File(path);
	    final File[] f = rootFile.listFiles();
	// listFiles returns null for an unreadable folder, and that folder is then skipped.
	if (f != null) {
    	for (final File k : f) {
	    if ((k.isFile()) && k.getPath().substring(k.getPath().lastIndexOf("/") +1).toLowerCase().contains(extension)) {
	    files.add(k.getAbsolutePath());
	    } else if (k.isDirectory()) {
	    	// The return value is dropped because the recursive call has already added to this
	    	// same list.
	    	getExtensionFiles(extension,k.getPath());
	    }
	}
	}
		}else{
	   throw new RuntimeException(new Exception("the folder does not exist to get extension files «MkFileBlocks»"));}
	return files;
	}
	public ArrayList<String> getAllimages(final String path){	    
		if(new File(path).exists()){
		File rootFile = new File(path);
	    final File[] f = rootFile.listFiles();
	if (f != null) {
    	for (final File k : f) {
	    // Keeps files whose lowercased name ends in .jpg, .png, .jpeg or .webp, so "A.JPG"
	    // matches. It recurses and accumulates like getExtensionFiles.
	    if (k.isFile() && (k.getPath().substring(k.getPath().lastIndexOf("/") +1).toLowerCase().endsWith(".jpg") || k.getPath().substring(k.getPath().lastIndexOf("/") +1).toLowerCase().endsWith(".png") || k.getPath().substring(k.getPath().lastIndexOf("/") +1).toLowerCase().endsWith(".jpeg") || k.getPath().substring(k.getPath().lastIndexOf("/") +1).toLowerCase().endsWith(".webp"))) {
	    files.add(k.getAbsolutePath());
	    } else if (k.isDirectory()) {
	    	getAllimages(k.getPath());
	    }
	}
	}
		}else{
	   throw new RuntimeException(new Exception("the folder does not exist to get AllImages «MkFileBlocks»"));}
	return files;
	}
	/**
	 * to is only the new name, and the entry stays in its parent. rename("/a/b.txt","c.txt") gives
	 * "/a/c.txt", and "/a/d/" or "/a/d" with "e" gives "/a/e". Both branches do the same thing.
	 * The boolean result of renameTo is not checked.
	 */
	public static void rename(String from,String to){
		if(new File(from).exists()){
		if(isFile(from)){
		new File(from).renameTo(new File(getParent(from).concat(to)));	
		}else{ 
		new File(from).renameTo(new File(getParent(from).concat(to)));}
		}else{throw new RuntimeException(new Exception("the file or folder does not exist to rename «MkFileBlocks»"));}
	}
	/**
	 * java.io.File drops a trailing separator, so all three branches delete the same entry.
	 * File.delete removes a folder only when it is empty, so a folder with content is left in
	 * place.
	 */
	public static void delete(String path){
	    if(path.endsWith("/")){
		new File(path).delete();
	    }else if(isFile(path)){
		new File(path).delete();
	    }else{
		new File(path+"/").delete();
	    }
	}
	/**
	 * to is the destination folder, and the entry keeps its last path segment as its name, so
	 * move("/a/x.txt","/b") renames it to "/b/x.txt". This is a single renameTo, and its result is
	 * not checked.
	 */
	public static void move(String from,String to){
		if(new File(from).exists()){
		if(isFile(from)){
		if(to.endsWith("/")){
		new File(from).renameTo(new File(to+Uri.parse(from).getLastPathSegment())); 
			}else{new File(from).renameTo(new File(to+"/"+Uri.parse(from).getLastPathSegment()));
		}
		}else{
		// For folders, the added trailing slash has no effect on the File that is made, so every
		// branch reduces to to + name.
		if(from.endsWith("/")){
		if(to.endsWith("/")){	
		new File(from).renameTo(new File(to+Uri.parse(from).getLastPathSegment()+"/")); 
			}else{new File(from).renameTo(new File(to+"/"+Uri.parse(from).getLastPathSegment()+"/"));
		}
		}else{
		if(to.endsWith("/")){	
		new File(from+"/").renameTo(new File(to+Uri.parse(from).getLastPathSegment()+"/")); 
			}else{new File(from+"/").renameTo(new File(to+"/"+Uri.parse(from).getLastPathSegment()+"/"));
		}
		
		}
		}
		}else{throw new RuntimeException(new Exception("the file or folder does not exist to move it «MkFileBlocks»"));}
	}
	/**
	 * to is the destination folder, and the item keeps its own name. copy("/s/d/", "/t/") places
	 * "/s/d/f" at "/t/d/f". Subfolders are handled by recursive calls into to's copy of the folder.
	 */
	public static void copy(String from,String to){
		// Folders are only created by copyFile for the files inside them, so an empty folder, at
		// any depth, produces nothing at the destination.
		if(new File(from).exists()){
		if(to.endsWith("/")){
		if(isFile(from)){
		// A single file goes straight to to + its name.
		copyFile(from,to,false,from);
		}else{
		if(from.endsWith("/")){
		if(new File(from).exists()){
        file=new File(from);
		File[] files=file.listFiles();		
		for(File k : files){
		if(k.isFile()&&k!=null){
		// Passing from as the base makes copyFile place the file under to + the folder's own name,
		// for example "/t/d/f".
		copyFile(k.getAbsolutePath(),to,true,from);
		}
		else if(k!=null&&k.isDirectory()){
		// A subfolder recurses with the destination already extended by this folder's name. The
		// subfolder's name is then added by copyFile when its files are written.
		copy(k.getAbsolutePath(),to+getName(from)+"/");
		}
		}
		}
		}else{		
		if(new File(from+"/").exists()){
        file=new File(from+"/");
		File[] files=file.listFiles();		
		for(File k : files){   
		if(k.isFile()&&k!=null){
		copyFile(k.getAbsolutePath(),to,true,from+"/");
		}
		else if(k!=null&&k.isDirectory()){
		copy(k.getAbsolutePath(),to+getName(from)+"/");
		}
		}
		}
		}
		}
		}else{
		if(isFile(from)){
		// With to lacking a slash, one is added here. In the branch below copyFile adds it itself
		// when isForFolder is true.
		copyFile(from,to+"/",false,from);
		}else{
		if(from.endsWith("/")){
		if(new File(from).exists()){
        file=new File(from);
		File[] files=file.listFiles();		
		for(File k : files){   
		if(k.isFile()&&k!=null){
		copyFile(k.getAbsolutePath(),to+"/",true,from);
		}
		else if(k!=null&&k.isDirectory()){
		copy(k.getAbsolutePath(),to+"/"+getName(from)+"/");
		}
		}
		}
		}else{		
		if(new File(from+"/").exists()){
        file=new File(from+"/");
		File[] files=file.listFiles();		
		for(File k : files){   
		if(k.isFile()&&k!=null){
		copyFile(k.getAbsolutePath(),to,true,from+"/");
		}
		else if(k!=null&&k.isDirectory()){
		copy(k.getAbsolutePath(),to+"/"+getName(from)+"/");
		}
		}
		}
		}
		}
		}
		}else{throw new RuntimeException(new Exception("the file or folder does not exist to copy «MkFileBlocks»"));}
	}
	/**
	 * Returns bytes. For a file it is the file's length cast to int. For a folder it walks every
	 * child, summing file lengths and adding each subfolder's total from a fresh instance.
	 */
	public int getSize(String path){
		if(new File(path).exists()){
		if(isFile(path)){
		return (int) new File(path).length();
		}else{
		// n is reset here because the count methods also leave their results in n.
		n=0;
		if(path.endsWith("/")){
		if(new File(path).exists()){
        file=new File(path);
		File[] files=file.listFiles();		
		for(File k : files){   
		if(k.isFile()&&k!=null){
		n+=k.length();
		}
		else if(k!=null&&k.isDirectory()){
		// A fresh instance is used because a recursive call on this one would reset n to 0 and
		// lose the partial sum.
		n+=new MkFileBlocks().getSize(k.getAbsolutePath());
		}
		}
		return n;
		}
		}else{		
		if(new File(path+"/").exists()){
        file=new File(path+"/");
		File[] files=file.listFiles();		
		for(File k : files){   
		if(k.isFile()&&k!=null){
		n+=k.length();
		}
		else if(k!=null&&k.isDirectory()){
		n+=new MkFileBlocks().getSize(k.getAbsolutePath());
		}
		}
		return n;
		}
		}
		}
		}else{throw new RuntimeException(new Exception("the file or folder does not exist to get their size «MkFileBlocks»"));}
		return 0;
	}
	/**
	 * Counts the direct child files by listing the path with a trailing slash. A missing path
	 * returns 0 instead of throwing.
	 */
	public int getFilesCount(String path){
		if(new File(path).exists()){
		if(path.endsWith("/")){
        n=getFiles(path).size();
		}else{
		if(FileUtil.isExistFile(path.concat("/"))){ 
        n=getFiles(path.concat("/")).size();
		}	
		}
		return n;
		}
		return 0;
	}
	/**
	 * Counts direct child folders. The existence check comes first, so a missing path gives 0
	 * rather than the throw from getFolders.
	 */
	public int getFoldersCount(String path){
		if(new File(path).exists()){
		if(path.endsWith("/")){
        n=getFolders(path).size();
		}else{ if(FileUtil.isExistFile(path.concat("/"))){ 
        n=getFolders(path.concat("/")).size();
		}		
		}
		return n;
		}
		return 0;
	}
	/**
	 * get_Full_Folders appends to the shared list without clearing it, so this count also includes
	 * entries left by earlier recursive listings on the same instance. Use a new instance for an
	 * exact count.
	 */
	public int get_Full_FoldersCount(String path){
		if(new File(path).exists()){
		if(path.endsWith("/")){
        n=get_Full_Folders(path).size();
		}else{ if(FileUtil.isExistFile(path.concat("/"))){ 
        n=get_Full_Folders(path.concat("/")).size();
		}		
		}
		return n;
		}
		return 0;
	}
	/**
	 * Recursive file count, with the same accumulation caveat as get_Full_FoldersCount.
	 */
	public int get_Full_FilesCount(String path){
		if(new File(path).exists()){
		if(path.endsWith("/")){
        n=get_Full_Files(path).size();
		}else{ if(FileUtil.isExistFile(path.concat("/"))){ 
        n=get_Full_Files(path.concat("/")).size();
		}		
		}
		return n;
		}
		return 0;
	}
	/**
	 * Recursive count of files plus folders through getAllList, so it also includes what earlier
	 * recursive calls on this instance collected.
	 */
	public int get_Full_FilesAndFoldersCount(String path){
		if(new File(path).exists()){
		if(path.endsWith("/")){
        n=getAllList(path).size();
		}else{ if(FileUtil.isExistFile(path.concat("/"))){ 
        n=getAllList(path.concat("/")).size();
		}		
		}
		return n;
		}
		return 0;
	}
	/**
	 * getList clears the shared list first, so this count covers only the direct children of path.
	 */
	public int getFilesAndFoldersCount(String path){
		if(new File(path).exists()){
		if(path.endsWith("/")){
        n=getList(path).size();
		}else{ if(FileUtil.isExistFile(path.concat("/"))){ 
        n=getList(path.concat("/")).size();
		}	
		}
		return n;
		}
		return 0;
	}
	/**
	 * Appends the absolute path of every file at any depth and returns the shared list. Folders
	 * themselves are never added.
	 */
	public ArrayList<String> get_Full_Files(String path){
		if(new File(path).exists()){
		if(path.endsWith("/")){
		if(new File(path).exists()){
        file=new File(path);
		File[] files=file.listFiles();		
		// An unreadable folder gives null from listFiles and contributes nothing.
		if(files!=null)
		for(File k : files){   
		if(k.isFile()&&k!=null){
		this.files.add(k.getAbsolutePath());
		}
		else if(k!=null&&k.isDirectory()){
		get_Full_Files(k.getAbsolutePath());
		
		}
		}
		return this.files;
		}
		}else{		
		if(new File(path+"/").exists()){
        file=new File(path+"/");
		File[] files=file.listFiles();		
		if(files!=null)
		for(File k : files){   
		if(k.isFile()&&k!=null){
		this.files.add(k.getAbsolutePath());
		}
		else if(k!=null&&k.isDirectory()){
		get_Full_Files(k.getAbsolutePath());
		
		}
		}
		return this.files;
		}
		}
		}else{throw new RuntimeException(new Exception("the folder does not exist to get Full_Files «MkFileBlocks»"));}
		return null;
	}
	/**
	 * Appends every subfolder at any depth but never path itself. Each folder is added before its
	 * own children, so "/a" holding "/a/b/c" yields "/a/b" then "/a/b/c".
	 */
	public ArrayList<String> get_Full_Folders(String path){
		if(new File(path).exists()){
		if(path.endsWith("/")){
		if(new File(path).exists()){
        file=new File(path);
		File[] files=file.listFiles();		
		if(files!=null)
		for(File k : files){   
		if(k.isFile()&&k!=null){}
		else if(k!=null&&k.isDirectory()){
		this.files.add(k.getAbsolutePath());
		get_Full_Folders(k.getAbsolutePath());
		
		}
		}
		return this.files;
		}
		}else{		
		if(new File(path+"/").exists()){
        file=new File(path+"/");
		File[] files=file.listFiles();		
		if(files!=null)
		for(File k : files){   
		if(k.isFile()&&k!=null){
		}
		else if(k!=null&&k.isDirectory()){
		this.files.add(k.getAbsolutePath());
		get_Full_Folders(k.getAbsolutePath());
		
		}
		}
		return this.files;
		}
		}
		}else{throw new RuntimeException(new Exception("the folder does not exist to get Full_Folders «MkFileBlocks»"));}
		return null;
	}
	/**
	 * Adds files and folders together at every depth, with each folder written before its
	 * contents, and accumulates into the shared list like the other recursive listings.
	 */
	public ArrayList<String> getAllList(String path){
		if(new File(path).exists()){
		if(path.endsWith("/")){
		if(new File(path).exists()){
        file=new File(path);
		File[] files=file.listFiles();		
		if(files!=null)
		for(File k : files){   
		if(k.isFile()&&k!=null){
		this.files.add(k.getAbsolutePath());
		}
		else if(k!=null&&k.isDirectory()){
		this.files.add(k.getAbsolutePath());
		getAllList(k.getAbsolutePath());
		
		}
		}
		return this.files;
		}
		}else{		
		if(new File(path+"/").exists()){
        file=new File(path+"/");
		File[] files=file.listFiles();		
		if(files!=null)
		for(File k : files){   
		if(k.isFile()&&k!=null){
		this.files.add(k.getAbsolutePath());
		}
		else if(k!=null&&k.isDirectory()){
		this.files.add(k.getAbsolutePath());
		getAllList(k.getAbsolutePath());
		
		}
		}
		return this.files;
		}
		}
		}else{throw new RuntimeException(new Exception("the folder does not exist to get Full_FilesAndFolders «MkFileBlocks»"));}
	return null;
	}
	public static void changeDate(String path, int year,int month,int day,int hours,int minutes,int seconds){
		if(new File(path).exists()){
		c=Calendar.getInstance();
		c.set(Calendar.YEAR, year);
		// month is 1-based here and Calendar's is 0-based, so 1 becomes 0. Values are read in the
		// default time zone.
		c.set(Calendar.MONTH, month-1);
		c.set(Calendar.DAY_OF_MONTH, day);
		
		// hours is 0-23. Milliseconds keep their current value.
		c.set(Calendar.HOUR_OF_DAY, hours);
		c.set(Calendar.MINUTE, minutes);
		c.set(Calendar.SECOND, seconds);
		
		// All three branches set the same entry, because File ignores a trailing slash. The
		// boolean result of setLastModified is not checked.
		if(isFile(path)){
		new File(path).setLastModified(c.getTimeInMillis());
		}else if(path.endsWith("/")){
		new File(path).setLastModified(c.getTimeInMillis());
		}else{
		new File(path+"/").setLastModified(c.getTimeInMillis());
		}
		}else{throw new RuntimeException(new Exception("the file or folder does not exist to change date «MkFileBlocks»"));}
	}
	/**
	 * format is a SimpleDateFormat pattern, applied with the default locale and time zone to the
	 * last-modified time.
	 */
	public static String getDate(String path,String format){
		 if(new File(path).exists()){
		 c=Calendar.getInstance();
		 if(isFile(path)){
         c.setTimeInMillis(new File(path).lastModified());
		 return new SimpleDateFormat(format).format(c.getTime());
	     }else if(path.endsWith("/")){
		 c.setTimeInMillis(new File(path).lastModified());	 
		 return new SimpleDateFormat(format).format(c.getTime());
		 }else{
		 c.setTimeInMillis(new File(path+"/").lastModified());
		 return new SimpleDateFormat(format).format(c.getTime()); 
		 }
		 }else{throw new RuntimeException(new Exception("the file or folder does not exist to get data «MkFileBlocks»"));}
	}
	/**
	 * True when the total byte size is 0. A folder that holds only empty files or empty subfolders
	 * counts as empty, and so does a zero-length file.
	 */
	public static boolean isEmpty(String path){
		if(new File(path).exists()){
	    return new MkFileBlocks().getSize(path)==0;
		}
		else{throw new RuntimeException(new Exception("the folder does not exist to know if empty or no «MkFileBlocks»"));}
	}
	/**
	 * Also sets the static file. Unlike most helpers here, a missing path returns false instead of
	 * throwing.
	 */
	public static boolean isFolder(String path){
		file=new File(path);
		if(file.exists())
		return file.isDirectory();
		else return false;
	}
	/**
	 * Same as isFolder, but it tests for a regular file. A missing path gives false.
	 */
	public static boolean isFile(String path){
		file=new File(path);
		if(file.exists())
		return file.isFile();
		else return false;
	}
	/**
	 * Uses Uri parsing, so a "?" or "#" in the path starts a query or fragment, and the name stops
	 * before it.
	 */
	public static String getName(String path){
		return Uri.parse(path).getLastPathSegment();
	}
	/**
	 * Each unit step is a factor of 1024, with two decimals. For example, 1536 gives "1.50 KB" and
	 * 5242880 gives "5.00 MB". DecimalFormat follows the default locale, so the separator may be a
	 * comma. The result is built in the fields number and unit.
	 */
	public String calculateSize(double x){
		if(x<1024){
			number=new DecimalFormat("0.00").format(x);
		    unit=" B";
		}else{if(x<1048576){
				number=new DecimalFormat("0.00").format(x/1024);
				unit=" KB";
			    }else{if(x<1073741824){
				      number=new DecimalFormat("0.00").format(x/1048576);
			 	      unit=" MB";
			            }else{if(x<1099511627776L){
				              number=new DecimalFormat("0.00").format(x/1073741824);
			 	              unit=" GB";
			            }else{if(x<1125899906842624L){
				              number=new DecimalFormat("0.00").format(x/1099511627776L);
			 	              unit=" TB";
			             }else{if(x<1152921504606846976L){
				              number=new DecimalFormat("0.00").format(x/1125899906842624L);
			 	              unit=" PB";
			             }
		}}}}}
		return number.concat(unit);
	}
	/**
	 * Returns the name of the containing folder. "/a/b/c.txt" gives parent "/a/b/" and then "b".
	 */
	public String getFolder(String path){
		if(new File(path).exists()){
	    return getName(getParent(path));
		}
		else{throw new RuntimeException(new Exception("the file or folder does not exist."));}
	}
	public String getNameOnlyOfFile(String path){    
		if (!getName(path).contains(".")) {
	            
			  return getName(path);
		} else {
	  	        // Cuts at the last dot, so "a.tar.gz" gives "a.tar" and ".nomedia" gives an empty
	  	        // string. The path is not checked for existence.
	  	        return getName(path).substring(0, getName(path).lastIndexOf("."));
	  	    }
  	}
  	/**
  	 * Takes the text after the last dot, so "a.tar.gz" gives "gz". With no dot, lastIndexOf
  	 * returns -1 and substring throws.
  	 */
  	public static String getExtension(String p){
	  return p.substring(p.lastIndexOf("."),p.length()).replace(".","");
  	}
  	/**
  	 * Keeps everything up to and including the last slash. For "/a/b/" the search starts before
  	 * the final slash and gives "/a/". A missing path without a trailing slash is treated like a
  	 * file, and a path with no slash gives "".
  	 */
  	public static String getParent(String path){
  		if(isFile(path)){
  		return path.substring(0, path.lastIndexOf("/") + 1);
  		}else if(path.endsWith("/")){
    	return path.substring(0, path.lastIndexOf("/", path.length() - 2) + 1);
    	}else{
  		return path.substring(0, path.lastIndexOf("/") + 1);
        }
    }
    /**
     * A name that starts with a dot counts as hidden. The file's hidden attribute is not
     * consulted.
     */
    public static boolean isHidden(String path){
		if(new File(path).exists()){
		return getName(path).startsWith(".");
		}else{throw new RuntimeException(new Exception("the file or folder does not exist to know if is hidden or no «MkFileBlocks»"));}
	}
	public static String read(String path){
		 if(new File(path).exists()){
		StringBuilder sb = new StringBuilder();
        FileReader reader = null;
        try {
            // FileReader decodes with the platform default charset.
            reader = new FileReader(new File(path));
            char[] buf = new char[1024];
            int len;
            while ((len = reader.read(buf)) > 0) {
                sb.append(new String(buf, 0, len));
            }
        } catch (IOException e) {
            // An IOException is only printed, and whatever text was read before it is still
            // returned.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
		}else{throw new RuntimeException(new Exception("the file does not exist to read «MkFileBlocks»"));}
	}
	public static void rewrite(String text,String path){
		 if(new File(path).exists()){
		FileWriter writer = null;
        try {
            // false opens the file for truncation, so text replaces the old content. The file must
            // already exist, and write errors are printed rather than thrown.
            writer = new FileWriter(new File(path),false);
            writer.write(text);
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
		}else{throw new RuntimeException(new Exception("the file does not exist to write «MkFileBlocks»"));}
	}
	public static void writeToOld(String text,String path){
		 if(new File(path).exists()){
		FileWriter writer = null;
        try {
            // read the old content before the writer truncates the file
            String old = read(path);
            writer = new FileWriter(new File(path),false);
            // The old content and the new text are written together in one pass, so the whole file
            // is held in memory.
            writer.write(old+text);
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
		}else{throw new RuntimeException(new Exception("the file does not exist to write to old file «MkFileBlocks»"));}	
	}
	/**
	 * Recursively collects files ending in .mp4, .m4a or .3gp and appends them to the shared list,
	 * like the other recursive listings.
	 */
	public ArrayList<String> getVideos(String path){
	    if(new File(path).exists()){	    
		if(path.endsWith("/")){
		if(new File(path).exists()){
        file=new File(path);
		File[] files=file.listFiles();		
		if(files!=null)
		for(File k : files){ 	
		if(k.isFile()){
		String key=k.getAbsolutePath();
		// The name must end with the suffix exactly, so the match is case-sensitive.
		if(Uri.parse(key).getLastPathSegment().endsWith(".mp4")){
		this.files.add(k.getAbsolutePath());
		}else if(Uri.parse(key).getLastPathSegment().endsWith(".m4a")){
		this.files.add(k.getAbsolutePath());
		}else if(Uri.parse(key).getLastPathSegment().endsWith(".".concat("3gp"))){
		this.files.add(k.getAbsolutePath());
		}
		
		}
		else if(k!=null&&k.isDirectory()){
		getVideos(k.getAbsolutePath());
		
		}
		}
		return this.files;
		}
		}else{		
		if(new File(path+"/").exists()){
        file=new File(path+"/");
		File[] files=file.listFiles();		
		if(files!=null)
		for(File k : files){   
		if(k.isFile()){
		String key=k.getAbsolutePath();
		if(Uri.parse(key).getLastPathSegment().endsWith(".mp4")){
		this.files.add(k.getAbsolutePath());
		}else if(Uri.parse(key).getLastPathSegment().endsWith(".m4a")){
		this.files.add(k.getAbsolutePath());
		}else if(Uri.parse(key).getLastPathSegment().endsWith(".".concat("3gp"))){
		this.files.add(k.getAbsolutePath());
		}
		
		}
		else if(k!=null&&k.isDirectory()){
		getVideos(k.getAbsolutePath());
		
		}
		}
		return this.files;
		}
		}	
		
		
		
		
		}else{throw new RuntimeException(new Exception("the folder does not exist to get their Videos «MkFileBlocks»"));}
		return null;
	}
	/**
	 * Recursively collects files whose name ends with "." + ext into the shared list, without
	 * clearing it first.
	 */
	public ArrayList<String> getCustom(String path,String ext){
	    if(new File(path).exists()){	    
		if(path.endsWith("/")){
		if(new File(path).exists()){
        file=new File(path);
		File[] files=file.listFiles();		
		if(files!=null)
		for(File k : files){ 	
		if(k.isFile()){
		String key=k.getAbsolutePath();
		// ext is given without its dot, for example "txt". The match is case-sensitive.
		if(Uri.parse(key).getLastPathSegment().endsWith("."+ext)){
		this.files.add(k.getAbsolutePath());
		}
		}
		else if(k!=null&&k.isDirectory()){
		getCustom(k.getAbsolutePath(),ext);
		
		}
		}
		return this.files;
		}
		}else{		
		if(new File(path+"/").exists()){
        file=new File(path+"/");
		File[] files=file.listFiles();		
		if(files!=null)
		for(File k : files){   
		if(k.isFile()){
		String key=k.getAbsolutePath();
		if(Uri.parse(key).getLastPathSegment().endsWith("."+ext)){
		this.files.add(k.getAbsolutePath());
		}
		
		}
		else if(k!=null&&k.isDirectory()){
		getCustom(k.getAbsolutePath(),ext);
		
		}
		}
		return this.files;
		}
		}	
		
		
		
		
		}else{throw new RuntimeException(new Exception("the folder does not exist to get custom extension «MkFileBlocks»"));}
		return null;
	}
	public static void deleteCustom(String path,String ext){
	    if(new File(path).exists()){	    
		if(path.endsWith("/")){
		if(new File(path).exists()){
        file=new File(path);
		File[] files=file.listFiles();		
		for(File k : files){ 	
		if(k.isFile()){
		String key=k.getAbsolutePath();
		if(Uri.parse(key).getLastPathSegment().endsWith("."+ext)){
		// Only matching files are removed. Folders stay, even when they end up empty.
		delete(k.getAbsolutePath());
		}
		}
		else if(k!=null&&k.isDirectory()){
		deleteCustom(k.getAbsolutePath(),ext);
		
		}
		}

		}
		}else{		
		if(new File(path+"/").exists()){
        file=new File(path+"/");
		File[] files=file.listFiles();		
		for(File k : files){   
		if(k.isFile()){
		String key=k.getAbsolutePath();
		if(Uri.parse(key).getLastPathSegment().endsWith("."+ext)){
		delete(k.getAbsolutePath());
		}
		}
		else if(k!=null&&k.isDirectory()){
		deleteCustom(k.getAbsolutePath(),ext);
		
		}
		}

		}
		}	
		
		
		
		
		}else{throw new RuntimeException(new Exception("the folder does not exist to delete custom extension «MkFileBlocks»"));}
		
	}
	/**
	 * to is the destination folder. With isForFolder, the file keeps its path relative to the
	 * parent of pathForSingleFile. For example, from "/s/d/f" with pathForSingleFile "/s/d/" gives
	 * relative folder "d/", so the copy lands at to + "d/f". A file that can't be copied throws.
	 */
	public static void copyFile(String from, String to, boolean isForFolder, String pathForSingleFile) {
		if (isForFolder) {
			if (to.endsWith("/")) {
				// The relative folder is created first so that FileOutputStream can open the
				// target. Without it, a nested file would throw.
				if (!new File(
						to + getParent(from).replace(getParent(pathForSingleFile), "")).exists())
					new File(
							to + getParent(from).replace(getParent(pathForSingleFile), "")).mkdirs();
				// try-with-resources closes both streams even when the copy fails. An existing
				// target is truncated and overwritten.
				try (InputStream in = new FileInputStream(new File(from));
					OutputStream out = new FileOutputStream(
							to + getParent(from).replace(getParent(pathForSingleFile), "") + getName(from))) {

					byte[] buf = new byte[1024];
					int len;
					while ((len = in.read(buf)) > 0) {
						out.write(buf, 0, len);
					}
					out.flush();
				} catch (Exception e) {
					throw new RuntimeException(new Exception("the file ( "+from+" ) can't copy it «MkFileBlocks» ( TheError : "+e.toString()+" )"));
				}
			} else {
				if (!new File(to + "/"
						+ getParent(from).replace(getParent(pathForSingleFile), "")).exists()) {
					new File(to + "/"
							+ getParent(from).replace(getParent(pathForSingleFile), "")).mkdirs();
				}
				try (InputStream in = new FileInputStream(new File(from));
					OutputStream out = new FileOutputStream(to + "/"
							+ getParent(from).replace(getParent(pathForSingleFile), "") + getName(from))) {

					byte[] buf = new byte[1024];
					int len;
					while ((len = in.read(buf)) > 0) {
						out.write(buf, 0, len);
					}
					out.flush();
				} catch (Exception e) {
					throw new RuntimeException(new Exception("the file ( "+from+" ) can't copy it «MkFileBlocks» ( TheError : "+e.toString()+" )"));
				}
			}
		}

		else {
			// A single file goes to to + its name, and the folder must already exist here because
			// nothing creates it.
			if (to.endsWith("/")) {
				try (InputStream in = new FileInputStream(new File(from));
					OutputStream out = new FileOutputStream(to + getName(from))) {

					byte[] buf = new byte[1024];
					int len;
					while ((len = in.read(buf)) > 0) {
						out.write(buf, 0, len);
					}
					out.flush();
				} catch (Exception e) {
					throw new RuntimeException(new Exception("the file ( "+from+" ) can't copy it «MkFileBlocks» ( TheError : "+e.toString()+" )"));
				}

			} else {
				try (InputStream in = new FileInputStream(new File(from));
					OutputStream out = new FileOutputStream(to + "/" + getName(from))) {

					byte[] buf = new byte[1024];
					int len;
					while ((len = in.read(buf)) > 0) {
						out.write(buf, 0, len);
					}
					out.flush();
				} catch (Exception e) {
					throw new RuntimeException(new Exception("the file ( "+from+" ) can't copy it «MkFileBlocks» ( TheError : "+e.toString()+" )"));
				}

			}
		}
	}
	/**
	 * Sorts the caller's list in place by copying it into s2, sorting that array and writing the
	 * order back. Arrays.sort is stable for objects, so equal keys keep their input order.
	 */
	public void sort(ArrayList<String> data,int type){
		s2=new String[data.size()];
	    for(int d=0;d<data.size();d++){
         s2[d]=data.get(d);
        }
        if(type==BY_NAME_UP){
		// Compares whole path strings with compareTo, by UTF-16 code units, so "B" sorts before
		// "a" and folder prefixes decide first.
		Arrays.sort(s2, new Comparator<String>(){
		@Override public int compare(String s1, String s2)
		{
		return s1.compareTo(s2);
		}
		});}
		if(type==BY_NAME_DOWN){
		Arrays.sort(s2, new Comparator<String>(){
		@Override public int compare(String s1, String s2)
		{
		return s2.compareTo(s1);
		}
		});}
		if(type==BY_DATE_UP){
		Arrays.sort(s2, new Comparator<String>(){
		@Override public int compare(String s1, String s2)
		{
		// A missing path has lastModified 0, so it sorts first in ascending order.
		long a=new File(s1).lastModified();
		long b=new File(s2).lastModified();
		if(a>b){
		return 1;
		}
		else if(a<b){
		return -1;
		}
		else{
		return 0;
		}
		
		}
		});}
		if(type==BY_DATE_DOWN){
		Arrays.sort(s2, new Comparator<String>(){
		@Override public int compare(String s1, String s2)
		{
		long a=new File(s1).lastModified();
		long b=new File(s2).lastModified();
		if(a>b){
		return -1;
		}
		else if(a<b){
		return 1;
		}
		else{
		return 0;
		}
		
		}
		});}
		if(type==BY_SIZE_UP){
		Arrays.sort(s2, new Comparator<String>(){
		@Override public int compare(String s1, String s2)
		{
		// File.length is 0 for a missing path, so such entries sort first in ascending order.
		long a=new File(s1).length();
		long b=new File(s2).length();
		if(a>b){
		return 1;
		}
		else if(a<b){
		return -1;
		}
		else{
		return 0;
		}
		
		}
		});}
		if(type==BY_SIZE_DOWN){
		Arrays.sort(s2, new Comparator<String>(){
		@Override public int compare(String s1, String s2)
		{
		long a=new File(s1).length();
		long b=new File(s2).length();
		if(a>b){
		return -1;
		}
		else if(a<b){
		return 1;
		}
		else{
		return 0;
		}
		
		}
		});}
		// The same list object is cleared and refilled, so callers holding it see the new order.
		data.clear();
	    for(int d=0;d<s2.length;d++){
         data.add(s2[d]);
        }		
	}
	public static boolean isExistsInAssets(String path,Context context) {
		AssetManager am=context.getAssets();
		try {
			// Opening is the only test of existence, and the stream is closed at once. Only files
			// can be opened, so a folder path returns false.
			InputStream tempIs = am.open(path);
			tempIs.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}
	public static String readFileAssets(String path,Context context) {
		if(isExistsInAssets(path,context)){
		try {
		InputStream is = context.getAssets().open(path);
		// The whole asset is read into one buffer sized by available() and decoded as UTF-8.
		int size = is.available();
		byte[] buffer = new byte[size];
		is.read(buffer);
		is.close();
		return new String(buffer, "UTF-8");
		} catch (Exception e) {
		throw new RuntimeException(new Exception("the file ( "+path+" ) can't read it «MkFileBlocks» ( TheError : "+e.toString()+" )"));
		}
		}else{
		throw new RuntimeException(new Exception("the file ( "+path+" ) not exists in assets to read it «MkFileBlocks»"));
		}
	}	
	
	public ArrayList<String> getAssetsFolderList(String folder,Context context) {
		if(folder.equals("")){	
		throw new RuntimeException(new Exception("No Folder To Get FilesList In Assets «MkFileBlocks»"));
		}
		else{
		try {
		// The list holds names relative to folder, not full paths. An empty folder name is
		// rejected above.
		return new ArrayList<>(Arrays.asList(context.getAssets().list(folder)));	
		} catch (Exception e) {
		throw new RuntimeException(new Exception("the folder ( "+folder+" ) can't get FilesList in assets «MkFileBlocks» ( TheError : "+e.toString()+" )"));
		}
		}
	}	
	public void saveAssetsFile(String path,String to,Context context) {
		if(isExistsInAssets(path,context)){
		// to is the full target file path. Its folder must exist, and an existing file is
		// overwritten.
		try (InputStream in = context.getAssets().open(path);
		OutputStream out = new FileOutputStream(to)) {

		byte[] buf = new byte[1024];
		int len;
		while ((len = in.read(buf)) > 0){
		out.write(buf, 0, len);
		}
		out.flush();
		} catch (Exception e) {
		throw new RuntimeException(new Exception("the file ( "+path+" ) can't save it from assets «MkFileBlocks» ( TheError : "+e.toString()+" )"));
		}
		}else{
		throw new RuntimeException(new Exception("the file ( "+path+" ) not exists in assets to save it «MkFileBlocks»"));
		}
	}
	public void saveAssetsFolder(String assetFolder,String to,Context context) {
		AssetManager am=context.getAssets();
		try{
		String[] files=am.list(assetFolder);
		// An asset path with no listed children is taken to be a file and copied as one.
		boolean isFile=files.length==0;
		if(isFile){
			saveAssetsFile(assetFolder,to,context);
		}else{
			
			File folder=new File(to);
			// mkdir creates only one level, so the parent of to must already exist.
			if(!folder.exists())
			folder.mkdir();
			
			for (int i = 0;i<files.length;i++) {
			// Recurses with "/" joined on both sides, so asset "web/index.html" with to "/x/web"
			// lands at "/x/web/index.html".
			saveAssetsFolder(assetFolder+"/"+ files[i],to+"/"+files[i],context);
		    } 
		
		}
		}catch(IOException e){
	    throw new RuntimeException(new Exception("can't save AssetsFolder ("+assetFolder+") «MkFileBlocks»"));	
		}
		
	}
	
	public void setImageAssets(ImageView img,String path,Context context) {
		try {
		InputStream ims = context.getAssets().open(path);
		// The stream is closed after decoding. An IOException is ignored, so a missing asset
		// leaves the ImageView unchanged.
		img.setImageDrawable(Drawable.createFromStream(ims, null));
		ims.close();
		} catch(IOException ex) {}
	}
}
