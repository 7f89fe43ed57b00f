/*
 * Writes a file so that an existing file is replaced only when its content changes. When the
 * target exists, create opens a temporary file beside it and all writes go there. On close the two
 * files are compared, and the temporary file is either renamed over the target or deleted. When
 * the target is new, writes go straight to it, and close must be called for any comparison to
 * happen.
 */
package mivevex.cpp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public final class ConditionalFileWriter extends FileWriter {

    private File finalFile;
    private File tempFile;

    public ConditionalFileWriter(File file, File temp) throws IOException {
        super((temp == null)? file: temp);

        if (file == null) {
            throw new IllegalArgumentException("file must not be null");
        }

        finalFile = file;
        tempFile = temp;
    }

    /**
     * The temporary file takes the target's name as its prefix and ".tmp" as its suffix, and is
     * created in the target's directory.
     */
    public static ConditionalFileWriter create(File file) throws IOException {

        if (file == null) {
            throw new IllegalArgumentException("file must not be null");
        }

        File temp = null;
        if (file.exists()) {
            temp = File.createTempFile(file.getName(), ".tmp", file.getParentFile());
        }

        return new ConditionalFileWriter(file, temp);
    }

    @Override
    public void close() throws IOException {
        // flush and close the temporary file before comparing its content
        super.close();
        if (tempFile != null) {
            overwriteModifiedFile(finalFile, tempFile);
        }
    }

    private void overwriteModifiedFile(File oldFile, File newFile) throws IOException {

        BufferedReader oldFileReader = new BufferedReader(new FileReader(oldFile));
        BufferedReader newFileReader = new BufferedReader(new FileReader(newFile));

        // Different lengths settle the question at once; equal lengths still need the line loop,
        // because files of the same size can differ in content.
        boolean overwriteFile = oldFile.length() != newFile.length();
        while (!overwriteFile) {

            String oldLine = oldFileReader.readLine();
            String newLine = newFileReader.readLine();

            if (oldLine == null) {
                if (newLine != null) {
                    overwriteFile = true;
                }
                break;
            } else {
                if (!oldLine.equals(newLine)) {
                    overwriteFile = true;
                }
            }
        }

        oldFileReader.close();
        newFileReader.close();

        // Rename and delete failures are only reported on standard error, and no exception reaches
        // the caller.
        if (overwriteFile) {
            if (!newFile.renameTo(oldFile)) {
                System.err.println("WARNING: Failed to move " + newFile.getName() + " to " + oldFile.getName());
            }
        } else {
            if (!newFile.delete()) {
                System.err.println("WARNING: Failed to delete " + newFile.getName());
            }
        }
    }
}
