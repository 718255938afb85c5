/*
 * Robolectric tests that check the packaged resources against the R constants. Each constant must
 * resolve by name and back, with no unlisted id after a type's last, and each layout must inflate
 * holding its view ids. Strings, colours, dimensions, drawables, raw sounds, themes and a custom
 * font attribute must read as expected. Every test uses the application's Resources and needs no
 * call order.
 */
package com.gallefen.cloneself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void everyConstantIsItsOwnResourceAndNoneIsExtra() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            // styleable holds int arrays and attribute indexes, not resource ids, so its fields
            // cannot be checked like the rest.
            if (type == R.styleable.class) continue;
            int max = 0;
            for (Field f : type.getFields()) {
                int id = f.getInt(null);
                // The constant must equal the id found by name and type, and reverse lookup must
                // return the field name, so each constant owns its entry.
                assertEquals(type.getSimpleName() + "/" + f.getName(),
                        res.getIdentifier(f.getName(), type.getSimpleName(), context.getPackageName()), id);
                assertEquals(f.getName(), res.getResourceEntryName(id));
                max = Math.max(max, id);
            }
            // Ids in a type are treated as a run ending at max; if max + 1 still names a resource,
            // it has no constant and the test fails. The expected NotFoundException marks the end,
            // and fail's AssertionError is not caught.
            try {
                fail("extra resource " + res.getResourceName(max + 1));
            } catch (Resources.NotFoundException expected) {
            }
        }
    }

    @Test
    public void eachLayoutInflatesWithItsViews() {
        // each layout holds the ids from its first one up to the next layout's first one
        int[][] layouts = {
            {R.layout.activity_camera, R.id.llmain}, {R.layout.activity_john_porter_creation, R.id.back},
            {R.layout.custom_back_dialog, R.id.txt_dia}, {R.layout.edit_activity, R.id.header},
            {R.layout.final_image_editor, R.id.iVshare}, {R.layout.grid_item, R.id.iview},
            {R.layout.main_layout, R.id.llEditor}, {R.layout.main_row_image_listadapter, R.id.flThumbContainer},
            {R.layout.share_image, R.id.backbtn}, {R.layout.warning_for_edit_image_dialog, R.id.ll_top},
            {0, R.id.btn_ok + 1}};
        // The last row is only an end marker, so one fewer layout is inflated than there are rows;
        // the warning dialog, for example, is checked for ids from ll_top through btn_ok.
        View[] roots = new View[layouts.length - 1];
        for (int i = 0; i < roots.length; i++) {
            roots[i] = LayoutInflater.from(context).inflate(layouts[i][0], new FrameLayout(context), false);
            for (int id = layouts[i][1]; id < layouts[i + 1][1]; id++) {
                assertNotNull(res.getResourceName(layouts[i][0]) + " " + res.getResourceName(id), roots[i].findViewById(id));
            }
        }
        View camera = roots[0];
        assertTrue(camera.findViewById(R.id.toggleButton1) instanceof android.widget.ToggleButton);
        assertTrue(camera.findViewById(R.id.surfaceView1) instanceof android.view.SurfaceView);
        assertEquals(7, ((ViewGroup) camera.findViewById(R.id.ll_container_timer_time)).getChildCount());
    }

    @Test
    public void stringsReadAndTheTimerFormatTakesSeconds() throws Exception {
        for (Field f : R.string.class.getFields()) {
            assertFalse(f.getName(), res.getString(f.getInt(null)).isEmpty());
        }
        assertEquals("Clone Camera", res.getString(R.string.app_name));
        assertEquals("Set as", res.getString(R.string.Set_as));
        // The countdown format takes an integer first argument: 15 must give text starting with 15
        // and a space.
        assertTrue(res.getString(R.string.timerCountdownMessageFormat, 15).startsWith("15 "));
    }

    @Test
    public void coloursAndDimensionsRead() throws Exception {
        assertEquals(Color.BLACK, res.getColor(R.color.black, null));
        assertEquals(Color.WHITE, res.getColor(R.color.white, null));
        // trans must be fully transparent and semi_black must have alpha 0x80, 128 of 255, about
        // half opacity.
        assertEquals(0, Color.alpha(res.getColor(R.color.trans, null)));
        assertEquals(0x80, Color.alpha(res.getColor(R.color.semi_black, null)));
        for (Field f : R.dimen.class.getFields()) {
            assertTrue(f.getName(), res.getDimension(f.getInt(null)) > 0);
        }
    }

    @Test
    public void imagesLoadAndSoundsOpen() throws Exception {
        for (Field f : R.drawable.class.getFields()) {
            assertNotNull(f.getName(), context.getDrawable(f.getInt(null)));
        }
        for (Field f : R.raw.class.getFields()) {
            // Each raw sound must open with the four ASCII bytes RIFF, the header of RIFF
            // containers such as WAV; the stream closes even when an assertion fails.
            try (InputStream in = res.openRawResource(f.getInt(null))) {
                byte[] head = new byte[4];
                assertEquals(4, in.read(head));
                assertEquals(f.getName(), "RIFF", new String(head, "US-ASCII"));
            }
        }
    }

    @Test
    public void appThemeIsTheApplicationsAndDialogThemeFloats() {
        assertEquals(R.style.AppTheme, context.getApplicationInfo().theme);
        assertFalse(floats(R.style.AppTheme));
        assertTrue(floats(R.style.CustomDialogTheme));
    }

    /**
     * Reads windowIsFloating from a style, defaulting to false when unset; recycle sits in finally
     * so the TypedArray is released even if the read throws.
     */
    private boolean floats(int style) {
        TypedArray a = context.obtainStyledAttributes(style, new int[] {android.R.attr.windowIsFloating});
        try {
            return a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }

    @Test
    public void fontNameIsReadFromAViewsAttributes() {
        // Builds attributes as if parsed from view XML with fontName set, then resolves them
        // through Smart_MyTextViewStyle, whose index constant picks fontName.
        TypedArray a = context.obtainStyledAttributes(
                Robolectric.buildAttributeSet().addAttribute(R.attr.fontName, "Roboto.ttf").build(),
                R.styleable.Smart_MyTextViewStyle);
        assertEquals("Roboto.ttf", a.getString(R.styleable.Smart_MyTextViewStyle_fontName));
        a.recycle();
    }
}
