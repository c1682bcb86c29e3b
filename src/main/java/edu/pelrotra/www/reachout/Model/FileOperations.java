/*
 * Reads and writes small text files in the app's private internal storage by name; a string
 * written with writeFile can be read back with readFile. Both methods print and swallow any
 * exception, so a failed write is silent and a failed or missing read yields "".
 */
package edu.pelrotra.www.reachout.Model;

import android.app.Activity;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class FileOperations
{
    private static final int BUFFER_SIZE = 256;

    ////////// PRIVATE CONSTRUCTOR //////////
    private FileOperations()
    {
        // Empty constructor for utility class
    }

    ////////// STANDARD OPERATIONS //////////
    public static void writeFile(Activity activity, String fileName, String content)
    {
        // MODE_PRIVATE replaces any existing file of that name and keeps it readable only by this
        // app.
        try (FileOutputStream outputStream = activity.openFileOutput(fileName, Context.MODE_PRIVATE))
        {
            // getBytes uses the platform default charset, UTF-8 on Android, which is also what
            // readFile's reader decodes with.
            outputStream.write(content.getBytes());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static String readFile(Activity activity, String fileName)
    {
        String retVal = "";

        try (FileInputStream inputStream = activity.openFileInput(fileName))
        {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder builder = new StringBuilder();
            String receiveString;

            // readLine strips line terminators and nothing adds them back, so "a\nb" reads back as
            // "ab".
            while ((receiveString = bufferedReader.readLine()) != null)
            {
                builder.append(receiveString);
            }

            retVal = builder.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return retVal;
    }
}
