package edu.pelrotra.www.reachout.Model;

import android.app.Activity;
import android.content.res.AssetManager;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * Reads bundled asset files into a String.
 */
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
            BufferedInputStream bufferedInputStream = new BufferedInputStream
                    (inputStream, BUFFER_SIZE);
            int data;

            while ((data = bufferedInputStream.read()) != -1)
            {
                // Each byte becomes one char, with no charset decoding.
                builder.append((char) data);
            }

            bufferedInputStream.close();
        }
        catch (Exception e)
        {
            // On failure, the text read so far is returned, which may be empty.
            e.printStackTrace();
        }

        return builder.toString();
    }
}
