/*
 * Loads a bundled asset file as one string. A missing or unreadable asset prints the error and
 * returns whatever was read before the failure, which is "" if the open itself fails.
 */
package edu.pelrotra.www.reachout.Model;

import android.app.Activity;
import android.content.res.AssetManager;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class FileReader
{
    private static final int BUFFER_SIZE = 256;

    ////////// PRIVATE CONSTRUCTOR //////////
    private FileReader()
    {
        // Empty constructor for utility class
    }

    ////////// STANDARD OPERATIONS //////////
    public static String readFileFromAssets(Activity activity, String fileName)
    {
        StringBuilder builder = new StringBuilder();
        AssetManager assetManager = activity.getApplicationContext().getAssets();

        try
        {
            InputStream inputStream = assetManager.open(fileName);
            InputStreamReader reader = new InputStreamReader(new BufferedInputStream
                    (inputStream, BUFFER_SIZE), StandardCharsets.UTF_8);
            int data;

            // read returns one UTF-16 char at a time and -1 at the end, so the cast keeps
            // characters intact, with a surrogate pair arriving over two reads.
            while ((data = reader.read()) != -1)
            {
                // The asset's bytes are decoded as UTF-8.
                builder.append((char) data);
            }

            reader.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return builder.toString();
    }
}
