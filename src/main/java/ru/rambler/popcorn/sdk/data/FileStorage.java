/*
 * Serves configuration data from an Android Context: string resources, whole asset files, and text
 * files in the app's private files directory. write replaces a file's text and readFromStorage
 * reads it back line by line, so a stored text returns with a trailing newline; for example,
 * write("a", "x") then readFromStorage("a") gives "x\n".
 */
package ru.rambler.popcorn.sdk.data;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;

import ru.rambler.popcorn.sdk.domain.ConfigStorage;

public class FileStorage implements ConfigStorage {

    private Context context;

    public FileStorage(Context context) {
        this.context = context;
    }

    @Override
    public String getString(int res) {
        return context.getString(res);
    }

    @Override
    public String readFromAssets(String name) {
        try {
            InputStream is = context.getAssets().open(name);

            // The buffer is sized from available(), and the bytes from one read() call are decoded
            // as UTF-8.
            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // Any read failure yields null here, whereas readFromStorage yields an empty string for a
            // missing file.
            return null;
        }
    }

    @Override
    public String readFromStorage(String name) {
        File file = new File(context.getFilesDir(), name);

        if (file.exists()) {
            return readText(file);
        }

        // A file that does not exist yet gives an empty string rather than null.
        return "";
    }

    @Override
    public void write(String name, String text) {
        File file = new File(context.getFilesDir(), name);
        writeText(file, text);
    }

    private static String readText(File file) {
        StringBuilder text = new StringBuilder();

        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;

            while ((line = br.readLine()) != null) {
                text.append(line);
                // Every line, the last included, gets a '\n', which matches the newline that
                // println adds in writeText.
                text.append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return text.toString();
    }

    private static void writeText(File file, String text) {
        // FileWriter with append set to false truncates the file, so each write replaces the
        // previous text; an IOException is printed and not rethrown.
        try (PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(file, false)))) {
            writer.println(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
