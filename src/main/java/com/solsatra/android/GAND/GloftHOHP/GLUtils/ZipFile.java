/*
 * Unpacks zip archives in two ways. extract streams entries from a named zip file into a target
 * folder, making folders as they appear. unZip opens a DownloadEntry's archive inside its folder
 * under rootFolder and writes the ordinary entries into that folder. It sends .so entries to
 * GameInstaller.LIBS_PATH, registers each with GameInstaller, and then deletes the archive. Both
 * methods check each entry with isWithinFolder and skip any whose resolved path falls outside its
 * base folder.
 */
package com.solsatra.android.GAND.GloftHOHP.GLUtils;

import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.installer.GameInstaller;
import com.solsatra.android.GAND.GloftHOHP.installer.utils.DownloadEntry;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * extract files from the ZIP
 */
public class ZipFile
{
	/**
	 * Each entry is written to _targetDir/entryName, its folders made as needed. Any exception stops
	 * the remaining entries.
	 */
	public static void extract(String zipFileName, String _targetDir) {
		ZipInputStream zipinputstream = null;
		FileOutputStream fileoutputstream = null;
		try {
			byte[] buf = new byte[1024];
			
			zipinputstream = new ZipInputStream(new FileInputStream(zipFileName));
			ZipEntry zipentry = zipinputstream.getNextEntry();

			while (zipentry != null)
			{ 
				String entryName = zipentry.getName();
				Log.d("GameStudio",  "ZipFile.jpp: 33 : file: " + entryName);

				File entryFile = new File(entryName); //getFile
			
				// Skips a parentless entry that names an existing directory, resolved against the
				// working directory.
				if (entryFile.getParent() == null && entryFile.isDirectory())
				{
					zipentry = zipinputstream.getNextEntry();
					continue;
				}

				// For example, base "/sd/game" with entry "../x" resolves to "/sd/x", which does
				// not start with "/sd/game/", so the entry is skipped.
				if (!isWithinFolder(_targetDir, entryName))
				{
					Log.d("GameStudio",  "ZipFile.jpp: 40 : skipping entry outside target folder: " + entryName);
					zipinputstream.closeEntry();
					zipentry = zipinputstream.getNextEntry();
					continue;
				}

				// Folders are made as their entries come, or before the first file inside them
				File target = new File(_targetDir + "/" + entryName);
				if (zipentry.isDirectory())
				{
					target.mkdirs();
					zipentry = zipinputstream.getNextEntry();
					continue;
				}
				target.getParentFile().mkdirs();
				fileoutputstream = new FileOutputStream(target);                 
			
				int n;                
				// read returns -1 at the end of the current entry, so this loop copies one entry
				// only.
				while ( (n = zipinputstream.read(buf, 0, 1024)) > -1)
					fileoutputstream.write(buf, 0, n);       
			
				fileoutputstream.close();    
				zipinputstream.closeEntry();
				
				//get next entry
				zipentry = zipinputstream.getNextEntry();
			}
			
			//close the stream
			zipinputstream.close();
		} catch (Exception e) { 
			e.printStackTrace(); 
		} finally {
			// An exception stops extraction and may leave the current file partly written; these
			// calls close whatever is still open.
			closeQuietly(zipinputstream);
			closeQuietly(fileoutputstream);
		}
	}
	
	/**
	 * Unzips the downloaded archive of the entry into its folder under rootFolder.
	 * Native libraries go to the libs path.
	 *
	 * @param entry the downloaded entry
	 * @param rootFolder the root folder
	 * @return true on success
	 */
	public static boolean unZip(DownloadEntry entry, String rootFolder)
	{
		boolean ok = true;
		
		//Get zip file name
		String zipName = entry.getFileName();
	
		// Removes every dot-backslash (or dot and two backslashes) and turns the remaining
		// backslashes into slashes; e.g. rootFolder "/sd/g" with folder .\data\lvl gives
		// "/sd/g/data/lvl/".
		String targetDir = rootFolder + "/" + entry.getFolder().replace(".\\\\", "").replace(".\\", "").replace("\\", "/") + "/";
		java.util.zip.ZipFile zipfile = null;

		try {	
		
			zipfile = new java.util.zip.ZipFile(targetDir + zipName);    
		    
			for (Enumeration e = zipfile.entries(); e.hasMoreElements();) 
			{ 

		    	ZipEntry zipentry = (ZipEntry)e.nextElement();     
			    String zipEntryName = zipentry.getName();
				
				// .so entries are checked against the libs folder they will be written to, all
				// others against targetDir.
				String entryBase = zipEntryName.endsWith(".so") ? GameInstaller.LIBS_PATH : targetDir;
				if (!isWithinFolder(entryBase, zipEntryName))
				{
					Log.d("GameStudio", "ZipFile.jpp: 82 : skipping entry outside target folder: " + zipEntryName);
					continue;
				}
				
				if (zipEntryName.endsWith(".so"))
				{
					// The entry name is joined to LIBS_PATH with no separator added; addNativeLib
					// gets the name as stored in the archive.
					zipEntryName = GameInstaller.LIBS_PATH + zipEntryName;
					GameInstaller.addNativeLib(zipentry.getName());
				}
				else
					zipEntryName = targetDir + zipEntryName;

				Log.d("GameStudio", "ZipFile.jpp: 95 : Unzipping: " + zipEntryName);
				
				// managing unzip folder
				File outputFile = new File(zipEntryName);
				if (zipentry.isDirectory())
				{
					outputFile.mkdirs();
					continue;
				}
				File unzippingFolder =  new File(outputFile.getParent());
				unzippingFolder.mkdirs();
				
				// An existing file is deleted and recreated, so its old content is replaced.
				if(outputFile.exists())
				{
					Log.d("GameStudio", "ZipFile.jpp: 105 : Unzipping: file already exist remplacing");
					outputFile.delete();
				}
				
				outputFile.createNewFile();  
				
				// The library is made executable after the file is created but before its bytes
				// are written.
				if (zipEntryName.endsWith(".so"))
					GameInstaller.makeLibExecutable(zipEntryName);
		 
				BufferedInputStream is = new BufferedInputStream(zipfile.getInputStream(zipentry));     
				 
				int count;  
				byte[] buf = new byte[16384];   
				 
				FileOutputStream fos = new FileOutputStream(zipEntryName);   
				BufferedOutputStream dest = new  BufferedOutputStream(fos, buf.length);    
				 
				while ((count = is.read(buf, 0, buf.length)) != -1)  
				   dest.write(buf, 0, count);    
				 
				 dest.flush(); 
				 dest.close();
				 fos.close();
				 is.close();
			}
		   
			// the original zip file not need anymore
			File fzipped = new File(targetDir + zipName);
			// Reached only when every entry was handled without an exception; on failure the
			// archive stays and false is returned.
			fzipped.delete();
			
		}
		catch(IOException e) 
		{ 
			e.printStackTrace();  
			ok = false;
		}
		catch (Exception e) { 
			e.printStackTrace();  
			ok = false;
		}
		
		finally
		{
			if (zipfile != null)
			{
				try { zipfile.close(); } catch (IOException ce) { }
			}
		}
		return ok;
	}

	private static void closeQuietly(Closeable c)
	{
		if (c == null)
			return;
		try { c.close(); } catch (IOException e) { }
	}

	/**
	 * Both paths are made canonical, which resolves "..". A separator is appended to the base so
	 * that a sibling such as "/sd/game2" does not count as inside "/sd/game". An IOException goes
	 * to the caller's catch.
	 */
	private static boolean isWithinFolder(String baseDir, String entryName) throws IOException
	{
		File base = new File(baseDir).getCanonicalFile();
		File target = new File(base, entryName).getCanonicalFile();
		String basePath = base.getPath();
		if (!basePath.endsWith(File.separator))
			basePath = basePath + File.separator;
		return target.getPath().startsWith(basePath);
	}
}
