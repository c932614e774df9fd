/*
 * Drives the photo side of the app under Robolectric with native graphics. Test JPEGs are made
 * with ffmpeg, tagged with an EXIF orientation and listed through FakeMedia. The tests then walk
 * from Home to the album screen, into the editor and its tools, and on to the text entry and share
 * screens. Each source is blue on its left half and red on its right, so pixels sampled with near
 * show a turn, crop or blur as a colour that moved. Editor state is read through the static fields
 * of EditImageActivity and Constant.
 */
package com.app.squarevidpiceditor.PhotoSquare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Looper;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.squarevidpiceditor.FakeMedia;
import com.app.squarevidpiceditor.PhotoSquare.utils.Constant;
import com.app.squarevidpiceditor.PhotoSquare.utils.Glob;
import com.app.squarevidpiceditor.PhotoSquare.utils.ImageUtils;
import com.app.squarevidpiceditor.R;
import com.app.squarevidpiceditor.TestSupport;
import com.app.squarevidpiceditor.activity.ApplicationClass;
import com.app.squarevidpiceditor.activity.HomePhotoVideoClass;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Albums, the editor and its tools, text entry and the image share screen, over a media store
 * holding JPEG files in two albums, one of them turned by EXIF.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFlowTest extends TestSupport {
    /**
     * Gives each test a fresh folder, removed afterwards, so files written by one test never reach
     * the next.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File storage;

    @Before
    public void mediaStore() throws Exception {
        // Photos and the app's output folders are all created under storage, so this must run
        // before anything else in a test.
        storage = externalStorage(tmp);
    }

    /**
     * A JPEG whose left half is blue and right half red, with the given EXIF orientation.
     */
    private File photo(String album, String name, int width, int height, int orientation) throws Exception {
        File file = new File(storage, "Pictures/" + album + "/" + name);
        file.getParentFile().mkdirs();
        // ffmpeg paints a red frame of the given size and fills its left width/2 columns with
        // blue; for 400 wide, columns 0 to 199 are blue and 200 to 399 red.
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=c=red:s=" + width + "x" + height, "-vf",
                "drawbox=x=0:y=0:w=" + width / 2 + ":h=" + height + ":color=blue:t=fill", "-frames:v", "1", file.getPath());
        ExifInterface exif = new ExifInterface(file.getPath());
        // Only the orientation tag is written and the pixels stay unturned, so any turn seen later
        // comes from the reader applying EXIF.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file;
    }

    private static boolean near(int color, int expected) {
        // Each channel may differ by up to 59, which leaves room for JPEG loss and scaling while
        // still telling blue from red.
        return Math.abs(Color.red(color) - Color.red(expected)) < 60 && Math.abs(Color.green(color) - Color.green(expected)) < 60
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 60;
    }

    private static Bitmap shown(ImageView view) {
        // Holds only when the view shows a BitmapDrawable; any other drawable makes the cast
        // throw.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static void tap(RecyclerView list, int row, int id) {
        List<View> rows = rows(list);
        (id == 0 ? rows.get(row) : rows.get(row).findViewById(id)).performClick();
        idle();
    }

    @Test
    public void albumsLeadToThePickedImageUprightAndFittedInTheEditor() throws Exception {
        // Beach holds the turned 400x300 photo and a plain one, and Family holds one square photo,
        // so two album rows are expected.
        File turned = photo("Beach", "turned.jpg", 400, 300, ExifInterface.ORIENTATION_ROTATE_90);
        FakeMedia.addImage(1, turned.getPath(), "Beach", "b1");
        FakeMedia.addImage(2, photo("Beach", "plain.jpg", 400, 300, ExifInterface.ORIENTATION_NORMAL).getPath(), "Beach", "b1");
        FakeMedia.addImage(3, photo("Family", "home.jpg", 300, 300, ExifInterface.ORIENTATION_NORMAL).getPath(), "Family", "f1");
        SelectAlbumcoll albums = albums();
        // The scan let go of the media store's rows.
        assertTrue(FakeMedia.allClosed());

        RecyclerView albumList = albums.findViewById(R.id.image_albums);
        assertEquals(2, rows(albumList).size());
        View beach = album(albums, "Beach");
        assertEquals("2", ((TextView) beach.findViewById(R.id.itemcount)).getText().toString());
        beach.findViewById(R.id.click_handler).performClick();
        idle();
        RecyclerView images = albums.findViewById(R.id.select_list);
        assertEquals(2, images.getAdapter().getItemCount());

        // The album lists oldest first: the turned photo, scanned first as the newest, is last.
        tap(images, 1, 0);
        Intent[] editor = {null};
        // The one-element array lets the lambda store the started intent, since a lambda can only
        // read effectively final locals; waitFor polls for up to 10000 ms.
        waitFor(() -> (editor[0] = nextStarted(albums)) != null, 10000);
        assertEquals(EditImageActivity.class.getName(), editor[0].getComponent().getClassName());
        assertEquals("Double Tap To Edit", editor[0].getStringExtra("defaulttext"));
        // 400x300 turned a quarter clockwise stands 300x400, then fits 720x720 as 540x720.
        Bitmap picked = Constant.bitmap;
        assertEquals(540, picked.getWidth());
        assertEquals(720, picked.getHeight());
        // Column 270 is the middle; after the quarter turn the blue left half has become the top
        // and the red right half the bottom.
        assertTrue(near(picked.getPixel(270, 50), Color.BLUE));
        assertTrue(near(picked.getPixel(270, 670), Color.RED));
    }

    /**
     * The album screen, opened from Home's photo button.
     */
    private static SelectAlbumcoll albums() throws Exception {
        // Home is set up for real, and the intent its photo button starts is then opened as the
        // album screen.
        HomePhotoVideoClass home = Robolectric.buildActivity(HomePhotoVideoClass.class).setup().get();
        click(home, R.id.img_photo);
        return open(nextStarted(home));
    }

    private static View album(SelectAlbumcoll albums, String name) {
        for (View row : rows(albums.findViewById(R.id.image_albums))) {
            if (((TextView) row.findViewById(R.id.title)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no album " + name);
    }

    /**
     * Opens the album, as its row's tap does, and gives the paths its grid shows, in order.
     */
    private static String visit(SelectAlbumcoll albums, String name) {
        album(albums, name).findViewById(R.id.click_handler).performClick();
        idle();
        RecyclerView images = albums.findViewById(R.id.select_list);
        ApplicationClass scan = ApplicationClass.getMyApplication();
        StringBuilder paths = new StringBuilder();
        // The count comes from the grid's adapter, while the paths come from the application's
        // scan of the selected folder, in the same order.
        for (int i = 0; i < images.getAdapter().getItemCount(); i++) {
            // What the grid's adapter binds at position i.
            paths.append(scan.getImageByAlbum(scan.getSelectedFolderId()).get(i).imagePath).append(' ');
        }
        // Back leaves the grid, so the next visit again starts from the album rows.
        albums.onBackPressed();
        return paths.toString();
    }

    @Test
    public void anAlbumKeepsItsOrderOnEveryVisit() throws Exception {
        // Orientation 1 is normal. new.jpg is added first, so, like the turned photo above, it is
        // scanned as the newer one and should list after old.jpg.
        FakeMedia.addImage(1, photo("Beach", "new.jpg", 40, 30, 1).getPath(), "Beach", "b1");
        FakeMedia.addImage(2, photo("Beach", "old.jpg", 40, 30, 1).getPath(), "Beach", "b1");
        FakeMedia.addImage(3, photo("Family", "home.jpg", 30, 30, 1).getPath(), "Family", "f1");
        SelectAlbumcoll albums = albums();
        String first = visit(albums, "Beach");
        // The message shows the whole path list when the order is wrong.
        assertTrue(first, first.indexOf("old.jpg") < first.indexOf("new.jpg"));
        visit(albums, "Family");
        // Visiting another album in between must not change Beach's order.
        assertEquals(first, visit(albums, "Beach"));
    }

    @Test
    public void anUnreadableImageIsRefusedAndTheAlbumStays() throws Exception {
        File broken = new File(storage, "Pictures/Beach/broken.jpg");
        broken.getParentFile().mkdirs();
        // Text bytes under a .jpg name give a file that decodes to nothing.
        Files.write(broken.toPath(), "not a picture".getBytes());
        FakeMedia.addImage(1, broken.getPath(), "Beach", "b1");
        SelectAlbumcoll albums = albums();
        album(albums, "Beach").findViewById(R.id.click_handler).performClick();
        idle();
        tap(albums.findViewById(R.id.select_list), 0, 0);
        waitFor(() -> "This image can't be opened".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The tap must have shown a dialog, and it has to be dismissed by the time the toast
        // appears.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted(albums));
    }

    @Test
    public void editorAndAlbumsLetGoOfTheirReceiversOnceGone() throws Exception {
        ApplicationClass.getMyApplication().init();
        ActivityController<SelectAlbumcoll> albums = Robolectric.buildActivity(SelectAlbumcoll.class).setup();
        // Running the lifecycle down to destroy must unregister the receiver, since any receiver
        // still listening for the action is counted.
        albums.pause().stop().destroy();
        assertEquals(0, receiversOf("SelectAlbumclick"));
        // The editor starts from Constant.bitmap, so one is set before the editor is built.
        Constant.bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        ActivityController<EditImageActivity> editor = Robolectric.buildActivity(EditImageActivity.class).setup();
        editor.pause().stop().destroy();
        assertEquals(0, receiversOf("PhotoEditorclick"));
    }

    private EditImageActivity editor() throws Exception {
        Robolectric.buildActivity(HomePhotoVideoClass.class).setup();
        // A 400x400 unturned photo, with columns 0 to 199 blue and 200 to 399 red; the tool checks
        // below rely on this split.
        Constant.bitmap = BitmapFactory.decodeFile(photo("Beach", "plain.jpg", 400, 400, 1).getPath());
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class,
                new Intent().putExtra("defaulttext", "Double Tap To Edit")).setup().get();
        // The sleep gives work started during setup time to post its results, and idle then runs
        // them on the main looper.
        Thread.sleep(200);
        idle();
        return editor;
    }

    @Test
    public void editorToolsChangeThePicture() throws Exception {
        EditImageActivity editor = editor();
        // Each tool button opens its list, and tapping the first row applies that choice to the
        // matching layer.
        click(editor, R.id.frame);
        tap(editor.findViewById(R.id.frame_view), 0, R.id.rootview);
        assertNotNull(EditImageActivity.frameImgView.getDrawable());
        click(editor, R.id.emoji);
        tap(editor.findViewById(R.id.emoji_view), 0, R.id.rootview);
        assertEquals(1, EditImageActivity.stickerViewImg.getStickers().size());
        click(editor, R.id.filter);
        tap(editor.findViewById(R.id.effectRecyclearView), 0, R.id.rootview);
        assertNotNull(EditImageActivity.filterImgView.getDrawable());
        click(editor, R.id.adjust);
        tap(editor.findViewById(R.id.overlayView), 0, R.id.rootview);
        assertNotNull(EditImageActivity.overlayImgView.getDrawable());

        ((SeekBar) editor.findViewById(R.id.seekbar)).setProgress(150);
        // Brightness at 150 sets a colour filter on the image view.
        assertNotNull(EditImageActivity.img1.getColorFilter());
        ((SeekBar) editor.findViewById(R.id.ContrastSeekbar)).setProgress(150);
        float[] contrast = matrix(EditImageActivity.img1);
        // Contrast at progress 150 gives a red gain of 1.5, the first entry of the colour matrix.
        assertEquals(1.5f, contrast[0], 0.001f);
        ((SeekBar) editor.findViewById(R.id.SaturationSeekbar)).setProgress(60);
        float[] sixty = matrix(EditImageActivity.img1);
        ((SeekBar) editor.findViewById(R.id.SaturationSeekbar)).setProgress(120);
        // Entry 1 is green's weight in the red output; saturation 60 and 120 must give different
        // weights, so the matrix follows the bar.
        assertNotEquals(sixty[1], matrix(EditImageActivity.img1)[1], 0.01f);

        ((SeekBar) editor.findViewById(R.id.blurSeekbar)).setProgress(20);
        Bitmap blurred = shown(EditImageActivity.img1);
        // Pixel (200,200) sits on the blue-red edge of the 400x400 source, where a blur mixes the
        // two colours and moves it away from the original.
        assertFalse(near(blurred.getPixel(200, 200), Constant.bitmap.getPixel(200, 200)));
        ((SeekBar) editor.findViewById(R.id.colorSeekbar)).setProgress(0);
        ((SeekBar) editor.findViewById(R.id.colorSeekbar)).setProgress(1);
        // Progress goes to 0 first so that the move to 1 is a real change, because SeekBar calls
        // its listener only when progress changes. Column 350 lies in the red half, and a grey
        // result has red and blue close together.
        int grey = shown(EditImageActivity.img1).getPixel(350, 200);
        assertTrue(Math.abs(Color.red(grey) - Color.blue(grey)) < 30);
    }

    private static float[] matrix(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        // The 20 floats of the 4x5 matrix, row by row, with red's row first.
        return matrix.getArray();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void ratioChoicesShapeThePicture() throws Exception {
        EditImageActivity editor = editor();
        click(editor, R.id.ratio);
        RecyclerView ratios = editor.findViewById(R.id.ratioView);
        // Height over width for each ratio row in list order: square, then 2:1, 1:2, 3:2, 2:3, 4:3
        // and 5:7.
        float[] expected = {1f, 0.5f, 2f, 2f / 3, 1.5f, 0.75f, 1.4f};
        View frame = EditImageActivity.frameLayout;
        // The frame's parent is the editing area that it must fit inside.
        View area = (View) frame.getParent();
        for (int i = 0; i < expected.length; i++) {
            // Later rows start off screen, so the list is scrolled and laid out before the row at
            // i is looked up and tapped.
            ratios.scrollToPosition(i);
            ratios.findViewHolderForAdapterPosition(i);
            rows(ratios);
            ratios.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rootview).performClick();
            // Laid out on the 720x1280 screen, the frame keeps the ratio inside the editing area.
            idle();
            // Whole-pixel sizes make the ratio only close, hence the 0.01 tolerance.
            assertEquals(expected[i], frame.getHeight() / (float) frame.getWidth(), 0.01f);
            assertTrue(frame.getWidth() <= area.getWidth() && frame.getHeight() <= area.getHeight());
        }
    }

    private static TextSticker textSticker() {
        // The text tool's sticker is expected to be the first sticker on the view.
        return (TextSticker) EditImageActivity.stickerViewImg.getStickers().get(0);
    }

    @Test
    public void textToolFollowsItsButtonsAndDoubleTapEditsTheText() throws Exception {
        EditImageActivity editor = editor();
        click(editor, R.id.text);
        // 600 ms of looper time pass before the text sticker is read.
        idleFor(600);
        assertEquals("Double Tap To Edit", textSticker().getText());
        RecyclerView fonts = editor.findViewById(R.id.fontRecyclearView);
        List<View> fontRows = rows(fonts);
        // The first font row shows its font's name, here DejaVuSans; picking the second row
        // applies the editor's default font.
        assertEquals("DejaVuSans", ((TextView) fontRows.get(0)).getText().toString());
        fontRows.get(1).performClick();
        assertEquals(EditImageActivity.defaultFont, textSticker().getTextPaint().getTypeface());

        click(editor, R.id.iv_color);
        tap(editor.findViewById(R.id.colorView), 2, 0);
        // The third colour row must set exactly the third entry of colorNumberList.
        assertEquals(editor.getResources().getIntArray(R.array.colorNumberList)[2], textSticker().getTextPaint().getColor());

        click(editor, R.id.lytext);
        click(editor, R.id.btn_right_text);
        // Right alignment maps to ALIGN_OPPOSITE in a left-to-right layout.
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, textSticker().getTextAlign());
        click(editor, R.id.btn_bold);
        assertEquals(Typeface.BOLD, textSticker().getTextPaint().getTypeface().getStyle());
        click(editor, R.id.btn_italic);
        // Bold and italic toggle independently: bold then italic gives BOLD_ITALIC, and bold again
        // leaves ITALIC.
        assertEquals(Typeface.BOLD_ITALIC, textSticker().getTextPaint().getTypeface().getStyle());
        click(editor, R.id.btn_bold);
        assertEquals(Typeface.ITALIC, textSticker().getTextPaint().getTypeface().getStyle());
        click(editor, R.id.btn_underline);
        assertTrue(textSticker().getTextPaint().isUnderlineText());
        click(editor, R.id.btn_cap_text);
        assertEquals("DOUBLE TAP TO EDIT", textSticker().getText());

        // Two quick taps on the sticker open the text entry; its result replaces the text.
        float[] centre = {textSticker().getWidth() / 2f, textSticker().getHeight() / 2f};
        // The centre starts in the sticker's own coordinates; its matrix maps it to the view's
        // coordinates, where the touches land.
        textSticker().getMatrix().mapPoints(centre);
        for (int tapNumber = 0; tapNumber < 2; tapNumber++) {
            // Downs at 1000 and 1100 ms, each released 20 ms later, make two taps 80 ms apart,
            // within the double-tap timeout.
            long time = 1000 + tapNumber * 100;
            // Action 0 is ACTION_DOWN and action 1 is ACTION_UP; the last argument is the meta
            // state.
            EditImageActivity.stickerViewImg.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, 0, centre[0], centre[1], 0));
            EditImageActivity.stickerViewImg.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 20, 1, centre[0], centre[1], 0));
        }
        Intent entry = nextStarted(editor);
        assertEquals(TextEditorActivity.class.getName(), entry.getComponent().getClassName());
        // The entry screen's result is delivered straight to the editor, as if the screen had
        // returned "Summer".
        shadowOf(editor).receiveResult(entry, Activity.RESULT_OK, new Intent().putExtra("editTextValue", "Summer"));
        assertEquals("Summer", textSticker().getText());
        // The new text keeps the underline set earlier.
        assertTrue(textSticker().getTextPaint().isUnderlineText());
    }

    @Test
    public void textEntryRefusesEmptyText() throws Exception {
        Robolectric.buildActivity(HomePhotoVideoClass.class).setup();
        Constant.bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        TextEditorActivity entry = Robolectric.buildActivity(TextEditorActivity.class).setup().get();
        ((EditText) entry.findViewById(R.id.etName)).setText("   ");
        click(entry, R.id.btnSave);
        // Three spaces count as empty, so the save is refused with a toast and the screen stays
        // open.
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        assertFalse(entry.isFinishing());
        ((EditText) entry.findViewById(R.id.etName)).setText("Summer");
        click(entry, R.id.btnSave);
        assertTrue(entry.isFinishing());
        // Accepted text comes back under the editTextValue key.
        assertEquals("Summer", shadowOf(entry).getResultIntent().getStringExtra("editTextValue"));
    }

    @Test
    public void saveWritesTheFramedPictureAndTheShareScreenDownloadsItOnce() throws Exception {
        EditImageActivity editor = editor();
        click(editor, R.id.frame);
        tap(editor.findViewById(R.id.frame_view), 0, R.id.rootview);
        // Pixel (0,0) of the first frame's drawable is the colour expected at the saved picture's
        // corner.
        int frameColour = BitmapFactory.decodeResource(editor.getResources(), R.drawable.frame1).getPixel(0, 0);
        // Records the threads that draw the picture's frame.
        List<Thread> drawnOn = new CopyOnWriteArrayList<>();
        // A full-size child added to the frame layout is drawn whenever the frame is, so its
        // onDraw records which threads render the picture.
        EditImageActivity.frameLayout.addView(new View(editor) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawnOn.add(Thread.currentThread());
            }
        }, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        idle();
        click(editor, R.id.btnSave);
        Intent[] share = {null};
        // The share screen is awaited for up to 20000 ms while the save runs.
        waitFor(() -> (share[0] = nextStarted(editor)) != null, 20000);
        // The views were drawn for the picture on the thread that owns them.
        assertFalse(drawnOn.isEmpty());
        for (Thread thread : drawnOn) {
            assertEquals(Looper.getMainLooper().getThread(), thread);
        }
        assertEquals(ImageShareActivity.class.getName(), share[0].getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(EditImageActivity.imagePath);
        // The saved file sits in the hidden .tempmirror folder, not in the download folder.
        assertTrue(EditImageActivity.imagePath.contains("/.tempmirror/"));
        // Corner (2,2) shows the frame, and a quarter of the way across at mid-height shows the
        // photo's blue left half.
        assertTrue(near(saved.getPixel(2, 2), frameColour));
        assertTrue(near(saved.getPixel(saved.getWidth() / 4, saved.getHeight() / 2), Color.BLUE));

        ImageShareActivity shareScreen = open(share[0]);
        click(shareScreen, R.id.dwldimg);
        click(shareScreen, R.id.dwldimg);
        // A second download tap must not add another file, so the app's folder holds one file
        // after two taps.
        assertEquals(1, new File(storage, Glob.app_name).listFiles().length);
        click(shareScreen, R.id.shareimg);
        Intent chooser = nextStarted(shareScreen);
        // The chooser wraps the share intent, whose stream is the file Uri of the saved picture.
        assertEquals(android.net.Uri.fromFile(new File(EditImageActivity.imagePath)),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        click(shareScreen, R.id.instagramimg);
        // With no Instagram installed, the button only shows a toast.
        assertEquals("Instagram is not installed", ShadowToast.getTextOfLatestToast());
        click(shareScreen, R.id.btnHome);
        assertEquals(HomePhotoVideoClass.class.getName(), nextStarted(shareScreen).getComponent().getClassName());
    }

    @Test
    public void aFailedSaveStaysInTheEditorAndSaysSo() throws Exception {
        EditImageActivity editor = editor();
        // A file where the temp folder should be makes the write fail.
        Files.write(new File(storage, ".tempmirror").toPath(), new byte[1]);
        // The editor must report the failure, dismiss its dialog and start no screen.
        click(editor, R.id.btnSave);
        waitFor(() -> "Image Not Saved...".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted(editor));
    }

    @Test
    public void downloadKeepsEarlierPicturesAndCanBeTriedAgainAfterAFailure() throws Exception {
        // The share screen works from finalEditedBitmapImage, so a blank 50x50 picture is set
        // before the screen is built.
        EditImageActivity.finalEditedBitmapImage = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        File folder = new File(storage, Glob.app_name);
        // A file where the folder should be makes the first download fail.
        Files.write(folder.toPath(), new byte[1]);
        ImageShareActivity share = Robolectric.buildActivity(ImageShareActivity.class).setup().get();
        click(share, R.id.dwldimg);
        // The failure shows as visible text on the share screen.
        assertTrue(visibleTexts(share.getWindow().getDecorView()).contains("File Not Saved"));

        // Many pictures saved before: the new one takes a name of its own.
        folder.delete();
        // Removing the blocking file and making the real folder lets the same screen try again.
        folder.mkdirs();
        // 10000 earlier files take the names PhtoSquareImage-0 to PhtoSquareImage-9999.
        for (int i = 0; i < 10000; i++) {
            Files.write(new File(folder, "PhtoSquareImage-" + i + ".jpg").toPath(), new byte[]{1});
        }
        click(share, R.id.dwldimg);
        // Every earlier file remains and one is added: 10000 + 1.
        assertEquals(10001, folder.listFiles().length);
    }

    @Test
    public void exifTurnsAndResizeBounds() throws Exception {
        SelectAlbumcoll albums = new SelectAlbumcoll();
        File upsideDown = photo("Beach", "down.jpg", 400, 300, ExifInterface.ORIENTATION_ROTATE_180);
        Bitmap turned = albums.rotatedExifBitmap(upsideDown.getPath(), BitmapFactory.decodeFile(upsideDown.getPath()));
        assertEquals(400, turned.getWidth());
        // A half turn keeps 400x300 and moves the blue left half to the right, so (350,150) is
        // blue.
        assertTrue(near(turned.getPixel(350, 150), Color.BLUE));
        File left = photo("Beach", "left.jpg", 400, 300, ExifInterface.ORIENTATION_ROTATE_270);
        turned = albums.rotatedExifBitmap(left.getPath(), BitmapFactory.decodeFile(left.getPath()));
        assertEquals(300, turned.getWidth());
        // ROTATE_270 turns a quarter anticlockwise, giving 300x400 with the blue left half at the
        // bottom, so (150,350) is blue.
        assertTrue(near(turned.getPixel(150, 350), Color.BLUE));

        Bitmap wide = ImageUtils.resizeBitmap(Bitmap.createBitmap(1440, 1080, Bitmap.Config.ARGB_8888), 720, 720);
        // 1440x1080 fits 720x720 at half size, giving 720x540.
        assertEquals(720, wide.getWidth());
        assertEquals(540, wide.getHeight());
        Bitmap small = ImageUtils.resizeBitmap(Bitmap.createBitmap(90, 180, Bitmap.Config.ARGB_8888), 720, 720);
        // 90x180 is scaled up by 4 to 360x720, so small pictures grow to the bounds.
        assertEquals(360, small.getWidth());
        assertEquals(720, small.getHeight());
    }

    @Test
    public void savedPictureLosesItsTransparentBorders() {
        Bitmap picture = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.TRANSPARENT);
        for (int x = 20; x < 70; x++) {
            for (int y = 10; y < 40; y++) {
                // Opaque red covers x 20 to 69 and y 10 to 39, a 50x30 block in a transparent
                // 100x80 picture.
                picture.setPixel(x, y, Color.RED);
            }
        }
        Bitmap cropped = new EditImageActivity().cropTransparentBorders(picture);
        assertEquals(50, cropped.getWidth());
        assertEquals(30, cropped.getHeight());
        // A new ARGB_8888 bitmap is fully transparent, and with nothing opaque the crop gives
        // null.
        assertEquals(null, new EditImageActivity().cropTransparentBorders(Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888)));
    }
}
