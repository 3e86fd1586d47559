/*
 * Robolectric tests that start Effect from the package's launch intent and drive it through
 * clicks, synthetic touch events and activity results, then judge the outcome by rendering
 * stickerView into a bitmap. Text and sticker icons are found by searching that bitmap for exact
 * colours and taking the centre of the matching pixels, so taps land on whatever is drawn there.
 * The main looper is paused, so each step that posts work is followed by idle before anything is
 * checked.
 */
package com.selrinor.shayarionphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiaopo.flying.sticker.j;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Each job of the editor, run from the launcher the way a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectTest {

    /**
     * Exact ARGB values searched for in rendered bitmaps: PINK marks typed text and the other four
     * the sticker's icons, which works only while nothing else drawn uses these values.
     */
    static final int PINK = 0xFFE91E63, DELETE_ICON = 0xFFC62828, ZOOM_ICON = 0xFF1565C0,
            FLIP_ICON = 0xFF2E7D32, COLOR_ICON = 0xFF6A1B9A;
    ActivityController<Effect> controller;
    Effect effect;
    /**
     * Event clock for synthetic touches, moved 20 ms per event; idle advances the looper but not
     * this, so consecutive taps stay close together in event time.
     */
    long time = SystemClock.uptimeMillis();

    @Before
    public void launch() {
        // menuState is static, so it outlives the previous test's activity and must be reset
        // before the next one is built.
        Effect.menuState = 0;
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.selrinor.shayarionphoto");
        assertEquals(Effect.class.getName(), intent.getComponent().getClassName());
        // Run through setup and made visible so views are measured and laid out; drawn() and every
        // touch coordinate need those real sizes.
        controller = Robolectric.buildActivity(Effect.class, intent).setup().visible();
        effect = controller.get();
    }

    void idle() {
        // Runs every task due within the next second on the paused main looper, so posted work and
        // short animations finish before a check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    void click(int id) {
        effect.findViewById(id).performClick();
        idle();
    }

    View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    void touch(View view, int action, float x, float y) {
        // Arguments evaluate left to right, so downTime is the old time and eventTime 20 ms later:
        // with time 1000 the event has 1000 and 1020, and time becomes 1020.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time += 20, action, x, y, 0));
    }

    void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    void drag(View view, float[] from, float dx, float dy) {
        touch(view, MotionEvent.ACTION_DOWN, from[0], from[1]);
        // Four moves at quarter steps, then UP at the end point: from (100, 100) with dx 40 and dy
        // 30 the moves reach (110, 107.5), (120, 115), (130, 122.5) and (140, 130).
        for (int step = 1; step <= 4; step++) {
            touch(view, MotionEvent.ACTION_MOVE, from[0] + dx * step / 4, from[1] + dy * step / 4);
        }
        touch(view, MotionEvent.ACTION_UP, from[0] + dx, from[1] + dy);
        idle();
    }

    /**
     * Calls the list's click listener directly with a fresh item view from the adapter; the id
     * passed equals the position, as ImageAdapter's getItemId gives.
     */
    void tapItem(AdapterView<?> list, int position) {
        // A touch would also start the Gallery's fling, whose frames never end under a paused clock.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    Bitmap drawn() {
        Bitmap bitmap = Bitmap.createBitmap(effect.stickerView.getWidth(), effect.stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        effect.stickerView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** How many pixels have the colour, and their centre. */
    static float[] pixels(Bitmap bitmap, int color) {
        // found holds the count and the sums of x and y; the centre is each sum over the count,
        // e.g. matches at (10, 4) and (12, 6) give {2, 11, 5}.
        float[] found = new float[3];
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) {
                    found[0]++;
                    found[1] += x;
                    found[2] += y;
                }
            }
        }
        // With no match this is 0f/0f, so the centre is NaN rather than an exception.
        return new float[]{found[0], found[1] / found[0], found[2] / found[0]};
    }

    float[] iconAt(int color) {
        float[] found = pixels(drawn(), color);
        return new float[]{found[1], found[2]};
    }

    boolean shows(Bitmap expected) {
        // Needs a BitmapDrawable; after a background colour the drawable is null and this would
        // throw, so that case is checked with assertNull instead.
        return ((BitmapDrawable) effect.imageView.getDrawable()).getBitmap().sameAs(expected);
    }

    Bitmap resource(int id) {
        return BitmapFactory.decodeResource(effect.getResources(), id);
    }

    /**
     * Goes through the text menu and add-text as a user would, but fills the field directly
     * instead of pressing keys, then takes the current sticker after OK as the new text.
     */
    j addText(String text) {
        click(R.id.LL_Text);
        click(R.id.LL_AddText);
        effect.inputText.setText(text);
        click(R.id.tv_OK);
        return (j) effect.stickerView.getCurrentSticker();
    }

    void pressKey(int index) {
        Keyboard.Key key = effect.keyboardView.getKeyboard().getKeys().get(index);
        // Key bounds lie inside the keyboard's padding, so padding is added to reach the key
        // centre: a key at x 0 and width 100 with left padding 8 is tapped at x 58.
        float x = effect.keyboardView.getPaddingLeft() + key.x + key.width / 2f;
        float y = effect.keyboardView.getPaddingTop() + key.y + key.height / 2f;
        tap(effect.keyboardView, x, y);
    }

    int keyWithCode(int code) {
        List<Keyboard.Key> keys = effect.keyboardView.getKeyboard().getKeys();
        for (int i = 0; i < keys.size(); i++) {
            // Matches only the first code of each key and gives -1 when none has it, which tests
            // use to tell which key page is showing.
            if (keys.get(i).codes[0] == code) {
                return i;
            }
        }
        return -1;
    }

    AlertDialog pickColor(String hex) {
        // Finds the hex field by the text the picker fills in from the initial colour, so the
        // dialog must open on opaque white; setting new text runs the field's watcher, which
        // selects the parsed colour.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((TextView) withText(dialog.getWindow().getDecorView(), "#FFFFFFFF")).setText(hex);
        return dialog;
    }

    void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void opensWithBackgroundListAndSave() {
        assertTrue(shows(resource(R.drawable.bg48)));
        assertEquals(effect.backgroundImages.length, effect.backgroundList.getAdapter().getCount());
        assertEquals(View.VISIBLE, effect.backgroundList.getVisibility());
        assertTrue((effect.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        idle();
        assertTrue(withText(effect.getWindow().getDecorView(), "Save").isShown());
    }

    @Test
    public void backgroundListPositionShowsThatImage() {
        tapItem(effect.backgroundList, 2);
        assertTrue(shows(resource(effect.backgroundImages[2])));
        // After the sticker tab and back, positions index the backgrounds again.
        click(R.id.layout_sticker);
        click(R.id.layout_background);
        tapItem(effect.backgroundList, 1);
        assertTrue(shows(resource(effect.backgroundImages[1])));
    }

    @Test
    public void stickerListAddsSelectedStickerWithIcons() {
        click(R.id.layout_sticker);
        assertEquals(View.VISIBLE, effect.stickerList.getVisibility());
        assertEquals(View.GONE, effect.backgroundImgLayout.getVisibility());
        assertEquals(effect.stickerImages.length, effect.stickerList.getAdapter().getCount());
        tapItem(effect.stickerList, 2);
        Bitmap sticker = resource(effect.stickerImages[2]);
        Bitmap canvas = drawn();
        // One pixel is compared: the resource's (32, 32) against the canvas centre, so the sticker
        // must be drawn centred with that point of the decoded bitmap on the centre.
        assertEquals(sticker.getPixel(32, 32), canvas.getPixel(canvas.getWidth() / 2, canvas.getHeight() / 2));
        assertTrue(effect.stickerView.getCurrentSticker() instanceof com.xiaopo.flying.sticker.d);
        for (int icon : new int[]{DELETE_ICON, ZOOM_ICON, FLIP_ICON, COLOR_ICON}) {
            // Over 100 pixels of each icon colour shows all four icons are drawn around the new
            // sticker.
            assertTrue(pixels(canvas, icon)[0] > 100);
        }
        click(R.id.layout_background);
        assertEquals(View.VISIBLE, effect.backgroundImgLayout.getVisibility());
        assertEquals(View.GONE, effect.stickerList.getVisibility());
    }

    @Test
    public void galleryPickShowsPictureAndCancelKeepsCanvas() throws Exception {
        click(R.id.layout_gallery);
        ShadowActivity.IntentForResult request = shadowOf(effect).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.intent.getData());
        assertEquals(1465, request.requestCode);
        shadowOf(effect).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(shows(resource(R.drawable.bg48)));

        File picture = new File(effect.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so decoding the file for the comparison gives the same pixels
            // Effect loaded from it.
            resource(R.drawable.b7).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(effect).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(shows(BitmapFactory.decodeFile(picture.getPath())));
    }

    @Test
    public void backgroundColorPickerFillsCanvasOrCancels() {
        click(R.id.layout_bgcolor);
        AlertDialog dialog = pickColor("#FF00FF00");
        assertEquals("Background Color", shadowOf(dialog).getTitle().toString());
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(shows(resource(R.drawable.bg48)));

        click(R.id.layout_bgcolor);
        press(pickColor("#FF00FF00"), DialogInterface.BUTTON_POSITIVE);
        // Accepting clears imageView and paints the colour as stickerView's background instead.
        assertNull(effect.imageView.getDrawable());
        assertEquals(0xFF00FF00, ((ColorDrawable) effect.stickerView.getBackground()).getColor());
    }

    @Test
    public void hindiKeyboardTypesAndOkAddsPinkText() {
        click(R.id.LL_Text);
        click(R.id.LL_AddText);
        assertEquals(View.VISIBLE, effect.textInputLayout.getVisibility());
        assertEquals(View.VISIBLE, effect.keyboardView.getVisibility());
        click(R.id.tv_OK);
        assertEquals("Add Text", ShadowToast.getTextOfLatestToast());

        pressKey(0);
        // Between the two presses of key 0 the -106 key is pressed, and afterwards keys 0 and 1
        // type अ and आ instead of क, so that key changes the layout; -107 exists on the new
        // layout.
        pressKey(keyWithCode(-106));
        pressKey(0);
        pressKey(1);
        assertEquals("कअआ", effect.inputText.getText().toString());
        assertTrue(keyWithCode(-107) >= 0);
        // 67 and 66 are KeyEvent's DEL and ENTER codes: the first removes आ, the second appends a
        // newline.
        pressKey(keyWithCode(67));
        assertEquals("कअ", effect.inputText.getText().toString());
        pressKey(keyWithCode(66));
        assertEquals("कअ\n", effect.inputText.getText().toString());

        // A tap in the field places the cursor at the tapped offset and rebuilds page 1.
        effect.inputText.setText("अआइ");
        Layout layout = effect.inputText.getLayout();
        // x lies one pixel past the start of offset 2, so the cursor lands between आ and इ and key
        // 0 then inserts क there; y 5 stays on the first line.
        tap(effect.inputText, layout.getPrimaryHorizontal(2) + 1, 5);
        assertEquals(2, effect.inputText.getSelectionEnd());
        assertTrue(keyWithCode(-106) >= 0);
        pressKey(0);
        assertEquals("अआकइ", effect.inputText.getText().toString());

        click(R.id.tv_OK);
        j sticker = (j) effect.stickerView.getCurrentSticker();
        assertEquals("अआकइ", sticker.a());
        assertTrue(pixels(drawn(), PINK)[0] > 0);
        assertEquals(View.GONE, effect.textInputLayout.getVisibility());
        assertEquals(View.GONE, effect.keyboardView.getVisibility());
    }

    @Test
    public void doubleTapEditsThatTextSticker() {
        j typed = addText("नमस्ते");
        float[] text = pixels(drawn(), PINK);
        // The first tap on the text only selects it; the second, whose down comes 40 ms after the
        // first down in event time, opens it for editing with its text.
        tap(effect.stickerView, text[1], text[2]);
        assertEquals(View.GONE, effect.textInputLayout.getVisibility());
        tap(effect.stickerView, text[1], text[2]);
        assertEquals(View.VISIBLE, effect.textInputLayout.getVisibility());
        assertEquals("नमस्ते", effect.inputText.getText().toString());
        effect.inputText.setText("नमस्कार");
        click(R.id.tv_OK);
        // OK after a double tap edits that sticker in place, so no new sticker is added.
        assertSame(typed, effect.stickerView.getCurrentSticker());
        assertEquals("नमस्कार", typed.a());

        click(R.id.layout_shayri);
        Intent shayari = new Intent().putExtra("editTextValue", "दोस्ती");
        shadowOf(effect).receiveResult(shadowOf(effect).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shayari);
        text = pixels(drawn(), 0xFF0000FF);
        tap(effect.stickerView, text[1], text[2]);
        tap(effect.stickerView, text[1], text[2]);
        assertEquals("दोस्ती", effect.inputText.getText().toString());
    }

    @Test
    public void fontListInArrayOrderChangesTypeface() {
        addText("Shayari");
        click(R.id.LL_FontStyle);
        assertEquals(View.VISIBLE, effect.fontRecyclerView.getVisibility());
        // RecyclerView here holds a scroll view with one row of every item, so child 0 of child 0
        // is that row.
        ViewGroup row = (ViewGroup) ((ViewGroup) effect.fontRecyclerView.getChildAt(0)).getChildAt(0);
        String[] fonts = effect.getResources().getStringArray(R.array.fonts_array);
        assertEquals(fonts.length, row.getChildCount());
        for (int i = 0; i < fonts.length; i++) {
            assertEquals(fonts[i], ((TextView) row.getChildAt(i)).getText().toString());
        }
        Bitmap before = drawn();
        row.getChildAt(2).performClick();
        // Tapping the third font must change what is drawn, so the current text sticker must take
        // the typeface.
        assertFalse(before.sameAs(drawn()));
    }

    @Test
    public void textColorFromButtonAndIconOrAsksForText() {
        addText("रंग");
        click(R.id.LL_TextColor);
        AlertDialog dialog = pickColor("#FF00FF00");
        assertEquals("Text Color", shadowOf(dialog).getTitle().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(pixels(drawn(), 0xFF00FF00)[0] > 0);

        // The COLOR_ICON tap opens the picker for the selected sticker; its blue must replace the
        // green everywhere.
        float[] icon = iconAt(COLOR_ICON);
        tap(effect.stickerView, icon[0], icon[1]);
        press(pickColor("#FF0000FF"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, pixels(drawn(), 0xFF00FF00)[0], 0);
        assertTrue(pixels(drawn(), 0xFF0000FF)[0] > 0);

        // A tap at (2, 2), away from the text, deselects; the text-colour button then reports
        // "Select Text First" only once a colour is accepted.
        tap(effect.stickerView, 2, 2);
        assertNull(effect.stickerView.getCurrentSticker());
        click(R.id.LL_TextColor);
        press(pickColor("#FF00FF00"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Select Text First", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stickerMovesFlipsZoomsAndDeletes() {
        addText("Move me");
        float[] start = pixels(drawn(), PINK);
        // Drag from the text's centre by (40, 30); the pink centre must follow within 2 px.
        drag(effect.stickerView, new float[]{start[1], start[2]}, 40, 30);
        float[] moved = pixels(drawn(), PINK);
        assertEquals(start[1] + 40, moved[1], 2);
        assertEquals(start[2] + 30, moved[2], 2);

        Bitmap before = drawn();
        float[] flip = iconAt(FLIP_ICON);
        tap(effect.stickerView, flip[0], flip[1]);
        assertFalse(before.sameAs(drawn()));
        flip = iconAt(FLIP_ICON);
        tap(effect.stickerView, flip[0], flip[1]);
        assertTrue(before.sameAs(drawn()));

        float[] delete = iconAt(DELETE_ICON), zoom = iconAt(ZOOM_ICON);
        // The delete-to-zoom distance measures the sticker's diagonal, and doubling it needs zoom
        // to scale about the centre between them: delete (100, 100) and zoom (200, 150) give 111.8
        // px; moving zoom to (250, 175) must give about 223.6, within 5 px.
        float size = (float) Math.hypot(zoom[0] - delete[0], zoom[1] - delete[1]);
        drag(effect.stickerView, zoom, (zoom[0] - delete[0]) / 2, (zoom[1] - delete[1]) / 2);
        delete = iconAt(DELETE_ICON);
        zoom = iconAt(ZOOM_ICON);
        assertEquals(2 * size, Math.hypot(zoom[0] - delete[0], zoom[1] - delete[1]), 5);
        assertTrue(pixels(drawn(), PINK)[0] > 2 * moved[0]);

        tap(effect.stickerView, delete[0], delete[1]);
        assertNull(effect.stickerView.getCurrentSticker());
        assertEquals(0, pixels(drawn(), PINK)[0], 0);
    }

    @Test
    public void readyShayariComesBackBlueAndBackAddsNothing() {
        click(R.id.layout_shayri);
        ShadowActivity.IntentForResult request = shadowOf(effect).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);
        CatagoryActivity categories = Robolectric.buildActivity(CatagoryActivity.class, request.intent).setup().get();
        // Back gives CatagoryActivity RESULT_CANCELED with no data, and passing that on must add
        // no sticker.
        categories.onBackPressed();
        shadowOf(effect).receiveResult(request.intent, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        assertNull(effect.stickerView.getCurrentSticker());

        categories = Robolectric.buildActivity(CatagoryActivity.class, request.intent).setup().get();
        // Position 1 picks friendship_shayari through shayariArrays, then position 2 picks that
        // array's third entry.
        shadowOf(categories.listView).performItemClick(1);
        shadowOf(categories.listView).performItemClick(2);
        String shayari = categories.getResources().getStringArray(R.array.friendship_shayari)[2];
        assertTrue(categories.isFinishing());
        shadowOf(effect).receiveResult(request.intent, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        assertEquals(shayari, ((j) effect.stickerView.getCurrentSticker()).a());
        assertTrue(pixels(drawn(), 0xFF0000FF)[0] > 0);
    }

    @Test
    public void saveWritesWhatStickerViewDrawsAndOpensFinalImage() throws Exception {
        click(R.id.layout_sticker);
        tapItem(effect.stickerList, 0);
        File blocked = new File(Environment.getExternalStorageDirectory(), "ShayariOnPhoto");
        // A plain file at the folder's path stops the folder from being made; | runs both calls,
        // so the parent is made if missing and the file is made either way.
        assertTrue(blocked.getParentFile().mkdirs() | blocked.createNewFile());
        withText(effect.getWindow().getDecorView(), "Save").performClick();
        assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
        // A failed save must neither open FinalImage nor finish Effect.
        assertNull(shadowOf(effect).getNextStartedActivity());
        assertFalse(effect.isFinishing() || effect.stickerView.f());
        assertTrue(blocked.delete());
        withText(effect.getWindow().getDecorView(), "Save").performClick();
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(effect).getNextStartedActivity();
        assertEquals(FinalImage.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("img"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "ShayariOnPhoto"), saved.getParentFile());
        assertTrue(saved.getName().matches("ShayariOnPhoto_\\d+\\.jpeg"));
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        assertTrue(image.sameAs(drawn()));
        // No DELETE_ICON pixels means the selection icons are not part of the saved image.
        assertEquals(0, pixels(image, DELETE_ICON)[0], 0);
        assertEquals(resource(effect.stickerImages[0]).getPixel(32, 32), image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
        assertTrue(effect.isFinishing());

        // FinalImage gets the very intent Effect started, so it shows the file just written.
        FinalImage finalImage = Robolectric.buildActivity(FinalImage.class, next).setup().get();
        ImageView shown = finalImage.findViewById(R.id.final_image);
        assertTrue(((BitmapDrawable) shown.getDrawable()).getBitmap().sameAs(image));
    }

    @Test
    public void backStepsOutOfMenusAndUpLeaves() {
        click(R.id.LL_Text);
        click(R.id.LL_FontStyle);
        click(R.id.LL_AddText);
        // With the font list open and the add-text input showing, one back hides the input and
        // keyboard and sets the font list INVISIBLE, leaving the text menu.
        effect.onBackPressed();
        idle();
        assertEquals(View.INVISIBLE, effect.fontRecyclerView.getVisibility());
        assertEquals(View.VISIBLE, effect.textMenuLayout.getVisibility());
        assertEquals(View.GONE, effect.textInputLayout.getVisibility());
        assertEquals(View.GONE, effect.keyboardView.getVisibility());
        // The second back returns to the main menu without finishing; only the third finishes.
        effect.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, effect.mainMenuLayout.getVisibility());
        assertFalse(effect.isFinishing());
        effect.onBackPressed();
        assertTrue(effect.isFinishing());

        launch();
        click(R.id.LL_Text);
        click(R.id.LL_AddText);
        controller.pause().resume();
        assertEquals(View.GONE, effect.keyboardView.getVisibility());
        shadowOf(effect).clickMenuItem(android.R.id.home);
        assertTrue(effect.isFinishing());
    }
}
