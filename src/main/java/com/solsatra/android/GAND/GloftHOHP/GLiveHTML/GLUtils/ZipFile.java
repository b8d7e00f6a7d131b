/*
 * Unpacks zip archives in two ways. extract streams every entry of an archive into a folder; unZip
 * opens an archive named by a DownloadEntry, sends entries ending in .so to the installer's libs
 * path and registers each one with GameInstaller, writes the others beside the archive, and then
 * deletes the archive. Both skip entries whose canonical target lies outside their destination.
 * Failures show up only as printed stack traces, and unZip also returns false.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils;

import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.installer.GameInstaller;
import com.solsatra.android.GAND.GloftHOHP.installer.utils.DownloadEntry;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;

public class ZipFile
{
    /**
     * Canonical paths resolve ".." and symlinks, so entry "../x" under base "/sd/a" becomes
     * "/sd/x" and fails. The added trailing separator stops a sibling such as "/sd/ab" from
     * matching the prefix "/sd/a".
     */
    private static boolean isInsideFolder( final String base, final String path ) throws IOException
    {
        String basePath = new File( base ).getCanonicalPath();
        if( !basePath.endsWith( File.separator ) )
        {
            basePath += File.separator;
        }
        return new File( path ).getCanonicalPath().startsWith( basePath );
    }
    
    public static void extract( final String file, final String folder )
    {
        try
        {
            // Entries are read in order from one stream, and the same 1 KB buffer is reused for
            // every file.
            java.util.zip.ZipInputStream zipinput = new java.util.zip.ZipInputStream( new FileInputStream( file ) );
            byte[] buf = new byte[1024];
            for( java.util.zip.ZipEntry zipEntry = zipinput.getNextEntry(); zipEntry != null; zipEntry = zipinput.getNextEntry() )
            {
                String name = zipEntry.getName();
                Log.d( "Solsatra", "ZipFile.jpp: 33 : file: " + name );
                File file2 = new File( name );
                // Skips a parentless entry that names an existing directory; the test uses the bare
                // entry name, relative to the process working directory.
                if( ( file2.getParent() == null ) && ( file2.isDirectory() ) )
                {
                    continue;
                }
                // Both paths get the same folder prefix, so only what the entry name adds can move
                // the target outside the folder.
                if( !isInsideFolder( folder + "/", folder + "/" + name ) )
                {
                    Log.d( "Solsatra", "ZipFile.jpp: skipping entry outside destination: " + name );
                    continue;
                }
                // Folders are made as their entries come, or before the first file inside them
                final File target = new File( folder + "/" + name );
                if( zipEntry.isDirectory() )
                {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                java.io.FileOutputStream fileoutputstream = new FileOutputStream( target );
                int n;
                // On a ZipInputStream, read returns -1 at the end of the current entry, not the
                // whole archive, so this loop copies exactly one file.
                while( ( n = zipinput.read( buf, 0, 1024 ) ) > -1 )
                {
                    fileoutputstream.write( buf, 0, n );
                }
                fileoutputstream.close();
                zipinput.closeEntry();
            }
            zipinput.close();
        }
        catch( Exception ex )
        {
            // Any failure ends extraction at that entry; files already written stay on disk.
            ex.printStackTrace();
        }
    }
    
    /**
     * Returns true only when every entry was processed with no exception thrown; only on that path
     * is the archive deleted.
     */
    public static boolean unZip( final DownloadEntry downloadEntry, final String dest )
    {
        boolean flag = true;
        final String externalSdDir = dest;
        final String file = downloadEntry.getFileName();
        // Strips ".\\" and ".\" literally and turns backslashes into slashes. For example, folder
        // ".\data\pak" with dest "/sd" gives "/sd/data/pak/".
        final String fileName = externalSdDir + "/" + downloadEntry.getFolder().replace( ".\\\\", "" ).replace( ".\\", "" ).replace( "\\", "/" ) + "/";
        
        try
        {
            // 16 KB, used both for the read chunk and as the output stream's buffer size.
            final int BUFFER = 16384;
            final java.util.zip.ZipFile zipfile = new java.util.zip.ZipFile( fileName + file );
            Enumeration e = zipfile.entries();
            
            while( e.hasMoreElements() )
            {
                final ZipEntry entry = (ZipEntry)e.nextElement();
                String name;
                // Native libraries go to the libs folder, everything else next to the archive
                if( entry.getName().endsWith( ".so" ) )
                {
                    // Joined with no separator, so unless LIBS_PATH ends with one, the containment
                    // check below rejects every library.
                    name = GameInstaller.LIBS_PATH + entry.getName();
                    if( !isInsideFolder( GameInstaller.LIBS_PATH, name ) )
                    {
                        Log.d( "Solsatra", "ZipFile.jpp: skipping entry outside destination: " + entry.getName() );
                        continue;
                    }
                    // The library is registered under its name inside the archive before its bytes
                    // are written.
                    GameInstaller.addNativeLib( entry.getName() );
                }
                else
                {
                    name = fileName + entry.getName();
                    if( !isInsideFolder( fileName, name ) )
                    {
                        Log.d( "Solsatra", "ZipFile.jpp: skipping entry outside destination: " + entry.getName() );
                        continue;
                    }
                }
                Log.d( "Solsatra", "ZipFile.jpp: 95 : Unzipping: " + name );
                final File file2 = new File( name );
                if( entry.isDirectory() )
                {
                    file2.mkdirs();
                    continue;
                }
                final File file3 = new File( file2.getParent() );
                file3.mkdirs();
                // Any existing file is deleted and recreated empty before the new contents go in.
                if( file2.exists() )
                {
                    Log.d( "Solsatra", "ZipFile.jpp: 105 : Unzipping: file already exist remplacing" );
                    file2.delete();
                }
                file2.createNewFile();
                if( name.endsWith( ".so" ) )
                {
                    // Marked executable as soon as the empty file exists, before the copy below
                    // fills it.
                    GameInstaller.makeLibExecutable( name );
                }
                
                final BufferedInputStream is = new BufferedInputStream( zipfile.getInputStream( entry ) );
                int count;
                final byte data[] = new byte[BUFFER];
                final FileOutputStream fos = new FileOutputStream( name );
                final BufferedOutputStream dest2 = new BufferedOutputStream( fos, data.length );
                while( ( count = is.read( data, 0, data.length ) ) != -1 )
                {
                    dest2.write( data, 0, count );
                }
                // Flushing and then closing write out the final partial buffer.
                dest2.flush();
                dest2.close();
                fos.close();
                is.close();
                
            }
            zipfile.close();
            
            // Reached only after the loop finishes, so a failed unpack leaves the archive file in
            // place.
            new File( fileName + file ).delete();
        }
        catch( java.io.IOException e1 )
        {
            e1.printStackTrace();
            flag = false;
        }
        catch( Exception e2 )
        {
            e2.printStackTrace();
            flag = false;
        }
        return flag;
    }
}
