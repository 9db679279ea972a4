/*
 * Robolectric tests for the photo workspace and FileUtils. Each workspace test starts from a 300
 * by 450 pixel WorkSpace centred in a frame, holding a 200 by 300 blue photo. The tests then drive
 * photo loading, sticker creation, touch dragging, deletion and saving through that one instance,
 * and check sizes and pixels. The last two tests check that FileUtils lists the fonts, stickers
 * and shapes that TestPack.install places. They also check that it moves files up out of
 * sub-folders, with one callback per folder.
 */
package com.garlevan.textonphotos.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.garlevan.textonphotos.TestPack;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.DownloadCallback;
import unnamed.FileUtils;
import unnamed.FontItem;
import unnamed.Language;
import unnamed.Sticker;
import unnamed.TextSticker;

/**
 * Native graphics mode makes bitmaps really decode, compress and hold pixels, which the
 * saved-image checks need. The mdpi qualifier makes one dp one pixel, so the layout sizes below
 * are pixel sizes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class WorkSpaceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Activity activity;
    private WorkSpace workSpace;

    @Before
    public void setUp() throws Exception {
        // visible() attaches the activity window so views are measured and laid out, which the
        // wait at the end of setUp depends on.
        activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        FrameLayout root = new FrameLayout(activity);
        workSpace = new WorkSpace(activity);
        // The 300 by 450 area has the same 2:3 ratio as the 200 by 300 starting photo, so that
        // photo fills it exactly at scale 1.5.
        root.addView(workSpace, new FrameLayout.LayoutParams(300, 450, Gravity.CENTER));
        activity.setContentView(root);
        workSpace.loadPhoto(photo("photo.png", 200, 300));
        // Loading and sizing finish asynchronously, so every test can rely on both the size flag
        // and the photo drawable being set.
        TestPack.waitFor(() -> workSpace.sizeReady && workSpace.photoView.getDrawable() != null);
    }

    /**
     * Writes a solid blue PNG of the given size into the temporary folder and returns its absolute
     * path for loadPhoto; PNG is lossless, so the blue reaches the workspace unchanged.
     */
    private String photo(String name, int width, int height) throws Exception {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        File photoFile = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(photoFile)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photoFile.getAbsolutePath();
    }

    @Test
    public void eachNewPhotoIsFittedToTheWholeArea() throws Exception {
        // A 400 by 200 photo fitted into 300 by 450 is limited by width: scale 300/400 = 0.75
        // gives 300 by 150.
        workSpace.loadPhoto(photo("wide.png", 400, 200));
        TestPack.waitFor(() -> workSpace.getLayoutParams().height == 150);
        assertEquals(300, workSpace.getLayoutParams().width);
        // The 200 by 300 photo must be fitted against the full 300 by 450 area again, at scale
        // 1.5, giving 300 by 450. Fitted inside the previous 300 by 150 it would come out 100 by
        // 150.
        workSpace.loadPhoto(photo("tall.png", 200, 300));
        TestPack.waitFor(() -> workSpace.getLayoutParams().height == 450);
        assertEquals(300, workSpace.getLayoutParams().width);
        assertEquals(450, workSpace.getLayoutParams().height);
    }

    @Test
    public void aFilledColouredTextIsSavedOverThePhoto() throws Exception {
        assertTrue(workSpace.sizeReady);
        workSpace.addTextSticker("Hello");
        Sticker sticker = workSpace.stickers.get(0);
        assertEquals("Hello", ((TextSticker) sticker).getText().toString());
        sticker.applyColor(Color.YELLOW);
        sticker.applyBackgroundColor(Color.BLACK);
        // Yellow and black both have a zero blue component, so the centre check below holds
        // wherever either colour of the sticker covers the middle.
        sticker.fill();
        // Waiting for a width makes sure the sticker has been measured and laid out before the
        // image is drawn.
        TestPack.waitFor(() -> sticker.getWidth() > 0);

        File out = folder.newFile("saved.jpg");
        // The output is JPEG, which is lossy, so the pixel checks use thresholds instead of exact
        // colour values.
        assertTrue(workSpace.saveImage(out));
        Bitmap saved = BitmapFactory.decodeFile(out.getAbsolutePath());
        assertNotNull(saved);
        // The saved image has the workspace size, 300 by 450, not the photo's own 200 by 300
        // pixels.
        assertEquals(300, saved.getWidth());
        assertEquals(450, saved.getHeight());
        int centre = saved.getPixel(150, 225);
        assertTrue(Color.blue(centre) < 128);
        // Pixel (10, 10) must still show the blue photo, so the sticker does not reach the
        // top-left corner.
        int corner = saved.getPixel(10, 10);
        assertTrue(Color.blue(corner) > 200 && Color.red(corner) < 60);
        // Saving leaves no sticker focused.
        assertNull(workSpace.getCurrentFocusSticker());
    }

    @Test
    public void blankTextAddsNoSticker() {
        // A whitespace-only string and null are both rejected.
        workSpace.addTextSticker("   ");
        workSpace.addTextSticker(null);
        assertTrue(workSpace.stickers.isEmpty());
    }

    @Test
    public void stickersHugTheirContentMoveByTheirOwnDragAndAreDeleted() throws Exception {
        // Places the test content pack that getStickerPaths reads from.
        TestPack.install(activity);
        workSpace.addTextSticker("Hello");
        List<String> stickers = FileUtils.INSTANCE.getStickerPaths(activity);
        workSpace.addBitmapSticker(BitmapFactory.decodeFile(stickers.get(0)));
        // Index 0 is the text sticker and index 1 the image sticker, in the order they were added.
        assertEquals(2, workSpace.stickers.size());
        TextSticker text = (TextSticker) workSpace.stickers.get(0);
        Sticker sticker = workSpace.stickers.get(1);
        assertSame(Sticker.StickerType.IMAGE, sticker.getType());
        // The newest sticker is the one in edit mode.
        assertTrue(sticker.inEditMode);

        // Each sticker measures to its content; a drag on the text's letters beside the later
        // sticker moves the text.
        TestPack.waitFor(() -> text.getWidth() > 0);
        assertEquals(text.textView.getWidth() + text.getPaddingLeft() + text.getPaddingRight(), text.getWidth());
        int[] at = new int[2];
        // getLocationInWindow gives window coordinates, which match what the decor view receives.
        // The touch lands 4 pixels inside the text view's left edge, halfway down.
        text.textView.getLocationInWindow(at);
        float x = at[0] + 4;
        float y = at[1] + text.textView.getHeight() / 2f;
        View root = activity.getWindow().getDecorView();
        // The events go through the decor view so normal dispatch picks the sticker under the
        // finger. The finger moves 30 pixels to the right between down and up.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + 30, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + 30, y, 0));
        // 30 pixels of finger movement become 30 of translation, within half a pixel, while the
        // image sticker's translation stays exactly 0.
        assertEquals(30f, text.getTranslationX(), 0.5f);
        assertEquals(0f, sticker.getTranslationX(), 0f);

        // Deleting through the sticker's own control removes it from both the stickers list and
        // the workspace's child views.
        sticker.deleteControl.performClick();
        assertEquals(1, workSpace.stickers.size());
        assertEquals(-1, workSpace.indexOfChild(sticker));
    }

    @Test
    public void fileUtilsListsThePack() throws Exception {
        TestPack.install(activity);
        // The pack holds one font per language, each with its own preview text, plus two stickers
        // and two shapes whose paths lie under a shapes folder.
        List<FontItem> arabic = FileUtils.INSTANCE.getFontPreviews(activity, Language.AR);
        List<FontItem> english = FileUtils.INSTANCE.getFontPreviews(activity, Language.EN);
        assertEquals(1, arabic.size());
        assertEquals(1, english.size());
        assertNotEquals(arabic.get(0).getText(), english.get(0).getText());
        assertEquals(2, FileUtils.INSTANCE.getStickerPaths(activity).size());
        List<String> shapes = FileUtils.INSTANCE.getShapePaths(activity);
        assertEquals(2, shapes.size());
        assertTrue(shapes.get(0).contains("/shapes/"));
    }

    @Test
    public void fileUtilsMovesEachFolderUpAndKeepsOneThatFailsToCopy() throws Exception {
        File from = folder.newFolder("from");
        // c/x/three.png meets the file x, so c fails to copy and stays.
        for (String name : new String[] {"a/one.png", "b/two.png", "c/x/three.png", "x"}) {
            // Every entry, including the plain file x, gets the same PNG bytes; mkdirs creates any
            // nesting first.
            new File(from, name).getParentFile().mkdirs();
            Files.write(new File(from, name).toPath(), TestPack.png(0));
        }
        // One callback per sub-folder is expected: success for a and for b, failure for c.
        List<String> results = new ArrayList<>();
        FileUtils.INSTANCE.moveDirectories(from.getPath(), new DownloadCallback() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onFailed(String message) {
                results.add("failed");
            }

            @Override
            public void onProgress(int progress) {
            }
        });
        // The test waits for all three callbacks and sorts them, since it does not rely on their
        // order.
        TestPack.waitFor(() -> results.size() == 3);
        Collections.sort(results);
        assertEquals(List.of("failed", "success", "success"), results);
        // Files from a and b were moved up into from and the emptied folders removed, while c
        // keeps its nested file where it was.
        assertTrue(new File(from, "one.png").isFile());
        assertTrue(new File(from, "two.png").isFile());
        assertFalse(new File(from, "a").exists());
        assertFalse(new File(from, "b").exists());
        assertTrue(new File(from, "c/x/three.png").isFile());
    }
}
