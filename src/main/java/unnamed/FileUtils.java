/*
 * File helpers over the app's private storage. They cover folders under the files dir and a "temp"
 * dir, listings of shape PNGs, sticker PNGs and fonts under "components", recursive delete, and a
 * recursive copy that reports a status string. Copies run on CopyFilesTask: moveDirectories starts
 * one task per existing subdirectory, and each task copies in the background, then maps the status
 * to its own listener's onSuccess or onFailed. Progress takes another path, through the static
 * listener field that each task sets. The listing methods catch every exception and return what
 * was collected up to that point.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;

import com.garlevan.textonphotos.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FileUtils {
    /**
     * Shared instance used by CopyFilesTask and ForwardingListener.
     */
    public static final FileUtils INSTANCE = new FileUtils();
    /**
     * Set once to the class name in the static block below.
     */
    public static final String TAG;
    /**
     * Static and shared: the listener of the task that is copying hears the progress. Each task
     * keeps its own listener for its result.
     */
    public static DownloadCallback listener;

    /**
     * Takes two files, source then target, and yields the status string from copyFileOrDirectory.
     */
    public static final class CopyFilesTask extends AsyncTask {
        private final DownloadCallback listener;

        @Override
        public Object doInBackground(Object[] params) {
            // Bridges the raw AsyncTask signature to the typed overload. The cast needs the params
            // array to be a File[], as moveDirectories passes.
            return doInBackground((File[]) params);
        }

        public CopyFilesTask(DownloadCallback listener) {
            Preconditions.checkNotNull((Object) listener, "listener");
            this.listener = listener;
            // Progress is routed to this task's listener from the moment it is created.
            FileUtils.listener = listener;
        }

        public String doInBackground(File... files) {
            Preconditions.checkNotNull((Object) files, "files");
            // Set again on the background thread just before copying, so the copy that is running
            // reports to its own listener.
            FileUtils.listener = listener;
            // Needs at least two entries: files[0] is copied into files[1].
            return FileUtils.INSTANCE.copyFileOrDirectory(files[0], files[1]);
        }

        @Override
        public void onPostExecute(Object result) {
            // Runs on the main thread with the status string returned by doInBackground.
            String status = (String) result;
            super.onPostExecute(status);
            // "SUCCESS" reaches the listener as success; "FAILED" and "IO_FAILED" as failure.
            if (Preconditions.areEqual((Object) status, (Object) "SUCCESS")) {
                DownloadCallback callback = this.listener;
                if (callback != null) {
                    callback.onSuccess();
                }
            } else {
                DownloadCallback callback = this.listener;
                if (callback != null) {
                    callback.onFailed("failed copying files!");
                }
            }
        }
    }

    public FileUtils() {
    }

    static {
        String name = FileUtils.class.getName();
        Preconditions.checkNotNull((Object) name, "FileUtils::class.java.name");
        TAG = name;
    }

    public final File getTempDir(Context context) {
        Preconditions.checkNotNull((Object) context, "context");
        // Mode 0 is Context.MODE_PRIVATE. The result is the app-private "temp" directory.
        File tempRoot = context.getDir("temp", 0);
        if (!tempRoot.exists()) {
            tempRoot.mkdirs();
        }
        Preconditions.checkNotNull((Object) tempRoot, "tempRoot");
        return tempRoot;
    }

    /**
     * Moves the contents of each direct subdirectory up into fromPath, then deletes that
     * subdirectory. For example, fromPath/pack/a.png becomes fromPath/a.png and pack is removed.
     * _listener hears one success or failure per subdirectory. fromPath must be a readable
     * directory: otherwise listFiles returns null and the loop throws NullPointerException.
     */
    public final void moveDirectories(String fromPath, DownloadCallback _listener) {
        Preconditions.checkNotNull((Object) _listener, "listener");
        File sourceLocation = new File(fromPath);
        StringFormat.newBuilder("MOVING_ALL_FILES ===> ").append(sourceLocation.getAbsolutePath()).toString();
        for (File files : sourceLocation.listFiles()) {
            Preconditions.checkNotNull((Object) files, "files");
            if (files.isDirectory()) {
                StringFormat.newBuilder("MOVING_ALL_FILES ===> ").append(files.getName()).toString();
                // The box carries the subdirectory so that ForwardingListener can delete it once
                // the copy succeeds.
                SerializableBox file = new SerializableBox<>();
                file.value = new File(sourceLocation + "/" + files.getName());
                if (((File) file.value).exists()) {
                    // Source is the subdirectory and target is its parent, so its children land
                    // beside it. execute runs these tasks one at a time on AsyncTask's serial
                    // executor.
                    new CopyFilesTask(new ForwardingListener(file, _listener)).execute(new File[]{(File) file.value, sourceLocation});
                }
            }
        }
    }

    /**
     * Builds <filesDir>/<folder> and creates it with any missing parents. For example, "fonts"
     * gives <filesDir>/fonts. The File is returned even if mkdirs fails.
     */
    public final File getFolder(Context context, String folder) {
        Preconditions.checkNotNull((Object) context, "context");
        Preconditions.checkNotNull((Object) folder, "folder");
        StringBuilder stringBuilder = new StringBuilder();
        File filesDir = context.getFilesDir();
        Preconditions.checkNotNull((Object) filesDir, "context.filesDir");
        File file = new File(StringFormat.appendAndBuild(stringBuilder.append(filesDir.getAbsolutePath()), File.separator, folder));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public final List<String> getShapePaths(Context context) {
        Preconditions.checkNotNull((Object) context, "context");
        List<String> paths = new ArrayList<>();
        try {
            File file = new File(Preconditions.stringPlus(getFilesDirPath(context), (Object) "/components/shapes"));
            // If the shapes folder is missing, listFiles returns null and the loop throws. The
            // catch then yields an empty list. A plain file directly under shapes also returns
            // null and ends the scan with the paths found so far.
            for (File shapeFolder : file.listFiles()) {
                for (File fileResult : shapeFolder.listFiles()) {
                    Preconditions.checkNotNull((Object) fileResult, "files");
                    if (StringUtils.equals(ContextUtil.getExtension(fileResult), "png", true)) {
                        paths.add(fileResult.getAbsolutePath());
                        String message = "SHAPES ===> " + fileResult.getAbsolutePath().toString();
                    }
                }
            }
            String result = "SHAPES_SIZE ===> " + String.valueOf(paths.size());
        } catch (Exception e) {
            String.valueOf(e.getMessage());
        }
        return paths;
    }

    /**
     * Gives one FontItem per ttf or otf file in the folder for lang, each pairing the same preview
     * string with the typeface read from that file. Any lang other than AR or EN, null included,
     * leaves the list empty.
     */
    public final List<FontItem> getFontPreviews(Context context, Language lang) {
        Preconditions.checkNotNull((Object) context, "context");
        List<FontItem> paths = new ArrayList<>();
        try {
            File fontArFile = new File(Preconditions.stringPlus(getFilesDirPath(context), (Object) "/components/fonts/ar"));
            File fontsEnFile = new File(Preconditions.stringPlus(getFilesDirPath(context), (Object) "/components/fonts/en"));
            if (lang == Language.AR) {
                for (File files : fontArFile.listFiles()) {
                    Preconditions.checkNotNull((Object) files, "fonts");
                    if (StringUtils.equals(ContextUtil.getExtension(files), "ttf", true)) {
                        // Typeface.createFromFile throwing on a bad font ends the scan, and the
                        // items added before it are kept.
                        paths.add(new FontItem(context.getResources().getString(R.string.font_preview_ar), Typeface.createFromFile(files.getAbsoluteFile())));
                    } else if (StringUtils.equals(ContextUtil.getExtension(files), "otf", true)) {
                        paths.add(new FontItem(context.getResources().getString(R.string.font_preview_ar), Typeface.createFromFile(files.getAbsoluteFile())));
                    }
                }
            } else if (lang == Language.EN) {
                for (File fontFile : fontsEnFile.listFiles()) {
                    Preconditions.checkNotNull((Object) fontFile, "fonts");
                    if (StringUtils.equals(ContextUtil.getExtension(fontFile), "ttf", true)) {
                        paths.add(new FontItem(context.getResources().getString(R.string.font_preview_en), Typeface.createFromFile(fontFile.getAbsoluteFile())));
                    } else if (StringUtils.equals(ContextUtil.getExtension(fontFile), "otf", true)) {
                        paths.add(new FontItem(context.getResources().getString(R.string.font_preview_en), Typeface.createFromFile(fontFile.getAbsoluteFile())));
                    }
                }
            }
            // This count always reads the ar folder, whatever lang is. If that folder is missing,
            // the exception is caught after the list has already been filled.
            String result = "FONT_SIZE ===> " + String.valueOf(fontArFile.listFiles().length);
        } catch (Exception e) {
            String.valueOf(e.getMessage());
        }
        return paths;
    }

    /**
     * Scans the flat stickers folder for png files. A missing folder gives an empty list through
     * the catch.
     */
    public final List<String> getStickerPaths(Context context) {
        Preconditions.checkNotNull((Object) context, "context");
        List<String> paths = new ArrayList<>();
        try {
            for (File file : new File(Preconditions.stringPlus(getFilesDirPath(context), (Object) "/components/stickers")).listFiles()) {
                Preconditions.checkNotNull((Object) file, "sticker");
                if (StringUtils.equals(ContextUtil.getExtension(file), "png", true)) {
                    paths.add(file.getAbsolutePath());
                }
            }
            String result = "STICKERS_SIZE ===> " + String.valueOf(paths.size());
        } catch (Exception e) {
            String.valueOf(e.getMessage());
        }
        return paths;
    }

    /**
     * Children go first because File.delete fails on a non-empty directory. The delete result is
     * ignored, so a file that cannot be removed is left without notice.
     */
    public final void deleteRecursively(File fileOrDirectory) {
        Preconditions.checkNotNull((Object) fileOrDirectory, "fileOrDirectory");
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                Preconditions.checkNotNull((Object) child, "child");
                deleteRecursively(child);
            }
        }
        boolean deleted = fileOrDirectory.delete();
    }

    public final String getFilesDirPath(Context context) {
        File filesDir = context.getFilesDir();
        Preconditions.checkNotNull((Object) filesDir, "context.filesDir");
        return filesDir.getAbsolutePath();
    }

    /**
     * Returns "SUCCESS", "IO_FAILED" for any IOException, or "FAILED" for any other exception,
     * including a null source or a null target on a directory copy. A file is copied in 1 KB
     * chunks, reporting progress through the static listener. A directory is copied child by child
     * by recursion.
     */
    public final String copyFileOrDirectory(File sourceLocation, File targetLocation) {
        try {
            if (sourceLocation != null) {
                if (!sourceLocation.isDirectory()) {
                    try (FileInputStream inputStream = new FileInputStream(sourceLocation);
                         FileOutputStream outputStream = new FileOutputStream(targetLocation)) {
                        // fileSize is the divisor below. For an empty file the first read returns
                        // -1 and leaves the loop before any division.
                        long fileSize = sourceLocation.length();
                        byte[] readBytes = new byte[1024];
                        long currentPercent = 0;
                        long totalReadBytes = 0;
                        while (true) {
                            int readByte = inputStream.read(readBytes);
                            if (readByte < 0) {
                                break;
                            }
                            // The percent uses the bytes read before this chunk, and only
                            // increases are reported. For a 10,240-byte file the calls are 10, 20,
                            // … 90. 100 is never sent, because the last chunk is counted after its
                            // check.
                            if ((100 * totalReadBytes) / fileSize > currentPercent) {
                                currentPercent = (100 * totalReadBytes) / fileSize;
                                DownloadCallback downloadCallback = listener;
                                if (downloadCallback != null) {
                                    downloadCallback.onProgress((int) currentPercent);
                                }
                            }
                            totalReadBytes += (long) readByte;
                            outputStream.write(readBytes, 0, readByte);
                        }
                    }
                } else if (targetLocation != null) {
                    if (!targetLocation.exists()) {
                        // mkdir creates one level only and its result is ignored. A failed create
                        // shows up later as FileNotFoundException, which gives "IO_FAILED".
                        boolean mkdir = targetLocation.mkdir();
                    }
                    // The names from list() are indexed by the bound from listFiles(), so both
                    // calls must see the same children.
                    String[] files = sourceLocation.list();
                    File[] listFiles = sourceLocation.listFiles();
                    Preconditions.checkNotNull((Object) listFiles, "sourceLocation.listFiles()");
                    for (int i = 0; i < listFiles.length; i++) {
                        // The first nested failure ends the copy with its status.
                        String result = copyFileOrDirectory(new File(sourceLocation, files[i]), new File(targetLocation, files[i]));
                        if (!"SUCCESS".equals(result)) {
                            return result;
                        }
                    }
                } else {
                    Preconditions.throwNpe();
                    // throw null raises a NullPointerException, which the generic catch turns into
                    // "FAILED".
                    throw null;
                }
                return "SUCCESS";
            }
            Preconditions.throwNpe();
            throw null;
        } catch (IOException e) {
            return "IO_FAILED";
        } catch (Exception e2) {
            return "FAILED";
        }
    }
}
