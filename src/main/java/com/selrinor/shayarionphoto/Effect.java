/*
 * Runs the photo editor screen, where a background image and a StickerView with stickers and text
 * are composed and then saved to an image file. onCreate looks up every panel, fills the
 * background and sticker strips from two fixed drawable arrays, and wires the click handlers that
 * switch panels through slideOutAndShow. Text comes in two ways: the CatagoryActivity result
 * (request 1) becomes a sticker through addTextSticker, and the in-screen input with the custom
 * keyboard becomes one through the OK handler. The static menuState records which panel is open so
 * onBackPressed can step back one level. Saving draws the StickerView's cache to external storage
 * and hands the path to FinalImage.
 */
package com.selrinor.shayarionphoto;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.af;
import android.text.Layout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.c_2;
import com.b.a.e;
import com.selrinor.shayarionphoto.View.HorizontalListView;
import com.selrinor.shayarionphoto.adapter.FontAdapter;
import com.selrinor.shayarionphoto.adapter.ImageAdapter;
import com.selrinor.shayarionphoto.keyboard.CustomKeyboardView;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.d;
import com.xiaopo.flying.sticker.g;
import com.xiaopo.flying.sticker.h;
import com.xiaopo.flying.sticker.j;
import com.xiaopo.flying.sticker.k;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * This is the editor screen: a background image with stickers on top. Its static menuState and
 * clickCount are shared by every instance.
 */
public class Effect extends android.support.v7.app.c implements View.OnClickListener {

    RelativeLayout textMainLayout;
    LinearLayout textButtonLayout, galleryLayout, shayriLayout, bgColorLayout, textMenuLayout, fontMenuLayout, addTextLayout, fontStyleLayout;
    LinearLayout textColorLayout, mainMenuLayout;
    public LinearLayout  stickerLayout, hideLayout2, hideLayout1,backgroundLayout;
    public LinearLayout backgroundImgLayout;
    public HorizontalListView backgroundList,stickerList;
    RelativeLayout textInputLayout, canvasLayout;
    /**
     * currentImages always points at one of the other two arrays, and the Background and Sticker
     * tabs switch it; background taps read the drawable through it by list position.
     */
    Integer[] backgroundImages, stickerImages, currentImages;
    public ImageView imageView;
    private Keyboard hindiKeyboard;
    private Animation animation;
    /**
     * menuState takes the values 0, 2, 5, 7 and 8 in this class, and 0 means back leaves the
     * screen. Both fields are static, so they keep their values across instances of the screen.
     */
    public static int menuState = 0, clickCount = 0;
    public EditText inputText;
    public StickerView stickerView;
    public RecyclerView fontRecyclerView;
    ArrayList<String> fontNames;
    /**
     * textSticker is the sticker that the OK button updates, and null means OK creates a new one.
     * newTextSticker only receives text from the category result, so that text never becomes the
     * OK target.
     */
    public j textSticker,newTextSticker;
    /**
     * Holds the "editTextValue" extra from request 1 until addTextSticker reads it.
     */
    String pendingText;
    /**
     * Set from the chosen file before the write is tried, and passed to FinalImage as the "img"
     * extra.
     */
    private String savedImagePath;

    FontAdapter fontAdapter;
    LinearLayoutManager fontLayoutManager;
    TextView textOkView;
    CustomKeyboardView keyboardView;

    /**
     * Only fills the two drawable tables, and their order is the order shown in the strips. The
     * first background, bg48, is also the image that onCreate shows at start.
     */
    public Effect() {
        backgroundImages = new Integer[]{R.drawable.bg48, R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5, R.drawable.b6, R.drawable.b7, R.drawable.b8,
                R.drawable.b9, R.drawable.b10, R.drawable.b11, R.drawable.b12, R.drawable.b13, R.drawable.b14, R.drawable.b15, R.drawable.b16, R.drawable.b17, R.drawable.b18,
                R.drawable.b19, R.drawable.b20, R.drawable.b21, R.drawable.b22, R.drawable.b23, R.drawable.b24, R.drawable.b25, R.drawable.b26, R.drawable.b27, R.drawable.b28,
                R.drawable.b29, R.drawable.b30, R.drawable.bg21, R.drawable.bg22, R.drawable.bg23, R.drawable.bg24, R.drawable.bg25, R.drawable.bg26, R.drawable.bg27,
                R.drawable.bg28, R.drawable.bg29, R.drawable.bg30, R.drawable.bg31, R.drawable.bg32, R.drawable.bg33, R.drawable.bg34, R.drawable.bg35, R.drawable.bg36,
                R.drawable.bg37, R.drawable.bg38, R.drawable.bg39, R.drawable.bg40};

        // A strip position is used directly as an index here by addStickerFromIndex, so reordering
        // this array changes which sticker a given tile adds.
        stickerImages = new Integer[]{R.drawable.bd1, R.drawable.bd2, R.drawable.bd4, R.drawable.bd5, R.drawable.bd6, R.drawable.bd7, R.drawable.bd3,
                R.drawable.bd9, R.drawable.bd10, R.drawable.c1, R.drawable.c2, R.drawable.c3, R.drawable.c4, R.drawable.c5, R.drawable.c6, R.drawable.c7,
                R.drawable.c8, R.drawable.c9, R.drawable.c10, R.drawable.c11, R.drawable.c12, R.drawable.c14, R.drawable.c15, R.drawable.c16, R.drawable.c17,
                R.drawable.c18, R.drawable.c19, R.drawable.c20, R.drawable.c13, R.drawable.cf1, R.drawable.cf2, R.drawable.cf10, R.drawable.cf3, R.drawable.cf4,
                R.drawable.cf5, R.drawable.cf6, R.drawable.cf7, R.drawable.cf8, R.drawable.cf9, R.drawable.cf11, R.drawable.cf12, R.drawable.cf13,
                R.drawable.cf14, R.drawable.cf15, R.drawable.cool16, R.drawable.cool10, R.drawable.cool5, R.drawable.cool6, R.drawable.cool7,
                R.drawable.cool1, R.drawable.cool8, R.drawable.cool2, R.drawable.cool3, R.drawable.cool4, R.drawable.feathers_1, R.drawable.feathers_2,
                R.drawable.feathers_3, R.drawable.feathers_4, R.drawable.feathers_5, R.drawable.feathers_6
                , R.drawable.feathers_7, R.drawable.feathers_8, R.drawable.feathers_9, R.drawable.feathers_10, R.drawable.feathers_11, R.drawable.feathers_12,
                R.drawable.feathers_13, R.drawable.feathers_14, R.drawable.feathers_15, R.drawable.feathers_16, R.drawable.feathers_17, R.drawable.feathers_18,
                R.drawable.feathers_19, R.drawable.feathers_20, R.drawable.cool9, R.drawable.cool11,
                R.drawable.cool12, R.drawable.cool13, R.drawable.cool14, R.drawable.cool15, R.drawable.cool17, R.drawable.cool18, R.drawable.cool19, R.drawable.cool20, R.drawable.d1,
                R.drawable.d2, R.drawable.d3, R.drawable.d4, R.drawable.d5, R.drawable.heart_1, R.drawable.heart_2, R.drawable.heart_3, R.drawable.heart_5, R.drawable.heart_6,
                R.drawable.heart_7, R.drawable.heart_8, R.drawable.heart_9, R.drawable.heart_10, R.drawable.heart_11, R.drawable.heart_12, R.drawable.heart_13, R.drawable.heart_15};
    }
    /**
     * Views must be looked up before any listener that uses them runs. The initial tab is
     * Background, with the sticker strip hidden.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect);
         f().a(true);
         imageView = findViewById(R.id.image);

        textButtonLayout = findViewById(R.id.LL_Text);
        mainMenuLayout = findViewById(R.id.LL_MainMenu);
        bgColorLayout = findViewById(R.id.layout_bgcolor);
        textMenuLayout = findViewById(R.id.LL_TextMainLayout);

        addTextLayout = findViewById(R.id.LL_AddText);
        fontStyleLayout = findViewById(R.id.LL_FontStyle);
        textColorLayout = findViewById(R.id.LL_TextColor);
        fontRecyclerView = findViewById(R.id.Fonts_recycler_view);

        hideLayout1 = findViewById(R.id.lin_hide1);
        hideLayout2 = findViewById(R.id.lin_hide2);

        // Must run after fontRecyclerView is assigned just above, because setupFontList configures
        // that view.
        setupFontList();
        textButtonLayout.setOnClickListener(this);
        addTextLayout.setOnClickListener(this);
        fontStyleLayout.setOnClickListener(this);
        textColorLayout.setOnClickListener(this);
         canvasLayout = findViewById(R.id.maincanvas);
         // Taps on the canvas call stickerView.a with the result of stickerView.f(), so the two
         // branches differ only in the flag they pass.
         canvasLayout.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                if(stickerView.f()){
                    stickerView.a(true);
                }
                else {
                    stickerView.a(false);

                }
             }
         });
        // Matches backgroundImages[0], so the first background tile and the start state show the
        // same image.
        Drawable drawable = getResources().getDrawable(R.drawable.bg48);
        imageView.setImageDrawable(drawable);
        stickerLayout = findViewById(R.id.layout_sticker);
        backgroundLayout = findViewById(R.id.layout_background);
         backgroundImgLayout = findViewById(R.id.layout_backgroundImg);
        galleryLayout = findViewById(R.id.layout_gallery);
        shayriLayout = findViewById(R.id.layout_shayri);
        backgroundList = findViewById(R.id.hlistView);
        stickerList =findViewById(R.id.hlistViewSticker);
        textMainLayout = findViewById(R.id.textmain);

        stickerView = findViewById(R.id.sticker_view_new);

         // Request code 1 is matched in onActivityResult, which turns the returned text into a new
         // sticker.
         shayriLayout.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Intent intent = new Intent(Effect.this, CatagoryActivity.class);
                 startActivityForResult(intent, 1);
             }
         });



       inputText = findViewById(R.id.et_bubble_input_new);

        keyboardView = findViewById(R.id.keyboardView);

        textInputLayout = findViewById(R.id.textrelative);

        textOkView = findViewById(R.id.tv_OK);
        // Three cases: blank input only shows a toast and keeps the panel open; with no target
        // sticker a new one is created; otherwise the existing sticker gets the new text and is
        // redrawn. The two non-empty cases close the input panel and the keyboard.
        textOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputText.getText().toString().equals("")) {
                    Toast.makeText(Effect.this, "Add Text", Toast.LENGTH_SHORT).show();
                } else if (textSticker == null) {
                    // addInputTextSticker stores the new sticker in textSticker, so a later OK
                    // press updates that sticker until Add Text resets the field to null.
                    addInputTextSticker(v);
                    textInputLayout.setVisibility(View.GONE);
                    keyboardView.setVisibility(View.GONE);
                } else {
                    // Editing an existing sticker sets its text, calls b() on it and invalidates
                    // the view so the change is drawn at once.
                    textSticker.a(inputText.getText().toString());
                    textSticker.b();
                    stickerView.invalidate();
                    textInputLayout.setVisibility(View.GONE);
                    keyboardView.setVisibility(View.GONE);
                }
            }
        });

        // The callbacks receive the sticker involved. Only a(), b() and g() act, and b() and g()
        // ignore any sticker that is not a j.
        stickerView.a(new StickerView.a() {
            @Override
            public void a(g sticker) {
                // Corner icons: 0 = delete, 3 = zoom, 1 = flip, 2 = text color
                com.xiaopo.flying.sticker.b deleteIcon = new com.xiaopo.flying.sticker.b(android.support.v4.c.a_2.a(Effect.this, R.drawable.sticker_ic_close_white_18dp), 0);
                deleteIcon.a(new com.xiaopo.flying.sticker.c());
                com.xiaopo.flying.sticker.b zoomIcon = new com.xiaopo.flying.sticker.b(android.support.v4.c.a_2.a(Effect.this, R.drawable.sticker_ic_scale_white_18dp), 3);
                zoomIcon.a(new k());
                com.xiaopo.flying.sticker.b flipIcon = new com.xiaopo.flying.sticker.b(android.support.v4.c.a_2.a(Effect.this, R.drawable.sticker_ic_flip_white_18dp), 1);
                flipIcon.a(new com.xiaopo.flying.sticker.e());

                com.xiaopo.flying.sticker.b textColorChange = new com.xiaopo.flying.sticker.b(android.support.v4.c.a_2.a(Effect.this, R.drawable.ic_colorchange), 2);
                textColorChange.a(new TextColorListener());
                // The list order, not the numbers given to the constructors, sets the order of the
                // icons passed to setIcons.
                stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon, textColorChange));
            }

            @Override
            public void b(g sticker) {

                // Only stickers of type j get this handling, and others pass without any change.
                if (sticker instanceof j) {
                    stickerView.b(true);
                    stickerView.c(sticker);
                    stickerView.invalidate();

                }
            }

            @Override
            public void c(g sticker) {

            }

            @Override
            public void d(g sticker) {

            }

            @Override
            public void e(g sticker) {
            }

            @Override
            public void f(g sticker) {
            }

            @Override
            public void g(g sticker) {
                // The early return keeps the input panel closed when a sticker that is not a j
                // triggers this callback.
                if (!(sticker instanceof j)) return;
                // The edit callback refills the input from the double-tapped sticker, which OK
                // then changes.
                textSticker = (j) sticker;
                textInputLayout.setVisibility(View.VISIBLE);
                inputText.setText(textSticker.a());
                inputText.requestFocus();
                setupTextKeyboard();
            }
        });

        // Sets the Background tab as the start state, matching what the Background button does
        // later.
        currentImages = backgroundImages;
         backgroundImgLayout.setVisibility(View.VISIBLE);
         stickerList.setVisibility(View.GONE);

         backgroundList.setAdapter(new ImageAdapter(this, currentImages));
        // Switching to stickers hides the background strip and the text panel, then gives the
        // sticker strip a fresh adapter over stickerImages.
        stickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentImages = stickerImages;
                backgroundImgLayout.setVisibility(View.GONE);
                stickerList.setVisibility(View.VISIBLE);
                textMainLayout.setVisibility(View.INVISIBLE);
                stickerList.setAdapter(new ImageAdapter(Effect.this, currentImages));
            }
        });
        // The reverse of the sticker tab: points currentImages back at backgroundImages and
        // rebuilds the background strip's adapter.
        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentImages = backgroundImages;
                backgroundImgLayout.setVisibility(View.VISIBLE);
                stickerList.setVisibility(View.GONE);
                textMainLayout.setVisibility(View.INVISIBLE);
                backgroundList.setAdapter(new ImageAdapter(Effect.this, currentImages));

            }
        });

        // Request code 1465 is the gallery pick, and onActivityResult shows the returned Uri in
        // imageView.
        galleryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Start the Intent
                startActivityForResult(intent, 1465);
            }
        });

        bgColorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackgroundColorPicker();
            }
        });

        // Reads through currentImages rather than backgroundImages, so the drawable depends on
        // which tab last set that field.
        backgroundList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                imageView.setImageResource(currentImages[position]);

            }
        });
        // The position goes straight into stickerImages, which is the array this strip's adapter
        // is built from.
        stickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                addStickerFromIndex(position);
            }
        });
    }

    /**
     * Returning true makes the inflated main_menu, with its save item, visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
         getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    /* Plays the exit animation on viewOut, then shows viewIn with the enter animation
     **/
    public void slideOutAndShow(final View viewOut, final View viewIn) {

        // The animation field is overwritten here and again by playHolderAnimation, so it only
        // ever refers to the latest animation started.
        animation = AnimationUtils.loadAnimation(this, R.anim.holder_bottom_back_fast);
        viewOut.startAnimation(animation);
        // viewIn is shown only when the exit animation ends, so the two panels never appear to
        // slide at once.
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                // The listener is cleared from the animation that ended, so a newer one keeps its own.
                animation.setAnimationListener(null);
                viewOut.clearAnimation();
                playHolderAnimation(viewIn);
                viewIn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Plays the enter animation on a view that slideOutAndShow has just made visible, and clears
     * it from the view when it ends.
     */
    private void playHolderAnimation(View view) {

        animation = AnimationUtils.loadAnimation(this, R.anim.holder_bottom_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                view.clearAnimation();
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Only a j takes the color, and any other sticker is left unchanged with no message. Both text
     * color pickers use this.
     */
    public static void setStickerColor(g sticker, int color) {
        if (sticker instanceof j) {
            ((j) sticker).a(color);
        }
    }

    /**
     * index must be a valid position in stickerImages; each tap adds a new sticker, so tapping one
     * tile twice adds two copies.
     */
    private void addStickerFromIndex(int index) {
        Drawable drawable = android.support.v4.c.a_2.a(this, stickerImages[index]);
        stickerView.e(new d(drawable));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // The two request codes are checked independently, and a cancelled result (not RESULT_OK)
        // leaves the screen unchanged.
        if (requestCode == 1465 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            imageView.setImageURI(uri);
        }
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The text the category screen returned becomes pendingText and is added at once as a
            // new sticker with the defaults set in addTextSticker.
            pendingText = data.getStringExtra("editTextValue");
            addTextSticker();
        }
    }

    private void showKeyboardView() {
        // The animation plays only when the keyboard is GONE. setupTextKeyboard calls this before
        // making it visible, because the other order would skip the animation.
        if (keyboardView.getVisibility() == View.GONE) {
             Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_from_bottom);
            keyboardView.showWithAnimation(animation);
        }

    }

    /**
     * The color is applied to the StickerView's background, not to imageView.
     */
    public void setCanvasColor(int color) {
        stickerView.setBackgroundColor(color);


    }

    private void showBackgroundColorPicker() {


            // The OK callback receives the picked color and the full color list. Cancel and the
            // dialog-id callback do nothing.
            com.b.a.a.b.a(this)
                    .a("Background Color")
                    .a(Color.parseColor("#ffffff"))
                    .a(c_2.a.CIRCLE)
                    .b(12)
                    .a(new e() {
                        @Override
                        public void a(int dialogId) {
                        }
                    })
                    .a("ok", new com.b.a.a.a() {
                        @Override
                        public void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                            // The picked color removes the current background image from imageView
                            // and goes to the sticker view's background instead.
                            imageView.setImageDrawable(null);
                            setCanvasColor(selectedColor);

                            if (allColors != null) {
                                StringBuilder sb = null;

                                // Build a string with the color int values
                                for (Integer color : allColors) {
                                    if (color != null) {
                                        if (sb == null) {
                                            sb = new StringBuilder("Color List:");
                                        }

                                        sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                    }
                                }

                            }
                        }
                    })
                    .a("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) { // Cancel Button
                        }
                    })
                    .a(true)
                    .c(android.support.v4.c.a_2.c(this, android.R.color.holo_blue_bright))
                    .a()
                    .show();

        }


    /**
     * Steps back one panel level according to menuState; at 0 the default back behavior leaves the
     * screen.
     */
    @Override
    public void onBackPressed() {

        // The checks run in the order 2, 5, 7, 8, so a state that changes to 5 inside this call
        // (from 7 or 8) is not caught by the earlier 5 check. For example, from state 8 one back
        // press returns to the text menu and leaves menuState at 5, and a second press goes to the
        // main menu and sets 0.
        if (menuState != 0) {
            if (menuState == 2) {
                slideOutAndShow(fontMenuLayout, mainMenuLayout);

                menuState = 0;
            }

            if (menuState == 5) {
                slideOutAndShow(textMenuLayout, mainMenuLayout);

                menuState = 0;
                textMenuLayout.setVisibility(View.INVISIBLE);
            }

            if (menuState == 7) {
                slideOutAndShow(fontMenuLayout, textMenuLayout);
                fontMenuLayout.setVisibility(View.INVISIBLE);
                menuState = 5;
            }

            if (menuState == 8) {
                slideOutAndShow(fontRecyclerView, textMenuLayout);
                fontRecyclerView.setVisibility(View.INVISIBLE);
                menuState = 5;
            }
            // Whatever the state, the text input, the sticker strip and the keyboard are also
            // hidden if visible, all in the same press.
            if (textInputLayout.getVisibility() == View.VISIBLE) {
                textInputLayout.setVisibility(View.GONE);
            }
            if (stickerList.getVisibility() == View.VISIBLE) {
               stickerList.setVisibility(View.GONE);
            }
            if (keyboardView.getVisibility() == View.VISIBLE) {
                keyboardView.setVisibility(View.GONE);
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A fresh kbd_hin1 layout is built on each call, so any call puts the keyboard back on its
     * first layout.
     */
    public void setupTextKeyboard() {
        keyboardView.setPreviewEnabled(false);

        hindiKeyboard = new Keyboard(this, R.xml.kbd_hin1);

        // showKeyboardView checks for GONE, so it has to run before the next line makes the view
        // visible.
        showKeyboardView();
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.setKeyboard(hindiKeyboard);
        // The listener sends typed text into inputText and sends delete and enter back to this
        // activity.
        keyboardView.setOnKeyboardActionListener(new HindiKeyboardListener(this, inputText, keyboardView));

        // The touch listener replaces the EditText's own touch handling, which is why the cursor
        // position is worked out by hand below.
        inputText.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch event, not just the release, rebuilds the keyboard and sets this
                // listener again.
                setupTextKeyboard();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        EditText edittext = (EditText) v;
                        Layout layout = edittext.getLayout();
                        // Worked case: a tap at x = 40 in a field scrolled 10 pixels to the right
                        // maps to content x = 50, and the line is found the same way from y plus
                        // the vertical scroll.
                        float x = event.getX() + inputText.getScrollX();
                        // The touch point is shifted by the current scroll before it is mapped to
                        // the character offset where the cursor goes.
                        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical((int) (event.getY() + inputText.getScrollY())), x);
                        inputText.setSelection(offset);
                        inputText.setCursorVisible(true);
                        break;
                }
                // Returning true consumes the event so the EditText's default touch behavior does
                // not run.
                return true;
            }
        });
    }

    /**
     * Codes -106 and -107 switch between the kbd_hin2 and kbd_hin1 layouts. Delete and enter are
     * forwarded as key events, and every other code is ignored here. Character keys arrive through
     * onText instead.
     */
    public class HindiKeyboardListener implements KeyboardView.OnKeyboardActionListener {

        /**
         * The field that onText edits in place.
         */
        EditText editText;
        CustomKeyboardView keyboardView;
        private Activity activity;

        /**
         * The activity is used both to build the keyboard layouts and to dispatch delete and
         * enter.
         */
        public HindiKeyboardListener(Activity activity, EditText inputText, CustomKeyboardView keyboardView) {
            this.activity = activity;
            this.editText = inputText;
            this.keyboardView = keyboardView;
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            switch (primaryCode) {
                case -106:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_hin2));
                    break;
                case -107:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_hin1));
                    break;
                // Delete and enter become one ACTION_DOWN key event with equal down and event
                // times, sent through the activity so the focused view handles it.
                case KeyEvent.KEYCODE_DEL:
                case KeyEvent.KEYCODE_ENTER:
                    long eventTime = System.currentTimeMillis();
                    KeyEvent event = new KeyEvent(eventTime, eventTime,
                            KeyEvent.ACTION_DOWN, primaryCode, 0, 0, 0, 0,
                            KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    activity.dispatchKeyEvent(event);
                    break;
            }
        }

        @Override
        public void onPress(int primaryCode) {

        }
        @Override
        public void onRelease(int primaryCode) {

        }

        /**
         * Inserts the text at the selection end and puts the cursor after it. Example: text "ab"
         * with the cursor at 1 and input "x" gives "axb" with the cursor at 2. With a range
         * selected, the new text goes after the range and nothing is replaced.
         */
        @Override
        public void onText(CharSequence text) {
            Log.e("CHECk", text.toString());
            String st = text.toString();
            int pos = editText.getSelectionEnd();
            String txt1 = editText.getText().toString().substring(0, pos);
            String txt2 = editText.getText().toString().substring(pos);
            // setText replaces the whole content, so the cursor is placed again on the next line.
            editText.setText(txt1 + st + txt2);
            editText.setSelection(pos + st.length());
        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }

    }

    /**
     * Lists the fonts_array resource names in one horizontal row, in the order of that array,
     * through a FontAdapter that also gets this activity.
     */
    public void setupFontList() {
        fontLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        fontRecyclerView.setLayoutManager(fontLayoutManager);
        fontRecyclerView.setItemAnimator(new af());
        fontNames = new ArrayList<>();
        Collections.addAll(fontNames, getResources().getStringArray(R.array.fonts_array));
        fontAdapter = new FontAdapter(fontNames, this);
        fontRecyclerView.setAdapter(fontAdapter);
    }
    /**
     * The OK callback needs a selected sticker: with none it only shows "Select Text First", and
     * otherwise it sets the color and calls c() on that sticker. A selected sticker that is not a
     * j keeps its color.
     */
    public void showTextColorPicker() {


            com.b.a.a.b.a(this)
                    .a("Text Color")
                    .a(Color.parseColor("#ffffff"))
                    .a(c_2.a.FLOWER)
                    .b(12)
                    .a(new e() {
                        @Override
                        public void a(int dialogId) {
                        }
                    })
                    .a("ok", new com.b.a.a.a() {
                        @Override
                        public void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                            if (stickerView.getCurrentSticker() == null) {
                                Toast.makeText(Effect.this, "Select Text First", Toast.LENGTH_SHORT).show();
                            } else {
                                setStickerColor(stickerView.getCurrentSticker(), selectedColor);
                                stickerView.c(stickerView.getCurrentSticker());
                            }

                            if (allColors != null) {
                                StringBuilder sb = null;

                                // Build a string with the color int values
                                for (Integer color : allColors) {
                                    if (color != null) {
                                        if (sb == null) {
                                            sb = new StringBuilder("Color List:");
                                        }

                                        sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                    }
                                }

                            }
                        }
                    })
                    .a("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) { // Cancel Button
                        }
                    })
                    .a(true)
                    .c(android.support.v4.c.a_2.c(this, android.R.color.holo_blue_bright))
                    .a()
                    .show();

        }


    /**
     * This uses pendingText from the result of request 1 and starts with Color.BLUE.
     */
    public void addTextSticker() {
        // The sticker is built with text, color and alignment, and b() is called on it before it
        // is added to the view.
        newTextSticker = new j(this);
        newTextSticker.a(pendingText);
        newTextSticker.a(Color.BLUE);
        newTextSticker.a(Layout.Alignment.ALIGN_CENTER);
        newTextSticker.b();
        stickerView.e(newTextSticker);

    }

    /**
     * Only the four layouts given this listener in onCreate reach here, and clickCount counts
     * every one of those clicks.
     */
    @Override
    public void onClick(View v) {

        clickCount++;
        switch (v.getId()) {


            // Opens the text menu. Only one of the two image strips is hidden, the background one
            // taking priority, and menuState 5 lets back return to the main menu.
            case R.id.LL_Text:
                textMainLayout.setVisibility(View.VISIBLE);
                fontRecyclerView.setVisibility(View.GONE);
                if(backgroundImgLayout.getVisibility()==View.VISIBLE){
                    backgroundImgLayout.setVisibility(View.GONE);
                }
                else if(stickerList.getVisibility()==View.VISIBLE){
                    stickerList.setVisibility(View.GONE);
                }
                slideOutAndShow(mainMenuLayout, textMenuLayout);
                menuState = 5;
                break;

            // Opens an empty input and the custom keyboard, so the next OK creates a new sticker.
            case R.id.LL_AddText:

                // No sticker is being edited, so OK adds a new one.
                textSticker = null;
                textInputLayout.setVisibility(View.VISIBLE);

                inputText.setText("");

                inputText.requestFocus();

                setupTextKeyboard();

                break;

            // Replaces the text menu with the font list, and state 8 makes back return to the text
            // menu.
            case R.id.LL_FontStyle:

                slideOutAndShow(textMenuLayout, fontRecyclerView);
                textMenuLayout.setVisibility(View.INVISIBLE);

                menuState = 8;
                break;

            case R.id.LL_TextColor:

                showTextColorPicker();
                break;

        }
    }

    /**
     * This listener is attached to the icon at index 2. Only c() acts, and it works on the
     * StickerView passed in, not the field.
     */
    public class TextColorListener implements h{

        @Override
        public void a(StickerView stickerView, MotionEvent event) {

        }

        @Override
        public void b(StickerView stickerView, MotionEvent event) {

        }

        /**
         * Opens the same text color dialog as showTextColorPicker. The stickerView here is the
         * parameter, which hides the field of the same name.
         */
        @Override
        public void c(StickerView stickerView, MotionEvent event) {

            com.b.a.a.b.a(Effect.this)
                    .a("Text Color")
                    .a(Color.parseColor("#ffffff"))
                    .a(c_2.a.FLOWER)
                    .b(12)
                    .a(new e() {
                        @Override
                        public void a(int dialogId) {
                        }
                    })
                    .a("ok", new com.b.a.a.a() {
                        @Override
                        public void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                            // With no current sticker in the passed view, only the toast is shown.
                            if (stickerView.getCurrentSticker() == null) {
                                Toast.makeText(Effect.this, "Select Text First", Toast.LENGTH_SHORT).show();
                            } else {
                                setStickerColor(stickerView.getCurrentSticker(), selectedColor);
                                stickerView.c(stickerView.getCurrentSticker());
                            }

                            if (allColors != null) {
                                StringBuilder sb = null;

                                // Build a string with the color int values
                                for (Integer color : allColors) {
                                    if (color != null) {
                                        if (sb == null) {
                                            sb = new StringBuilder("Color List:");
                                        }

                                        sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                    }
                                }

                            }
                        }
                    })
                    .a("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) { // Cancel Button
                        }
                    })
                    .a(true)
                    .c(android.support.v4.c.a_2.c(Effect.this, android.R.color.holo_blue_bright))
                    .a()
                    .show();
        }
    }

    /**
     * The new sticker is kept in textSticker, and it starts with color_pink.
     */
    public void addInputTextSticker(View view) {
        // Unlike addTextSticker, the text comes from the input field and the sticker is kept as
        // textSticker, so later OK presses edit it.
        textSticker = new j(this);
        textSticker.a(inputText.getText().toString());
        textSticker.a(android.support.v4.c.a.d.b(getResources(), R.color.color_pink, null));
        textSticker.a(Layout.Alignment.ALIGN_CENTER);
        textSticker.b();
        stickerView.e(textSticker);

    }
    /**
     * handled stays true for save and home; only other items defer to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()){
            case R.id.menu_save:
                // The input panel is also hidden before the drawing cache is built.
                stickerView.a(true);
                if (textInputLayout.getVisibility() == View.VISIBLE) {
                    textInputLayout.setVisibility(View.GONE);
                }
                // The saved image is whatever the StickerView draws, so imageView is included only
                // if it is drawn inside that view.
                stickerView.buildDrawingCache();
                Bitmap image = stickerView.getDrawingCache();
                File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/ShayariOnPhoto");

                mediaStorageDir.mkdirs();
                // The name comes from the current time in milliseconds, for example 12345 gives
                // "ShayariOnPhoto_12345.jpeg", so saves made in different milliseconds do not
                // overwrite each other.
                String timeStamp = "ShayariOnPhoto_" + System.currentTimeMillis();
                String filename = timeStamp + ".jpeg";


                File finalDestination = new File(mediaStorageDir, filename);
                savedImagePath = finalDestination.getAbsolutePath();

                Log.e("output>>>", "File  " + finalDestination);

                // A write failure shows "Save Failed" and leaves the editor open and unlocked.
                try (OutputStream output = new FileOutputStream(finalDestination)) {
                    Log.e("output>>>", "output  " + output);
                    // PNG ignores the quality argument of 100. False means the data was not written.
                    if (!image.compress(Bitmap.CompressFormat.PNG, 100, output)) {
                        // A false result from compress is turned into an exception so it takes the
                        // same failure path as a write error.
                        throw new IOException("compress failed");
                    }
                    Log.e("output>>>", "bitmap  " + image);
                    output.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Save Failed", Toast.LENGTH_SHORT).show();
                    stickerView.a(false);
                    // Leaves the switch with handled still true, skipping the success toast and
                    // the move to FinalImage.
                    break;
                }
                // The stream is already closed by try-with-resources here, so FinalImage reads a
                // complete file.
                Toast.makeText(this, "Saved Successfully", Toast.LENGTH_SHORT).show();
                Intent i = new Intent(Effect.this, FinalImage.class);

                i.putExtra("img", savedImagePath);

                Log.e("output>>>", "new  " + i);

                startActivity(i);


                // The editor closes after handing the path on, so back from FinalImage does not
                // return here.
                finish();
                break;
            // The up arrow, enabled in onCreate, just closes the editor without saving.
            case android.R.id.home:
                finish();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the custom keyboard whenever the screen resumes, including on return from the
        // gallery or the category screen.
        keyboardView.setVisibility(View.GONE);
    }
}
